/*
 * Holds typed references to the views of the fragment_wallet_edit layout and to the
 * WalletDetailViewModel shown there, the same model type the detail screen uses. The static
 * inflate and bind methods create or attach an instance through the data binding library, which
 * returns the concrete subclass. That subclass fills the fields through the protected constructor
 * and implements setViewModel. Callers inflate or bind before setting the view model, and
 * getViewModel returns null until they do.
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

public abstract class FragmentWalletEditBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat actionLayout;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final StatusSpaceView statusSpace;

  @NonNull
  public final TitleBarView titleBar;

  @Bindable
  protected WalletDetailViewModel mViewModel;

  /**
   * Views arrive in parameter order, not field order. nameText, addressText and footerText share a
   * type, so passing them in the wrong positions would compile silently. _localFieldCount is the
   * number of observable-field slots the subclass listens on.
   */
  protected FragmentWalletEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StatusSpaceView statusSpace, TitleBarView titleBar, LinearLayout contentLayout,
      NestedScrollView scrollView, LinearLayoutCompat actionLayout, TextView nameText,
      TextView addressText, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusSpace = statusSpace;
    this.titleBar = titleBar;
    this.contentLayout = contentLayout;
    this.scrollView = scrollView;
    this.actionLayout = actionLayout;
    this.nameText = nameText;
    this.addressText = addressText;
    this.footerText = footerText;
  }

  public abstract void setViewModel(@Nullable WalletDetailViewModel viewModel);


  @Nullable

  public WalletDetailViewModel getViewModel() {

    return mViewModel;

  }

  /**
   * The deprecated overloads take an explicit binding component; the others use DataBindingUtil's
   * default.
   */
  @Deprecated
  @NonNull
  public static FragmentWalletEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWalletEditBinding>inflateInternal(inflater, R.layout.fragment_wallet_edit, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWalletEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentWalletEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and attachToRoot false, so the caller attaches getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWalletEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentWalletEditBinding>inflateInternal(inflater, R.layout.fragment_wallet_edit, null, false, component);
  }

  /**
   * view must be the root of a view inflated from fragment_wallet_edit.
   */
  public static FragmentWalletEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWalletEditBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentWalletEditBinding)bind(component, view, R.layout.fragment_wallet_edit);
  }
}
