/*
 * Binds the dapp contract info screen layout: a ConstraintLayout root with a ListView and a
 * TitleBarView from the app's components package. inflate builds the tree and hands it to bind.
 * bind resolves the list first and the title bar second, then wraps both with the root. The first
 * view that is not found is reported by resource name in a NullPointerException.
 */
package com.o3.o3wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.o3.o3wallet.R;
import com.o3.o3wallet.components.TitleBarView;

public final class DappContractInfoActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ListView listView;

  /**
   * If a view with this ID is of another class, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TitleBarView titleBar;

  private DappContractInfoActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ListView listView, @NonNull TitleBarView titleBar) {
    this.rootView = rootView;
    this.listView = listView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DappContractInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DappContractInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as this layout's root; attaching to parent is done
    // afterwards by addView.
    View root = inflater.inflate(R.layout.dapp_contract_info_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DappContractInfoActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131296696;
      ListView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      // Checked only after listView was found, so when both views are absent the error names the
      // list.
      id = 2131297548;
      TitleBarView titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      return new DappContractInfoActivityBinding((ConstraintLayout) rootView, listView, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
