/*
 * Binds a LinearLayout-rooted row holding an icon and two TextViews, and exposes the root a second
 * time as container. inflate creates the row detached, attaches it when requested, and passes it
 * to bind. bind looks up the three children by id, and the first absent one aborts with a
 * NullPointerException naming its resource.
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

public final class AdapterAppItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Refers to the same LinearLayout as root; bind takes it from rootView rather than from a
   * lookup.
   */
  @NonNull
  public final LinearLayout container;

  private AdapterAppItemBinding(@NonNull LinearLayout root, @NonNull ImageView iconImage,
      @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull LinearLayout container) {
    this.root = root;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static AdapterAppItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAppItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the row itself; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(2131492944, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAppItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.o3.o3wallet.R.id.iconImage;
      ImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = com.o3.o3wallet.R.id.titleText;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Looked up by a numeric id instead of an R constant; the id must exist in the inflated
      // layout.
      id = 2131296364;
      TextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      // No lookup is needed because container is the root itself, so it can never be the missing
      // view.
      LinearLayout container = (LinearLayout) rootView;

      // The casts assume the root is a LinearLayout, otherwise ClassCastException is thrown.
      return new AdapterAppItemBinding((LinearLayout) rootView, iconImage, titleText, subtitleText,
          container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
