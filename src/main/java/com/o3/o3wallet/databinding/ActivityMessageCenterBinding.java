/*
 * Gives typed references to the views of the activity_message_center layout: a ViewPager2, a
 * TabLayout, a plain divider View and a TitleBarView under a ConstraintLayout root. The inflate
 * overloads inflate that layout and pass the root to bind. bind looks each view up, builds the
 * immutable binding, or throws naming the first view it could not find. The fields are final and
 * filled only by the private constructor.
 */
package com.o3.o3wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.o3.o3wallet.R;
import com.o3.o3wallet.components.TitleBarView;

public final class ActivityMessageCenterBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed only as View, so the binding gives no widget-specific methods for the divider.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TitleBarView titleBar;

    @NonNull
    public final ViewPager2 viewPager;

    private ActivityMessageCenterBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
            @NonNull TabLayout tabLayout, @NonNull TitleBarView titleBar, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.divider = divider;
        this.tabLayout = tabLayout;
        this.titleBar = titleBar;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params while attach stays false, so the inflated root is
        // returned instead of the parent; attachment happens explicitly below.
        View root = inflater.inflate(R.layout.activity_message_center, parent, false);
        // A true flag with a null parent would fail on addView, so callers that attach must pass a
        // ViewGroup.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMessageCenterBinding bind(@NonNull View rootView) {
        // Stops at the first required view that is missing and reports its ID.
        int id;
        missingId: {
            // Lookups run viewPager, tabLayout, divider, titleBar, which differs from the field
            // order; if both tabLayout and titleBar are missing, tabLayout is the one reported,
            // because the search stops there.
            id = R.id.viewPager;
            ViewPager2 viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            id = 2131297548;
            TitleBarView titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            // The cast requires the bound view to be a ConstraintLayout; any other root type
            // throws ClassCastException here.
            return new ActivityMessageCenterBinding((ConstraintLayout) rootView, divider, tabLayout, titleBar,
                    viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
