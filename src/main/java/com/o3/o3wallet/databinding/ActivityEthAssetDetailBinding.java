/*
 * Declares the data-binding contract for the activity_eth_asset_detail layout: ten typed view
 * fields, set once by the constructor, and an EthAssetDetailViewModel slot that the layout's
 * expressions read. Every static inflate and bind overload ends in ViewDataBinding's
 * inflateInternal or bind with this layout id. They use DataBindingUtil's default component unless
 * one is passed. The object returned is the concrete subclass that implements setViewModel and
 * performs the bindings. After inflating, callers set the view model, and its observable text
 * fields then drive the two text views.
 */
package com.o3.o3wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.o3.o3wallet.R;
import com.o3.o3wallet.components.MyTextView;
import com.o3.o3wallet.components.TitleBarView;
import com.o3.o3wallet.pages.asset.EthAssetDetailViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityEthAssetDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final LinearLayout firstContainer;

  @NonNull
  public final MyTextView firstValueText;

  @NonNull
  public final LinearLayout secondContainer;

  @NonNull
  public final MyTextView secondValueText;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TitleBarView titleBar;

  /**
   * Marked Bindable, so setting it can raise a property-change notification. It is read through
   * getViewModel and written by the subclass's setViewModel.
   */
  @Bindable
  protected EthAssetDetailViewModel mViewModel;

  protected ActivityEthAssetDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView primaryText, TextView secondaryText, LinearLayout firstContainer,
      MyTextView firstValueText, LinearLayout secondContainer, MyTextView secondValueText,
      TabLayout tabLayout, ViewPager2 viewPager, SmartRefreshLayout refreshLayout,
      TitleBarView titleBar) {
    // _localFieldCount is the number of observable fields the subclass may register change
    // listeners on.
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.firstContainer = firstContainer;
    this.firstValueText = firstValueText;
    this.secondContainer = secondContainer;
    this.secondValueText = secondValueText;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
  }

  /**
   * The implementation stores the model, marks it dirty and requests a rebind. Null is accepted,
   * and the next rebind then gives both bound text views null.
   */
  public abstract void setViewModel(@Nullable EthAssetDetailViewModel viewModel);

  @Nullable
  public EthAssetDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityEthAssetDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls through to the component-taking overload with the default component, fetched on each
    // call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityEthAssetDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects a view that was inflated from activity_eth_asset_detail; the default component is
   * fetched on each call.
   */
  public static ActivityEthAssetDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEthAssetDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and binds it in one step. With attachToRoot true, the
    // inflated tree is added to the given parent.
    return ViewDataBinding.<ActivityEthAssetDetailBinding>inflateInternal(inflater, R.layout.activity_eth_asset_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityEthAssetDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above with no parent and no attaching, so the root gets no container
    // layout params.
    return ViewDataBinding.<ActivityEthAssetDetailBinding>inflateInternal(inflater, R.layout.activity_eth_asset_detail, null, false, component);
  }

  @Deprecated
  public static ActivityEthAssetDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind picks the binding class by layout id. The cast relies on the view
    // having come from activity_eth_asset_detail.
    return (ActivityEthAssetDetailBinding)bind(component, view, R.layout.activity_eth_asset_detail);
  }
}
