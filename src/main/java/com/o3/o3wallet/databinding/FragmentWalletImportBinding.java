/*
 * Holds typed references to the views of the fragment_wallet_import layout. These are the text
 * inputs, with their labels, wrappers and icons, for mnemonic, password and confirmation, private
 * key, wif, address, nep2 and keystore entry, plus the groups, barrier and dividers that arrange
 * them. A fragment inflates or binds the layout through the static methods, and the data binding
 * library returns the concrete subclass, which fills these fields through the constructor. That
 * subclass's setViewModel stores a WalletImportViewModel. No method here reads the inputs or
 * changes visibility; that happens through the public fields.
 */
package com.o3.o3wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.o3.o3wallet.R;
import com.o3.o3wallet.pages.wallet.WalletImportViewModel;

public abstract class FragmentWalletImportBinding extends ViewDataBinding {
  @NonNull
  public final EditText addressInput;

  @NonNull
  public final TextView addressLabel;

  /**
   * A TextInputLayout wraps an EditText and draws its hint, error text and end icon, so error
   * messages for addressInput are set on this wrapper rather than on the input.
   */
  @NonNull
  public final TextInputLayout addressLayout;

  /**
   * A ConstraintLayout Barrier lines up with the farthest edge of the views it references, so
   * views constrained to it shift when those views grow or shrink.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final EditText confirmInput;

  @NonNull
  public final TextView confirmLabel;

  @NonNull
  public final TextInputLayout confirmLayout;

  @NonNull
  public final View divider;

  /**
   * A ConstraintLayout Group applies its own visibility to every view it references. Setting
   * importGroup's visibility therefore shows or hides those views together and overrides the
   * visibility set on each of them.
   */
  @NonNull
  public final Group importGroup;

  @NonNull
  public final TextView keystoreLabel;

  @NonNull
  public final TextInputLayout keystoreLayout;

  @NonNull
  public final ImageView keystoreIcon;

  @NonNull
  public final EditText keystoreInput;

  @NonNull
  public final EditText mnemonicInput;

  @NonNull
  public final TextView mnemonicLabel;

  @NonNull
  public final ImageView mnemonicIcon;

  @NonNull
  public final TextInputLayout mnemonicLayout;

  @NonNull
  public final EditText nep2Input;

  @NonNull
  public final TextView nep2Label;

  @NonNull
  public final TextInputLayout nep2Layout;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final TextView passwordLabel;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final TextView privateKeyLabel;

  /**
   * Like importGroup, privateKeyGroup and wifGroup switch whole sets of views at once; visibility
   * set directly on a member view is overridden by its group.
   */
  @NonNull
  public final Group privateKeyGroup;

  @NonNull
  public final TextInputLayout privateKeyLayout;

  @NonNull
  public final EditText privateKeyInput;

  @NonNull
  public final ImageView privateKeyIcon;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView wifHint;

  @NonNull
  public final TextView wifLabel;

  @NonNull
  public final Group wifGroup;

  @NonNull
  public final TextInputLayout wifLayout;

  @NonNull
  public final EditText wifInput;

  @NonNull
  public final TextView wifTitle;

  @Bindable
  protected WalletImportViewModel mViewModel;

  /**
   * The parameter list follows its own order rather than the field order. Many arguments share a
   * type (EditText, TextView, TextInputLayout, Group), so a call that swaps two of them compiles
   * and only misplaces views at run time.
   */
  protected FragmentWalletImportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, Group importGroup, EditText mnemonicInput, TextView mnemonicLabel,
      ImageView mnemonicIcon, TextInputLayout mnemonicLayout, EditText passwordInput,
      TextView passwordLabel, TextInputLayout passwordLayout, EditText confirmInput,
      TextView confirmLabel, TextInputLayout confirmLayout, Group privateKeyGroup,
      ImageView privateKeyIcon, View divider, View separator, TextView privateKeyLabel,
      EditText privateKeyInput, TextView wifLabel, TextInputLayout wifLayout, TextView wifHint,
      Group wifGroup, TextView wifTitle, EditText wifInput, TextView addressLabel,
      TextInputLayout addressLayout, EditText addressInput, TextInputLayout nep2Layout,
      EditText nep2Input, TextView nep2Label, TextInputLayout keystoreLayout,
      EditText keystoreInput, ImageView keystoreIcon, TextInputLayout privateKeyLayout,
      TextView keystoreLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.importGroup = importGroup;
    this.mnemonicInput = mnemonicInput;
    this.mnemonicLabel = mnemonicLabel;
    this.mnemonicIcon = mnemonicIcon;
    this.mnemonicLayout = mnemonicLayout;
    this.passwordInput = passwordInput;
    this.passwordLabel = passwordLabel;
    this.passwordLayout = passwordLayout;
    this.confirmInput = confirmInput;
    this.confirmLabel = confirmLabel;
    this.confirmLayout = confirmLayout;
    this.privateKeyGroup = privateKeyGroup;
    this.privateKeyIcon = privateKeyIcon;
    this.divider = divider;
    this.separator = separator;
    this.privateKeyLabel = privateKeyLabel;
    this.privateKeyInput = privateKeyInput;
    this.wifLabel = wifLabel;
    this.wifLayout = wifLayout;
    this.wifHint = wifHint;
    this.wifGroup = wifGroup;
    this.wifTitle = wifTitle;
    this.wifInput = wifInput;
    this.addressLabel = addressLabel;
    this.addressLayout = addressLayout;
    this.addressInput = addressInput;
    this.nep2Layout = nep2Layout;
    this.nep2Input = nep2Input;
    this.nep2Label = nep2Label;
    this.keystoreLayout = keystoreLayout;
    this.keystoreInput = keystoreInput;
    this.keystoreIcon = keystoreIcon;
    this.privateKeyLayout = privateKeyLayout;
    this.keystoreLabel = keystoreLabel;
  }

  /**
   * Implemented by the subclass, which stores the model and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable WalletImportViewModel viewModel);

  @Nullable
  public WalletImportViewModel getViewModel() {
    return mViewModel;
  }

  @Deprecated
  @NonNull
  public static FragmentWalletImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWalletImportBinding>inflateInternal(inflater, R.layout.fragment_wallet_import, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWalletImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the app-wide default binding component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentWalletImportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and with attachToRoot false; the caller adds getRoot() to its
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated overloads take an explicit binding component instead of DataBindingUtil's
   * default.
   */
  @Deprecated
  @NonNull
  public static FragmentWalletImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentWalletImportBinding>inflateInternal(inflater, R.layout.fragment_wallet_import, null, false, component);
  }

  /**
   * view must be the root of a view inflated from fragment_wallet_import.
   */
  public static FragmentWalletImportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWalletImportBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentWalletImportBinding)bind(component, view, R.layout.fragment_wallet_import);
  }
}
