/*
 * Binds the dialog_swap_choose_exchange layout, exposing a title, a RecyclerView list and a footer
 * text view over a LinearLayout root. The inflate overloads produce the tree and pass it to bind.
 * bind checks title, list and footerText in that order and builds the holder only when all three
 * are found.
 */
package com.o3.o3wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.o3.o3wallet.R;

public final class DialogSwapChooseExchangeBinding implements ViewBinding {
  /**
   * Set from the view passed to bind, cast to LinearLayout, so that must be the layout's root
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView title;

  /**
   * Parameter order (list, footerText, title) differs from the lookup order in bind, so the call
   * below must follow this signature and not the lookup sequence.
   */
  private DialogSwapChooseExchangeBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView list, @NonNull TextView footerText, @NonNull TextView title) {
    this.rootView = rootView;
    this.list = list;
    this.footerText = footerText;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSwapChooseExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSwapChooseExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the check below so that bind always gets the inflated root. A non-null
    // parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.dialog_swap_choose_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSwapChooseExchangeBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out with id naming that view. If title is missing, list and
    // footerText are not checked at all.
    missingId: {
      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = (RecyclerView) rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = (TextView) rootView.findViewById(id);
      if (footerText == null) {
        break missingId;
      }

      return new DialogSwapChooseExchangeBinding((LinearLayout) rootView, list, footerText, title);
    }
    // The full resource name makes the exception identify the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
