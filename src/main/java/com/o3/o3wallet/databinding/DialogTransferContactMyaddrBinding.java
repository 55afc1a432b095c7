/*
 * Binds the dialog_transfer_contact_myaddr layout to a LinearLayout root, an inner LinearLayout, a
 * RecyclerView and a TextView. inflate builds the tree and bind resolves the three IDs in order.
 * The binding is constructed only when all three are present; otherwise bind throws with the
 * missing ID's resource name.
 */
package com.o3.o3wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.o3.o3wallet.R;

public final class DialogTransferContactMyaddrBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from the listLayout ID, not from one named after this field.
   */
  @NonNull
  public final LinearLayout addressLayout;

  @NonNull
  public final RecyclerView addressList;

  /**
   * Filled from the empty_text ID, so the field name and the ID name differ.
   */
  @NonNull
  public final TextView titleText;

  private DialogTransferContactMyaddrBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addressLayout, @NonNull RecyclerView addressList,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.addressLayout = addressLayout;
    this.addressList = addressList;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTransferContactMyaddrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTransferContactMyaddrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_transfer_contact_myaddr, parent, false);
    // A non-null parent is required when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTransferContactMyaddrBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup the break jumps past the return to the throw, with id still set to the ID
    // that was not found.
    missingId: {
      id = R.id.listLayout;
      LinearLayout addressLayout = rootView.findViewById(id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.contact_list;
      RecyclerView addressList = rootView.findViewById(id);
      if (addressList == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if it is not a LinearLayout.
      return new DialogTransferContactMyaddrBinding((LinearLayout) rootView, addressLayout,
          addressList, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
