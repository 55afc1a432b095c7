/*
 * Declares the typed handle for the create-wallet form layout: final fields for its views, a
 * bindable WalletCreateViewModel slot, and static factories that inflate
 * R.layout.fragment_wallet_create or bind an existing view tree through the data-binding library.
 * The concrete subclass fills the fields and keeps the inputs and error messages in step with the
 * model once setViewModel is called.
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
import com.o3.o3wallet.components.StatusSpaceView;
import com.o3.o3wallet.components.TitleBarView;
import com.o3.o3wallet.pages.wallet.WalletCreateViewModel;

public abstract class FragmentWalletCreateBinding extends ViewDataBinding {
  @NonNull
  public final StatusSpaceView statusSpace;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final EditText confirmInput;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextInputLayout confirmLayout;

  @NonNull
  public final TextView createButton;

  /**
   * Null until setViewModel runs; while it is null, the subclass drops input edits and
   * create-button clicks instead of forwarding them.
   */
  @Bindable
  protected WalletCreateViewModel mViewModel;

  /**
   * _localFieldCount goes to the base class unchanged; the subclass passes 1. Fields are assigned
   * in parameter order, so the subclass's casts must follow this exact sequence.
   */
  protected FragmentWalletCreateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StatusSpaceView statusSpace, TitleBarView titleBar, TextView textView4, EditText nameInput,
      TextView nameLabel, TextInputLayout nameLayout, EditText passwordInput,
      TextInputLayout passwordLayout, EditText confirmInput, TextView hintText,
      TextInputLayout confirmLayout, TextView createButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusSpace = statusSpace;
    this.titleBar = titleBar;
    this.textView4 = textView4;
    this.nameInput = nameInput;
    this.nameLabel = nameLabel;
    this.nameLayout = nameLayout;
    this.passwordInput = passwordInput;
    this.passwordLayout = passwordLayout;
    this.confirmInput = confirmInput;
    this.hintText = hintText;
    this.confirmLayout = confirmLayout;
    this.createButton = createButton;
  }

  /**
   * Implemented by the subclass, which also marks the model dirty and requests a rebind.
   */
  public abstract void setViewModel(@Nullable WalletCreateViewModel viewModel);

  @Nullable
  public WalletCreateViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component and inflates with no parent, without attaching.
   */
  @NonNull
  public static FragmentWalletCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes root and attachToRoot through to the four-argument form with the default component.
   */
  @NonNull
  public static FragmentWalletCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWalletCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWalletCreateBinding>inflateInternal(inflater, R.layout.fragment_wallet_create, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentWalletCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same layout, but with a null parent and attachToRoot false.
    return ViewDataBinding.<FragmentWalletCreateBinding>inflateInternal(inflater, R.layout.fragment_wallet_create, null, false, component);
  }

  /**
   * Wraps a view tree that is already inflated; the view is expected to be the
   * fragment_wallet_create root.
   */
  public static FragmentWalletCreateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWalletCreateBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentWalletCreateBinding)bind(component, view, R.layout.fragment_wallet_create);
  }
}
