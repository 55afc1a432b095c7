/*
 * Binds a row layout whose root is a SwipeLayout to typed fields for ten child views. These are a
 * Lottie status animation; address, fee, time, hash, type, amount and status text views; a details
 * ConstraintLayout; and an icon. inflate creates the tree from a layout resource and hands the
 * root to bind, which looks up each child in a fixed order and throws for the first ID it cannot
 * find. Callers then read the public final fields.
 */
package com.o3.o3wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.daimajia.swipe.SwipeLayout;

public final class AdapterTxBinding implements ViewBinding {
  /**
   * Held privately and reached through getRoot, which returns it typed as a SwipeLayout rather
   * than a plain View.
   */
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final LottieAnimationView statusAnimation;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView fee;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView hash;

  @NonNull
  public final ConstraintLayout detailsLayout;

  @NonNull
  public final TextView type;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView status;

  @NonNull
  public final ImageView icon;

  /**
   * Private, so instances come only from bind, after all ten lookups succeed.
   */
  private AdapterTxBinding(@NonNull SwipeLayout rootView,
      @NonNull LottieAnimationView statusAnimation, @NonNull TextView address,
      @NonNull TextView fee, @NonNull TextView time, @NonNull TextView hash,
      @NonNull ConstraintLayout detailsLayout, @NonNull TextView type, @NonNull TextView amount,
      @NonNull TextView status, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.statusAnimation = statusAnimation;
    this.address = address;
    this.fee = fee;
    this.time = time;
    this.hash = hash;
    this.detailsLayout = detailsLayout;
    this.type = type;
    this.amount = amount;
    this.status = status;
    this.icon = icon;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params from the parent; a null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(2131492968, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTxBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id and leaves the block on a null lookup, so this order decides which missing
    // view gets reported; if fee and hash were both absent, only fee would be named because it is
    // checked first.
    missingId: {
      id = com.o3.o3wallet.R.id.statusAnimation;
      LottieAnimationView statusAnimation = rootView.findViewById(id);
      if (statusAnimation == null) {
        break missingId;
      }

      id = 2131296435;
      TextView address = rootView.findViewById(id);
      if (address == null) {
        break missingId;
      }

      id = com.o3.o3wallet.R.id.fee;
      TextView fee = rootView.findViewById(id);
      if (fee == null) {
        break missingId;
      }

      id = com.o3.o3wallet.R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = com.o3.o3wallet.R.id.hash;
      TextView hash = rootView.findViewById(id);
      if (hash == null) {
        break missingId;
      }

      id = 2131296439;
      ConstraintLayout detailsLayout = rootView.findViewById(id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = com.o3.o3wallet.R.id.type;
      TextView type = rootView.findViewById(id);
      if (type == null) {
        break missingId;
      }

      id = com.o3.o3wallet.R.id.amount;
      TextView amount = rootView.findViewById(id);
      if (amount == null) {
        break missingId;
      }

      id = 2131296442;
      TextView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = com.o3.o3wallet.R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      // The cast requires the layout root to be a SwipeLayout; otherwise ClassCastException is
      // thrown instead of a binding being returned.
      return new AdapterTxBinding((SwipeLayout) rootView, statusAnimation, address, fee, time,
          hash, detailsLayout, type, amount, status, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
