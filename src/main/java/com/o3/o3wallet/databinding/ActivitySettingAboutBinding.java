/*
 * Gives typed references to the views of the activity_setting_about layout: a RecyclerView, a logo
 * ImageView and a TitleBarView, plus the root exposed a second time as container. The inflate
 * overloads inflate the layout and pass the root to bind. bind finds each required view, or throws
 * naming the first one missing. All fields are final and set once by the private constructor.
 */
package com.o3.o3wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.o3.o3wallet.R;
import com.o3.o3wallet.components.TitleBarView;

public final class ActivitySettingAboutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds the same object as rootView, so container and getRoot() are interchangeable.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TitleBarView titleBar;

    private ActivitySettingAboutBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout container, @NonNull ImageView logoImage,
            @NonNull RecyclerView recyclerView, @NonNull TitleBarView titleBar) {
        this.rootView = rootView;
        this.container = container;
        this.logoImage = logoImage;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySettingAboutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingAboutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the root is returned for bind; attaching is done manually below and
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_setting_about, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySettingAboutBinding bind(@NonNull View rootView) {
        // Stops at the first required view that is missing and reports its ID.
        int id;
        missingId: {
            // Lookups go recyclerView, logoImage, titleBar; e.g. with logoImage and titleBar both
            // missing, only logoImage is reported.
            id = 2131296279;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.logoImage;
            ImageView logoImage = rootView.findViewById(id);
            if (logoImage == null) {
                break missingId;
            }

            id = 2131297548;
            TitleBarView titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            // The container is the root view itself.
            ConstraintLayout container = (ConstraintLayout) rootView;

            // The same ConstraintLayout cast is used for both root and container, so a root of
            // another type throws ClassCastException.
            return new ActivitySettingAboutBinding((ConstraintLayout) rootView, container, logoImage, recyclerView,
                    titleBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
