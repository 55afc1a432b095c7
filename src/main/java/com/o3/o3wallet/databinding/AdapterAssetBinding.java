/*
 * Gives typed access to an asset row whose root is a SwipeLayout. The row holds a ConstraintLayout
 * content area, four TextViews, an icon and two divider Views. inflate inflates it detached, adds
 * it to the parent when asked and hands it to bind. bind resolves the children in a fixed order
 * and takes swipeLayout from the root itself. At the first missing id it throws a
 * NullPointerException with that id's resource name, so renaming any of these views in the layout
 * breaks binding at once.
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

public final class AdapterAssetBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout root;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * The same object as root, exposed under its own name.
   */
  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final View separator;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView balanceText;

  private AdapterAssetBinding(@NonNull SwipeLayout root, @NonNull TextView nameText,
      @NonNull TextView amountText, @NonNull View divider, @NonNull ConstraintLayout contentLayout,
      @NonNull SwipeLayout swipeLayout, @NonNull TextView priceText, @NonNull View separator,
      @NonNull ImageView iconImage, @NonNull TextView balanceText) {
    this.root = root;
    this.nameText = nameText;
    this.amountText = amountText;
    this.divider = divider;
    this.contentLayout = contentLayout;
    this.swipeLayout = swipeLayout;
    this.priceText = priceText;
    this.separator = separator;
    this.iconImage = iconImage;
    this.balanceText = balanceText;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return root;
  }

  @NonNull
  public static AdapterAssetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the row itself; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(2131492946, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAssetBinding bind(@NonNull View rootView) {
    // Records the id of each lookup before it runs, so the error path names the view that was not
    // found.
    int id;
    missingId: {
      id = com.o3.o3wallet.R.id.nameText;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      // amountText and priceText use numeric ids instead of R constants, and both must exist in
      // the inflated layout.
      id = 2131296523;
      TextView amountText = rootView.findViewById(id);
      if (amountText == null) {
        break missingId;
      }

      id = com.o3.o3wallet.R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = com.o3.o3wallet.R.id.contentLayout;
      // The content area is found like any other child; rootView itself is the SwipeLayout, not
      // this view.
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      // No lookup is done here: the swipe container is the root. This cast throws
      // ClassCastException if the layout's root is some other view type.
      SwipeLayout swipeLayout = (SwipeLayout) rootView;

      id = 2131296546;
      TextView priceText = rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      id = com.o3.o3wallet.R.id.separator;
      View separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      id = com.o3.o3wallet.R.id.iconImage;
      ImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = com.o3.o3wallet.R.id.balanceText;
      TextView balanceText = rootView.findViewById(id);
      if (balanceText == null) {
        break missingId;
      }

      // root and swipeLayout receive the same view object.
      return new AdapterAssetBinding((SwipeLayout) rootView, nameText, amountText, divider,
          contentLayout, swipeLayout, priceText, separator, iconImage, balanceText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
