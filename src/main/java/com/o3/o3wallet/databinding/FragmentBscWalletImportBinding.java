/*
 * Holds typed references to the views of the fragment_bsc_wallet_import layout, plus the import
 * view model, and offers static factories that either inflate that layout or attach to a view
 * already inflated from it. The constructor receives the views in a fixed parameter order from a
 * generated subclass and stores each in a final public field. setViewModel is left to that
 * subclass, while getViewModel reads the shared mViewModel field. Callers call inflate or bind
 * first and then reach the views through the fields.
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
import com.o3.o3wallet.R;
import com.o3.o3wallet.pages.wallet.BscWalletImportViewModel;

/** Binds fragment_bsc_wallet_import, laid out as fragment_eth_wallet_import; the subclass ties the mnemonic, private-key and keystore inputs to the view model. */
public abstract class FragmentBscWalletImportBinding extends ViewDataBinding {
  /**
   * A layout helper; nothing in this class reads it, it is only kept as a reference.
   */
  @NonNull
  public final Barrier barrier;

  /**
   * The keystore fields that follow (input, title, name, password, icon, layout, tip and their
   * labels) are plain references; this class never reads or changes them itself.
   */
  @NonNull
  public final EditText keystoreInput;

  /**
   * A ConstraintLayout Group sets the visibility of every view it references at once, so toggling
   * this group switches all its referenced views together.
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

  /**
   * Header views; like the other fields they are set once in the constructor and never reassigned.
   */
  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final TextView headerLabel;

  /**
   * The mnemonic fields follow, in the same order as their constructor parameters, which a
   * subclass must keep when passing views.
   */
  @NonNull
  public final EditText mnemonicInput;

  /**
   * Another ConstraintLayout Group; changing its visibility changes every view it references.
   */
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

  /**
   * The private-key fields follow, again matching the constructor parameter order.
   */
  @NonNull
  public final EditText privateKeyInput;

  /**
   * A third ConstraintLayout Group, switching the visibility of the views it references together.
   */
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

  @Bindable
  protected BscWalletImportViewModel mViewModel;

  /**
   * Takes one argument per view in a fixed order that the generated subclass must match exactly;
   * _localFieldCount tells the base class how many observable fields can be registered.
   */
  protected FragmentBscWalletImportBinding(Object _bindingComponent, View _root, int _localFieldCount, Barrier barrier, EditText keystoreInput, Group keystoreGroup, TextView keystoreTitle, EditText keystoreNameInput, TextView keystoreNameLabel, TextInputLayout keystoreNameLayout, EditText keystorePasswordInput, TextView keystorePasswordLabel, TextInputLayout keystorePasswordLayout, ImageView keystoreIcon, TextInputLayout keystoreLayout, TextView keystoreTip, TextView headerTitle, LinearLayout headerContainer, TextView headerLabel, EditText mnemonicInput, Group mnemonicGroup, TextView mnemonicTitle, EditText mnemonicNameInput, TextView mnemonicNameLabel, TextInputLayout mnemonicNameLayout, EditText mnemonicPasswordInput, TextInputLayout mnemonicPasswordLayout, EditText mnemonicConfirmInput, TextView mnemonicConfirmLabel, TextInputLayout mnemonicConfirmLayout, EditText mnemonicExtraInput, ImageView mnemonicIcon, LinearLayout tabContainer, TextInputLayout mnemonicLayout, NestedScrollView scrollView, EditText privateKeyInput, Group privateKeyGroup, TextView privateKeyTitle, EditText privateKeyNameInput, TextView privateKeyNameLabel, TextInputLayout privateKeyNameLayout, EditText privateKeyPasswordInput, TextInputLayout privateKeyPasswordLayout, EditText privateKeyConfirmInput, TextView privateKeyConfirmLabel, TextInputLayout privateKeyConfirmLayout, ImageView privateKeyIcon, TextInputLayout privateKeyLayout, TextView privateKeyTip) {
    // The base class is set up before any field is stored; the constructor only keeps references
    // and touches no view.
    super(_bindingComponent, _root, _localFieldCount);
    // Each parameter is stored as is in the field of the same name.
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
   * Left to a subclass; getViewModel only returns what is kept in mViewModel.
   */
  public abstract void setViewModel(@Nullable BscWalletImportViewModel viewModel);

  @Nullable
  public BscWalletImportViewModel getViewModel() {
    // Returns null until a view model has been set.
    return mViewModel;
  }

  @NonNull
  public static FragmentBscWalletImportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates fragment_bsc_wallet_import through the default binding component; with attachToRoot
    // true the view is added to root, otherwise root only supplies layout parameters.
    return ViewDataBinding.<FragmentBscWalletImportBinding>inflateInternal(inflater, R.layout.fragment_bsc_wallet_import, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentBscWalletImportBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root view comes back unattached and the caller must add it to a
    // container.
    return inflate(inflater, null, false);
  }

  public static FragmentBscWalletImportBinding bind(@NonNull View view) {
    // For a view already inflated from fragment_bsc_wallet_import; the layout id tells the lookup
    // which binding class to produce, and the result is cast to this type.
    return (FragmentBscWalletImportBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_bsc_wallet_import);
  }
}
