/*
 * Binds the views of the dialog_input_name layout, a title, an EditText inside a Material
 * TextInputLayout, a label, a hint and a divider, to non-null fields. inflate builds the layout
 * and passes its root to bind, which looks up all six views in order. Only when all six are found
 * is the binding created; otherwise the first missing view's resource name goes into an exception.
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

public final class DialogInputNameBinding implements ViewBinding {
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
   * Bound from the inputDialogTipView ID, despite the field's name.
   */
  @NonNull
  public final TextView hintView;

  @NonNull
  public final View dividerView;

  /**
   * Private so that only bind, after its null checks, creates instances.
   */
  private DialogInputNameBinding(@NonNull LinearLayout rootView, @NonNull TextView titleView,
      @NonNull EditText inputField, @NonNull TextView labelView,
      @NonNull TextInputLayout inputLayout, @NonNull TextView hintView,
      @NonNull View dividerView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.inputField = inputField;
    this.labelView = labelView;
    this.inputLayout = inputLayout;
    this.hintView = hintView;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the returned view is the layout's root; a given parent only supplies layout
    // params, and the attach below needs it non-null.
    View root = inflater.inflate(R.layout.dialog_input_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputNameBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can report it.
    int id;
    // The lookup order decides which ID is reported when several are missing: the earliest one
    // here.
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

      id = R.id.inputDialogTipView;
      TextView hintView = rootView.findViewById(id);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.inputDialogDividerView;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the root must be a LinearLayout or the cast
      // throws.
      return new DialogInputNameBinding((LinearLayout) rootView, titleView, inputField, labelView,
          inputLayout, hintView, dividerView);
    }
    // The id variable still holds the ID of the failed lookup, which becomes its full resource
    // name here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
