/*
 * Gives typed references to the views of the activity_message_detail layout: three TextViews and a
 * TitleBarView under a LinearLayout root. The inflate overloads inflate that layout and pass its
 * root to bind. bind finds each view or throws with the name of the missing one. Fields are final
 * and set once by the private constructor, so a built binding always holds every view.
 */
package com.o3.o3wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.o3.o3wallet.R;
import com.o3.o3wallet.components.TitleBarView;

public final class ActivityMessageDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * label1 to label3 come from the three consecutive lookups in bind, in the same order.
     */
    @NonNull
    public final TextView label1;

    @NonNull
    public final TextView label2;

    @NonNull
    public final TextView label3;

    @NonNull
    public final TitleBarView titleBar;

    private ActivityMessageDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView label1,
            @NonNull TextView label2, @NonNull TextView label3, @NonNull TitleBarView titleBar) {
        this.rootView = rootView;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root gets default layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach false returns the root view itself, which is what bind needs; the
        // parent only contributes layout params.
        View root = inflater.inflate(R.layout.activity_message_detail, parent, false);
        // When attaching, parent must be non-null, because addView is called on it without a
        // check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMessageDetailBinding bind(@NonNull View rootView) {
        // Stops at the first required view that is missing and reports its ID.
        int id;
        missingId: {
            // The labels are searched first and titleBar last; e.g. if label3 and titleBar are
            // both absent, the exception names label3 and titleBar is never looked up.
            id = 2131297201;
            TextView label1 = rootView.findViewById(id);
            if (label1 == null) {
                break missingId;
            }

            id = 2131297202;
            TextView label2 = rootView.findViewById(id);
            if (label2 == null) {
                break missingId;
            }

            id = 2131297203;
            TextView label3 = rootView.findViewById(id);
            if (label3 == null) {
                break missingId;
            }

            id = 2131297548;
            TitleBarView titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            // The unchecked cast needs a LinearLayout root; another root type throws
            // ClassCastException instead of the missing-view exception.
            return new ActivityMessageDetailBinding((LinearLayout) rootView, label1, label2, label3, titleBar);
        }
        // Reached only by a break, with id still holding the ID whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
