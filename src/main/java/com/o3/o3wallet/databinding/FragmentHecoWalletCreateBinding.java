/*
 * Declares the typed view references and static factories for the fragment_heco_wallet_create
 * layout, leaving setViewModel abstract for a subclass. inflate runs the data binding framework's
 * inflation for that layout id with the default component; the one-argument form passes no parent
 * and does not attach. bind wraps a view already inflated from the layout. The protected
 * constructor only stores the views handed to it, and mViewModel is kept here so getViewModel
 * works for any subclass.
 */
package com.o3.o3wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.o3.o3wallet.R;
import com.o3.o3wallet.pages.wallet.HecoWalletCreateViewModel;

/** Binds fragment_heco_wallet_create; the three inputs follow the view model, its UiModel errors show on their layouts and the submit button calls submit(). */
public abstract class FragmentHecoWalletCreateBinding extends ViewDataBinding {
  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final TextInputLayout confirmLayout;

  @NonNull
  public final EditText confirmInput;

  @NonNull
  public final TextView walletCreateSubmitTV;

  @Bindable
  protected HecoWalletCreateViewModel mViewModel;

  protected FragmentHecoWalletCreateBinding(Object _bindingComponent, View _root, int _localFieldCount, TextInputLayout nameLayout, EditText nameInput, TextInputLayout passwordLayout, EditText passwordInput, TextInputLayout confirmLayout, EditText confirmInput, TextView walletCreateSubmitTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameLayout = nameLayout;
    this.nameInput = nameInput;
    this.passwordLayout = passwordLayout;
    this.passwordInput = passwordInput;
    this.confirmLayout = confirmLayout;
    this.confirmInput = confirmInput;
    this.walletCreateSubmitTV = walletCreateSubmitTV;
  }

  public abstract void setViewModel(@Nullable HecoWalletCreateViewModel viewModel);

  @Nullable
  public HecoWalletCreateViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentHecoWalletCreateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params; the framework picks the concrete
    // binding class for this layout id.
    return ViewDataBinding.<FragmentHecoWalletCreateBinding>inflateInternal(inflater, R.layout.fragment_heco_wallet_create, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHecoWalletCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentHecoWalletCreateBinding bind(@NonNull View view) {
    // The cast matches only when view is the root of this layout.
    return (FragmentHecoWalletCreateBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_heco_wallet_create);
  }
}
