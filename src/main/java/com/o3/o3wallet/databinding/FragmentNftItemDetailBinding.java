/*
 * Wraps the fragment_nft_item_detail layout, a ConstraintLayout root with a cover image, a divider
 * and six text views, in typed non-null references. Both inflate overloads end in bind. bind
 * resolves the eight children by ID in a fixed order and calls the private constructor only when
 * every one is found.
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

import com.o3.o3wallet.R;

public final class FragmentNftItemDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView idText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView ownerText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView linkText;

  private FragmentNftItemDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView nameText, @NonNull ImageView coverImage, @NonNull TextView idText,
      @NonNull TextView priceText, @NonNull View divider, @NonNull TextView ownerText,
      @NonNull TextView descriptionText, @NonNull TextView linkText) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.coverImage = coverImage;
    this.idText = idText;
    this.priceText = priceText;
    this.divider = divider;
    this.ownerText = ownerText;
    this.descriptionText = descriptionText;
    this.linkText = linkText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNftItemDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached and without parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNftItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, since it would then return the parent. addView does
    // the attaching and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_nft_item_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNftItemDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // id is assigned before each search, so a break names the first missing view. If nameText,
    // coverImage and idText are found but priceText is not, the message names priceText and the
    // remaining four IDs are never searched.
    missingId: {
      id = R.id.nameText;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.coverImage;
      ImageView coverImage = rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.idText;
      TextView idText = rootView.findViewById(id);
      if (idText == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.divider;
      // divider is bound as a plain View, so a view of any type with this ID satisfies the lookup.
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ownerText;
      TextView ownerText = rootView.findViewById(id);
      if (ownerText == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = rootView.findViewById(id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.linkText;
      TextView linkText = rootView.findViewById(id);
      if (linkText == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentNftItemDetailBinding((ConstraintLayout) rootView, nameText, coverImage,
          idText, priceText, divider, ownerText, descriptionText, linkText);
    }
    // getResourceName turns the numeric ID into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
