/*
 * Wraps the dialog_set_amount layout so callers reach its amount field, three numbered text views,
 * last text, inner container and divider through typed fields instead of repeated lookups. Both
 * inflate overloads build the view tree and pass it to bind. bind looks up every required child by
 * ID, stops at the first one that is absent, and only constructs the holder once all of them are
 * found. The fields and root are final, so one instance stays valid for as long as the inflated
 * views are in use.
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

import com.o3.o3wallet.R;

public final class DialogSetAmountBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts whatever view it receives to LinearLayout, so a layout
   * with another root type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText amountInput;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView lastText;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  /**
   * The constructor is private, so bind is the only way to get an instance, and bind passes only
   * views it has already found to be non-null.
   */
  private DialogSetAmountBinding(@NonNull LinearLayout rootView, @NonNull EditText amountInput,
      @NonNull LinearLayout container, @NonNull TextView lastText, @NonNull View divider,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.amountInput = amountInput;
    this.container = container;
    this.lastText = lastText;
    this.divider = divider;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSetAmountBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no layout params from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that inflate returns the new root itself; the parent,
    // when given, only supplies layout params, and attaching happens below. Passing true for
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_set_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetAmountBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the missing view's ID, so
    // only the first absent view in this order is reported. For example, if secondText and
    // lastText are both absent, the message names secondText.
    missingId: {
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

      id = R.id.thirdText;
      TextView thirdText = (TextView) rootView.findViewById(id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.amountInput;
      EditText amountInput = (EditText) rootView.findViewById(id);
      if (amountInput == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = (LinearLayout) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.lastText;
      TextView lastText = (TextView) rootView.findViewById(id);
      if (lastText == null) {
        break missingId;
      }

      return new DialogSetAmountBinding((LinearLayout) rootView, amountInput, container, lastText,
          divider, firstText, secondText, thirdText);
    }
    // getResourceName gives the full package:type/entry name, so the exception text points at the
    // exact ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
