/*
 * Binds the views of the dialog_input_pass layout to non-null fields: a title, an EditText with
 * its Material TextInputLayout, a label, two further TextViews and a divider. inflate builds the
 * layout and hands its root to bind, which searches for seven views in order and creates the
 * binding only when all are present. The first missing view ends the search with an exception
 * naming its ID. Its IDs match those bound by DialogInputNameBinding, plus inputDialogHintView;
 * each bind searches only under the root it is given.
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

public final class DialogInputPassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final TextInputLayout inputLayout;

  /**
   * Bound from inputDialogHintView.
   */
  @NonNull
  public final TextView hintView;

  /**
   * Bound from inputDialogTipView, the ID that DialogInputNameBinding binds to its hintView.
   */
  @NonNull
  public final TextView errorView;

  @NonNull
  public final View dividerView;

  /**
   * Private so instances come only from bind after every view has been found.
   */
  private DialogInputPassBinding(@NonNull LinearLayout rootView, @NonNull TextView titleView,
      @NonNull EditText inputField, @NonNull TextView labelView,
      @NonNull TextInputLayout inputLayout, @NonNull TextView hintView, @NonNull TextView errorView,
      @NonNull View dividerView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.inputField = inputField;
    this.labelView = labelView;
    this.inputLayout = inputLayout;
    this.hintView = hintView;
    this.errorView = errorView;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputPassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the returned view is the layout's own root; a given parent only supplies
    // layout params, and attaching below needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_input_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputPassBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can report it.
    int id;
    // Lookups follow field order, so with several views missing, the earliest one here is named in
    // the exception.
    missingId: {
      id = R.id.inputDialogTitleView;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.inputDialogField;
      EditText inputField = rootView.findViewById(id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.inputDialogLabelView;
      TextView labelView = rootView.findViewById(id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.inputDialogLayout;
      TextInputLayout inputLayout = rootView.findViewById(id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.inputDialogHintView;
      TextView hintView = rootView.findViewById(id);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.inputDialogTipView;
      TextView errorView = rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.inputDialogDividerView;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new DialogInputPassBinding((LinearLayout) rootView, titleView, inputField, labelView,
          inputLayout, hintView, errorView, dividerView);
    }
    // Builds the message from the resource name of the ID left in id by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
