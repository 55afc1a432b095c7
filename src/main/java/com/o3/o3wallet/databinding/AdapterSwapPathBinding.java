/*
 * Binds a row layout with a ConstraintLayout root to typed fields for a start icon, start and end
 * line views, an end icon and a text label. inflate creates the tree from a layout resource and
 * passes the root to bind. bind checks the five child IDs in order and either returns the binding
 * or throws, naming the first missing one.
 */
package com.o3.o3wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class AdapterSwapPathBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView startIcon;

  @NonNull
  public final View startLine;

  @NonNull
  public final View endLine;

  @NonNull
  public final ImageView endIcon;

  @NonNull
  public final TextView label;

  /**
   * Private; bind is the only caller, and it calls it only after confirming that every view is
   * present.
   */
  private AdapterSwapPathBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView startIcon,
      @NonNull View startLine, @NonNull View endLine, @NonNull ImageView endIcon,
      @NonNull TextView label) {
    this.rootView = rootView;
    this.startIcon = startIcon;
    this.startLine = startLine;
    this.endLine = endLine;
    this.endIcon = endIcon;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSwapPathBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSwapPathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach is false; addView below then attaches the
    // root, which needs a non-null parent.
    View root = inflater.inflate(2131492965, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSwapPathBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null; with startIcon and startLine present
    // but endLine absent, id ends at R.id.endLine and no later IDs are tried.
    missingId: {
      id = 2131296428;
      ImageView startIcon = rootView.findViewById(id);
      if (startIcon == null) {
        break missingId;
      }

      id = com.o3.o3wallet.R.id.startLine;
      View startLine = rootView.findViewById(id);
      if (startLine == null) {
        break missingId;
      }

      id = com.o3.o3wallet.R.id.endLine;
      View endLine = rootView.findViewById(id);
      if (endLine == null) {
        break missingId;
      }

      id = 2131296431;
      ImageView endIcon = rootView.findViewById(id);
      if (endIcon == null) {
        break missingId;
      }

      id = com.o3.o3wallet.R.id.label;
      TextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      return new AdapterSwapPathBinding((ConstraintLayout) rootView, startIcon, startLine,
          endLine, endIcon, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
