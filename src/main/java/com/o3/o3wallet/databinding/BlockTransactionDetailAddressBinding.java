/*
 * Binds the transaction detail address layout, a LinearLayout root with one required text view for
 * the address. inflate produces the view tree and passes it to bind. bind finds addressText and
 * wraps it together with the root, throwing a NullPointerException named after the ID if it is
 * absent.
 */
package com.o3.o3wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.o3.o3wallet.R;

public final class BlockTransactionDetailAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addressText;

  /**
   * Reached only from bind, so addressText is never null in a built instance.
   */
  private BlockTransactionDetailAddressBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addressText) {
    this.rootView = rootView;
    this.addressText = addressText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockTransactionDetailAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockTransactionDetailAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind gets this layout's own root. The addView call below then
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.block_transaction_detail_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockTransactionDetailAddressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131296585;
      TextView addressText = rootView.findViewById(id);
      if (addressText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new BlockTransactionDetailAddressBinding((LinearLayout) rootView, addressText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
