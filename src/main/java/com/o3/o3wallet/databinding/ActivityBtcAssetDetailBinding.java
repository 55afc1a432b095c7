/*
 * Holds typed references to the ten views of the BTC asset detail layout, plus the bound view
 * model, and offers static entry points that inflate or bind that layout. The non-deprecated
 * inflate and bind overloads pass DataBindingUtil's default component on to the deprecated ones,
 * which all hand the same integer to inflateInternal or bind. The concrete subclass supplies
 * setViewModel and the dirty-flag logic that fills the views.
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
import com.o3.o3wallet.components.MyTextView;
import com.o3.o3wallet.components.TitleBarView;
import com.o3.o3wallet.pages.asset.BtcAssetDetailViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityBtcAssetDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView balanceText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final MyTextView valueText;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final MyTextView tabValueText;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TitleBarView titleBar;

  /**
   * setViewModel in the subclass sets this, and getViewModel and the subclass's binding pass read
   * it.
   */
  @Bindable
  protected BtcAssetDetailViewModel mViewModel;

  /**
   * Each view argument is stored in the field of the same name, so a subclass must pass them in
   * exactly this parameter order. Two arguments of the same type, such as the two MyTextViews,
   * would compile if swapped but wire the wrong views. _localFieldCount sizes the observable slots
   * that the base class tracks.
   */
  protected ActivityBtcAssetDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView balanceText, TextView amountText, LinearLayout headerLayout, MyTextView valueText,
      LinearLayout footerLayout, MyTextView tabValueText, TabLayout tabLayout, ViewPager2 viewPager,
      SmartRefreshLayout refreshLayout, TitleBarView titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.balanceText = balanceText;
    this.amountText = amountText;
    this.headerLayout = headerLayout;
    this.valueText = valueText;
    this.footerLayout = footerLayout;
    this.tabValueText = tabValueText;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
  }

  public abstract void setViewModel(@Nullable BtcAssetDetailViewModel viewModel);

  @Nullable
  public BtcAssetDetailViewModel getViewModel() {
    // Null until setViewModel is called, and null again after it is called with null.
    return mViewModel;
  }

  @NonNull
  public static ActivityBtcAssetDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBtcAssetDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the view anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityBtcAssetDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBtcAssetDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // 2131492898 appears in all three deprecated helpers and must be the same in each; otherwise
    // inflate and bind would expect different layouts.
    return ViewDataBinding.<ActivityBtcAssetDetailBinding>inflateInternal(inflater, 2131492898, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityBtcAssetDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBtcAssetDetailBinding>inflateInternal(inflater, 2131492898, null, false, component);
  }

  @Deprecated
  public static ActivityBtcAssetDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the view is bound to a different binding class.
    return (ActivityBtcAssetDetailBinding)bind(component, view, 2131492898);
  }
}
