/*
 * Provides typed fields for the dialog_transfer_pass layout: a LinearLayout root with a password
 * EditText, its label, a Material TextInputLayout, a button row and a submit TextView. inflate
 * creates the tree, and bind finds the five required views in a fixed order. If one cannot be
 * found, bind throws a NullPointerException that names the first missing ID.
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

public final class DialogTransferPassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final TextView passwordLabel;

  /**
   * TextInputLayout comes from the Material Components library, so that dependency must stay
   * available for this binding to compile.
   */
  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final TextView submitText;

  private DialogTransferPassBinding(@NonNull LinearLayout rootView,
      @NonNull EditText passwordInput, @NonNull TextView passwordLabel,
      @NonNull TextInputLayout passwordLayout, @NonNull LinearLayout buttonLayout,
      @NonNull TextView submitText) {
    this.rootView = rootView;
    this.passwordInput = passwordInput;
    this.passwordLabel = passwordLabel;
    this.passwordLayout = passwordLayout;
    this.buttonLayout = buttonLayout;
    this.submitText = submitText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTransferPassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTransferPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is left to the check below.
    View root = inflater.inflate(R.layout.dialog_transfer_pass, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTransferPassBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out here and skips the return, and id then names the view that was
    // missing.
    missingId: {
      id = R.id.password_input;
      EditText passwordInput = rootView.findViewById(id);
      if (passwordInput == null) {
        break missingId;
      }

      // The field is passwordLabel but the ID is password_label_text.
      id = R.id.password_label_text;
      TextView passwordLabel = rootView.findViewById(id);
      if (passwordLabel == null) {
        break missingId;
      }

      id = R.id.password_layout;
      TextInputLayout passwordLayout = rootView.findViewById(id);
      if (passwordLayout == null) {
        break missingId;
      }

      // Camel-case ID buttonLayout, unlike the snake_case IDs around it.
      id = R.id.buttonLayout;
      LinearLayout buttonLayout = rootView.findViewById(id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.submit_text;
      TextView submitText = rootView.findViewById(id);
      if (submitText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new DialogTransferPassBinding((LinearLayout) rootView, passwordInput, passwordLabel,
          passwordLayout, buttonLayout, submitText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
