/*
 * Wraps the inflated activity_eth_wallet_detail root for view-binding callers. bind rejects null
 * and casts the root to LinearLayout, inflate inflates the layout and then binds, and getRoot
 * returns the stored view.
 */
package com.o3.o3wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.o3.o3wallet.R;

/** Binds activity_eth_wallet_detail, a host for the navigation graph; no view is read through the binding. */
public final class ActivityEthWalletDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityEthWalletDetailBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEthWalletDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEthWalletDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the result is the layout's root, not parent. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_eth_wallet_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEthWalletDetailBinding bind(@NonNull View rootView) {
    // @NonNull is only an annotation, so null still has to be checked; it is reported as rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a LinearLayout makes this cast throw.
    return new ActivityEthWalletDetailBinding((LinearLayout) rootView);
  }
}
