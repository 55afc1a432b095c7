/*
 * Binds the add-assets home screen, whose root is a SmartRefreshLayout holding a header, an asset
 * list, a search row and a result section. bind resolves seven children by id in a fixed order and
 * throws with the resource name of the first one missing. The refresh layout is not looked up; it
 * is taken from the root itself. The inflate overloads inflate detached, attach on request and
 * then delegate to bind.
 */
package com.o3.o3wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.o3.o3wallet.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentAddAssetsHomeBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView assetList;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final LinearLayout resultLayout;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final TextView searchText;

  /**
   * This is the same object as rootView, because bind passes the cast root for both, so either
   * reference reaches the same refresh layout.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentAddAssetsHomeBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView assetList, @NonNull LinearLayout headerLayout,
      @NonNull TextView headerTitle, @NonNull LinearLayout resultLayout,
      @NonNull RecyclerView resultList, @NonNull LinearLayout searchLayout,
      @NonNull TextView searchText, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.assetList = assetList;
    this.headerLayout = headerLayout;
    this.headerTitle = headerTitle;
    this.resultLayout = resultLayout;
    this.resultList = resultList;
    this.searchLayout = searchLayout;
    this.searchText = searchText;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddAssetsHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddAssetsHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the return value as this layout's root, which bind needs rather
    // than the parent.
    View root = inflater.inflate(R.layout.fragment_add_assets_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddAssetsHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The header views are looked up first, so a missing header is reported before any list or
      // search view.
      id = 2131296466;
      LinearLayout headerLayout = rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }

      id = 2131296467;
      TextView headerTitle = rootView.findViewById(id);
      if (headerTitle == null) {
        break missingId;
      }

      id = 2131296468;
      RecyclerView assetList = rootView.findViewById(id);
      if (assetList == null) {
        break missingId;
      }

      id = 2131296469;
      LinearLayout searchLayout = rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      id = 2131296470;
      TextView searchText = rootView.findViewById(id);
      if (searchText == null) {
        break missingId;
      }

      id = 2131296471;
      LinearLayout resultLayout = rootView.findViewById(id);
      if (resultLayout == null) {
        break missingId;
      }

      id = 2131296472;
      RecyclerView resultList = rootView.findViewById(id);
      if (resultList == null) {
        break missingId;
      }

      // There is no findViewById here because the root is the refresh layout. If the root is not a
      // SmartRefreshLayout, this cast throws ClassCastException before the constructor runs.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      // rootView is cast again for the root argument, and both casts yield the same reference.
      return new FragmentAddAssetsHomeBinding((SmartRefreshLayout) rootView, assetList, headerLayout,
          headerTitle, resultLayout, resultList, searchLayout, searchText, refreshLayout);
    }
    // id still holds the value set by the last lookup attempted, which is the one that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
