/*
 * Declares typed references to three header text views of the wallet layout, plus a MainViewModel
 * holder. setViewModel and the binding logic are left to a subclass. inflate and bind reach that
 * subclass through DataBindingUtil's default component.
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

import com.o3.o3wallet.R;
import com.o3.o3wallet.pages.main.MainViewModel;

/** Binds fragment_heco_wallet; the header shows viewModel.walletName, balanceText and walletAddress. */
public abstract class FragmentHecoWalletBinding extends ViewDataBinding {
  @NonNull
  public final TextView walletHeadNameTV;

  @NonNull
  public final TextView walletHeadBarBalanceTV;

  @NonNull
  public final TextView walletBoxAddressTV;

  @Bindable
  protected MainViewModel mViewModel;

  /**
   * _localFieldCount is passed on unchanged and sets how many observable slots the subclass may
   * register.
   */
  protected FragmentHecoWalletBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView walletHeadNameTV, TextView walletHeadBarBalanceTV, TextView walletBoxAddressTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.walletHeadNameTV = walletHeadNameTV;
    this.walletHeadBarBalanceTV = walletHeadBarBalanceTV;
    this.walletBoxAddressTV = walletBoxAddressTV;
  }

  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentHecoWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflating with a null root and attachToRoot false, as the one-argument overload does, leaves
    // the view detached for the caller to place.
    return ViewDataBinding.<FragmentHecoWalletBinding>inflateInternal(inflater, R.layout.fragment_heco_wallet, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHecoWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentHecoWalletBinding bind(@NonNull View view) {
    // Uses the layout id to pick the binding, so a view from another layout is not accepted here.
    return (FragmentHecoWalletBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_heco_wallet);
  }
}
