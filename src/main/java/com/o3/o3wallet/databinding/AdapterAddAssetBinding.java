/*
 * Holds typed references to a ConstraintLayout-rooted row with two TextViews, a divider View and
 * two ImageViews. inflate inflates the layout without attaching it, optionally adds it to the
 * parent, and then calls bind. bind resolves every child in a fixed order, and the first missing
 * id stops the lookups and raises a NullPointerException naming that id. A layout edit that drops
 * or renames any of these five views therefore fails at bind time.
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

public final class AdapterAddAssetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView arrowIcon;

  private AdapterAddAssetBinding(@NonNull ConstraintLayout root, @NonNull TextView titleText,
      @NonNull View divider, @NonNull ImageView icon, @NonNull TextView subtitleText,
      @NonNull ImageView arrowIcon) {
    this.root = root;
    this.titleText = titleText;
    this.divider = divider;
    this.icon = icon;
    this.subtitleText = subtitleText;
    this.arrowIcon = arrowIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AdapterAddAssetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAddAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the new row itself rather than the parent. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(2131492940, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAddAssetBinding bind(@NonNull View rootView) {
    // Each lookup stores its id here before searching, so the error path after the labeled block
    // reports exactly the id that was not found.
    int id;
    missingId: {
      id = com.o3.o3wallet.R.id.titleText;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = com.o3.o3wallet.R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = com.o3.o3wallet.R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = com.o3.o3wallet.R.id.subtitleText;
      TextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      // This view is located by a numeric id instead of an R constant. That id must still exist in
      // the inflated layout, or binding fails here.
      id = 2131296464;
      ImageView arrowIcon = rootView.findViewById(id);
      if (arrowIcon == null) {
        break missingId;
      }

      // rootView is cast directly, so binding a view whose root is not a ConstraintLayout throws
      // ClassCastException.
      return new AdapterAddAssetBinding((ConstraintLayout) rootView, titleText, divider, icon,
          subtitleText, arrowIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
