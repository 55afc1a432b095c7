/*
 * Wraps an inflated row layout whose root is a LinearLayout, and keeps typed references to its
 * icon, amount text, status icon, animation and label so callers need no repeated lookups. Both
 * inflate overloads inflate the layout and pass the root to bind. bind finds each child by id and
 * fails at once if one is missing. The finished object only hands those references and the root
 * back.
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
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

public final class FragmentSwapCacheTransactionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView statusIcon;

  private FragmentSwapCacheTransactionBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView animation, @NonNull TextView amountText,
      @NonNull LinearLayout contentLayout, @NonNull ImageView icon, @NonNull TextView label,
      @NonNull ImageView statusIcon) {
    this.rootView = rootView;
    this.animation = animation;
    this.amountText = amountText;
    this.contentLayout = contentLayout;
    this.icon = icon;
    this.label = label;
    this.statusIcon = statusIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSwapCacheTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row is created detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSwapCacheTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, and the view is added by hand afterwards, so bind always receives
    // the layout's own root rather than the parent. When attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(2131493096, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSwapCacheTransactionBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so when a break leaves the block, id names exactly
    // the view that was missing.
    missingId: {
      id = com.o3.o3wallet.R.id.icon;
      ImageView icon = (ImageView) rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      // contentLayout is not looked up: it is the root view cast to LinearLayout, so it and
      // getRoot() return the same object.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = com.o3.o3wallet.R.id.amountText;
      TextView amountText = (TextView) rootView.findViewById(id);
      if (amountText == null) {
        break missingId;
      }

      id = com.o3.o3wallet.R.id.statusIcon;
      ImageView statusIcon = (ImageView) rootView.findViewById(id);
      if (statusIcon == null) {
        break missingId;
      }

      id = 2131297440;
      LottieAnimationView animation = (LottieAnimationView) rootView.findViewById(id);
      if (animation == null) {
        break missingId;
      }

      id = com.o3.o3wallet.R.id.label;
      TextView label = (TextView) rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      return new FragmentSwapCacheTransactionBinding((LinearLayout) rootView, animation, amountText,
          contentLayout, icon, label, statusIcon);
    }
    // Reached only through a break. The numeric id is resolved to its resource name so the
    // exception says which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
