package com.o3.o3wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.o3.o3wallet.R;

/**
 * A view Binding object can inflate XML layout resources and provide type-safe references to the
 * views within them.
 */
public final class LayoutWalletManageEmptyBinding implements ViewBinding {
  /**
   * This binding exposes no child views, so only the root is kept.
   */
  @NonNull
  private final LinearLayout rootView;

  private LayoutWalletManageEmptyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  /**
   * Get the root view for this ViewBinding's layout
   *
   * @return the root View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new view hierarchy from the specified xml resource. Throw {@link
   * android.view.InflateException} if there is an error.
   *
   * @param inflater The layout inflater used to inflate the view.
   * @return a {@link androidx.viewbinding.ViewBinding ViewBinding} object that contains the
   * inflated view hierarchy.
   */
  @NonNull
  public static LayoutWalletManageEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new view hierarchy from the specified xml resource. Throw {@link
   * android.view.InflateException} if there is an error.
   *
   * @param inflater The layout inflater used to inflate the view.
   * @param parent optional view to be the parent of the generated hierarchy (if attachToParent is
   * true)
   * @param attachToParent Whether the inflated hierarchy should be attached to the parent view. If
   * false, the parent is only used to create the correct subclass of LayoutParams for the root
   * view in the XML.
   * @return a {@link androidx.viewbinding.ViewBinding ViewBinding} object that contains the
   * inflated view hierarchy.
   */
  @NonNull
  public static LayoutWalletManageEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens afterwards, so here parent only supplies LayoutParams for the root. When
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_wallet_manage_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind an inflated view hierarchy to the provided root. Throw {@link
   * NullPointerException} if view is null.
   *
   * @param view The rootView
   * @return a {@link androidx.viewbinding.ViewBinding ViewBinding} object that contains the
   * inflated view hierarchy.
   */
  @NonNull
  public static LayoutWalletManageEmptyBinding bind(@NonNull View view) {
    // With no child lookups, this check is the only thing that rejects null before the cast. A
    // root that is not a LinearLayout throws ClassCastException below.
    if (view == null) {
      throw new NullPointerException("rootView");
    }
    return new LayoutWalletManageEmptyBinding((LinearLayout) view);
  }
}
