/*
 * Builds a typed holder for a layout containing a content container, a status spacer, a title bar,
 * an image view and two text views. inflate loads the layout, optionally adds it to a parent, then
 * hands the root to bind. bind finds each view by id in a fixed order and either returns a fully
 * populated binding or throws NullPointerException naming the first view it could not find.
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

import com.o3.o3wallet.components.StatusSpaceView;
import com.o3.o3wallet.components.TitleBarView;

public final class FragmentBtcWalletQrDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final StatusSpaceView statusSpace;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final ImageView qrImage;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView amountText;

  /**
   * Only bind calls this, and only once all six child views are non-null.
   */
  private FragmentBtcWalletQrDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull StatusSpaceView statusSpace,
      @NonNull TitleBarView titleBar, @NonNull ImageView qrImage, @NonNull TextView addressText,
      @NonNull TextView amountText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.statusSpace = statusSpace;
    this.titleBar = titleBar;
    this.qrImage = qrImage;
    this.addressText = addressText;
    this.amountText = amountText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBtcWalletQrDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBtcWalletQrDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the parent only supplies layout params; attaching
    // happens below, and attachToParent true with a null parent fails with NullPointerException.
    View root = inflater.inflate(2131493063, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBtcWalletQrDetailBinding bind(@NonNull View rootView) {
    // Tracks the id of the last looked-up view so a missing one can be reported
    int id;
    // Lookups stop at the first missing view and later ids are never checked, so one call reports
    // one view. Example: if qrImage is absent, id holds R.id.qrImage and the addressText and
    // amountText lookups are skipped.
    missingId: {
      id = com.o3.o3wallet.R.id.contentLayout;
      LinearLayout contentLayout = rootView.findViewById(com.o3.o3wallet.R.id.contentLayout);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131297428;
      StatusSpaceView statusSpace = rootView.findViewById(2131297428);
      if (statusSpace == null) {
        break missingId;
      }

      id = 2131297548;
      TitleBarView titleBar = rootView.findViewById(2131297548);
      if (titleBar == null) {
        break missingId;
      }

      id = com.o3.o3wallet.R.id.qrImage;
      ImageView qrImage = rootView.findViewById(com.o3.o3wallet.R.id.qrImage);
      if (qrImage == null) {
        break missingId;
      }

      id = com.o3.o3wallet.R.id.addressText;
      TextView addressText = rootView.findViewById(com.o3.o3wallet.R.id.addressText);
      if (addressText == null) {
        break missingId;
      }

      id = com.o3.o3wallet.R.id.amountText;
      TextView amountText = rootView.findViewById(com.o3.o3wallet.R.id.amountText);
      if (amountText == null) {
        break missingId;
      }

      // rootView itself becomes the root field, so it must be a LinearLayout or the cast throws
      // ClassCastException.
      return new FragmentBtcWalletQrDetailBinding((LinearLayout) rootView, contentLayout,
          statusSpace, titleBar, qrImage, addressText, amountText);
    }
    // getResourceName turns the remembered id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
