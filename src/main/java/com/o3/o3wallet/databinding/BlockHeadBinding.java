/*
 * Binds the block_head layout: inflate builds the tree and hands it to bind, which finds three
 * text views and returns an object holding them. Unlike the text views, container is not looked up
 * by ID; it is the root view itself, so container and getRoot refer to the same ConstraintLayout.
 * A missing text view ends binding with a NullPointerException that names the absent ID.
 */
package com.o3.o3wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.o3.o3wallet.R;

public final class BlockHeadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView firstText;

  /**
   * Same object as rootView, set by casting the root in bind.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  private BlockHeadBinding(@NonNull ConstraintLayout rootView, @NonNull TextView firstText,
      @NonNull ConstraintLayout container, @NonNull TextView secondText,
      @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.container = container;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so addView below is the only attach step; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.block_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockHeadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131297093;
      TextView firstText = rootView.findViewById(id);
      if (firstText == null) {
        break missingId;
      }

      // The root is cast here before the remaining lookups run. A root that is not a
      // ConstraintLayout therefore throws ClassCastException even when secondText or thirdText
      // would also be missing.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.secondText;
      TextView secondText = rootView.findViewById(id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131297095;
      TextView thirdText = rootView.findViewById(id);
      if (thirdText == null) {
        break missingId;
      }

      return new BlockHeadBinding((ConstraintLayout) rootView, firstText, container, secondText,
          thirdText);
    }
    // Reached only through a break, when id holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
