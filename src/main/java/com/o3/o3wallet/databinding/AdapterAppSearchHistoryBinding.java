/*
 * Wraps a LinearLayout-rooted row that shows one history entry in a TextView. inflate inflates it
 * detached, attaches it only when asked, and calls bind. bind finds the TextView by id or throws a
 * NullPointerException naming it.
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

public final class AdapterAppSearchHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView historyText;

  private AdapterAppSearchHistoryBinding(@NonNull LinearLayout root, @NonNull TextView historyText) {
    this.root = root;
    this.historyText = historyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static AdapterAppSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAppSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the row itself; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(2131492945, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAppSearchHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up by a numeric id rather than an R constant; a layout without it makes bind throw.
      id = 2131296365;
      TextView historyText = rootView.findViewById(id);
      if (historyText == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout.
      return new AdapterAppSearchHistoryBinding((LinearLayout) rootView, historyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
