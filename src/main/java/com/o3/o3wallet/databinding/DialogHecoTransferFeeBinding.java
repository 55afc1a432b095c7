/*
 * Binds the views of the dialog_heco_transfer_fee layout to typed, non-null fields. The inflate
 * overloads create the layout and hand its root to bind; callers with an inflated root may call
 * bind directly. bind searches for fifteen child views in a fixed order, including two EditText
 * fields, and calls the private constructor only when all fifteen are present. The first missing
 * view ends the search with an exception that names its resource ID. The binding holds only these
 * references and shares no other state.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.o3.o3wallet.R;

public final class DialogHecoTransferFeeBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root it receives to LinearLayout, so the layout's top view
   * must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView titleView;

  /**
   * ConstraintLayout Group, so a visibility change on it applies to each view the group
   * references.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final View dividerView;

  @NonNull
  public final View separatorView;

  /**
   * First of the two editable fields; it is bound from hecoFeeInputField.
   */
  @NonNull
  public final EditText inputField;

  /**
   * Second editable field, bound from hecoFeeSecondInputField.
   */
  @NonNull
  public final EditText secondInputField;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView amountView;

  @NonNull
  public final TextView hintView;

  @NonNull
  public final View bottomDividerView;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final TextView footerView;

  /**
   * Private so instances come only from bind, after each argument has been checked for null.
   */
  private DialogHecoTransferFeeBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextView titleView, @NonNull Group group,
      @NonNull View dividerView, @NonNull View separatorView, @NonNull EditText inputField,
      @NonNull EditText secondInputField, @NonNull TextView labelView,
      @NonNull RecyclerView recyclerView, @NonNull TextView amountView, @NonNull TextView hintView,
      @NonNull View bottomDividerView, @NonNull TextView statusView,
      @NonNull TextView footerView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.constraintLayout = constraintLayout;
    this.titleView = titleView;
    this.group = group;
    this.dividerView = dividerView;
    this.separatorView = separatorView;
    this.inputField = inputField;
    this.secondInputField = secondInputField;
    this.labelView = labelView;
    this.recyclerView = recyclerView;
    this.amountView = amountView;
    this.hintView = hintView;
    this.bottomDividerView = bottomDividerView;
    this.statusView = statusView;
    this.footerView = footerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHecoTransferFeeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no layout params from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHecoTransferFeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the returned view is the layout's own root, not the parent; a given
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_heco_transfer_fee, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true, which then requires parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHecoTransferFeeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can report it.
    int id;
    // A null result from any lookup breaks out of this block past the constructor call; because
    // lookups follow field order, with several views missing the earliest one here is reported.
    missingId: {
      id = R.id.hecoFeeImageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.hecoFeeConstraintLayout;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.hecoFeeTitleView;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.hecoFeeGroup;
      Group group = rootView.findViewById(id);
      if (group == null) {
        break missingId;
      }

      id = R.id.hecoFeeDividerView;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.hecoFeeSeparatorView;
      View separatorView = rootView.findViewById(id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.hecoFeeInputField;
      EditText inputField = rootView.findViewById(id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.hecoFeeSecondInputField;
      EditText secondInputField = rootView.findViewById(id);
      if (secondInputField == null) {
        break missingId;
      }

      id = R.id.hecoFeeLabelView;
      TextView labelView = rootView.findViewById(id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.hecoFeeRecyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.hecoFeeAmountView;
      TextView amountView = rootView.findViewById(id);
      if (amountView == null) {
        break missingId;
      }

      id = R.id.hecoFeeHintView;
      TextView hintView = rootView.findViewById(id);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.hecoFeeBottomDividerView;
      View bottomDividerView = rootView.findViewById(id);
      if (bottomDividerView == null) {
        break missingId;
      }

      id = R.id.hecoFeeStatusView;
      TextView statusView = rootView.findViewById(id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.hecoFeeFooterView;
      TextView footerView = rootView.findViewById(id);
      if (footerView == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new DialogHecoTransferFeeBinding((LinearLayout) rootView, imageView, constraintLayout,
          titleView, group, dividerView, separatorView, inputField, secondInputField, labelView,
          recyclerView, amountView, hintView, bottomDividerView, statusView, footerView);
    }
    // Converts the ID left in id by the failed lookup into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
