/*
 * Gives typed access to the single RecyclerView of the NFT list layout. Callers inflate, or pass
 * an inflated root to bind, which throws if the list is absent.
 */
package com.o3.o3wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.o3.o3wallet.R;

/** Binds fragment_eth_nft: the list of NFT projects. */
public final class FragmentEthNftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView nftListRV;

  private FragmentEthNftBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView nftListRV) {
    this.rootView = rootView;
    this.nftListRV = nftListRV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEthNftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEthNftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the parent must be non-null, because the inflated root is added
    // to it with addView.
    View root = inflater.inflate(R.layout.fragment_eth_nft, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEthNftBinding bind(@NonNull View rootView) {
    int id;
    // With only one required view, reaching the code after this block always means nftListRV was
    // not found.
    missingId: {
      id = R.id.nftListRV;
      RecyclerView nftListRV = rootView.findViewById(id);
      if (nftListRV == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout.
      return new FragmentEthNftBinding((LinearLayout) rootView, nftListRV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
