/*
 * Declares the data-binding type for the fragment_btc_wallet layout. It holds direct references to
 * its many views: an app bar with two collapsing toolbars, a toolbar, tabs, a ViewPager2 pager, a
 * refresh layout, several texts and images, and a MainViewModel property. The class is abstract,
 * so a concrete subclass supplies the constructor's views and implements setViewModel. Unlike the
 * view-binding classes, it does no lookups or null checks itself. Every inflate and bind overload
 * without a component argument passes DataBindingUtil's default component into the two-argument
 * forms, which call ViewDataBinding's inflateInternal or bind with this layout's id.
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

/**
 * Extends ViewDataBinding rather than ViewBinding, so it can track observable data and refresh
 * views from the view model.
 */
public abstract class FragmentBtcWalletBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final StatusSpaceView statusSpace;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final TextView sixthText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView seventhText;

  @NonNull
  public final ImageView copyImage;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView eighthText;

  @NonNull
  public final ImageView menuImage;

  @NonNull
  public final ImageView scanImage;

  @NonNull
  public final ImageView walletImage;

  @NonNull
  public final TextView ninthText;

  @NonNull
  public final TextView tenthText;

  @NonNull
  public final TextView eleventhText;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ViewPager2 pager;

  /**
   * A second CollapsingToolbarLayout reference, separate from collapsingToolbar; each is assigned
   * only from its own constructor argument.
   */
  @NonNull
  public final CollapsingToolbarLayout secondCollapsingToolbar;

  @Bindable
  protected MainViewModel mViewModel;

  /**
   * Receives views already resolved by the subclass. _localFieldCount is handed to
   * ViewDataBinding, which sizes its tracking of observable fields by it.
   */
  protected FragmentBtcWalletBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrowImage, View dividerView, ImageView avatarImage,
      SmartRefreshLayout refreshLayout, StatusSpaceView statusSpace, AppBarLayout appBarLayout,
      TabLayout tabLayout, TextView firstText, TextView secondText, ImageView backImage,
      TextView thirdText, TextView fourthText, TextView fifthText, TextView sixthText,
      Toolbar toolbar, TextView seventhText, ImageView copyImage, LinearLayout headerLayout,
      ImageView iconImage, TextView eighthText, ImageView menuImage, ImageView scanImage,
      ImageView walletImage, TextView ninthText, TextView tenthText, TextView eleventhText,
      CollapsingToolbarLayout collapsingToolbar, ConstraintLayout contentLayout,
      LinearLayout bottomLayout, ViewPager2 pager,
      CollapsingToolbarLayout secondCollapsingToolbar) {
    // Must run first, as Java requires, so ViewDataBinding associates itself with the root view
    // before the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowImage = arrowImage;
    this.dividerView = dividerView;
    this.avatarImage = avatarImage;
    this.refreshLayout = refreshLayout;
    this.statusSpace = statusSpace;
    this.appBarLayout = appBarLayout;
    this.tabLayout = tabLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.backImage = backImage;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.sixthText = sixthText;
    this.toolbar = toolbar;
    this.seventhText = seventhText;
    this.copyImage = copyImage;
    this.headerLayout = headerLayout;
    this.iconImage = iconImage;
    this.eighthText = eighthText;
    this.menuImage = menuImage;
    this.scanImage = scanImage;
    this.walletImage = walletImage;
    this.ninthText = ninthText;
    this.tenthText = tenthText;
    this.eleventhText = eleventhText;
    this.collapsingToolbar = collapsingToolbar;
    this.contentLayout = contentLayout;
    this.bottomLayout = bottomLayout;
    this.pager = pager;
    this.secondCollapsingToolbar = secondCollapsingToolbar;
  }

  /**
   * Abstract, so the subclass decides how assigning the model stores it in mViewModel and
   * schedules view updates.
   */
  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentBtcWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies DataBindingUtil's default component, which may be null, then defers to the
    // two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentBtcWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form but with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBtcWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by its resource id and returns the binding for it. The
    // explicit type argument makes the result this class.
    return ViewDataBinding.<FragmentBtcWalletBinding>inflateInternal(inflater, R.layout.fragment_btc_wallet, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentBtcWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the inflated view has no parent layout parameters and stays
    // detached.
    return ViewDataBinding.<FragmentBtcWalletBinding>inflateInternal(inflater, R.layout.fragment_btc_wallet, null, false, component);
  }

  public static FragmentBtcWalletBinding bind(@NonNull View view) {
    // Wraps an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBtcWalletBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding's static bind works from the view and this layout's id. The cast narrows its
    // general ViewDataBinding result to this class.
    return (FragmentBtcWalletBinding)bind(component, view, R.layout.fragment_btc_wallet);
  }
}
