/*
 * Holds typed references for the dialog_wallet_choose layout: a LinearLayout root, eight
 * ImageViews, a title TextView and a RecyclerView. Both inflate overloads create the tree and pass
 * it to bind, which resolves the ten IDs one after another in declaration order. If all are
 * present, the private constructor stores them in final fields. The first absent ID stops the
 * lookup and is reported in a NullPointerException.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.o3.o3wallet.R;

public final class DialogWalletChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final ImageView thirdIcon;

  /**
   * Filled from wallet_title_text, not from an ID matching the field name.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView fourthIcon;

  @NonNull
  public final ImageView fifthIcon;

  @NonNull
  public final ImageView sixthIcon;

  /**
   * Only located here. This binding sets no adapter or layout manager, so the caller must attach
   * them before any items show.
   */
  @NonNull
  public final RecyclerView walletList;

  @NonNull
  public final ImageView seventhIcon;

  @NonNull
  public final ImageView eighthIcon;

  /**
   * Private; bind calls it once every lookup has returned a view.
   */
  private DialogWalletChooseBinding(@NonNull LinearLayout rootView, @NonNull ImageView firstIcon,
      @NonNull ImageView secondIcon, @NonNull ImageView thirdIcon, @NonNull TextView titleText,
      @NonNull ImageView fourthIcon, @NonNull ImageView fifthIcon, @NonNull ImageView sixthIcon,
      @NonNull RecyclerView walletList, @NonNull ImageView seventhIcon,
      @NonNull ImageView eighthIcon) {
    this.rootView = rootView;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.titleText = titleText;
    this.fourthIcon = fourthIcon;
    this.fifthIcon = fifthIcon;
    this.sixthIcon = sixthIcon;
    this.walletList = walletList;
    this.seventhIcon = seventhIcon;
    this.eighthIcon = eighthIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWalletChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a root that is not attached and has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWalletChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here regardless of the flag, so the inflater returns the layout's own
    // root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_wallet_choose, parent, false);
    // When true, parent must be non-null because addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWalletChooseBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so a break leaves id naming the failed view. For example, if
    // only wallet_list were missing, the seven earlier lookups would succeed and the message would
    // name wallet_list.
    missingId: {
      id = R.id.first_icon;
      ImageView firstIcon = rootView.findViewById(id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.second_icon;
      ImageView secondIcon = rootView.findViewById(id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.third_icon;
      ImageView thirdIcon = rootView.findViewById(id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = R.id.wallet_title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.fourth_icon;
      ImageView fourthIcon = rootView.findViewById(id);
      if (fourthIcon == null) {
        break missingId;
      }

      id = R.id.fifth_icon;
      ImageView fifthIcon = rootView.findViewById(id);
      if (fifthIcon == null) {
        break missingId;
      }

      id = R.id.sixth_icon;
      ImageView sixthIcon = rootView.findViewById(id);
      if (sixthIcon == null) {
        break missingId;
      }

      id = R.id.wallet_list;
      RecyclerView walletList = rootView.findViewById(id);
      if (walletList == null) {
        break missingId;
      }

      id = R.id.seventh_icon;
      ImageView seventhIcon = rootView.findViewById(id);
      if (seventhIcon == null) {
        break missingId;
      }

      id = R.id.eighth_icon;
      ImageView eighthIcon = rootView.findViewById(id);
      if (eighthIcon == null) {
        break missingId;
      }

      // All ten views were found. Casting the root throws ClassCastException if it is not a
      // LinearLayout.
      return new DialogWalletChooseBinding((LinearLayout) rootView, firstIcon, secondIcon,
          thirdIcon, titleText, fourthIcon, fifthIcon, sixthIcon, walletList, seventhIcon,
          eighthIcon);
    }
    // Converts the numeric ID to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
