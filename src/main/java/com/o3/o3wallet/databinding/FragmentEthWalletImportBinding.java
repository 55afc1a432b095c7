/*
 * Declares the typed binding for the fragment_eth_wallet_import layout. It holds final references
 * to its views, grouped by the keystore, mnemonic and privateKey prefixes, alongside a shared
 * header, tab container, scroll view and barrier. Each view is passed in once through the
 * constructor and never reassigned. The bound EthWalletImportViewModel lives in mViewModel; only a
 * subclass's setViewModel writes it, and getViewModel reads it. Every static inflate and bind
 * factory ends in ViewDataBinding's inflateInternal or bind with that layout id, using
 * DataBindingUtil's default component unless one is passed.
 */
package com.o3.o3wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.o3.o3wallet.pages.wallet.EthWalletImportViewModel;

public abstract class FragmentEthWalletImportBinding extends ViewDataBinding {
  @Bindable
  protected EthWalletImportViewModel mViewModel;

  /**
   * A ConstraintLayout Barrier, so its position follows whichever of its referenced views extends
   * furthest.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final EditText keystoreInput;

  /**
   * A ConstraintLayout Group, so a visibility change on it applies to every view it references.
   * mnemonicGroup and privateKeyGroup are the same kind of view.
   */
  @NonNull
  public final Group keystoreGroup;

  @NonNull
  public final TextView keystoreTitle;

  @NonNull
  public final EditText keystoreNameInput;

  @NonNull
  public final TextView keystoreNameLabel;

  @NonNull
  public final TextInputLayout keystoreNameLayout;

  @NonNull
  public final EditText keystorePasswordInput;

  @NonNull
  public final TextView keystorePasswordLabel;

  @NonNull
  public final TextInputLayout keystorePasswordLayout;

  @NonNull
  public final ImageView keystoreIcon;

  @NonNull
  public final TextInputLayout keystoreLayout;

  @NonNull
  public final TextView keystoreTip;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final TextView headerLabel;

  @NonNull
  public final EditText mnemonicInput;

  @NonNull
  public final Group mnemonicGroup;

  @NonNull
  public final TextView mnemonicTitle;

  @NonNull
  public final EditText mnemonicNameInput;

  @NonNull
  public final TextView mnemonicNameLabel;

  @NonNull
  public final TextInputLayout mnemonicNameLayout;

  @NonNull
  public final EditText mnemonicPasswordInput;

  @NonNull
  public final TextInputLayout mnemonicPasswordLayout;

  @NonNull
  public final EditText mnemonicConfirmInput;

  @NonNull
  public final TextView mnemonicConfirmLabel;

  @NonNull
  public final TextInputLayout mnemonicConfirmLayout;

  @NonNull
  public final EditText mnemonicExtraInput;

  @NonNull
  public final ImageView mnemonicIcon;

  @NonNull
  public final LinearLayout tabContainer;

  @NonNull
  public final TextInputLayout mnemonicLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final EditText privateKeyInput;

  @NonNull
  public final Group privateKeyGroup;

  @NonNull
  public final TextView privateKeyTitle;

  @NonNull
  public final EditText privateKeyNameInput;

  @NonNull
  public final TextView privateKeyNameLabel;

  @NonNull
  public final TextInputLayout privateKeyNameLayout;

  @NonNull
  public final EditText privateKeyPasswordInput;

  @NonNull
  public final TextInputLayout privateKeyPasswordLayout;

  @NonNull
  public final EditText privateKeyConfirmInput;

  @NonNull
  public final TextView privateKeyConfirmLabel;

  @NonNull
  public final TextInputLayout privateKeyConfirmLayout;

  @NonNull
  public final ImageView privateKeyIcon;

  @NonNull
  public final TextInputLayout privateKeyLayout;

  @NonNull
  public final TextView privateKeyTip;

  /**
   * The constructor only stores each view in its final field. _localFieldCount goes to
   * ViewDataBinding, which uses it to size the slots for observed fields, so it must match what
   * the subclass registers.
   */
  protected FragmentEthWalletImportBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Barrier barrier, EditText keystoreInput, Group keystoreGroup,
      TextView keystoreTitle, EditText keystoreNameInput, TextView keystoreNameLabel,
      TextInputLayout keystoreNameLayout, EditText keystorePasswordInput,
      TextView keystorePasswordLabel, TextInputLayout keystorePasswordLayout, ImageView keystoreIcon,
      TextInputLayout keystoreLayout, TextView keystoreTip, TextView headerTitle,
      LinearLayout headerContainer, TextView headerLabel, EditText mnemonicInput,
      Group mnemonicGroup, TextView mnemonicTitle, EditText mnemonicNameInput,
      TextView mnemonicNameLabel, TextInputLayout mnemonicNameLayout,
      EditText mnemonicPasswordInput, TextInputLayout mnemonicPasswordLayout,
      EditText mnemonicConfirmInput, TextView mnemonicConfirmLabel,
      TextInputLayout mnemonicConfirmLayout, EditText mnemonicExtraInput, ImageView mnemonicIcon,
      LinearLayout tabContainer, TextInputLayout mnemonicLayout, NestedScrollView scrollView,
      EditText privateKeyInput, Group privateKeyGroup, TextView privateKeyTitle,
      EditText privateKeyNameInput, TextView privateKeyNameLabel,
      TextInputLayout privateKeyNameLayout, EditText privateKeyPasswordInput,
      TextInputLayout privateKeyPasswordLayout, EditText privateKeyConfirmInput,
      TextView privateKeyConfirmLabel, TextInputLayout privateKeyConfirmLayout,
      ImageView privateKeyIcon, TextInputLayout privateKeyLayout, TextView privateKeyTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.keystoreInput = keystoreInput;
    this.keystoreGroup = keystoreGroup;
    this.keystoreTitle = keystoreTitle;
    this.keystoreNameInput = keystoreNameInput;
    this.keystoreNameLabel = keystoreNameLabel;
    this.keystoreNameLayout = keystoreNameLayout;
    this.keystorePasswordInput = keystorePasswordInput;
    this.keystorePasswordLabel = keystorePasswordLabel;
    this.keystorePasswordLayout = keystorePasswordLayout;
    this.keystoreIcon = keystoreIcon;
    this.keystoreLayout = keystoreLayout;
    this.keystoreTip = keystoreTip;
    this.headerTitle = headerTitle;
    this.headerContainer = headerContainer;
    this.headerLabel = headerLabel;
    this.mnemonicInput = mnemonicInput;
    this.mnemonicGroup = mnemonicGroup;
    this.mnemonicTitle = mnemonicTitle;
    this.mnemonicNameInput = mnemonicNameInput;
    this.mnemonicNameLabel = mnemonicNameLabel;
    this.mnemonicNameLayout = mnemonicNameLayout;
    this.mnemonicPasswordInput = mnemonicPasswordInput;
    this.mnemonicPasswordLayout = mnemonicPasswordLayout;
    this.mnemonicConfirmInput = mnemonicConfirmInput;
    this.mnemonicConfirmLabel = mnemonicConfirmLabel;
    this.mnemonicConfirmLayout = mnemonicConfirmLayout;
    this.mnemonicExtraInput = mnemonicExtraInput;
    this.mnemonicIcon = mnemonicIcon;
    this.tabContainer = tabContainer;
    this.mnemonicLayout = mnemonicLayout;
    this.scrollView = scrollView;
    this.privateKeyInput = privateKeyInput;
    this.privateKeyGroup = privateKeyGroup;
    this.privateKeyTitle = privateKeyTitle;
    this.privateKeyNameInput = privateKeyNameInput;
    this.privateKeyNameLabel = privateKeyNameLabel;
    this.privateKeyNameLayout = privateKeyNameLayout;
    this.privateKeyPasswordInput = privateKeyPasswordInput;
    this.privateKeyPasswordLayout = privateKeyPasswordLayout;
    this.privateKeyConfirmInput = privateKeyConfirmInput;
    this.privateKeyConfirmLabel = privateKeyConfirmLabel;
    this.privateKeyConfirmLayout = privateKeyConfirmLayout;
    this.privateKeyIcon = privateKeyIcon;
    this.privateKeyLayout = privateKeyLayout;
    this.privateKeyTip = privateKeyTip;
  }

  /**
   * The concrete subclass must store the model in mViewModel for getViewModel to return it.
   */
  public abstract void setViewModel(@Nullable EthWalletImportViewModel viewModel);


  @Nullable

  public EthWalletImportViewModel getViewModel() {

    return mViewModel;

  }

  @NonNull
  public static FragmentEthWalletImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component, passing the caller's
    // parent and attach choice through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentEthWalletImportBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the deprecated two-argument overload, which inflates with no parent and
    // attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEthWalletImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object dataBindingComponent) {
    // With a null parent, LayoutInflater builds the root view without parent layout params, and
    // the view is added to nothing.
    return ViewDataBinding.<FragmentEthWalletImportBinding>inflateInternal(inflater, com.o3.o3wallet.R.layout.fragment_eth_wallet_import, null, false, dataBindingComponent);
  }

  @Deprecated
  @NonNull
  public static FragmentEthWalletImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object dataBindingComponent) {
    // The caller's root and attachToRoot go straight to LayoutInflater. When attachToRoot is true,
    // the inflated layout is added to root.
    return ViewDataBinding.<FragmentEthWalletImportBinding>inflateInternal(inflater, com.o3.o3wallet.R.layout.fragment_eth_wallet_import, root, attachToRoot, dataBindingComponent);
  }

  public static FragmentEthWalletImportBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEthWalletImportBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast assumes the binding returned for this layout id is a FragmentEthWalletImportBinding
    // subclass.
    return (FragmentEthWalletImportBinding)bind(bindingComponent, view, com.o3.o3wallet.R.layout.fragment_eth_wallet_import);
  }
}
