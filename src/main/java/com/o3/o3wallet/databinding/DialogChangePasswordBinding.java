/*
 * Exposes the views of R.layout.dialog_change_password as public final fields: three EditText and
 * TextInputLayout pairs, several TextViews, a ConstraintLayout and a plain View, all below a
 * LinearLayout root. inflate builds the tree, and bind walks the thirteen ids in a fixed sequence,
 * building the holder only after each one resolved. The first id with no matching view ends
 * binding with a NullPointerException naming that resource, so a returned holder never has a null
 * view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.o3.o3wallet.R;

public final class DialogChangePasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  /**
   * Each EditText is looked up before its TextInputLayout partner, so if both views of a pair are
   * missing, the error names the EditText.
   */
  @NonNull
  public final EditText tietDialogChangePasswordCurrent;

  @NonNull
  public final TextInputLayout tilDialogChangePasswordCurrent;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final EditText tietDialogChangePasswordNew;

  @NonNull
  public final TextInputLayout tilDialogChangePasswordNew;

  @NonNull
  public final EditText tietDialogChangePasswordRepeat;

  @NonNull
  public final TextInputLayout tilDialogChangePasswordRepeat;

  @NonNull
  public final TextView tvDialogChangePasswordHint;

  /**
   * Only the View type is required here, so this lookup never fails on the widget's class.
   */
  @NonNull
  public final View view;

  @NonNull
  public final TextView tvDialogChangePasswordTitle;

  /**
   * Fourteen parameters of repeated types; the call in bind must list them in this exact order,
   * since mismatched EditText or TextInputLayout arguments would still compile.
   */
  private DialogChangePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull EditText tietDialogChangePasswordCurrent,
      @NonNull TextInputLayout tilDialogChangePasswordCurrent, @NonNull TextView thirdText,
      @NonNull EditText tietDialogChangePasswordNew,
      @NonNull TextInputLayout tilDialogChangePasswordNew,
      @NonNull EditText tietDialogChangePasswordRepeat,
      @NonNull TextInputLayout tilDialogChangePasswordRepeat,
      @NonNull TextView tvDialogChangePasswordHint, @NonNull View view,
      @NonNull TextView tvDialogChangePasswordTitle) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.tietDialogChangePasswordCurrent = tietDialogChangePasswordCurrent;
    this.tilDialogChangePasswordCurrent = tilDialogChangePasswordCurrent;
    this.thirdText = thirdText;
    this.tietDialogChangePasswordNew = tietDialogChangePasswordNew;
    this.tilDialogChangePasswordNew = tilDialogChangePasswordNew;
    this.tietDialogChangePasswordRepeat = tietDialogChangePasswordRepeat;
    this.tilDialogChangePasswordRepeat = tilDialogChangePasswordRepeat;
    this.tvDialogChangePasswordHint = tvDialogChangePasswordHint;
    this.view = view;
    this.tvDialogChangePasswordTitle = tvDialogChangePasswordTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only informs layout params here; the view is added to it
    // afterwards if requested.
    View root = inflater.inflate(R.layout.dialog_change_password, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangePasswordBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the success path: reaching its end returns the holder, while any break
    // skips to the exception below with id left at the failed lookup.
    missingId: {
      id = 2131296660;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.firstText;
      TextView firstText = rootView.findViewById(id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.secondText;
      TextView secondText = rootView.findViewById(id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131296663;
      EditText tietDialogChangePasswordCurrent = rootView.findViewById(id);
      if (tietDialogChangePasswordCurrent == null) {
        break missingId;
      }

      id = 2131296664;
      // Assigning to TextInputLayout casts the result, so a view of another class under this id
      // throws ClassCastException before the null check.
      TextInputLayout tilDialogChangePasswordCurrent = rootView.findViewById(id);
      if (tilDialogChangePasswordCurrent == null) {
        break missingId;
      }

      id = R.id.thirdText;
      TextView thirdText = rootView.findViewById(id);
      if (thirdText == null) {
        break missingId;
      }

      id = 2131296666;
      EditText tietDialogChangePasswordNew = rootView.findViewById(id);
      if (tietDialogChangePasswordNew == null) {
        break missingId;
      }

      id = 2131296667;
      TextInputLayout tilDialogChangePasswordNew = rootView.findViewById(id);
      if (tilDialogChangePasswordNew == null) {
        break missingId;
      }

      id = 2131296668;
      EditText tietDialogChangePasswordRepeat = rootView.findViewById(id);
      if (tietDialogChangePasswordRepeat == null) {
        break missingId;
      }

      id = 2131296669;
      TextInputLayout tilDialogChangePasswordRepeat = rootView.findViewById(id);
      if (tilDialogChangePasswordRepeat == null) {
        break missingId;
      }

      id = 2131296670;
      TextView tvDialogChangePasswordHint = rootView.findViewById(id);
      if (tvDialogChangePasswordHint == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      id = 2131296672;
      TextView tvDialogChangePasswordTitle = rootView.findViewById(id);
      if (tvDialogChangePasswordTitle == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, so bind accepts only trees whose root is that type.
      return new DialogChangePasswordBinding((LinearLayout) rootView, constraintLayout, firstText,
          secondText, tietDialogChangePasswordCurrent, tilDialogChangePasswordCurrent, thirdText,
          tietDialogChangePasswordNew, tilDialogChangePasswordNew, tietDialogChangePasswordRepeat,
          tilDialogChangePasswordRepeat, tvDialogChangePasswordHint, view,
          tvDialogChangePasswordTitle);
    }
    // Example: a layout lacking tilDialogChangePasswordRepeat passes the first nine lookups and
    // breaks with id set to that view's id, so the message reports its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
