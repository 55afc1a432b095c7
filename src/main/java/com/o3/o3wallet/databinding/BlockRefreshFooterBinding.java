/*
 * Binds the refresh footer layout, which holds a Lottie loading animation, a text view and an
 * image inside a LinearLayout root. inflate creates the tree and hands it to bind. bind resolves
 * the three children in order, stops at the first absent one and reports it by resource name. The
 * container field is not a separate child: it is the root cast to LinearLayout, so container and
 * getRoot return the same view.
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
import com.o3.o3wallet.R;

public final class BlockRefreshFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Resolved from the same ID that BlockRefreshHeadBinding uses for its animation, and image
   * likewise shares its ID with that class.
   */
  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final TextView text;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout container;

  private BlockRefreshFooterBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView loadingAnimation, @NonNull TextView text,
      @NonNull ImageView image, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.loadingAnimation = loadingAnimation;
    this.text = text;
    this.image = image;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockRefreshFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockRefreshFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes the inflater return this layout's root, not the parent, which is the
    // view bind casts.
    View root = inflater.inflate(R.layout.block_refresh_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockRefreshFooterBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup. After a break it identifies the first view that came
    // back null, checked in the order animation, text, image.
    missingId: {
      id = 2131296582;
      LottieAnimationView loadingAnimation = rootView.findViewById(id);
      if (loadingAnimation == null) {
        break missingId;
      }

      id = 2131296583;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = 2131296584;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // No lookup is needed here, so this step can never take the missing-ID path.
      LinearLayout container = (LinearLayout) rootView;

      return new BlockRefreshFooterBinding((LinearLayout) rootView, loadingAnimation, text, image,
          container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
