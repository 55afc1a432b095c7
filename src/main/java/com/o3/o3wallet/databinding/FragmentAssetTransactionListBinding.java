/*
 * View binding for the asset transaction list layout, which has a SmartRefreshLayout root and a
 * single required RecyclerView child. inflate builds the tree and delegates to bind, which either
 * returns a holder of both views or throws a NullPointerException naming the absent one.
 */
package com.o3.o3wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.o3.o3wallet.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentAssetTransactionListBinding implements ViewBinding {
    @NonNull
    private final SmartRefreshLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Same object as rootView; bind casts the root instead of searching for it.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    private FragmentAssetTransactionListBinding(@NonNull SmartRefreshLayout rootView,
            @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public SmartRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAssetTransactionListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAssetTransactionListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root, not the parent; it is
        // added to the parent afterwards only when asked, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_asset_transaction_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAssetTransactionListBinding bind(@NonNull View rootView) {
        int id;
        // With only one lookup, a break here always means the recyclerView ID is absent from the
        // tree.
        missingId: {
            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

            return new FragmentAssetTransactionListBinding((SmartRefreshLayout) rootView,
                    recyclerView, refreshLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
