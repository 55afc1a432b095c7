/*
 * Binds the dialog_transfer_confirm layout: its LinearLayout root plus eighteen child views,
 * mostly TextViews, are held in final fields for the confirm dialog's code. inflate builds the
 * tree and delegates to bind, which resolves each required ID in declaration order. bind then
 * either constructs the binding or throws, naming the first absent ID. Several fields are filled
 * from IDs whose names differ from the field names, so when renaming an ID in the layout, check it
 * against bind rather than against the field.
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
import androidx.viewbinding.ViewBinding;

import com.o3.o3wallet.R;

public final class DialogTransferConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView feeText;

  /**
   * Plain View filled from the camel-case ID separatorView, unlike the snake_case IDs around it.
   */
  @NonNull
  public final View separatorView;

  /**
   * Filled from icon_Image with a capital I. Resource names are case-sensitive, so the layout must
   * use exactly that spelling.
   */
  @NonNull
  public final ImageView iconImage;

  /**
   * Filled from confirm_divider, not from an ID named divider.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView dateText;

  /**
   * Filled from status1_text.
   */
  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView typeText;

  /**
   * Filled from note1_text.
   */
  @NonNull
  public final TextView noteText;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final TextView hashText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView senderText;

  @NonNull
  public final TextView receiverText;

  @NonNull
  public final TextView confirmText;

  /**
   * Private; bind is the sole caller and passes views already checked for null, in the same order
   * as these parameters.
   */
  private DialogTransferConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull TextView titleText, @NonNull TextView amountText, @NonNull TextView feeText,
      @NonNull View separatorView, @NonNull ImageView iconImage, @NonNull View divider,
      @NonNull TextView addressText, @NonNull TextView dateText, @NonNull TextView statusText,
      @NonNull TextView typeText, @NonNull TextView noteText, @NonNull ImageView arrowIcon,
      @NonNull TextView totalText, @NonNull TextView hashText, @NonNull TextView valueText,
      @NonNull TextView senderText, @NonNull TextView receiverText, @NonNull TextView confirmText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.amountText = amountText;
    this.feeText = feeText;
    this.separatorView = separatorView;
    this.iconImage = iconImage;
    this.divider = divider;
    this.addressText = addressText;
    this.dateText = dateText;
    this.statusText = statusText;
    this.typeText = typeText;
    this.noteText = noteText;
    this.arrowIcon = arrowIcon;
    this.totalText = totalText;
    this.hashText = hashText;
    this.valueText = valueText;
    this.senderText = senderText;
    this.receiverText = receiverText;
    this.confirmText = confirmText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTransferConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: with no parent, the root keeps no parent-derived layout params until the
    // caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTransferConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater uses the parent only for layout params. The optional
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.dialog_transfer_confirm, parent, false);
    // A true flag with a null parent fails on addView, so callers that attach must supply a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTransferConfirmBinding bind(@NonNull View rootView) {
    // Updated before each findViewById so the failure path below knows which ID was being
    // resolved.
    int id;
    // Each break leaves this block early and lands on the throw. Checks run top to bottom, so with
    // title_text and confirm_text both absent the message names title_text.
    missingId: {
      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.amount_text;
      TextView amountText = rootView.findViewById(id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.fee_text;
      TextView feeText = rootView.findViewById(id);
      if (feeText == null) {
        break missingId;
      }

      id = R.id.separatorView;
      View separatorView = rootView.findViewById(id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.icon_Image;
      ImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.confirm_divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.address_text;
      TextView addressText = rootView.findViewById(id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.status1_text;
      TextView statusText = rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.type_text;
      TextView typeText = rootView.findViewById(id);
      if (typeText == null) {
        break missingId;
      }

      id = R.id.note1_text;
      TextView noteText = rootView.findViewById(id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.arrow_icon;
      ImageView arrowIcon = rootView.findViewById(id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.total_text;
      TextView totalText = rootView.findViewById(id);
      if (totalText == null) {
        break missingId;
      }

      id = R.id.hash_text;
      TextView hashText = rootView.findViewById(id);
      if (hashText == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView valueText = rootView.findViewById(id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.sender_text;
      TextView senderText = rootView.findViewById(id);
      if (senderText == null) {
        break missingId;
      }

      id = R.id.receiver_text;
      TextView receiverText = rootView.findViewById(id);
      if (receiverText == null) {
        break missingId;
      }

      id = R.id.confirm_text;
      TextView confirmText = rootView.findViewById(id);
      if (confirmText == null) {
        break missingId;
      }

      // All eighteen lookups succeeded. Casting the root throws ClassCastException if it is not a
      // LinearLayout.
      return new DialogTransferConfirmBinding((LinearLayout) rootView, titleText, amountText,
          feeText, separatorView, iconImage, divider, addressText, dateText, statusText, typeText,
          noteText, arrowIcon, totalText, hashText, valueText, senderText, receiverText,
          confirmText);
    }
    // Turns the failed ID into its package:type/entry resource name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
