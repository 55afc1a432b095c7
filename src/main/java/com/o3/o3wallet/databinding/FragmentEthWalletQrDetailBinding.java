/*
 * Wraps the fragment_eth_wallet_qr_detail layout in typed, non-null references to its LinearLayout
 * root and six child views. Both inflate overloads end in bind. bind looks up every child by ID
 * and builds an instance through the private constructor only once all lookups succeed, so a bound
 * instance never needs further lookups.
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

public final class FragmentEthWalletQrDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout qrContainer;

  @NonNull
  public final StatusSpaceView statusSpace;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final ImageView qrImage;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  private FragmentEthWalletQrDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout qrContainer, @NonNull StatusSpaceView statusSpace,
      @NonNull TitleBarView titleBar, @NonNull ImageView qrImage, @NonNull TextView primaryText,
      @NonNull TextView secondaryText) {
    this.rootView = rootView;
    this.qrContainer = qrContainer;
    this.statusSpace = statusSpace;
    this.titleBar = titleBar;
    this.qrImage = qrImage;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEthWalletQrDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is not attached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEthWalletQrDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because it would then return the parent instead of
    // the root. addView attaches the root instead, so attachToParent set to true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_eth_wallet_qr_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEthWalletQrDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // id is set before each lookup, so a break leaves it on the first missing view. For example,
    // if qr_container is found but status_space is not, the message names status_space and the
    // last four IDs are never searched.
    missingId: {
      id = R.id.qr_container;
      LinearLayout qrContainer = rootView.findViewById(id);
      if (qrContainer == null) {
        break missingId;
      }

      id = R.id.status_space;
      StatusSpaceView statusSpace = rootView.findViewById(id);
      if (statusSpace == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarView titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.qr_image;
      ImageView qrImage = rootView.findViewById(id);
      if (qrImage == null) {
        break missingId;
      }

      id = R.id.primary_text;
      TextView primaryText = rootView.findViewById(id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.secondary_text;
      TextView secondaryText = rootView.findViewById(id);
      if (secondaryText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; otherwise it throws
      // ClassCastException.
      return new FragmentEthWalletQrDetailBinding((LinearLayout) rootView, qrContainer, statusSpace,
          titleBar, qrImage, primaryText, secondaryText);
    }
    // getResourceName maps the numeric ID back to its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
