/*
 * Wraps the dialog_transfer_contact layout: a LinearLayout root holding an avatar image, an inner
 * list container, a RecyclerView of contacts and a TextView named emptyText. inflate produces the
 * tree, and bind resolves all four IDs in order, throwing with the first missing ID's resource
 * name.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.o3.o3wallet.R;

public final class DialogTransferContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final RecyclerView contactList;

  @NonNull
  public final TextView emptyText;

  private DialogTransferContactBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatarImage,
      @NonNull LinearLayout listLayout, @NonNull RecyclerView contactList,
      @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.listLayout = listLayout;
    this.contactList = contactList;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTransferContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTransferContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_transfer_contact, parent, false);
    // When true, a non-null parent is needed, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTransferContactBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the most recently attempted lookup, which is the ID the throw below reports.
    missingId: {
      // Resource names are case-sensitive; this one is spelled avatar_Image with a capital I.
      id = R.id.avatar_Image;
      ImageView avatarImage = rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      // DialogTransferContactMyaddrBinding looks up this ID and the next two as well, under
      // different field names.
      id = R.id.listLayout;
      LinearLayout listLayout = rootView.findViewById(id);
      if (listLayout == null) {
        break missingId;
      }

      id = R.id.contact_list;
      RecyclerView contactList = rootView.findViewById(id);
      if (contactList == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      // All four views were found. The root must be a LinearLayout or this cast throws
      // ClassCastException.
      return new DialogTransferContactBinding((LinearLayout) rootView, avatarImage, listLayout,
          contactList, emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
