/*
 * Binds the status space layout, whose LinearLayout root contains one required child view held as
 * spaceView. inflate creates the tree and calls bind. bind returns the binding or throws a
 * NullPointerException naming the missing view.
 */
package com.o3.o3wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.o3.o3wallet.R;

public final class BlockStatusSpaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so a view of any class with this ID satisfies the lookup.
   */
  @NonNull
  public final View spaceView;

  private BlockStatusSpaceBinding(@NonNull LinearLayout rootView, @NonNull View spaceView) {
    this.rootView = rootView;
    this.spaceView = spaceView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockStatusSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockStatusSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from returning the parent instead of the new root.
    View root = inflater.inflate(R.layout.block_status_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockStatusSpaceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131297427;
      View spaceView = rootView.findViewById(id);
      if (spaceView == null) {
        break missingId;
      }

      return new BlockStatusSpaceBinding((LinearLayout) rootView, spaceView);
    }
    // Reached only when spaceView was not found; id still holds its ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
