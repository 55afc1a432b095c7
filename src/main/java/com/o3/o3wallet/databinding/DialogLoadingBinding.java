/*
 * Binds the dialog_loading layout's two Lottie animation views and its message TextView to
 * non-null fields. inflate creates the layout and passes its root to bind, which looks up the
 * three views in order. The binding is built only when all three exist; otherwise the first
 * missing view's resource name goes into an exception. The binding holds only these references.
 */
package com.o3.o3wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.o3.o3wallet.R;

public final class DialogLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from loadingPrimaryAnimationView.
   */
  @NonNull
  public final LottieAnimationView primaryAnimationView;

  /**
   * Bound from loadingSecondaryAnimationView.
   */
  @NonNull
  public final LottieAnimationView secondaryAnimationView;

  @NonNull
  public final TextView messageView;

  /**
   * Private so only bind, after finding every view, creates instances.
   */
  private DialogLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView primaryAnimationView,
      @NonNull LottieAnimationView secondaryAnimationView, @NonNull TextView messageView) {
    this.rootView = rootView;
    this.primaryAnimationView = primaryAnimationView;
    this.secondaryAnimationView = secondaryAnimationView;
    this.messageView = messageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the returned view is the layout's root; a given parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.dialog_loading, parent, false);
    if (attachToParent) {
      // Requires a non-null parent, since this is reached only when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can report it.
    int id;
    // The primary animation is looked up first, so if several views are missing its ID is the one
    // reported.
    missingId: {
      id = R.id.loadingPrimaryAnimationView;
      LottieAnimationView primaryAnimationView = rootView.findViewById(id);
      if (primaryAnimationView == null) {
        break missingId;
      }

      id = R.id.loadingSecondaryAnimationView;
      LottieAnimationView secondaryAnimationView = rootView.findViewById(id);
      if (secondaryAnimationView == null) {
        break missingId;
      }

      id = R.id.loadingMessageView;
      TextView messageView = rootView.findViewById(id);
      if (messageView == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the root must be a LinearLayout or the cast
      // throws.
      return new DialogLoadingBinding((LinearLayout) rootView, primaryAnimationView,
          secondaryAnimationView, messageView);
    }
    // The id variable still holds the ID of the failed lookup, turned here into its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
