/*
 * Binds the views of the dialog_search_asset layout, a search EditText, a ConstraintLayout
 * container, a divider, a RecyclerView and three TextViews, to non-null fields. inflate builds the
 * layout and passes its root to bind; bind may also be called on an already inflated root. It
 * looks up seven views in a fixed order and creates the binding only when all are found. The first
 * view missing ends the search with an exception naming its resource ID.
 */
package com.o3.o3wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.o3.o3wallet.R;

public final class DialogSearchAssetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from searchAssetField.
   */
  @NonNull
  public final EditText searchField;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final View dividerView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  /**
   * Bound from searchAssetEmptyView.
   */
  @NonNull
  public final TextView emptyView;

  /**
   * Private so instances come only from bind, once every view has been found non-null.
   */
  private DialogSearchAssetBinding(@NonNull LinearLayout rootView,
      @NonNull EditText searchField, @NonNull ConstraintLayout containerLayout,
      @NonNull View dividerView, @NonNull RecyclerView recyclerView, @NonNull TextView titleView,
      @NonNull TextView subtitleView, @NonNull TextView emptyView) {
    this.rootView = rootView;
    this.searchField = searchField;
    this.containerLayout = containerLayout;
    this.dividerView = dividerView;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSearchAssetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSearchAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the returned view is the layout's own root; a given parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.dialog_search_asset, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true, which then requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSearchAssetBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can report it.
    int id;
    // Any null lookup breaks out of this block past the constructor; since lookups follow field
    // order, the earliest missing view here is the one reported.
    missingId: {
      id = R.id.searchAssetField;
      EditText searchField = rootView.findViewById(id);
      if (searchField == null) {
        break missingId;
      }

      id = R.id.searchAssetContainerLayout;
      ConstraintLayout containerLayout = rootView.findViewById(id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.searchAssetDividerView;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.searchAssetRecyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchAssetTitleView;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.searchAssetSubtitleView;
      TextView subtitleView = rootView.findViewById(id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.searchAssetEmptyView;
      TextView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new DialogSearchAssetBinding((LinearLayout) rootView, searchField, containerLayout,
          dividerView, recyclerView, titleView, subtitleView, emptyView);
    }
    // Converts the ID left in id by the failed lookup into its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
