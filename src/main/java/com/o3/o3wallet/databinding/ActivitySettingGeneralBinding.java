/*
 * Gives typed references to the views of the activity_setting_general layout: a RecyclerView, a
 * Switch and a TitleBarView, with the LinearLayout root also exposed as container. The inflate
 * overloads inflate the layout and pass the root to bind. bind finds each view or throws, naming
 * the first missing one. The fields are final and filled only by the private constructor.
 */
package com.o3.o3wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.o3.o3wallet.R;
import com.o3.o3wallet.components.TitleBarView;

public final class ActivitySettingGeneralBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Holds the same object as rootView, so container and getRoot() are interchangeable.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * android.widget.Switch, the platform switch rather than a compat or material variant.
     */
    @NonNull
    public final Switch switchButton;

    @NonNull
    public final TitleBarView titleBar;

    private ActivitySettingGeneralBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
            @NonNull RecyclerView recyclerView, @NonNull Switch switchButton, @NonNull TitleBarView titleBar) {
        this.rootView = rootView;
        this.container = container;
        this.recyclerView = recyclerView;
        this.switchButton = switchButton;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySettingGeneralBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingGeneralBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params; attach stays false so the root comes back for bind
        // and is attached below only if requested, which requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_setting_general, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySettingGeneralBinding bind(@NonNull View rootView) {
        // Stops at the first required view that is missing and reports its ID.
        int id;
        missingId: {
            // recyclerView is searched first, then switchButton, then titleBar; the first null
            // decides which ID appears in the message.
            id = 2131297197;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            // The container is the root view itself.
            LinearLayout container = (LinearLayout) rootView;

            // The container cast above does not change id, so a missing switch or title bar is
            // still reported by its own ID.
            id = 2131297371;
            Switch switchButton = rootView.findViewById(id);
            if (switchButton == null) {
                break missingId;
            }

            id = 2131297548;
            TitleBarView titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails at the container cast earlier with
            // ClassCastException, before this constructor runs.
            return new ActivitySettingGeneralBinding((LinearLayout) rootView, container, recyclerView, switchButton,
                    titleBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
