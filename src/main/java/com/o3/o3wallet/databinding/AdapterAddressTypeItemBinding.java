/*
 * Holds typed references to a LinearLayout-rooted row with a label TextView and an icon ImageView.
 * The inflate overloads inflate the layout detached, optionally add it to the given parent, and
 * pass it to bind. bind resolves each child by id and throws a NullPointerException naming the
 * first id it cannot find.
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

public final class AdapterAddressTypeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final ImageView iconImage;

  private AdapterAddressTypeItemBinding(@NonNull LinearLayout root, @NonNull TextView labelText,
      @NonNull ImageView iconImage) {
    this.root = root;
    this.labelText = labelText;
    this.iconImage = iconImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static AdapterAddressTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAddressTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the return value the row itself. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(2131492942, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAddressTypeItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The label is looked up by a numeric id rather than an R constant. If the layout lacks it,
      // the error path below reports it by resource name.
      id = 2131296480;
      TextView labelText = rootView.findViewById(id);
      if (labelText == null) {
        break missingId;
      }

      id = com.o3.o3wallet.R.id.iconImage;
      ImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      // The cast assumes the row's root is a LinearLayout.
      return new AdapterAddressTypeItemBinding((LinearLayout) rootView, labelText, iconImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
