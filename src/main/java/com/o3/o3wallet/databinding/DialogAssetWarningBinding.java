/*
 * Binds the asset-warning dialog layout to typed fields. Either inflate variant builds the tree
 * from R.layout.dialog_asset_warning and passes its root to bind. bind finds the four required
 * children by id and hands them, with the root, to the private constructor. That constructor is
 * reached only after every lookup succeeded, so a holder never carries a null view; a missing one
 * ends in a NullPointerException naming it.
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

public final class DialogAssetWarningBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  private DialogAssetWarningBinding(@NonNull LinearLayout rootView, @NonNull TextView firstText,
      @NonNull LinearLayout layout, @NonNull TextView secondText, @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.layout = layout;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAssetWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAssetWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params and never attaches to it, so root is always
    // the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_asset_warning, parent, false);
    // A true flag needs a non-null parent; the one-argument inflate always passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAssetWarningBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out leaves it naming the first absent view.
    missingId: {
      id = R.id.firstText;
      TextView firstText = rootView.findViewById(id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131296749;
      LinearLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.secondText;
      TextView secondText = rootView.findViewById(id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.thirdText;
      TextView thirdText = rootView.findViewById(id);
      if (thirdText == null) {
        break missingId;
      }

      return new DialogAssetWarningBinding((LinearLayout) rootView, firstText, layout, secondText,
          thirdText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
