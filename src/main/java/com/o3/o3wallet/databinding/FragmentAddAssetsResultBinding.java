/*
 * Binds the add-assets result layout: a SmartRefreshLayout root with a result list, a divider and
 * an empty-state text. bind looks up the three children by id, reuses the root as refreshLayout,
 * and throws an exception naming the first missing view. The inflate overloads inflate detached,
 * attach on request and end in bind.
 */
package com.o3.o3wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.o3.o3wallet.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentAddAssetsResultBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView resultList;

  /**
   * Typed as a plain View, so any view type found under the divider id is accepted.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentAddAssetsResultBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView resultList, @NonNull View dividerView, @NonNull TextView emptyText,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.resultList = resultList;
    this.dividerView = dividerView;
    this.emptyText = emptyText;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddAssetsResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddAssetsResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_add_assets_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddAssetsResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The list and the divider are found through named R.id constants, while the empty text uses
      // a literal id. All three are checked the same way.
      id = R.id.resultList;
      RecyclerView resultList = rootView.findViewById(id);
      if (resultList == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      id = 2131296499;
      TextView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      // The root doubles as refreshLayout, so rootView and refreshLayout end up as one object. A
      // root of any other type fails this cast.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      return new FragmentAddAssetsResultBinding((SmartRefreshLayout) rootView, resultList,
          dividerView, emptyText, refreshLayout);
    }
    // The message names whichever of the three lookups returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
