/*
 * Holds direct references to the views of the fragment_btc_wallet_address layout, whose root is a
 * ConstraintLayout holding four texts, an icon, a RecyclerView address list, a divider, a status
 * spacer and a title bar. Both inflate overloads produce the layout detached and hand the root to
 * bind. bind looks up nine children by id and throws on the first one absent. It takes
 * contentLayout from the root itself rather than by lookup, so both fields point to one view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.o3.o3wallet.R;
import com.o3.o3wallet.components.StatusSpaceView;
import com.o3.o3wallet.components.TitleBarView;

public final class FragmentBtcWalletAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addressFirstText;

  @NonNull
  public final ImageView addressIconImage;

  @NonNull
  public final TextView addressSecondText;

  @NonNull
  public final TextView addressThirdText;

  /**
   * The list widget only; its adapter and layout manager are not set here and must be supplied by
   * the caller before it shows items.
   */
  @NonNull
  public final RecyclerView addressList;

  @NonNull
  public final TextView addressFourthText;

  /**
   * Typed as plain View, so any widget class with this id satisfies the lookup.
   */
  @NonNull
  public final View addressDivider;

  @NonNull
  public final StatusSpaceView statusSpace;

  @NonNull
  public final TitleBarView titleBar;

  /**
   * Refers to the same object as rootView, so changes made through either field apply to one view.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  private FragmentBtcWalletAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addressFirstText, @NonNull ImageView addressIconImage,
      @NonNull TextView addressSecondText, @NonNull TextView addressThirdText,
      @NonNull RecyclerView addressList, @NonNull TextView addressFourthText,
      @NonNull View addressDivider, @NonNull StatusSpaceView statusSpace,
      @NonNull TitleBarView titleBar, @NonNull ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.addressFirstText = addressFirstText;
    this.addressIconImage = addressIconImage;
    this.addressSecondText = addressSecondText;
    this.addressThirdText = addressThirdText;
    this.addressList = addressList;
    this.addressFourthText = addressFourthText;
    this.addressDivider = addressDivider;
    this.statusSpace = statusSpace;
    this.titleBar = titleBar;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout root, the same object exposed as contentLayout.
    return rootView;
  }

  @NonNull
  public static FragmentBtcWalletAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so no parent layout parameters are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBtcWalletAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root bind needs. The parent only
    // contributes layout parameters until addView attaches it.
    View root = inflater.inflate(R.layout.fragment_btc_wallet_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBtcWalletAddressBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its id first, so a break leaves id naming the first missing child. If
    // addressList is absent, for instance, addressFourthText, addressDivider, statusSpace and
    // titleBar are never searched.
    missingId: {
      id = R.id.addressFirstText;
      TextView addressFirstText = rootView.findViewById(id);
      if (addressFirstText == null) {
        break missingId;
      }

      id = R.id.addressIconImage;
      ImageView addressIconImage = rootView.findViewById(id);
      if (addressIconImage == null) {
        break missingId;
      }

      id = R.id.addressSecondText;
      TextView addressSecondText = rootView.findViewById(id);
      if (addressSecondText == null) {
        break missingId;
      }

      id = R.id.addressThirdText;
      TextView addressThirdText = rootView.findViewById(id);
      if (addressThirdText == null) {
        break missingId;
      }

      id = R.id.addressList;
      RecyclerView addressList = rootView.findViewById(id);
      if (addressList == null) {
        break missingId;
      }

      id = R.id.addressFourthText;
      TextView addressFourthText = rootView.findViewById(id);
      if (addressFourthText == null) {
        break missingId;
      }

      id = R.id.addressDivider;
      View addressDivider = rootView.findViewById(id);
      if (addressDivider == null) {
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

      // The root view itself is also exposed as contentLayout
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // The same reference fills both the rootView and contentLayout parameters.
      return new FragmentBtcWalletAddressBinding(contentLayout, addressFirstText,
          addressIconImage, addressSecondText, addressThirdText, addressList, addressFourthText,
          addressDivider, statusSpace, titleBar, contentLayout);
    }
    // Turns the id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
