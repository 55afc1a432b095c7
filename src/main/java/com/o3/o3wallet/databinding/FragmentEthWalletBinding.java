/*
 * Holds the ETH wallet layout for data binding: a final reference to each of its views plus the
 * bindable MainViewModel. The static inflate and bind methods create or attach the binding for
 * R.layout.fragment_eth_wallet through ViewDataBinding. The non-deprecated overloads fill in
 * DataBindingUtil's default component and delegate to the deprecated ones. Those call
 * inflateInternal or ViewDataBinding.bind, which yield a concrete subclass that implements
 * setViewModel.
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

public abstract class FragmentEthWalletBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView copyText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final View divider;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView qrIcon;

  @NonNull
  public final CollapsingToolbarLayout secondaryCollapsingToolbar;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final StatusSpaceView statusSpaceView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tokenText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Protected so that the concrete binding's setViewModel can store the model here; getViewModel
   * returns null until that happens.
   */
  @Bindable
  protected MainViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the base class tracks for this layout. The
   * view parameters come in a different order from the field declarations, and each one is
   * assigned by name. A subclass must pass views in this parameter order; for example, the second
   * argument is divider, not bannerImage.
   */
  protected FragmentEthWalletBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarImage, View divider, ImageView bannerImage,
      SmartRefreshLayout refreshLayout, StatusSpaceView statusSpaceView,
      AppBarLayout appBarLayout, TabLayout tabLayout, TextView addressText, TextView amountText,
      ImageView iconImage, TextView balanceText, TextView copyText, TextView countText,
      TextView nameText, Toolbar toolbar, TextView priceText, ImageView logoImage,
      LinearLayout bottomContainer, ImageView menuIcon, TextView subtitleText, ImageView qrIcon,
      ImageView searchIcon, ImageView shareIcon, TextView titleText, TextView tokenText,
      TextView valueText, CollapsingToolbarLayout collapsingToolbar,
      ConstraintLayout contentLayout, LinearLayout headerContainer, ViewPager2 viewPager,
      CollapsingToolbarLayout secondaryCollapsingToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.divider = divider;
    this.bannerImage = bannerImage;
    this.refreshLayout = refreshLayout;
    this.statusSpaceView = statusSpaceView;
    this.appBarLayout = appBarLayout;
    this.tabLayout = tabLayout;
    this.addressText = addressText;
    this.amountText = amountText;
    this.iconImage = iconImage;
    this.balanceText = balanceText;
    this.copyText = copyText;
    this.countText = countText;
    this.nameText = nameText;
    this.toolbar = toolbar;
    this.priceText = priceText;
    this.logoImage = logoImage;
    this.bottomContainer = bottomContainer;
    this.menuIcon = menuIcon;
    this.subtitleText = subtitleText;
    this.qrIcon = qrIcon;
    this.searchIcon = searchIcon;
    this.shareIcon = shareIcon;
    this.titleText = titleText;
    this.tokenText = tokenText;
    this.valueText = valueText;
    this.collapsingToolbar = collapsingToolbar;
    this.contentLayout = contentLayout;
    this.headerContainer = headerContainer;
    this.viewPager = viewPager;
    this.secondaryCollapsingToolbar = secondaryCollapsingToolbar;
  }

  /**
   * Implemented by the concrete binding; getViewModel returns whatever that implementation stores
   * in mViewModel.
   */
  public abstract void setViewModel(@Nullable MainViewModel ViewModel);


  @Nullable

  public MainViewModel getViewModel() {

    return mViewModel;

  }

  /**
   * Inflates R.layout.fragment_eth_wallet through inflateInternal with an explicit binding
   * component, attaching the result to root only when attachToRoot is true.
   */
  @Deprecated
  @NonNull
  public static FragmentEthWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEthWalletBinding>inflateInternal(inflater, R.layout.fragment_eth_wallet, root, attachToRoot, component);
  }

  /**
   * Goes through the component overload with a null parent and no attach, so the returned root has
   * no parent.
   */
  @NonNull
  public static FragmentEthWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the four-argument overload, using the default component from DataBindingUtil.
   */
  @NonNull
  public static FragmentEthWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEthWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEthWalletBinding>inflateInternal(inflater, R.layout.fragment_eth_wallet, null, false, component);
  }

  /**
   * Binds an already inflated view using the default component.
   */
  public static FragmentEthWalletBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEthWalletBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind chooses the binding class by layout id, and the result is cast to this
    // abstract type.
    return (FragmentEthWalletBinding) ViewDataBinding.bind(component, view, R.layout.fragment_eth_wallet);
  }
}
