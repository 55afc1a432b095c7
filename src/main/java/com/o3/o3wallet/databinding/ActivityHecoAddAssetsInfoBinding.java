/*
 * Gives typed references to the views of the activity_heco_add_assets_info layout, so callers
 * reach them without repeated findViewById calls. Both inflate overloads inflate the layout and
 * pass its root to bind. bind looks up four TextViews and a TitleBarView under that root and stops
 * with an exception if any of them is absent. Every field is final and set once by the private
 * constructor, so an instance can only be obtained through inflate or bind, and it always holds
 * all five views.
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

public final class ActivityHecoAddAssetsInfoBinding implements ViewBinding {
    /**
     * Root of the layout, returned by getRoot; bind casts the view it is given to LinearLayout, so
     * binding a view of any other type throws ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView label1;

    @NonNull
    public final TextView label2;

    @NonNull
    public final TextView label3;

    @NonNull
    public final TextView label4;

    @NonNull
    public final TitleBarView titleBar;

    private ActivityHecoAddAssetsInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView label1,
            @NonNull TextView label2, @NonNull TextView label3, @NonNull TextView label4,
            @NonNull TitleBarView titleBar) {
        this.rootView = rootView;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHecoAddAssetsInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a parent and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHecoAddAssetsInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build layout params for the root, but attach is
        // always false so the call returns the inflated root itself rather than the parent;
        // attaching is then done by hand below.
        View root = inflater.inflate(R.layout.activity_heco_add_assets_info, parent, false);
        // attachToParent true requires a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHecoAddAssetsInfoBinding bind(@NonNull View rootView) {
        // Stops at the first required view that is missing and reports its ID.
        int id;
        missingId: {
            // id always holds the ID just tried, so a break leaves it naming the missing view;
            // e.g. if label1 is found but label2 is not, the message names label2 and label3
            // onward are never searched.
            id = 2131296533;
            TextView label1 = rootView.findViewById(id);
            if (label1 == null) {
                break missingId;
            }

            id = R.id.label2;
            TextView label2 = rootView.findViewById(id);
            if (label2 == null) {
                break missingId;
            }

            id = R.id.label3;
            TextView label3 = rootView.findViewById(id);
            if (label3 == null) {
                break missingId;
            }

            id = R.id.label4;
            TextView label4 = rootView.findViewById(id);
            if (label4 == null) {
                break missingId;
            }

            id = 2131297548;
            TitleBarView titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            return new ActivityHecoAddAssetsInfoBinding((LinearLayout) rootView, label1, label2, label3, label4,
                    titleBar);
        }
        // getResourceName turns the numeric ID into its full resource name for the message;
        // throwing keeps the @NonNull return contract, so no binding with a null field is ever
        // built.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
