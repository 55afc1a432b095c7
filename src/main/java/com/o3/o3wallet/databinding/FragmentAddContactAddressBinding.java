/*
 * Binds the add-contact form, a LinearLayout root in which the address field and the name field
 * each have an EditText, a TextInputLayout and a label TextView, plus a helper text. bind resolves
 * all seven children in a fixed order: the address views first, then the name views, then the
 * helper text. It throws with the resource name of the first view it cannot find. inflate always
 * routes through bind and attaches to the parent only when asked.
 */
package com.o3.o3wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.o3.o3wallet.R;

public final class FragmentAddContactAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * addressInput and addressInputLayout are kept as separate references, one typed as an EditText
   * and one as a Material TextInputLayout, so each can be addressed directly.
   */
  @NonNull
  public final EditText addressInput;

  @NonNull
  public final TextInputLayout addressInputLayout;

  @NonNull
  public final TextView addressLabel;

  @NonNull
  public final TextView helperText;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final TextInputLayout nameInputLayout;

  @NonNull
  public final TextView nameLabel;

  /**
   * The parameters follow field order, not the lookup order in bind. Adding a view means updating
   * the fields, this parameter list, the assignments and the constructor call in bind together.
   */
  private FragmentAddContactAddressBinding(@NonNull LinearLayout rootView,
      @NonNull EditText addressInput, @NonNull TextInputLayout addressInputLayout,
      @NonNull TextView addressLabel, @NonNull TextView helperText, @NonNull EditText nameInput,
      @NonNull TextInputLayout nameInputLayout, @NonNull TextView nameLabel) {
    this.rootView = rootView;
    this.addressInput = addressInput;
    this.addressInputLayout = addressInputLayout;
    this.addressLabel = addressLabel;
    this.helperText = helperText;
    this.nameInput = nameInput;
    this.nameInputLayout = nameInputLayout;
    this.nameLabel = nameLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddContactAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddContactAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout's own root, and attachment, if requested, happens in
    // the next step.
    View root = inflater.inflate(R.layout.fragment_add_contact_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddContactAddressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = 2131296449;
      EditText addressInput = rootView.findViewById(id);
      if (addressInput == null) {
        break missingId;
      }

      id = 2131296450;
      TextInputLayout addressInputLayout = rootView.findViewById(id);
      if (addressInputLayout == null) {
        break missingId;
      }

      id = 2131296451;
      TextView addressLabel = rootView.findViewById(id);
      if (addressLabel == null) {
        break missingId;
      }

      id = 2131296452;
      EditText nameInput = rootView.findViewById(id);
      if (nameInput == null) {
        break missingId;
      }

      id = 2131296453;
      TextInputLayout nameInputLayout = rootView.findViewById(id);
      if (nameInputLayout == null) {
        break missingId;
      }

      id = 2131296454;
      TextView nameLabel = rootView.findViewById(id);
      if (nameLabel == null) {
        break missingId;
      }

      id = 2131296455;
      // helperText is looked up last, so it is reported missing only when all six earlier views
      // exist.
      TextView helperText = rootView.findViewById(id);
      if (helperText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a root of another type throws ClassCastException
      // even after every child was found.
      return new FragmentAddContactAddressBinding((LinearLayout) rootView, addressInput,
          addressInputLayout, addressLabel, helperText, nameInput, nameInputLayout, nameLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
