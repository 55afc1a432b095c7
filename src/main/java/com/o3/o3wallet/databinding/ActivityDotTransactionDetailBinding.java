/*
 * Binds the DOT transaction detail layout: bind looks up thirteen views under the root in
 * declaration order. It either returns a binding that holds them all or throws naming the first
 * one it could not find. The inflate overloads create the view and pass it to bind, so every path
 * checks the same views.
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

/** Binds activity_dot_transaction_detail: status, amount, addresses, fee, txid, block and time of one DOT transaction. */
public final class ActivityDotTransactionDetailBinding implements ViewBinding {
  /**
   * The inflated root itself, returned by getRoot; bind casts it to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView statusLabel;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView amountText;

  /**
   * layoutFrom and layoutTo are exposed as containers; the binding gives no access to the views
   * inside them.
   */
  @NonNull
  public final LinearLayout layoutFrom;

  @NonNull
  public final LinearLayout layoutTo;

  @NonNull
  public final TextView feeText;

  @NonNull
  public final TextView txidText;

  @NonNull
  public final TextView blockIndexText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView openExplorerButton;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ActivityDotTransactionDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull LinearLayout statusLayout, @NonNull ImageView statusIcon, @NonNull TextView statusLabel, @NonNull TextView statusText, @NonNull TextView amountText, @NonNull LinearLayout layoutFrom, @NonNull LinearLayout layoutTo, @NonNull TextView feeText, @NonNull TextView txidText, @NonNull TextView blockIndexText, @NonNull TextView timeText, @NonNull TextView openExplorerButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.statusLayout = statusLayout;
    this.statusIcon = statusIcon;
    this.statusLabel = statusLabel;
    this.statusText = statusText;
    this.amountText = amountText;
    this.layoutFrom = layoutFrom;
    this.layoutTo = layoutTo;
    this.feeText = feeText;
    this.txidText = txidText;
    this.blockIndexText = blockIndexText;
    this.timeText = timeText;
    this.openExplorerButton = openExplorerButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDotTransactionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDotTransactionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent supplies layout params, then adds the root only when
    // attachToParent is true; that case needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_dot_transaction_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDotTransactionDetailBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup break to one error path; id is set before each
    // findViewById, so after a break it still names the view that was missing.
    missingId: {
      id = R.id.titleText;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.statusLayout;
      LinearLayout statusLayout = rootView.findViewById(id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.statusIcon;
      ImageView statusIcon = rootView.findViewById(id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.statusLabel;
      TextView statusLabel = rootView.findViewById(id);
      if (statusLabel == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.amountText;
      TextView amountText = rootView.findViewById(id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.layoutFrom;
      LinearLayout layoutFrom = rootView.findViewById(id);
      if (layoutFrom == null) {
        break missingId;
      }

      id = R.id.layoutTo;
      LinearLayout layoutTo = rootView.findViewById(id);
      if (layoutTo == null) {
        break missingId;
      }

      id = R.id.feeText;
      TextView feeText = rootView.findViewById(id);
      if (feeText == null) {
        break missingId;
      }

      id = R.id.txidText;
      TextView txidText = rootView.findViewById(id);
      if (txidText == null) {
        break missingId;
      }

      id = R.id.blockIndexText;
      TextView blockIndexText = rootView.findViewById(id);
      if (blockIndexText == null) {
        break missingId;
      }

      // For example, if only timeText is absent, the twelfth lookup breaks with id equal to
      // R.id.timeText, and the exception names timeText although the earlier eleven views were
      // found.
      id = R.id.timeText;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      // openExplorerButton is assigned to a TextView, so whatever view carries that id must be a
      // TextView or a subclass of it, or the assignment throws ClassCastException.
      id = R.id.openExplorerButton;
      TextView openExplorerButton = rootView.findViewById(id);
      if (openExplorerButton == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups found a view.
      return new ActivityDotTransactionDetailBinding((LinearLayout) rootView, titleText, statusLayout, statusIcon, statusLabel, statusText, amountText, layoutFrom, layoutTo, feeText, txidText, blockIndexText, timeText, openExplorerButton);
    }
    // getResourceName gives the full name of the id, in package:id/entry form, and it is appended
    // to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
