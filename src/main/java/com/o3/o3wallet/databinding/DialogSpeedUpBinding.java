/*
 * Holds typed references to the views of the dialog_speed_up layout: an amount field, eight
 * numbered text views, two icons, a ConstraintLayout content area and a divider. Callers get an
 * instance from one of the inflate overloads, or from bind if they already have the inflated tree.
 * bind checks each required child in turn and throws as soon as one lookup returns null. Otherwise
 * it hands all thirteen views, plus the root, to the private constructor. After that the
 * references are final and never looked up again.
 */
package com.o3.o3wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.o3.o3wallet.R;

public final class DialogSpeedUpBinding implements ViewBinding {
  /**
   * bind fills this field by casting the bound view, so the layout's top element must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText amountInput;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView seventhText;

  /**
   * The content area is typed as ConstraintLayout, so the element with this ID in the layout must
   * be that class or a subclass, or the cast in bind throws.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final TextView eighthText;

  @NonNull
  public final TextView sixthText;

  /**
   * The divider is kept as a plain View, so any view class with this ID is accepted without a
   * cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView secondIcon;

  /**
   * Arguments are positional, and many of them share the TextView type. Swapping two of them would
   * still compile and would quietly point fields at the wrong views, so callers must keep the
   * exact order of this signature.
   */
  private DialogSpeedUpBinding(@NonNull LinearLayout rootView, @NonNull EditText amountInput,
      @NonNull ImageView icon, @NonNull TextView thirdText, @NonNull TextView seventhText,
      @NonNull ConstraintLayout content, @NonNull TextView firstText, @NonNull TextView secondText,
      @NonNull TextView fourthText, @NonNull TextView fifthText, @NonNull TextView eighthText,
      @NonNull TextView sixthText, @NonNull View divider, @NonNull ImageView secondIcon) {
    this.rootView = rootView;
    this.amountInput = amountInput;
    this.icon = icon;
    this.thirdText = thirdText;
    this.seventhText = seventhText;
    this.content = content;
    this.firstText = firstText;
    this.secondText = secondText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.eighthText = eighthText;
    this.sixthText = sixthText;
    this.divider = divider;
    this.secondIcon = secondIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSpeedUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSpeedUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here. Attaching is done separately below, so
    // bind always receives the dialog root and never the parent. A true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_speed_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSpeedUpBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every lookup a single failure exit. id always holds the ID of the
    // lookup that failed, which is what the error message below reports.
    missingId: {
      id = R.id.amountInput;
      EditText amountInput = (EditText) rootView.findViewById(id);
      if (amountInput == null) {
        break missingId;
      }

      id = R.id.firstText;
      TextView firstText = (TextView) rootView.findViewById(id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.secondText;
      TextView secondText = (TextView) rootView.findViewById(id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = (ImageView) rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.thirdText;
      TextView thirdText = (TextView) rootView.findViewById(id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.fourthText;
      TextView fourthText = (TextView) rootView.findViewById(id);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = (ConstraintLayout) rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.fifthText;
      TextView fifthText = (TextView) rootView.findViewById(id);
      if (fifthText == null) {
        break missingId;
      }

      id = R.id.sixthText;
      TextView sixthText = (TextView) rootView.findViewById(id);
      if (sixthText == null) {
        break missingId;
      }

      id = R.id.seventhText;
      TextView seventhText = (TextView) rootView.findViewById(id);
      if (seventhText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // This lookup uses the resource ID second_icon, while the field is named secondIcon.
      // Renaming either one means updating this line so that it still matches the layout.
      id = R.id.second_icon;
      ImageView secondIcon = (ImageView) rootView.findViewById(id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.eighthText;
      TextView eighthText = (TextView) rootView.findViewById(id);
      if (eighthText == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups have returned non-null views, which is what allows
      // every parameter to be @NonNull.
      return new DialogSpeedUpBinding((LinearLayout) rootView, amountInput, icon, thirdText,
          seventhText, content, firstText, secondText, fourthText, fifthText, eighthText, sixthText,
          divider, secondIcon);
    }
    // Turns the numeric id into its resource name so the exception names the missing view. For
    // example, a layout without eighthText gets this far with id equal to R.id.eighthText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
