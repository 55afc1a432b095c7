/*
 * Binds one inflated row layout to typed references for its ten child views plus the
 * ConstraintLayout root. The inflate methods create the row from a layout resource and pass the
 * root to bind. bind looks up every child by ID in a fixed order and either builds the binding or
 * throws, naming the first ID it could not find. Callers then read the public final fields instead
 * of calling findViewById themselves.
 */
package com.o3.o3wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Instances come only from bind, so every field refers to a view that was present when bind ran.
 */
public final class AdapterSwapCacheDetailPathBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final View endLine;

  @NonNull
  public final View startLine;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView icon;

  /**
   * Private, so the null checks in bind are the only route to an instance; it stores the
   * references without further checks.
   */
  private AdapterSwapCacheDetailPathBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView label, @NonNull View divider, @NonNull ImageView arrow,
      @NonNull TextView amount, @NonNull TextView subtitle, @NonNull View endLine,
      @NonNull View startLine, @NonNull LottieAnimationView loadingAnimation,
      @NonNull Barrier barrier, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.label = label;
    this.divider = divider;
    this.arrow = arrow;
    this.amount = amount;
    this.subtitle = subtitle;
    this.endLine = endLine;
    this.startLine = startLine;
    this.loadingAnimation = loadingAnimation;
    this.barrier = barrier;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSwapCacheDetailPathBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSwapCacheDetailPathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params for the root from the
    // parent and leaves attachment to the next step; parent must be non-null when attachToParent
    // is true, or addView fails.
    View root = inflater.inflate(2131492962, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSwapCacheDetailPathBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump past the constructor call, and id keeps the
    // missing ID; if label is found but divider is not, id stays at R.id.divider and the exception
    // names that resource.
    missingId: {
      id = com.o3.o3wallet.R.id.label;
      TextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      id = com.o3.o3wallet.R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = 2131296411;
      ImageView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = 2131296412;
      TextView amount = rootView.findViewById(id);
      if (amount == null) {
        break missingId;
      }

      id = com.o3.o3wallet.R.id.subtitle;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = 2131296414;
      View endLine = rootView.findViewById(id);
      if (endLine == null) {
        break missingId;
      }

      id = 2131296415;
      View startLine = rootView.findViewById(id);
      if (startLine == null) {
        break missingId;
      }

      id = com.o3.o3wallet.R.id.loadingAnimation;
      LottieAnimationView loadingAnimation = rootView.findViewById(id);
      if (loadingAnimation == null) {
        break missingId;
      }

      id = com.o3.o3wallet.R.id.barrier;
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = com.o3.o3wallet.R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new AdapterSwapCacheDetailPathBinding((ConstraintLayout) rootView, label, divider,
          arrow, amount, subtitle, endLine, startLine, loadingAnimation, barrier, icon);
    }
    // Reached only after a break; the ID is turned into its resource name so the message says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
