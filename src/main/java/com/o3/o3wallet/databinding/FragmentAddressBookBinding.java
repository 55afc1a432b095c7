/*
 * Binds the address book layout: a LinearLayout root with two RecyclerViews, an add icon and a
 * divider. bind looks up the four children in a fixed order and throws with the first missing
 * view's resource name. The inflate overloads always finish in bind.
 */
package com.o3.o3wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.o3.o3wallet.R;

public final class FragmentAddressBookBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * contactList and groupList are both RecyclerViews and are told apart only by the id each was
   * found under in bind.
   */
  @NonNull
  public final RecyclerView contactList;

  @NonNull
  public final ImageView addIcon;

  @NonNull
  public final View dividerView;

  @NonNull
  public final RecyclerView groupList;

  private FragmentAddressBookBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView contactList, @NonNull ImageView addIcon, @NonNull View dividerView,
      @NonNull RecyclerView groupList) {
    this.rootView = rootView;
    this.contactList = contactList;
    this.addIcon = addIcon;
    this.dividerView = dividerView;
    this.groupList = groupList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddressBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddressBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns this layout's root, and attachment, if requested, happens in the
    // next step.
    View root = inflater.inflate(R.layout.fragment_address_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddressBookBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = 2131296479;
      RecyclerView contactList = rootView.findViewById(id);
      if (contactList == null) {
        break missingId;
      }

      id = 2131296481;
      ImageView addIcon = rootView.findViewById(id);
      if (addIcon == null) {
        break missingId;
      }

      // The divider is found through the same R.id.dividerView constant used by other bindings in
      // this package.
      id = R.id.dividerView;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      id = 2131296484;
      RecyclerView groupList = rootView.findViewById(id);
      if (groupList == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type throws ClassCastException.
      return new FragmentAddressBookBinding((LinearLayout) rootView, contactList, addIcon,
          dividerView, groupList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
