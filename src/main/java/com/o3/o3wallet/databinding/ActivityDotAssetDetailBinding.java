/*
 * Declares the data-binding type for the DOT asset detail layout: eight views fixed at
 * construction and the current view model. A subclass implements setViewModel and the binding
 * logic. The static methods inflate or bind the layout through the data-binding library with its
 * default component, which creates the matching subclass.
 */
package com.o3.o3wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.o3.o3wallet.R;
import com.o3.o3wallet.components.TitleBarView;
import com.o3.o3wallet.pages.asset.DotAssetDetailViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** Binds activity_dot_asset_detail; balanceText shows viewModel.balance and amountText viewModel.fiatValue. */
public abstract class ActivityDotAssetDetailBinding extends ViewDataBinding {
  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView receiveButton;

  @NonNull
  public final TextView transferButton;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Read by getViewModel; only setViewModel writes it, so it stays null until a model is set.
   */
  @Bindable
  protected DotAssetDetailViewModel mViewModel;

  /**
   * The views come in already looked up from the layout in slot order; _localFieldCount sizes the
   * observable slots the subclass can register.
   */
  protected ActivityDotAssetDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, TitleBarView titleBar, TextView balanceText, TextView amountText, TextView receiveButton, TextView transferButton, TabLayout tabLayout, SmartRefreshLayout refreshLayout, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.balanceText = balanceText;
    this.amountText = amountText;
    this.receiveButton = receiveButton;
    this.transferButton = transferButton;
    this.tabLayout = tabLayout;
    this.refreshLayout = refreshLayout;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(@Nullable DotAssetDetailViewModel viewModel);

  @Nullable
  public DotAssetDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityDotAssetDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // inflateInternal inflates the layout id and creates the binding for it; with attachToRoot
    // false the root only supplies layout params.
    return ViewDataBinding.<ActivityDotAssetDetailBinding>inflateInternal(inflater, R.layout.activity_dot_asset_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDotAssetDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach.
    return inflate(inflater, null, false);
  }

  public static ActivityDotAssetDetailBinding bind(@NonNull View view) {
    // Binds a view already inflated from activity_dot_asset_detail, and casts the result to this
    // type.
    return (ActivityDotAssetDetailBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_dot_asset_detail);
  }
}
