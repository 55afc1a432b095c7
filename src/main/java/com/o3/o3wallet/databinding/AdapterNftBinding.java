/*
 * Binds a layout with a ConstraintLayout root to six typed references: amount and name texts, an
 * image, a divider, an overlay view, and the root itself a second time as contentLayout. inflate
 * builds the tree and hands its root to bind. bind looks up five children by ID and throws with
 * the name of the first one missing.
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

public final class AdapterNftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountText;

  /**
   * Refers to the same object as rootView; bind passes the cast root for both.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView nftImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final View selectionOverlay;

  private AdapterNftBinding(@NonNull ConstraintLayout rootView, @NonNull TextView amountText,
      @NonNull ConstraintLayout contentLayout, @NonNull View divider, @NonNull ImageView nftImage,
      @NonNull TextView nameText, @NonNull View selectionOverlay) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.contentLayout = contentLayout;
    this.divider = divider;
    this.nftImage = nftImage;
    this.nameText = nameText;
    this.selectionOverlay = selectionOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterNftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterNftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned view is the layout root; parent only supplies
    // layout parameters.
    View root = inflater.inflate(2131492958, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterNftBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.o3.o3wallet.R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = com.o3.o3wallet.R.id.amountText;
      TextView amountText = rootView.findViewById(id);
      if (amountText == null) {
        break missingId;
      }

      // The cast runs between lookups. divider and amountText are checked before it, but a root of
      // another type throws ClassCastException even if selectionOverlay, nftImage or nameText are
      // also missing.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = com.o3.o3wallet.R.id.selectionOverlay;
      View selectionOverlay = rootView.findViewById(id);
      if (selectionOverlay == null) {
        break missingId;
      }

      id = com.o3.o3wallet.R.id.nftImage;
      ImageView nftImage = rootView.findViewById(id);
      if (nftImage == null) {
        break missingId;
      }

      id = com.o3.o3wallet.R.id.nameText;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      // contentLayout is passed twice because it serves as both the root and the content field.
      return new AdapterNftBinding(contentLayout, amountText, contentLayout, divider,
          nftImage, nameText, selectionOverlay);
    }
    // id still holds the first failed lookup, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
