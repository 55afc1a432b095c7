/*
 * Binds a swipeable row whose root is a SwipeLayout holding a ConstraintLayout with an address, an
 * icon, a balance and a value. bind looks up five children by id, reuses the root itself as
 * swipeLayout, and builds the binding only when all are found; otherwise it throws naming the
 * first missing id. The inflate overloads differ only in whether a parent is supplied and whether
 * the row is added to it.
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
import androidx.viewbinding.ViewBinding;

import com.daimajia.swipe.SwipeLayout;
import com.o3.o3wallet.R;

public final class AdapterBtcAddressBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * This is the same object as the private rootView; bind fills both from the one root view.
   */
  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final TextView valueText;

  private AdapterBtcAddressBinding(@NonNull SwipeLayout rootView, @NonNull TextView addressText,
      @NonNull ConstraintLayout contentLayout, @NonNull SwipeLayout swipeLayout,
      @NonNull ImageView iconImage, @NonNull TextView balanceText, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.addressText = addressText;
    this.contentLayout = contentLayout;
    this.swipeLayout = swipeLayout;
    this.iconImage = iconImage;
    this.balanceText = balanceText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterBtcAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterBtcAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the root of the inflated layout rather than parent, which inflate would return if it
    // attached the view itself. When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.adapter_btc_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterBtcAddressBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // This child is looked up by a literal int id, in the same way as the R.id lookups below.
      id = 2131296371;
      TextView addressText = rootView.findViewById(id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      // swipeLayout needs no lookup because the root itself is the SwipeLayout. A root of another
      // type fails here with ClassCastException, after addressText and contentLayout were already
      // found.
      SwipeLayout swipeLayout = (SwipeLayout) rootView;

      id = R.id.iconImage;
      ImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131296375;
      TextView balanceText = rootView.findViewById(id);
      if (balanceText == null) {
        break missingId;
      }

      id = 2131296376;
      TextView valueText = rootView.findViewById(id);
      if (valueText == null) {
        break missingId;
      }

      // rootView and swipeLayout receive the same view, cast twice.
      return new AdapterBtcAddressBinding((SwipeLayout) rootView, addressText, contentLayout,
          swipeLayout, iconImage, balanceText, valueText);
    }
    // This line is reached only through a break, so id is the id of an absent child, never of the
    // root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
