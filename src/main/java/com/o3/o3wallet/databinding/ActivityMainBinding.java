/*
 * Declares the data-binding holder for the activity_main layout. It holds the page pager, the
 * WalletConnect button and the bottom navigation bar, plus a bindable MainViewModel slot.
 * setViewModel is abstract and implemented by a subclass. Callers reach the three views directly
 * through the public fields to wire pages and clicks. Both inflate overloads go through
 * ViewDataBinding.inflateInternal with the default binding component, and bind wraps an
 * already-inflated view.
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

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.o3.o3wallet.R;
import com.o3.o3wallet.pages.main.MainViewModel;

/** Binds activity_main: the page pager, the WalletConnect button and the bottom navigation. */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final TextView walletConnectButton;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  /**
   * Set through the subclass's setViewModel, which also requests a rebind; getViewModel returns
   * whatever was last set, possibly null.
   */
  @Bindable
  protected MainViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; it passes 0 for this
   * layout.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewPager2 viewPager, TextView walletConnectButton, BottomNavigationView bottomNavigation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewPager = viewPager;
    this.walletConnectButton = walletConnectButton;
    this.bottomNavigation = bottomNavigation;
  }

  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root, which then must not be null.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    // Wraps a view already inflated from activity_main, using the default binding component.
    return (ActivityMainBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_main);
  }
}
