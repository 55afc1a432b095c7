/*
 * Holds typed references to the views of the fragment_wallet_detail layout and to the
 * WalletDetailViewModel they display, so a fragment can reach each view without looking it up by
 * id. The static inflate and bind methods create or attach an instance through the data binding
 * library, which hands back the concrete subclass. That subclass fills the view fields through the
 * protected constructor and implements setViewModel. Callers inflate or bind first and then set
 * the view model; until then getViewModel returns null.
 */
package com.o3.o3wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.o3.o3wallet.R;
import com.o3.o3wallet.components.StatusSpaceView;
import com.o3.o3wallet.components.TitleBarView;
import com.o3.o3wallet.pages.wallet.WalletDetailViewModel;

public abstract class FragmentWalletDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView actionText;

  @NonNull
  public final LinearLayoutCompat actionLayout;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final LinearLayoutCompat balanceLayout;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView sectionTitleText;

  @NonNull
  public final StatusSpaceView statusSpace;

  @NonNull
  public final TitleBarView titleBar;

  @Bindable
  protected WalletDetailViewModel mViewModel;

  /**
   * Views arrive in this parameter order, which differs from the field order. Most of them are
   * TextViews, so swapping two still compiles and only shows up as the wrong view being updated.
   * _localFieldCount is the number of observable-field slots the subclass listens on.
   */
  protected FragmentWalletDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StatusSpaceView statusSpace, TitleBarView titleBar, LinearLayout contentLayout,
      LinearLayoutCompat balanceLayout, TextView headerText, TextView addressText,
      NestedScrollView scrollView, TextView sectionTitleText, TextView nameText, TextView actionText,
      LinearLayoutCompat actionLayout, TextView balanceText, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusSpace = statusSpace;
    this.titleBar = titleBar;
    this.contentLayout = contentLayout;
    this.balanceLayout = balanceLayout;
    this.headerText = headerText;
    this.addressText = addressText;
    this.scrollView = scrollView;
    this.sectionTitleText = sectionTitleText;
    this.nameText = nameText;
    this.actionText = actionText;
    this.actionLayout = actionLayout;
    this.balanceText = balanceText;
    this.footerText = footerText;
  }

  /**
   * Implemented by the subclass, which stores the model, marks it dirty and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable WalletDetailViewModel viewModel);

  @Nullable
  public WalletDetailViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The deprecated overloads take an explicit binding component instead of the default one.
   */
  @Deprecated
  @NonNull
  public static FragmentWalletDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWalletDetailBinding>inflateInternal(inflater, R.layout.fragment_wallet_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWalletDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated overloads fall back to the app-wide default component from
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentWalletDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and with attachToRoot false, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWalletDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentWalletDetailBinding>inflateInternal(inflater, R.layout.fragment_wallet_detail, null, false, component);
  }

  /**
   * view must be the root of a view inflated from fragment_wallet_detail.
   */
  public static FragmentWalletDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWalletDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentWalletDetailBinding)bind(component, view, R.layout.fragment_wallet_detail);
  }
}
