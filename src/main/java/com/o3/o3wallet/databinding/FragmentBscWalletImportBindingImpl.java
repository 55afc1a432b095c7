/*
 * Binds the wallet-import screen and its three modes: mnemonic, private key and keystore. The
 * mnemonic, private key and keystore inputs each follow an ObservableField in observable slots 0,
 * 1 and 2, refreshed on every pass. The per-mode name and password inputs follow plain view model
 * properties, pushed only when the view model is set or on first bind. Inverse listeners write
 * typed text back, through setters or straight into the fields. The import type picks which of the
 * three groups is visible.
 */
package com.o3.o3wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputLayout;
import com.o3.o3wallet.BR;
import com.o3.o3wallet.R;
import com.o3.o3wallet.binding.BindingCustomizeKt;
import com.o3.o3wallet.pages.wallet.BscWalletImportViewModel;

public class FragmentBscWalletImportBindingImpl extends FragmentBscWalletImportBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps view ids to their slots in the 47-entry array that mapBindings fills. Slot 0 is the
    // root LinearLayout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.walletImportKeystoreET, 2);
    sViewsWithIds.put(R.id.walletImportKeystoreGroup, 3);
    sViewsWithIds.put(R.id.walletImportKeystoreNameET, 5);
    sViewsWithIds.put(R.id.walletImportKeystorePassET, 8);
    sViewsWithIds.put(R.id.walletImportMnemonicET, 17);
    sViewsWithIds.put(R.id.walletImportMnemonicGroup, 18);
    sViewsWithIds.put(R.id.walletImportMnemonicNameET, 20);
    sViewsWithIds.put(R.id.walletImportMnemonicPassET, 23);
    sViewsWithIds.put(R.id.walletImportPriET, 33);
    sViewsWithIds.put(R.id.walletImportPriGroup, 34);
    sViewsWithIds.put(R.id.walletImportPriNameET, 36);
    sViewsWithIds.put(R.id.walletImportPriPassET, 39);
  }
  @NonNull
  private final LinearLayout mboundView0;
  /**
   * Writes the mnemonic name back on each edit. This property is not observed here, so a value set
   * in the view model itself shows only after a pass that carries 0x2 or 0x4.
   */
  private final InverseBindingListener mnemonicNameInputandroidTextAttrChanged = () -> {
    BscWalletImportViewModel viewModel = mViewModel;
    if (viewModel != null) {
      viewModel.setMnemonicName(TextViewBindingAdapter.getTextString(mnemonicNameInput));
    }
  };
  private final InverseBindingListener mnemonicPasswordInputandroidTextAttrChanged = () -> {
    BscWalletImportViewModel viewModel = mViewModel;
    if (viewModel != null) {
      viewModel.setMnemonicPassword(TextViewBindingAdapter.getTextString(mnemonicPasswordInput));
    }
  };
  private final InverseBindingListener privateKeyNameInputandroidTextAttrChanged = () -> {
    BscWalletImportViewModel viewModel = mViewModel;
    if (viewModel != null) {
      viewModel.setPriKeyName(TextViewBindingAdapter.getTextString(privateKeyNameInput));
    }
  };
  private final InverseBindingListener privateKeyPasswordInputandroidTextAttrChanged = () -> {
    BscWalletImportViewModel viewModel = mViewModel;
    if (viewModel != null) {
      viewModel.setPriKeyPassword(TextViewBindingAdapter.getTextString(privateKeyPasswordInput));
    }
  };
  private final InverseBindingListener keystoreNameInputandroidTextAttrChanged = () -> {
    BscWalletImportViewModel viewModel = mViewModel;
    if (viewModel != null) {
      viewModel.setKeystoreName(TextViewBindingAdapter.getTextString(keystoreNameInput));
    }
  };
  private final InverseBindingListener keystorePasswordInputandroidTextAttrChanged = () -> {
    BscWalletImportViewModel viewModel = mViewModel;
    if (viewModel != null) {
      viewModel.setKeystorePassword(TextViewBindingAdapter.getTextString(keystorePasswordInput));
    }
  };
  /**
   * Writes straight into the ObservableField. set notifies the slot 0 listener, which flags 0x1
   * and re-runs executeBindings. There setText finds the same text and leaves the view alone, so
   * the cursor does not jump.
   */
  private final InverseBindingListener mnemonicInputandroidTextAttrChanged = () -> {
    BscWalletImportViewModel viewModel = mViewModel;
    ObservableField<String> field = viewModel == null ? null : viewModel.getMnemonic();
    if (field != null) {
      field.set(TextViewBindingAdapter.getTextString(mnemonicInput));
    }
  };
  private final InverseBindingListener privateKeyInputandroidTextAttrChanged = () -> {
    BscWalletImportViewModel viewModel = mViewModel;
    ObservableField<String> field = viewModel == null ? null : viewModel.getPriKey();
    if (field != null) {
      field.set(TextViewBindingAdapter.getTextString(privateKeyInput));
    }
  };
  /**
   * With no view model or a null keystore field, the typed text is kept nowhere but in the view.
   */
  private final InverseBindingListener keystoreInputandroidTextAttrChanged = () -> {
    BscWalletImportViewModel viewModel = mViewModel;
    ObservableField<String> field = viewModel == null ? null : viewModel.getKeystore();
    if (field != null) {
      field.set(TextViewBindingAdapter.getTextString(keystoreInput));
    }
  };
  /** 0x1: an observed field changed, 0x2: viewModel set, 0x4: first bind. */
  private long mDirtyFlags = -1L;

  public FragmentBscWalletImportBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds));
  }

  private FragmentBscWalletImportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 3 reserves one observable slot per ObservableField: mnemonic 0, private key 1, keystore
    // 2.
    super(bindingComponent, root, 3
        , (Barrier) bindings[1]
        , (EditText) bindings[2]
        , (Group) bindings[3]
        , (TextView) bindings[4]
        , (EditText) bindings[5]
        , (TextView) bindings[6]
        , (TextInputLayout) bindings[7]
        , (EditText) bindings[8]
        , (TextView) bindings[9]
        , (TextInputLayout) bindings[10]
        , (ImageView) bindings[11]
        , (TextInputLayout) bindings[12]
        , (TextView) bindings[13]
        , (TextView) bindings[14]
        , (LinearLayout) bindings[15]
        , (TextView) bindings[16]
        , (EditText) bindings[17]
        , (Group) bindings[18]
        , (TextView) bindings[19]
        , (EditText) bindings[20]
        , (TextView) bindings[21]
        , (TextInputLayout) bindings[22]
        , (EditText) bindings[23]
        , (TextInputLayout) bindings[24]
        , (EditText) bindings[25]
        , (TextView) bindings[26]
        , (TextInputLayout) bindings[27]
        , (EditText) bindings[28]
        , (ImageView) bindings[29]
        , (LinearLayout) bindings[30]
        , (TextInputLayout) bindings[31]
        , (NestedScrollView) bindings[32]
        , (EditText) bindings[33]
        , (Group) bindings[34]
        , (TextView) bindings[35]
        , (EditText) bindings[36]
        , (TextView) bindings[37]
        , (TextInputLayout) bindings[38]
        , (EditText) bindings[39]
        , (TextInputLayout) bindings[40]
        , (EditText) bindings[41]
        , (TextView) bindings[42]
        , (TextInputLayout) bindings[43]
        , (ImageView) bindings[44]
        , (TextInputLayout) bindings[45]
        , (TextView) bindings[46]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clearing the root's tag keeps it from being read as a binding tag again. setRootTag records
    // this binding on the root so that bind can find it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Leaves only 0x4 set, so the first pass also attaches the three ObservableField watchers.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  /**
   * Only the viewModel variable is accepted. Any other id returns false so the caller can tell it
   * was ignored.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.viewModel == variableId) {
      setViewModel((BscWalletImportViewModel) variable);
      return true;
    }
    return false;
  }

  /**
   * Sets 0x2 and schedules a pass. Because that pass re-reads the fields, a new view model also
   * moves the three registrations onto its own ObservableFields.
   */
  @Override
  public void setViewModel(@Nullable BscWalletImportViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // ObservableField.set reports with BR._all, so an edit to any of the three fields lands here.
    // Returning true triggers a rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Snapshot and clear under the lock, so bits set during this pass start a new one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    BscWalletImportViewModel viewModel = mViewModel;
    // Not gated by any flag: each pass re-reads the fields. updateRegistration moves slot 0 to the
    // current field, or drops it when the view model is null.
    ObservableField<String> f0 = viewModel == null ? null : viewModel.getMnemonic();
    updateRegistration(0, f0);
    // A null field or value reaches setText as null, which the adapter shows as empty text.
    TextViewBindingAdapter.setText(mnemonicInput, f0 == null ? null : f0.get());
    ObservableField<String> f1 = viewModel == null ? null : viewModel.getPriKey();
    updateRegistration(1, f1);
    TextViewBindingAdapter.setText(privateKeyInput, f1 == null ? null : f1.get());
    ObservableField<String> f2 = viewModel == null ? null : viewModel.getKeystore();
    updateRegistration(2, f2);
    TextViewBindingAdapter.setText(keystoreInput, f2 == null ? null : f2.get());
    // Import types 0, 1 and 2 show the mnemonic, private key and keystore groups. For example,
    // type 1 makes only privateKeyGroup visible, and any other value or no view model hides all
    // three. The type is read only here, so a later change shows after setViewModel or
    // invalidateAll.
    if ((dirtyFlags & 0x6L) != 0) {
      BindingCustomizeKt.setViewVisible(mnemonicGroup, viewModel != null && viewModel.getImportType() == 0);
      BindingCustomizeKt.setViewVisible(privateKeyGroup, viewModel != null && viewModel.getImportType() == 1);
      BindingCustomizeKt.setViewVisible(keystoreGroup, viewModel != null && viewModel.getImportType() == 2);
      TextViewBindingAdapter.setText(mnemonicNameInput, viewModel == null ? null : viewModel.getMnemonicName());
      // Only the inverse listener is attached. The adapter replaces its previous watcher, so
      // repeated passes keep one watcher per input.
      TextViewBindingAdapter.setTextWatcher(mnemonicNameInput, null, null, null, mnemonicNameInputandroidTextAttrChanged);
      TextViewBindingAdapter.setText(mnemonicPasswordInput, viewModel == null ? null : viewModel.getMnemonicPassword());
      TextViewBindingAdapter.setTextWatcher(mnemonicPasswordInput, null, null, null, mnemonicPasswordInputandroidTextAttrChanged);
      TextViewBindingAdapter.setText(privateKeyNameInput, viewModel == null ? null : viewModel.getPriKeyName());
      TextViewBindingAdapter.setTextWatcher(privateKeyNameInput, null, null, null, privateKeyNameInputandroidTextAttrChanged);
      TextViewBindingAdapter.setText(privateKeyPasswordInput, viewModel == null ? null : viewModel.getPriKeyPassword());
      TextViewBindingAdapter.setTextWatcher(privateKeyPasswordInput, null, null, null, privateKeyPasswordInputandroidTextAttrChanged);
      TextViewBindingAdapter.setText(keystoreNameInput, viewModel == null ? null : viewModel.getKeystoreName());
      TextViewBindingAdapter.setTextWatcher(keystoreNameInput, null, null, null, keystoreNameInputandroidTextAttrChanged);
      TextViewBindingAdapter.setText(keystorePasswordInput, viewModel == null ? null : viewModel.getKeystorePassword());
      TextViewBindingAdapter.setTextWatcher(keystorePasswordInput, null, null, null, keystorePasswordInputandroidTextAttrChanged);
    }
    // These listeners look up mViewModel and its field on each edit, so one attachment on first
    // bind serves any later view model.
    if ((dirtyFlags & 0x4L) != 0) {
      TextViewBindingAdapter.setTextWatcher(mnemonicInput, null, null, null, mnemonicInputandroidTextAttrChanged);
      TextViewBindingAdapter.setTextWatcher(privateKeyInput, null, null, null, privateKeyInputandroidTextAttrChanged);
      TextViewBindingAdapter.setTextWatcher(keystoreInput, null, null, null, keystoreInputandroidTextAttrChanged);
    }
  }
}
