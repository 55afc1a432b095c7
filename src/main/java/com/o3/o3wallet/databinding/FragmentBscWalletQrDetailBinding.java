/*
 * Holds direct references to the views of the fragment_bsc_wallet_qr_detail layout: a QR
 * container, a QR image, two texts, a status spacer and a title bar under a LinearLayout root.
 * inflate builds the layout without attaching it and passes the root to bind. bind resolves the
 * six children in order, and a single missing one makes it throw rather than return an incomplete
 * binding.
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

import com.o3.o3wallet.R;
import com.o3.o3wallet.components.StatusSpaceView;
import com.o3.o3wallet.components.TitleBarView;

public final class FragmentBscWalletQrDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout qrLayout;

  @NonNull
  public final StatusSpaceView statusSpace;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final ImageView qrImage;

  @NonNull
  public final TextView qrFirstText;

  @NonNull
  public final TextView qrSecondText;

  private FragmentBscWalletQrDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout qrLayout, @NonNull StatusSpaceView statusSpace,
      @NonNull TitleBarView titleBar, @NonNull ImageView qrImage, @NonNull TextView qrFirstText,
      @NonNull TextView qrSecondText) {
    this.rootView = rootView;
    this.qrLayout = qrLayout;
    this.statusSpace = statusSpace;
    this.titleBar = titleBar;
    this.qrImage = qrImage;
    this.qrFirstText = qrFirstText;
    this.qrSecondText = qrSecondText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout bind was called with.
    return rootView;
  }

  @NonNull
  public static FragmentBscWalletQrDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBscWalletQrDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects. Attaching
    // to the parent, when requested, is done afterwards with addView.
    View root = inflater.inflate(R.layout.fragment_bsc_wallet_qr_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBscWalletQrDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so a break leaves it naming the child that was absent.
    // With qrLayout missing, for example, the exception names qrLayout and no other lookup runs.
    missingId: {
      id = R.id.qrLayout;
      LinearLayout qrLayout = rootView.findViewById(id);
      if (qrLayout == null) {
        break missingId;
      }

      id = R.id.statusSpace;
      StatusSpaceView statusSpace = rootView.findViewById(id);
      if (statusSpace == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBarView titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.qrImage;
      ImageView qrImage = rootView.findViewById(id);
      if (qrImage == null) {
        break missingId;
      }

      id = R.id.qrFirstText;
      TextView qrFirstText = rootView.findViewById(id);
      if (qrFirstText == null) {
        break missingId;
      }

      id = R.id.qrSecondText;
      TextView qrSecondText = rootView.findViewById(id);
      if (qrSecondText == null) {
        break missingId;
      }

      // Built only after all six lookups succeed. The cast requires a LinearLayout layout root.
      return new FragmentBscWalletQrDetailBinding((LinearLayout) rootView, qrLayout, statusSpace,
          titleBar, qrImage, qrFirstText, qrSecondText);
    }
    // Converts the id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
