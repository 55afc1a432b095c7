/*
 * Binds the point component layout, a FrameLayout root with one text view. inflate builds the tree
 * and passes it to bind. bind resolves pointText and returns the binding, or throws a
 * NullPointerException naming the missing resource.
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

import com.o3.o3wallet.R;

public final class ComponentPointBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView pointText;

  private ComponentPointBinding(@NonNull FrameLayout rootView, @NonNull TextView pointText) {
    this.rootView = rootView;
    this.pointText = pointText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns FrameLayout, narrowing the View return type declared by ViewBinding.
    return rootView;
  }

  @NonNull
  public static ComponentPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // At this step parent is used only for layout params; attaching is done afterwards, if
    // requested.
    View root = inflater.inflate(R.layout.component_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentPointBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131296690;
      TextView pointText = rootView.findViewById(id);
      if (pointText == null) {
        break missingId;
      }

      // The root must really be a FrameLayout, or this cast throws ClassCastException.
      return new ComponentPointBinding((FrameLayout) rootView, pointText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
