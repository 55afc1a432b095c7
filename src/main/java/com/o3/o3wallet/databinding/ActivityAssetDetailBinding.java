/*
 * Declares the data-binding surface of the activity_asset_detail layout together with its
 * AssetDetailViewModel. It exposes left and right groups, each a TextView, a LinearLayout and a
 * MyTextView, along with a TabLayout, a ViewPager2, a SmartRefreshLayout and a title bar. The
 * static inflate and bind overloads fill in DataBindingUtil's default component, hand
 * R.layout.activity_asset_detail to ViewDataBinding, and cast the result to this type. Storing the
 * model through setViewModel is left to a subclass.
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
import com.o3.o3wallet.pages.asset.AssetDetailViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityAssetDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView textLeft;

  @NonNull
  public final TextView textRight;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final MyTextView leftValue;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final MyTextView rightValue;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TitleBarView titleBar;

  /**
   * Returned by getViewModel; it stays null until a subclass's setViewModel stores a model.
   */
  @Bindable
  protected AssetDetailViewModel mViewModel;

  /**
   * The views are assigned once, in parameter order, to final fields, so the references cannot
   * change after construction; _localFieldCount tells the base class how many observable slots the
   * subclass tracks.
   */
  protected ActivityAssetDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textLeft, TextView textRight, LinearLayout leftLayout, MyTextView leftValue,
      LinearLayout rightLayout, MyTextView rightValue, TabLayout tabLayout, ViewPager2 viewPager,
      SmartRefreshLayout refreshLayout, TitleBarView titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textLeft = textLeft;
    this.textRight = textRight;
    this.leftLayout = leftLayout;
    this.leftValue = leftValue;
    this.rightLayout = rightLayout;
    this.rightValue = rightValue;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
  }

  public abstract void setViewModel(@Nullable AssetDetailViewModel viewModel);

  @Nullable
  public AssetDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityAssetDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component, which is null unless one
    // has been registered app-wide.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAssetDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityAssetDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAssetDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAssetDetailBinding>inflateInternal(inflater, R.layout.activity_asset_detail, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityAssetDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached from any parent, so the caller must add getRoot to a hierarchy itself.
    return ViewDataBinding.<ActivityAssetDetailBinding>inflateInternal(inflater, R.layout.activity_asset_detail, null, false, component);
  }

  @Deprecated
  public static ActivityAssetDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base bind which binding to create for view, so the cast holds only
    // when view is the root of activity_asset_detail.
    return (ActivityAssetDetailBinding)bind(component, view, R.layout.activity_asset_detail);
  }
}
