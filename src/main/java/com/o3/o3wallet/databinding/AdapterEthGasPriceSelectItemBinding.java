/*
 * Holds typed references to twelve children of a ConstraintLayout row, including two
 * ConstraintLayout Group helpers, so an adapter can update texts, images and visibility directly.
 * Both inflate overloads pass the inflated root to bind. bind resolves each child through its R.id
 * constant in field order and throws a NullPointerException naming the first absent id. A returned
 * binding therefore has every field non-null.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.o3.o3wallet.R;

public final class AdapterEthGasPriceSelectItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final View forgeView;

  @NonNull
  public final TextView pghTitleText;

  /**
   * A Group is a ConstraintLayout helper that sets visibility on the views it references; it is
   * looked up by id like any other child.
   */
  @NonNull
  public final Group backGroup;

  @NonNull
  public final ImageView blueStBackImage;

  @NonNull
  public final Group groupBackGroup;

  @NonNull
  public final TextView blueFontText2;

  @NonNull
  public final View ratioView;

  @NonNull
  public final TextView blueFontText;

  @NonNull
  public final TextView rateText;

  @NonNull
  public final ImageView whiteStBackImage;

  @NonNull
  public final TextView hintText;

  /**
   * Parameters must stay in the same order as the bind call. Five of them are TextViews, two are
   * Groups and two are ImageViews, so a swapped pair still compiles but binds the wrong view.
   */
  private AdapterEthGasPriceSelectItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backgroundView, @NonNull View forgeView, @NonNull TextView pghTitleText,
      @NonNull Group backGroup, @NonNull ImageView blueStBackImage, @NonNull Group groupBackGroup,
      @NonNull TextView blueFontText2, @NonNull View ratioView, @NonNull TextView blueFontText,
      @NonNull TextView rateText, @NonNull ImageView whiteStBackImage, @NonNull TextView hintText) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.forgeView = forgeView;
    this.pghTitleText = pghTitleText;
    this.backGroup = backGroup;
    this.blueStBackImage = blueStBackImage;
    this.groupBackGroup = groupBackGroup;
    this.blueFontText2 = blueFontText2;
    this.ratioView = ratioView;
    this.blueFontText = blueFontText;
    this.rateText = rateText;
    this.whiteStBackImage = whiteStBackImage;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterEthGasPriceSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterEthGasPriceSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added by hand, so the returned root is the row and not
    // the parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_eth_gas_price_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterEthGasPriceSelectItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups follow field order, and the first null breaks out with id still set to that
      // child's R.id constant.
      id = R.id.backgroundView;
      View backgroundView = rootView.findViewById(id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.forgeView;
      View forgeView = rootView.findViewById(id);
      if (forgeView == null) {
        break missingId;
      }

      id = R.id.pghTitleText;
      TextView pghTitleText = rootView.findViewById(id);
      if (pghTitleText == null) {
        break missingId;
      }

      id = R.id.backGroup;
      // The generic findViewById result is cast to Group on assignment; a view of another type
      // under this id throws ClassCastException here.
      Group backGroup = rootView.findViewById(id);
      if (backGroup == null) {
        break missingId;
      }

      id = R.id.blueStBackImage;
      ImageView blueStBackImage = rootView.findViewById(id);
      if (blueStBackImage == null) {
        break missingId;
      }

      id = R.id.groupBackGroup;
      Group groupBackGroup = rootView.findViewById(id);
      if (groupBackGroup == null) {
        break missingId;
      }

      id = R.id.blueFontText2;
      TextView blueFontText2 = rootView.findViewById(id);
      if (blueFontText2 == null) {
        break missingId;
      }

      id = R.id.ratioView;
      View ratioView = rootView.findViewById(id);
      if (ratioView == null) {
        break missingId;
      }

      id = R.id.blueFontText;
      TextView blueFontText = rootView.findViewById(id);
      if (blueFontText == null) {
        break missingId;
      }

      id = R.id.rateText;
      TextView rateText = rootView.findViewById(id);
      if (rateText == null) {
        break missingId;
      }

      id = R.id.whiteStBackImage;
      ImageView whiteStBackImage = rootView.findViewById(id);
      if (whiteStBackImage == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = rootView.findViewById(id);
      if (hintText == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout.
      return new AdapterEthGasPriceSelectItemBinding((ConstraintLayout) rootView, backgroundView,
          forgeView, pghTitleText, backGroup, blueStBackImage, groupBackGroup, blueFontText2,
          ratioView, blueFontText, rateText, whiteStBackImage, hintText);
    }
    // For example, if backGroup is absent, the three lookups before it succeed, and the message
    // names backGroup's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
