/*
 * Declares the typed handle for the wallet screen's layout: one final field per view the layout
 * exposes, a bindable view-model slot, and static factories that either inflate
 * R.layout.fragment_wallet or wrap a view tree that is already inflated. Every factory ends in the
 * data-binding library's inflateInternal or bind, which supply the concrete instance. The subclass
 * constructor then fills the fields, and the subclass's setViewModel drives the text updates.
 * Callers reach views through the fields and hand over the model with setViewModel, after which
 * getViewModel returns it.
 */
package com.o3.o3wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.o3.o3wallet.R;
import com.o3.o3wallet.components.StatusSpaceView;
import com.o3.o3wallet.pages.main.MainViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentWalletBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final StatusSpaceView statusSpace;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView ivIcon1;

  @NonNull
  public final LinearLayout layoutActions;

  @NonNull
  public final ImageView ivIcon2;

  @NonNull
  public final TextView textTitle2;

  @NonNull
  public final ImageView ivIcon3;

  @NonNull
  public final ImageView ivIcon4;

  @NonNull
  public final ImageView ivIcon5;

  @NonNull
  public final TextView textStat1;

  @NonNull
  public final TextView textStat2;

  @NonNull
  public final TextView textStat3;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarSecondary;

  /**
   * Written by the subclass's setViewModel and read back by getViewModel; it stays null until a
   * model is set.
   */
  @Bindable
  protected MainViewModel mViewModel;

  /**
   * _localFieldCount goes straight to the base class and sizes its table of observed fields; the
   * subclass passes 3. The view parameters are assigned to the fields in declaration order, so a
   * subclass must pass its casts in exactly this order or views land in the wrong fields.
   */
  protected FragmentWalletBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAvatar, View divider, ImageView ivLogo, SmartRefreshLayout refreshLayout,
      StatusSpaceView statusSpace, AppBarLayout appBar, TabLayout tabLayout, TextView balanceText,
      TextView titleText, ImageView ivSearch, TextView labelText, TextView amountText,
      TextView addressText, TextView nameText, Toolbar toolbar, TextView subtitleText,
      ImageView ivIcon1, LinearLayout layoutActions, ImageView ivIcon2, TextView textTitle2,
      ImageView ivIcon3, ImageView ivIcon4, ImageView ivIcon5, TextView textStat1,
      TextView textStat2, TextView textStat3, CollapsingToolbarLayout collapsingToolbar,
      ConstraintLayout rootLayout, LinearLayout layoutContent, ViewPager2 viewPager,
      CollapsingToolbarLayout collapsingToolbarSecondary) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.divider = divider;
    this.ivLogo = ivLogo;
    this.refreshLayout = refreshLayout;
    this.statusSpace = statusSpace;
    this.appBar = appBar;
    this.tabLayout = tabLayout;
    this.balanceText = balanceText;
    this.titleText = titleText;
    this.ivSearch = ivSearch;
    this.labelText = labelText;
    this.amountText = amountText;
    this.addressText = addressText;
    this.nameText = nameText;
    this.toolbar = toolbar;
    this.subtitleText = subtitleText;
    this.ivIcon1 = ivIcon1;
    this.layoutActions = layoutActions;
    this.ivIcon2 = ivIcon2;
    this.textTitle2 = textTitle2;
    this.ivIcon3 = ivIcon3;
    this.ivIcon4 = ivIcon4;
    this.ivIcon5 = ivIcon5;
    this.textStat1 = textStat1;
    this.textStat2 = textStat2;
    this.textStat3 = textStat3;
    this.collapsingToolbar = collapsingToolbar;
    this.rootLayout = rootLayout;
    this.layoutContent = layoutContent;
    this.viewPager = viewPager;
    this.collapsingToolbarSecondary = collapsingToolbarSecondary;
  }

  /**
   * Abstract so the concrete binding can mark its dirty state and schedule a rebind along with
   * storing the model; a null model is accepted.
   */
  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Shortest path: it uses the default binding component and reaches the two-argument overload
   * below, which inflates with no parent and does not attach.
   */
  @NonNull
  public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root, when given, supplies layout parameters and, with attachToRoot true, becomes the inflated
   * tree's parent; the call routes to the four-argument overload with the default component.
   */
  @NonNull
  public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflate chains finish here or at the overload below, and both use
    // R.layout.fragment_wallet.
    return ViewDataBinding.<FragmentWalletBinding>inflateInternal(inflater, R.layout.fragment_wallet, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentWalletBinding>inflateInternal(inflater, R.layout.fragment_wallet, null, false, component);
  }

  /**
   * For a view tree inflated elsewhere; it expects the root of the fragment_wallet layout and uses
   * the default component.
   */
  public static FragmentWalletBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWalletBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library returns a binding made for this layout id.
    return (FragmentWalletBinding)bind(component, view, R.layout.fragment_wallet);
  }
}
