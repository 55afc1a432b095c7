/*
 * Binds a row layout whose root is a LinearLayout to typed fields for its name, chevron, value and
 * icon views. inflate builds the view tree from a layout resource, and bind checks the four IDs in
 * order. It returns the binding, or throws for the first missing view.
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

public final class AdapterSwapChooseCurrencyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView chevron;

  @NonNull
  public final TextView value;

  @NonNull
  public final ImageView icon;

  private AdapterSwapChooseCurrencyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView name, @NonNull ImageView chevron, @NonNull TextView value,
      @NonNull ImageView icon) {
    this.rootView = rootView;
    this.name = name;
    this.chevron = chevron;
    this.value = value;
    this.icon = icon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSwapChooseCurrencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSwapChooseCurrencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment happens below and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(2131492963, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSwapChooseCurrencyBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before testing, so on a break id names the first absent view; if
    // name and chevron exist but value does not, the message reports value's resource name.
    missingId: {
      id = 2131296419;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = 2131296420;
      ImageView chevron = rootView.findViewById(id);
      if (chevron == null) {
        break missingId;
      }

      id = 2131296421;
      TextView value = rootView.findViewById(id);
      if (value == null) {
        break missingId;
      }

      id = com.o3.o3wallet.R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; another root type throws ClassCastException
      // instead of the missing-view exception.
      return new AdapterSwapChooseCurrencyBinding((LinearLayout) rootView, name, chevron, value,
          icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
