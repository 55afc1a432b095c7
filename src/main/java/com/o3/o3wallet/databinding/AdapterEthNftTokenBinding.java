/*
 * Holds references to the children of a ConstraintLayout tile that shows an image, a name, an id
 * text and an overlay above a background view. bind finds five children by id, takes contentLayout
 * from the root itself, then builds the binding. Any absent child stops it with a
 * NullPointerException naming that id. The inflate overloads only inflate the tile layout,
 * optionally add it to a parent, and delegate to bind.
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

public final class AdapterEthNftTokenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final TextView nameText;

  /**
   * This is the same object as rootView; bind sets both from the root.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View overlayView;

  @NonNull
  public final ImageView tokenImage;

  @NonNull
  public final TextView idText;

  private AdapterEthNftTokenBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backgroundView, @NonNull TextView nameText,
      @NonNull ConstraintLayout contentLayout, @NonNull View overlayView,
      @NonNull ImageView tokenImage, @NonNull TextView idText) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.nameText = nameText;
    this.contentLayout = contentLayout;
    this.overlayView = overlayView;
    this.tokenImage = tokenImage;
    this.idText = idText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterEthNftTokenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterEthNftTokenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets layout params come from the parent while
    // keeping the tile as the returned root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_eth_nft_token, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterEthNftTokenBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.backgroundView;
      View backgroundView = rootView.findViewById(id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      // contentLayout is the root cast again, so it needs no lookup and no null check. A root that
      // is not a ConstraintLayout throws ClassCastException here, after backgroundView and
      // nameText were found.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // overlayView, tokenImage and idText use literal ids, and any absent one fails the same way
      // as the R.id lookups above.
      id = 2131297264;
      View overlayView = rootView.findViewById(id);
      if (overlayView == null) {
        break missingId;
      }

      id = 2131297265;
      ImageView tokenImage = rootView.findViewById(id);
      if (tokenImage == null) {
        break missingId;
      }

      id = 2131297267;
      TextView idText = rootView.findViewById(id);
      if (idText == null) {
        break missingId;
      }

      // rootView and contentLayout receive the same view.
      return new AdapterEthNftTokenBinding((ConstraintLayout) rootView, backgroundView, nameText,
          contentLayout, overlayView, tokenImage, idText);
    }
    // This line is reached only by a break. For example, when tokenImage is absent, id still holds
    // its literal and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
