/*
 * Collects the views of R.layout.dialog_bottom_selector_list into one holder. inflate builds the
 * tree, and bind resolves the five children in declaration order, returning the holder only when
 * all are present. The fields are public and final, so callers read the RecyclerView, the text
 * views and the rest directly after binding, while getRoot supplies the LinearLayout root. An
 * absent child makes bind throw a NullPointerException built from its resource name.
 */
package com.o3.o3wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.o3.o3wallet.R;

public final class DialogBottomSelectorListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView tvDialogBottomSelectorListTitle;

  /**
   * Declared as plain View, so any widget carrying this id satisfies the lookup regardless of its
   * class.
   */
  @NonNull
  public final View view;

  private DialogBottomSelectorListBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextView secondText, @NonNull TextView tvDialogBottomSelectorListTitle,
      @NonNull View view) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.recyclerView = recyclerView;
    this.secondText = secondText;
    this.tvDialogBottomSelectorListTitle = tvDialogBottomSelectorListTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomSelectorListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomSelectorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attachToRoot false lets the inflater derive layout params
    // from it without adding the view.
    View root = inflater.inflate(R.layout.dialog_bottom_selector_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomSelectorListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this fixed order; if several views are missing, only the earliest one is
      // reported, which here would be constraintLayout.
      id = 2131296603;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.secondText;
      TextView secondText = rootView.findViewById(id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131296606;
      // findViewById searches rootView and all its descendants, so a matching id anywhere in the
      // tree is accepted.
      TextView tvDialogBottomSelectorListTitle = rootView.findViewById(id);
      if (tvDialogBottomSelectorListTitle == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      return new DialogBottomSelectorListBinding((LinearLayout) rootView, constraintLayout,
          recyclerView, secondText, tvDialogBottomSelectorListTitle, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
