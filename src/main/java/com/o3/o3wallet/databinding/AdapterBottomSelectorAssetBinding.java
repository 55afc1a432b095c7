/*
 * Holds typed references to the indicator view and label of a LinearLayout-rooted row, so callers
 * skip repeated lookups. Both inflate overloads hand the inflated root to bind, which finds each
 * child by id and either returns a filled binding or throws naming the first id not found.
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

/**
 * The constructor is private and only bind calls it, after every lookup has succeeded, so each
 * field of an instance is non-null.
 */
public final class AdapterBottomSelectorAssetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View indicatorView;

  @NonNull
  public final TextView label;

  private AdapterBottomSelectorAssetBinding(@NonNull LinearLayout rootView,
      @NonNull View indicatorView, @NonNull TextView label) {
    this.rootView = rootView;
    this.indicatorView = indicatorView;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterBottomSelectorAssetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterBottomSelectorAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params from the
    // parent and returns the row root rather than the parent. When attachToParent is true, parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.adapter_bottom_selector_asset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterBottomSelectorAssetBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // The literal is passed to findViewById the same way an R.id constant is; if no view has it,
      // id keeps this value for the message.
      id = 2131296366;
      View indicatorView = rootView.findViewById(id);
      if (indicatorView == null) {
        break missingId;
      }

      id = 2131296367;
      TextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a LinearLayout.
      return new AdapterBottomSelectorAssetBinding((LinearLayout) rootView, indicatorView, label);
    }
    // id holds the last id tried, which is the one that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
