/*
 * Gives a typed reference to the single required view of the activity_nft_project layout, a
 * TitleBarView, under a LinearLayoutCompat root. The inflate overloads inflate the layout and pass
 * its root to bind. bind finds the title bar or throws, naming its ID.
 */
package com.o3.o3wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.o3.o3wallet.R;
import com.o3.o3wallet.components.TitleBarView;

public final class ActivityNftProjectBinding implements ViewBinding {
    /**
     * Typed as LinearLayoutCompat, so bind only accepts a root of that class.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final TitleBarView titleBar;

    private ActivityNftProjectBinding(@NonNull LinearLayoutCompat rootView, @NonNull TitleBarView titleBar) {
        this.rootView = rootView;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNftProjectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNftProjectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is left false so the returned view is the root itself, not the parent; attaching,
        // when asked, follows explicitly and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_nft_project, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNftProjectBinding bind(@NonNull View rootView) {
        // Reports the ID of the required view if it is missing.
        int id;
        missingId: {
            // Only one lookup, so a failure always reports this ID.
            id = 2131297548;
            TitleBarView titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            // Casting to LinearLayoutCompat throws ClassCastException if the bound view is another
            // type.
            return new ActivityNftProjectBinding((LinearLayoutCompat) rootView, titleBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
