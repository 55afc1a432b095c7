/*
 * Declares the five views of the activity_eth_add_assets layout and the EthAddAssetsViewModel slot
 * for the concrete subclass. The factories inflate or bind through the data binding library's
 * default component. setViewModel, implemented in the subclass, stores the model in mViewModel,
 * and getViewModel returns it.
 */
package com.o3.o3wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.o3.o3wallet.R;
import com.o3.o3wallet.components.TitleBarView;
import com.o3.o3wallet.pages.asset.EthAddAssetsViewModel;

/** Binds activity_eth_add_assets; searchInput and viewModel.searchKey follow each other. */
public abstract class ActivityEthAddAssetsBinding extends ViewDataBinding {
  /**
   * titleBar, searchContainer, searchHint and clearButton receive no bound values; the subclass
   * writes text only to searchInput.
   */
  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final LinearLayout searchContainer;

  @NonNull
  public final TextView searchHint;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ImageView clearButton;

  /**
   * Written by the subclass's setViewModel. The inverse listener reads it each time the search
   * text changes.
   */
  @Bindable
  protected EthAddAssetsViewModel mViewModel;

  /**
   * The subclass passes 1 as _localFieldCount, for its single observed field, searchKey.
   */
  protected ActivityEthAddAssetsBinding(Object _bindingComponent, View _root, int _localFieldCount, TitleBarView titleBar, LinearLayout searchContainer, TextView searchHint, EditText searchInput, ImageView clearButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.searchContainer = searchContainer;
    this.searchHint = searchHint;
    this.searchInput = searchInput;
    this.clearButton = clearButton;
  }

  /**
   * The subclass flags the binding dirty and queues a rebind; null clears searchInput on the next
   * pass.
   */
  public abstract void setViewModel(@Nullable EthAddAssetsViewModel viewModel);

  @Nullable
  public EthAddAssetsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityEthAddAssetsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added to root.
    return ViewDataBinding.<ActivityEthAddAssetsBinding>inflateInternal(inflater, R.layout.activity_eth_add_assets, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityEthAddAssetsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching.
    return inflate(inflater, null, false);
  }

  public static ActivityEthAddAssetsBinding bind(@NonNull View view) {
    // Used for a view already inflated from this layout; the result is cast to this type.
    return (ActivityEthAddAssetsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_eth_add_assets);
  }
}
