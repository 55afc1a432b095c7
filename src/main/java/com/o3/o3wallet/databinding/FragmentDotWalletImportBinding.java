/*
 * Declares the typed binding for the DotWallet import layout: one final reference per view that
 * the binding exposes, plus the bound DotWalletImportViewModel. The static inflate and bind
 * methods create it from the fragment_dot_wallet_import layout through ViewDataBinding, and a
 * concrete subclass fills the fields through the protected constructor. Callers use these methods
 * instead of the constructor and then hand in a view model through setViewModel.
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
import com.o3.o3wallet.pages.wallet.DotWalletImportViewModel;

public abstract class FragmentDotWalletImportBinding extends ViewDataBinding {
  /**
   * Barrier and Group come from ConstraintLayout: a barrier tracks the edge of the views it refers
   * to, and a group changes the visibility of its member views together.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final EditText privateKeyInput;

  @NonNull
  public final Group privateKeyGroup;

  @NonNull
  public final TextView privateKeyLabel;

  @NonNull
  public final EditText wifInput;

  @NonNull
  public final TextView wifLabel;

  @NonNull
  public final TextInputLayout wifLayout;

  @NonNull
  public final EditText passphraseInput;

  @NonNull
  public final TextView passphraseLabel;

  @NonNull
  public final TextInputLayout passphraseLayout;

  @NonNull
  public final ImageView passphraseToggle;

  @NonNull
  public final TextInputLayout keystoreLayout;

  @NonNull
  public final EditText keystoreInput;

  @NonNull
  public final Group keystoreGroup;

  @NonNull
  public final TextView keystoreLabel;

  @NonNull
  public final EditText confirmInput;

  @NonNull
  public final TextView confirmLabel;

  @NonNull
  public final TextInputLayout confirmLayout;

  @NonNull
  public final EditText mnemonicInput;

  @NonNull
  public final TextInputLayout mnemonicLayout;

  @NonNull
  public final EditText mnemonicExtraInput;

  @NonNull
  public final TextView mnemonicLabel;

  @NonNull
  public final TextInputLayout mnemonicExtraLayout;

  @NonNull
  public final ImageView mnemonicToggle;

  @NonNull
  public final TextInputLayout addressLayout;

  @NonNull
  public final EditText addressInput;

  @NonNull
  public final Group addressGroup;

  @NonNull
  public final TextView addressLabel;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final EditText hintInput;

  @NonNull
  public final TextInputLayout hintLayout;

  @NonNull
  public final EditText qrInput;

  @NonNull
  public final TextView qrLabel;

  @NonNull
  public final TextInputLayout qrLayout;

  @NonNull
  public final ImageView qrScanButton;

  @NonNull
  public final TextInputLayout amountLayout;

  @NonNull
  public final TextView amountLabel;

  /**
   * Marked Bindable so that changing it can raise a property change through the data binding
   * registry; it stays null until setViewModel is called.
   */
  @Bindable
  protected DotWalletImportViewModel mViewModel;

  /**
   * Views arrive in the order the concrete binding resolves them, and each is assigned to its
   * field below; the parameter order must match that binding's call, or views are stored in the
   * wrong fields.
   */
  protected FragmentDotWalletImportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, EditText privateKeyInput, Group privateKeyGroup, TextView privateKeyLabel,
      EditText wifInput, TextView wifLabel, TextInputLayout wifLayout, EditText passphraseInput,
      TextView passphraseLabel, TextInputLayout passphraseLayout, ImageView passphraseToggle,
      TextInputLayout keystoreLayout, EditText keystoreInput, Group keystoreGroup,
      TextView keystoreLabel, EditText confirmInput, TextView confirmLabel,
      TextInputLayout confirmLayout, EditText mnemonicInput, TextInputLayout mnemonicLayout,
      EditText mnemonicExtraInput, TextView mnemonicLabel, TextInputLayout mnemonicExtraLayout,
      ImageView mnemonicToggle, TextInputLayout addressLayout, EditText addressInput,
      Group addressGroup, TextView addressLabel, EditText nameInput, TextView nameLabel,
      TextInputLayout nameLayout, EditText hintInput, TextInputLayout hintLayout,
      EditText qrInput, TextView qrLabel, TextInputLayout qrLayout, ImageView qrScanButton,
      TextInputLayout amountLayout, TextView amountLabel) {
    // _localFieldCount sets how many observables the base class can watch for this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.privateKeyInput = privateKeyInput;
    this.privateKeyGroup = privateKeyGroup;
    this.privateKeyLabel = privateKeyLabel;
    this.wifInput = wifInput;
    this.wifLabel = wifLabel;
    this.wifLayout = wifLayout;
    this.passphraseInput = passphraseInput;
    this.passphraseLabel = passphraseLabel;
    this.passphraseLayout = passphraseLayout;
    this.passphraseToggle = passphraseToggle;
    this.keystoreLayout = keystoreLayout;
    this.keystoreInput = keystoreInput;
    this.keystoreGroup = keystoreGroup;
    this.keystoreLabel = keystoreLabel;
    this.confirmInput = confirmInput;
    this.confirmLabel = confirmLabel;
    this.confirmLayout = confirmLayout;
    this.mnemonicInput = mnemonicInput;
    this.mnemonicLayout = mnemonicLayout;
    this.mnemonicExtraInput = mnemonicExtraInput;
    this.mnemonicLabel = mnemonicLabel;
    this.mnemonicExtraLayout = mnemonicExtraLayout;
    this.mnemonicToggle = mnemonicToggle;
    this.addressLayout = addressLayout;
    this.addressInput = addressInput;
    this.addressGroup = addressGroup;
    this.addressLabel = addressLabel;
    this.nameInput = nameInput;
    this.nameLabel = nameLabel;
    this.nameLayout = nameLayout;
    this.hintInput = hintInput;
    this.hintLayout = hintLayout;
    this.qrInput = qrInput;
    this.qrLabel = qrLabel;
    this.qrLayout = qrLayout;
    this.qrScanButton = qrScanButton;
    this.amountLayout = amountLayout;
    this.amountLabel = amountLabel;
  }

  /**
   * Subclasses store the model in mViewModel and schedule a rebind so the layout shows the new
   * data.
   */
  public abstract void setViewModel(@Nullable DotWalletImportViewModel viewModel);


  @Nullable

  public DotWalletImportViewModel getViewModel() {

    // Returns whatever setViewModel last stored, or null before any call.
    return mViewModel;

  }

  @NonNull
  public static FragmentDotWalletImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent set in DataBindingUtil, which may be
    // null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDotWalletImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given, the inflated view takes layout params from that parent and is added to
    // it only if attachToRoot is true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_dot_wallet_import, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDotWalletImportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is not attached and any parent-dependent
    // layout params are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDotWalletImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false matches the no-parent case above.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_dot_wallet_import, null, false, component);
  }

  /**
   * The view must be the root of a fragment_dot_wallet_import layout; bind looks up or creates the
   * binding for that view.
   */
  public static FragmentDotWalletImportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDotWalletImportBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id selects the binding class made for this layout.
    return (FragmentDotWalletImportBinding)bind(component, view, R.layout.fragment_dot_wallet_import);
  }
}
