/*
 * Binds a layout whose root is a SwipeLayout from the daimajia swipe library to thirteen typed
 * children. These include a nested ConstraintLayout, a Lottie animation view, several text views,
 * an icon and two plain views. inflate creates the tree and passes the root to bind, which
 * resolves each child by ID in a fixed order and throws with the resource name of the first one
 * absent. Here contentLayout is a separate child found by its own ID, not the root.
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

public final class AdapterNftTxBinding implements ViewBinding {
  /**
   * Typed as SwipeLayout, so getRoot returns it with that type and callers can use its swipe
   * methods without a cast.
   */
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView feeText;

  @NonNull
  public final TextView fromText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView hashText;

  @NonNull
  public final TextView toText;

  @NonNull
  public final View indicator;

  @NonNull
  public final TextView typeText;

  @NonNull
  public final TextView valueText;

  /**
   * Parameter order differs from bind's lookup order; a new view must be placed in the same
   * position here and in the constructor call in bind.
   */
  private AdapterNftTxBinding(@NonNull SwipeLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView feeText, @NonNull TextView fromText, @NonNull ImageView iconImage,
      @NonNull TextView statusText, @NonNull View separator, @NonNull TextView timeText,
      @NonNull TextView hashText, @NonNull TextView toText, @NonNull View indicator,
      @NonNull TextView typeText, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.contentLayout = contentLayout;
    this.feeText = feeText;
    this.fromText = fromText;
    this.iconImage = iconImage;
    this.statusText = statusText;
    this.separator = separator;
    this.timeText = timeText;
    this.hashText = hashText;
    this.toText = toText;
    this.indicator = indicator;
    this.typeText = typeText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterNftTxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterNftTxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the SwipeLayout root rather than the parent; the
    // parent only supplies layout parameters.
    View root = inflater.inflate(2131492959, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterNftTxBinding bind(@NonNull View rootView) {
    int id;
    // Each of the thirteen lookups stores its ID before searching, so a break leaves id on the
    // first view not found. For instance, a tree lacking both the separator and the icon reports
    // only the separator, because it is looked up first.
    missingId: {
      id = com.o3.o3wallet.R.id.separator;
      View separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      id = 2131296399;
      TextView feeText = rootView.findViewById(id);
      if (feeText == null) {
        break missingId;
      }

      id = com.o3.o3wallet.R.id.contentLayout;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131296401;
      TextView fromText = rootView.findViewById(id);
      if (fromText == null) {
        break missingId;
      }

      id = 2131296402;
      TextView statusText = rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      id = 2131296434;
      // The generic findViewById assigns the LottieAnimationView without an explicit cast, so a
      // view of another type under this ID throws ClassCastException here.
      LottieAnimationView animationView = rootView.findViewById(id);
      if (animationView == null) {
        break missingId;
      }

      id = com.o3.o3wallet.R.id.timeText;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      id = 2131296436;
      TextView hashText = rootView.findViewById(id);
      if (hashText == null) {
        break missingId;
      }

      id = 2131296438;
      TextView toText = rootView.findViewById(id);
      if (toText == null) {
        break missingId;
      }

      id = 2131296440;
      TextView typeText = rootView.findViewById(id);
      if (typeText == null) {
        break missingId;
      }

      id = com.o3.o3wallet.R.id.valueText;
      TextView valueText = rootView.findViewById(id);
      if (valueText == null) {
        break missingId;
      }

      id = com.o3.o3wallet.R.id.iconImage;
      ImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131296524;
      View indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      // The SwipeLayout cast is checked only after all lookups pass; any other root type throws
      // ClassCastException.
      return new AdapterNftTxBinding((SwipeLayout) rootView, animationView, contentLayout, feeText,
          fromText, iconImage, statusText, separator, timeText, hashText, toText, indicator,
          typeText, valueText);
    }
    // Turns the numeric id left by the break into a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
