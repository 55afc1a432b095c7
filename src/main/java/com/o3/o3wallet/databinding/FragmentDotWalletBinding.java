/*
 * Abstract data-binding class for the fragment_dot_wallet layout. It exposes the layout's views as
 * final fields, plus a bindable MainViewModel that a concrete subclass stores through
 * setViewModel. The static inflate and bind factories pass the layout ID to ViewDataBinding, which
 * creates the concrete binding. The non-deprecated overloads fill in DataBindingUtil's default
 * component, and the deprecated ones accept it as a plain Object.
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

public abstract class FragmentDotWalletBinding extends ViewDataBinding {
  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final TextView changeText;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarSecondary;

  @NonNull
  public final ImageView copyIcon;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final LinearLayout headerLayout;

  @Bindable
  protected MainViewModel mViewModel;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView percentText;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView qrIcon;

  @NonNull
  public final StatusSpaceView statusSpace;

  @NonNull
  public final ImageView scanIcon;

  @NonNull
  public final ImageView settingsIcon;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final TextView subNameText;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView topIcon;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the implementation
   * passes 3. Views arrive positionally, and many neighbours share a type (TextView, ImageView),
   * so the subclass's super call must list them in exactly this order or views will be swapped
   * without any compile error.
   */
  protected FragmentDotWalletBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarImage, View divider, ImageView copyIcon, SmartRefreshLayout refreshLayout,
      StatusSpaceView statusSpace, AppBarLayout appBar, TabLayout tabLayout, TextView balanceText,
      TextView nameText, ImageView menuIcon, TextView addressText, TextView valueText,
      TextView amountText, TextView subNameText, Toolbar toolbar, TextView changeText,
      ImageView qrIcon, LinearLayout footerLayout, ImageView scanIcon, TextView labelText,
      ImageView settingsIcon, ImageView shareIcon, ImageView topIcon, TextView percentText,
      TextView tipText, TextView priceText, CollapsingToolbarLayout collapsingToolbar,
      ConstraintLayout contentLayout, LinearLayout headerLayout, ViewPager2 viewPager,
      CollapsingToolbarLayout collapsingToolbarSecondary) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressText = addressText;
    this.amountText = amountText;
    this.avatarImage = avatarImage;
    this.appBar = appBar;
    this.balanceText = balanceText;
    this.changeText = changeText;
    this.collapsingToolbar = collapsingToolbar;
    this.collapsingToolbarSecondary = collapsingToolbarSecondary;
    this.copyIcon = copyIcon;
    this.contentLayout = contentLayout;
    this.divider = divider;
    this.footerLayout = footerLayout;
    this.headerLayout = headerLayout;
    this.labelText = labelText;
    this.percentText = percentText;
    this.menuIcon = menuIcon;
    this.nameText = nameText;
    this.qrIcon = qrIcon;
    this.statusSpace = statusSpace;
    this.scanIcon = scanIcon;
    this.settingsIcon = settingsIcon;
    this.shareIcon = shareIcon;
    this.subNameText = subNameText;
    this.tabLayout = tabLayout;
    this.tipText = tipText;
    this.toolbar = toolbar;
    this.topIcon = topIcon;
    this.valueText = valueText;
    this.viewPager = viewPager;
    this.priceText = priceText;
    this.refreshLayout = refreshLayout;
  }

  /**
   * Implementations are expected to store the model in mViewModel and schedule a rebind, so that
   * the view texts follow it.
   */
  public abstract void setViewModel(@Nullable MainViewModel viewModel);


  @Nullable

  public MainViewModel getViewModel() {

    // Returns null until a view model has been set, and again after null is passed to
    // setViewModel.
    return mViewModel;

  }

  @NonNull
  public static FragmentDotWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component may be null when the app never set one; binding still proceeds without
    // it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the binding component as an {@code Object}.
   * Use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static FragmentDotWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return ViewDataBinding.<FragmentDotWalletBinding>inflateInternal(inflater, R.layout.fragment_dot_wallet, null, false, component);
  }

  @NonNull
  public static FragmentDotWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the binding component as an {@code Object}.
   * Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static FragmentDotWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by ID and returns the binding created for that layout,
    // attaching it to root only when attachToRoot is true.
    return ViewDataBinding.<FragmentDotWalletBinding>inflateInternal(inflater, R.layout.fragment_dot_wallet, root, attachToRoot, component);
  }

  public static FragmentDotWalletBinding bind(@NonNull View view) {
    // Unlike inflate, this overload carries no @NonNull on its result.
    return bindDeprecated(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the binding component as an {@code Object}.
   * Use {@link #bind(View)} instead.
   */
  @Deprecated
  public static FragmentDotWalletBinding bindDeprecated(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding registered for this layout ID; the cast assumes the view was inflated
    // from fragment_dot_wallet.
    return (FragmentDotWalletBinding)bind(component, view, R.layout.fragment_dot_wallet);
  }
}
