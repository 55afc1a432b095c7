/*
 * View binding for the assets list layout, whose LinearLayout root holds a recycler view, a nested
 * scroll view, a container and several text and image views. inflate builds the tree and calls
 * bind, which finds seven required children by ID in a fixed order. It either wraps them all in
 * one holder or throws a NullPointerException at the first absent one.
 */
package com.o3.o3wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.o3.o3wallet.R;

public final class FragmentAssetsListBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the view passed to bind, cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleTextView;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView subtitleTextView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView footerTextView;

    private FragmentAssetsListBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView recyclerView, @NonNull TextView titleTextView,
            @NonNull NestedScrollView scrollView, @NonNull LinearLayout container,
            @NonNull TextView subtitleTextView, @NonNull ImageView imageView,
            @NonNull TextView footerTextView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.titleTextView = titleTextView;
        this.scrollView = scrollView;
        this.container = container;
        this.subtitleTextView = subtitleTextView;
        this.imageView = imageView;
        this.footerTextView = footerTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAssetsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAssetsListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the layout's root, not the parent, comes back, while the
        // parent still supplies layout parameters.
        View root = inflater.inflate(R.layout.fragment_assets_list, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAssetsListBinding bind(@NonNull View rootView) {
        int id;
        // The order of the lookups decides which ID is reported when several are missing: if both
        // scroll_view and footerTextView are absent, the message names scroll_view, since its
        // lookup comes first.
        missingId: {
            id = R.id.recyclerView;
            // A view found under this ID but of another type makes the cast throw
            // ClassCastException rather than reaching the missing-view path.
            RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.titleTextView;
            TextView titleTextView = (TextView) rootView.findViewById(id);
            if (titleTextView == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            NestedScrollView scrollView = (NestedScrollView) rootView.findViewById(id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.container;
            LinearLayout container = (LinearLayout) rootView.findViewById(id);
            if (container == null) {
                break missingId;
            }

            id = R.id.subtitleTextView;
            TextView subtitleTextView = (TextView) rootView.findViewById(id);
            if (subtitleTextView == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageView imageView = (ImageView) rootView.findViewById(id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.footerTextView;
            TextView footerTextView = (TextView) rootView.findViewById(id);
            if (footerTextView == null) {
                break missingId;
            }

            // The root is never looked up by ID; the cast throws ClassCastException if the
            // inflated root is not a LinearLayout.
            return new FragmentAssetsListBinding((LinearLayout) rootView, recyclerView,
                    titleTextView, scrollView, container, subtitleTextView, imageView,
                    footerTextView);
        }
        // getResourceName turns the stored ID into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
