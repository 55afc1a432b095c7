/*
 * Binds a layout with a FrameLayout root to two references: the root itself as container, and a
 * single label text view. inflate creates the tree and passes it to bind, which needs only one
 * lookup and so throws directly instead of breaking out of a labeled block.
 */
package com.o3.o3wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class AdapterPagerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView label;

  private AdapterPagerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull TextView label) {
    this.rootView = rootView;
    this.container = container;
    this.label = label;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached at inflation, so bind receives the FrameLayout root; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(2131492960, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPagerBinding bind(@NonNull View rootView) {
    // The cast comes first, so a root that is not a FrameLayout throws ClassCastException before
    // the label is checked.
    FrameLayout container = (FrameLayout) rootView;

    int id = com.o3.o3wallet.R.id.label;
    TextView label = rootView.findViewById(id);
    if (label == null) {
      // The resource name of the missing label's ID goes into the exception message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new AdapterPagerBinding((FrameLayout) rootView, container, label);
  }
}
