/*
 * Holds typed references to the title bar, the pull-to-refresh container and the list inside it
 * for the activity_global_tx_speedup_cancel layout. The two inflate overloads and bind form one
 * path: inflate creates the view tree and hands its root to bind. bind resolves the three children
 * in a fixed order and wraps them with the LinearLayout root. Lookups stop at the first child that
 * is absent, and the exception names only that child, even if later ones are missing too.
 */
package com.o3.o3wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.o3.o3wallet.R;
import com.o3.o3wallet.components.TitleBarView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** Binds activity_global_tx_speedup_cancel: the title bar and the refreshable list of pending transactions. */
public final class ActivityGlobalTxSpeedupCancelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityGlobalTxSpeedupCancelBinding(@NonNull LinearLayout rootView, @NonNull TitleBarView titleBar, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGlobalTxSpeedupCancelBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so nothing is attached and the root keeps no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGlobalTxSpeedupCancelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is never forwarded to the inflater. This keeps the return value as the
    // inflated root, which bind needs. addView below then attaches it when asked, and that step
    // fails if parent is null.
    View root = inflater.inflate(R.layout.activity_global_tx_speedup_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGlobalTxSpeedupCancelBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup. A break therefore leaves behind the id of the view that
    // failed, and the resource-name lookup after the block uses it.
    missingId: {
      id = R.id.titleBar;
      TitleBarView titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // Searched from the root, so the refresh layout may sit at any depth below it.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Checked last; if titleBar or refreshLayout is already missing, this lookup never runs.
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast assumes the layout root is a
      // LinearLayout.
      return new ActivityGlobalTxSpeedupCancelBinding((LinearLayout) rootView, titleBar, refreshLayout, recyclerView);
    }
    // For example, a layout without refreshLayout breaks out at the second check, and the message
    // carries that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
