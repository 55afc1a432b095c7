/*
 * Holds direct references to the four views of the QR detail layout, so callers need no repeated
 * findViewById. inflate builds the view tree and hands the root to bind. bind resolves each
 * required id in a fixed order and throws as soon as one is absent.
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
import com.o3.o3wallet.components.TitleBarView;

/** Binds fragment_dot_wallet_qr_detail: the QR code of a DOT address or key with its title and description. */
public final class FragmentDotWalletQrDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView qrCodeImage;

  @NonNull
  public final TextView descriptionText;

  private FragmentDotWalletQrDetailBinding(@NonNull LinearLayout rootView, @NonNull TitleBarView titleBar, @NonNull TextView titleText, @NonNull ImageView qrCodeImage, @NonNull TextView descriptionText) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.titleText = titleText;
    this.qrCodeImage = qrCodeImage;
    this.descriptionText = descriptionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDotWalletQrDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDotWalletQrDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply only layout params. When attachToParent
    // is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_dot_wallet_qr_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDotWalletQrDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so breaking out of this labelled block leaves id naming the
    // first missing view. For example, a layout lacking qrCodeImage ends here with id equal to
    // R.id.qrCodeImage.
    missingId: {
      id = R.id.titleBar;
      TitleBarView titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.qrCodeImage;
      ImageView qrCodeImage = rootView.findViewById(id);
      if (qrCodeImage == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = rootView.findViewById(id);
      if (descriptionText == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentDotWalletQrDetailBinding((LinearLayout) rootView, titleBar, titleText, qrCodeImage, descriptionText);
    }
    // getResourceName returns the package:id/name form, so the exception names the missing view by
    // its resource name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
