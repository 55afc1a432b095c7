/*
 * Gives typed access to a ConstraintLayout-rooted row with a name TextView, an icon ImageView and
 * a description TextView. inflate inflates it without attaching, adds the row to the parent only
 * when asked, then calls bind. bind fetches the three children in a fixed order, and at the first
 * one missing it throws a NullPointerException carrying that id's resource name.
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

public final class AdapterAllAppItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView descriptionText;

  private AdapterAllAppItemBinding(@NonNull ConstraintLayout root, @NonNull TextView nameText,
      @NonNull ImageView iconImage, @NonNull TextView descriptionText) {
    this.root = root;
    this.nameText = nameText;
    this.iconImage = iconImage;
    this.descriptionText = descriptionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AdapterAllAppItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAllAppItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the row itself rather than the parent; when attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(2131492943, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAllAppItemBinding bind(@NonNull View rootView) {
    // Overwritten before each lookup, so the error path can name whichever view was missing.
    int id;
    missingId: {
      // Two of the three views are located by numeric ids instead of R constants. Each must match
      // an id present in the inflated layout.
      id = 2131296491;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = com.o3.o3wallet.R.id.iconImage;
      ImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131296493;
      TextView descriptionText = rootView.findViewById(id);
      if (descriptionText == null) {
        break missingId;
      }

      // The cast assumes the passed view's root is a ConstraintLayout.
      return new AdapterAllAppItemBinding((ConstraintLayout) rootView, nameText, iconImage,
          descriptionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
