/*
 * Binds the views of the dialog_eth_transfer_fee layout to typed, non-null fields, so callers can
 * reach them without their own lookups. A caller either inflates the layout through one of the
 * inflate overloads, which hand the new root to bind, or passes an already inflated root straight
 * to bind. bind looks up thirteen child views in a fixed order and, if every one is found, builds
 * the binding through the private constructor. The first absent view stops the search and raises
 * an exception naming its ID. The resulting object only holds view references and keeps no other
 * state.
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

public final class DialogEthTransferFeeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView titleView;

  /**
   * ConstraintLayout Group, so a visibility change on it applies to every view the group
   * references in the layout.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final View dividerView;

  @NonNull
  public final View separatorView;

  @NonNull
  public final TextView valueView;

  @NonNull
  public final EditText inputField;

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

  /**
   * Private so instances come only from bind, which has already checked every argument for null
   * before calling here.
   */
  private DialogEthTransferFeeBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextView titleView, @NonNull Group group,
      @NonNull View dividerView, @NonNull View separatorView, @NonNull TextView valueView,
      @NonNull EditText inputField, @NonNull TextView labelView, @NonNull RecyclerView recyclerView,
      @NonNull TextView amountView, @NonNull TextView hintView, @NonNull View bottomDividerView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.constraintLayout = constraintLayout;
    this.titleView = titleView;
    this.group = group;
    this.dividerView = dividerView;
    this.separatorView = separatorView;
    this.valueView = valueView;
    this.inputField = inputField;
    this.labelView = labelView;
    this.recyclerView = recyclerView;
    this.amountView = amountView;
    this.hintView = hintView;
    this.bottomDividerView = bottomDividerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEthTransferFeeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root receives no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEthTransferFeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false: a given parent only supplies layout params here, and attaching is done
    // separately below so that root stays the layout's own top view rather than the parent that
    // inflate would return when attaching.
    View root = inflater.inflate(R.layout.dialog_eth_transfer_fee, parent, false);
    if (attachToParent) {
      // A true attachToParent therefore needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEthTransferFeeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can report it.
    int id;
    // Any lookup that returns null breaks out of this block, skipping the constructor and falling
    // through to the exception; lookups run in field order, so with several views missing, the
    // earliest in this order is the one reported.
    missingId: {
      id = R.id.ethFeeImageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ethFeeConstraintLayout;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.ethFeeTitleView;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.ethFeeGroup;
      Group group = rootView.findViewById(id);
      if (group == null) {
        break missingId;
      }

      id = R.id.ethFeeDividerView;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.ethFeeSeparatorView;
      View separatorView = rootView.findViewById(id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.ethFeeValueView;
      TextView valueView = rootView.findViewById(id);
      if (valueView == null) {
        break missingId;
      }

      id = R.id.ethFeeInputField;
      EditText inputField = rootView.findViewById(id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.ethFeeLabelView;
      TextView labelView = rootView.findViewById(id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.ethFeeRecyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.ethFeeAmountView;
      TextView amountView = rootView.findViewById(id);
      if (amountView == null) {
        break missingId;
      }

      id = R.id.ethFeeHintView;
      TextView hintView = rootView.findViewById(id);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.ethFeeBottomDividerView;
      View bottomDividerView = rootView.findViewById(id);
      if (bottomDividerView == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new DialogEthTransferFeeBinding((LinearLayout) rootView, imageView, constraintLayout,
          titleView, group, dividerView, separatorView, valueView, inputField, labelView,
          recyclerView, amountView, hintView, bottomDividerView);
    }
    // Turns the numeric ID left by the failed lookup into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
