/*
 * Binds the refresh header layout, a LinearLayout root holding a Lottie loading animation and an
 * image. It follows the footer binding without the text view. inflate builds the tree, and bind
 * finds the two children and wraps them. Any missing child ends in a NullPointerException naming
 * its resource.
 */
package com.o3.o3wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.o3.o3wallet.R;

public final class BlockRefreshHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final ImageView image;

  /**
   * Refers to the root view itself, not to a child found by ID.
   */
  @NonNull
  public final LinearLayout container;

  /**
   * Private; instances are created only by bind, once both lookups succeed.
   */
  private BlockRefreshHeadBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView loadingAnimation, @NonNull ImageView image,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.loadingAnimation = loadingAnimation;
    this.image = image;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockRefreshHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockRefreshHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params here. Attaching happens in the next
    // step and needs a non-null parent.
    View root = inflater.inflate(R.layout.block_refresh_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockRefreshHeadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131296582;
      LottieAnimationView loadingAnimation = rootView.findViewById(id);
      if (loadingAnimation == null) {
        break missingId;
      }

      id = 2131296584;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      LinearLayout container = (LinearLayout) rootView;

      return new BlockRefreshHeadBinding((LinearLayout) rootView, loadingAnimation, image,
          container);
    }
    // For example, if the image lookup returns null, id still holds the image ID assigned just
    // before it, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
