/*
 * Wraps the inflated activity_eth_wallet_create root as a view binding. inflate inflates the
 * layout and passes it to bind, which rejects null and casts the root to LinearLayout; getRoot
 * returns that same view.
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

/** Binds activity_eth_wallet_create, a host for the navigation graph; no view is read through the binding. */
public final class ActivityEthWalletCreateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityEthWalletCreateBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEthWalletCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEthWalletCreateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the binding holds the layout's own root; it is added to parent
    // afterwards, and a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_eth_wallet_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEthWalletCreateBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at run time, so null is rejected here with the parameter
    // name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws ClassCastException if the layout's root is not a LinearLayout.
    return new ActivityEthWalletCreateBinding((LinearLayout) rootView);
  }
}
