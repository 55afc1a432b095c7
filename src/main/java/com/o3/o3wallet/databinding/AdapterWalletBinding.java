/*
 * Binds a row layout with a ConstraintLayout root to typed fields for balance, name and address
 * text views and for chevron and icon images. inflate builds the tree from a layout resource, and
 * bind checks the five child IDs in order. It returns the binding, or throws for the first missing
 * view.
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

public final class AdapterWalletBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView balance;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView chevron;

  @NonNull
  public final TextView address;

  @NonNull
  public final ImageView icon;

  /**
   * Stores the views bind found; nothing else creates an instance, so the fields never hold null.
   */
  private AdapterWalletBinding(@NonNull ConstraintLayout rootView, @NonNull TextView balance,
      @NonNull TextView name, @NonNull ImageView chevron, @NonNull TextView address,
      @NonNull ImageView icon) {
    this.rootView = rootView;
    this.balance = balance;
    this.name = name;
    this.chevron = chevron;
    this.address = address;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the parent only provides layout params; the later addView needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(2131492969, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterWalletBinding bind(@NonNull View rootView) {
    int id;
    // The first lookup that returns null ends the block with id set to that ID; if balance is
    // missing, no other IDs are checked and the message names the balance view.
    missingId: {
      id = 2131297637;
      TextView balance = rootView.findViewById(id);
      if (balance == null) {
        break missingId;
      }

      id = com.o3.o3wallet.R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = com.o3.o3wallet.R.id.chevron;
      ImageView chevron = rootView.findViewById(id);
      if (chevron == null) {
        break missingId;
      }

      id = com.o3.o3wallet.R.id.address;
      TextView address = rootView.findViewById(id);
      if (address == null) {
        break missingId;
      }

      id = com.o3.o3wallet.R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout makes this cast throw ClassCastException.
      return new AdapterWalletBinding((ConstraintLayout) rootView, balance, name, chevron,
          address, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
