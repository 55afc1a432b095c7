/*
 * Binds the wallet import form to a DotWalletImportViewModel in both directions. executeBindings
 * pushes three ObservableFields, a set of plain getters and the errors LiveData into the
 * EditTexts, the TextInputLayout error messages and three visibility groups. The inverse listeners
 * write each edited text back into the matching view-model field or setter. mDirtyFlags is shared
 * state guarded by synchronized(this): invalidateAll, setViewModel and onFieldChange set bits, and
 * executeBindings reads and clears them under the same lock. Field-backed text and error messages
 * are refreshed on every pass, while plain-getter text, visibility and text watchers are reapplied
 * only when the view model was set or on the first bind.
 */
package com.o3.o3wallet.databinding;

import android.text.Editable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.o3.o3wallet.BR;

public class FragmentDotWalletImportBindingImpl extends FragmentDotWalletImportBinding {

    /**
     * Null means the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array for views that carry no binding expression;
     * they take slots 26 to 39, after the expression-bearing views in slots 0 to 25.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four entries use raw integer ids rather than R.id constants; they still select slots 27,
        // 29, 34 and 38 like the others.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.o3.o3wallet.R.id.privateKeyLabel, 26);
        sViewsWithIds.put(2131297767, 27);
        sViewsWithIds.put(com.o3.o3wallet.R.id.wifLabel, 28);
        sViewsWithIds.put(2131297765, 29);
        sViewsWithIds.put(com.o3.o3wallet.R.id.addressLabel, 30);
        sViewsWithIds.put(com.o3.o3wallet.R.id.qrScanButton, 31);
        sViewsWithIds.put(com.o3.o3wallet.R.id.nameLabel, 32);
        sViewsWithIds.put(com.o3.o3wallet.R.id.qrLabel, 33);
        sViewsWithIds.put(2131297775, 34);
        sViewsWithIds.put(com.o3.o3wallet.R.id.mnemonicToggle, 35);
        sViewsWithIds.put(com.o3.o3wallet.R.id.confirmLabel, 36);
        sViewsWithIds.put(com.o3.o3wallet.R.id.mnemonicLabel, 37);
        sViewsWithIds.put(2131297736, 38);
        sViewsWithIds.put(com.o3.o3wallet.R.id.amountLabel, 39);
    }
    /**
     * Slot 0 of the bindings array, the layout root.
     */
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * Copies the mnemonic text into the view model's ObservableField; the set notifies
     * registration 0, so onFieldChange marks 0x1 and a rebind writes the same text back. With no
     * view model or a null field the edit is dropped.
     */
    private final androidx.databinding.InverseBindingListener mnemonicInputListener = () -> {
        com.o3.o3wallet.pages.wallet.DotWalletImportViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<String> field = viewModel == null ? null : viewModel.getMnemonic();
        if (field != null) {
            field.set(androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mnemonicInput));
        }
    };
    /**
     * Same round trip as the mnemonic listener, through the field watched by registration 1.
     */
    private final androidx.databinding.InverseBindingListener privateKeyInputListener = () -> {
        com.o3.o3wallet.pages.wallet.DotWalletImportViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<String> field = viewModel == null ? null : viewModel.getPriKey();
        if (field != null) {
            field.set(androidx.databinding.adapters.TextViewBindingAdapter.getTextString(privateKeyInput));
        }
    };
    /**
     * Same round trip, through the field watched by registration 2.
     */
    private final androidx.databinding.InverseBindingListener keystoreInputListener = () -> {
        com.o3.o3wallet.pages.wallet.DotWalletImportViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<String> field = viewModel == null ? null : viewModel.getKeystoreContent();
        if (field != null) {
            field.set(androidx.databinding.adapters.TextViewBindingAdapter.getTextString(keystoreInput));
        }
    };
    /**
     * Writes through a plain setter; the binding keeps no observer on this value, so a change made
     * inside the view model reaches nameInput only when setViewModel or invalidateAll runs again.
     */
    private final androidx.databinding.InverseBindingListener nameInputListener = () -> {
        com.o3.o3wallet.pages.wallet.DotWalletImportViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.setMnemonicName(androidx.databinding.adapters.TextViewBindingAdapter.getTextString(nameInput));
        }
    };
    /**
     * Plain-setter write-back like nameInputListener; nothing happens while mViewModel is null.
     */
    private final androidx.databinding.InverseBindingListener mnemonicExtraInputListener = () -> {
        com.o3.o3wallet.pages.wallet.DotWalletImportViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.setMnemonicPass(androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mnemonicExtraInput));
        }
    };
    /**
     * Plain-setter write-back for the confirmation text.
     */
    private final androidx.databinding.InverseBindingListener confirmInputListener = () -> {
        com.o3.o3wallet.pages.wallet.DotWalletImportViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.setMnemonicConfirmPass(androidx.databinding.adapters.TextViewBindingAdapter.getTextString(confirmInput));
        }
    };
    /**
     * addressInput is paired with setPriName here and with getPriName in executeBindings; keep
     * both sides on the same property when changing either.
     */
    private final androidx.databinding.InverseBindingListener addressInputListener = () -> {
        com.o3.o3wallet.pages.wallet.DotWalletImportViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.setPriName(androidx.databinding.adapters.TextViewBindingAdapter.getTextString(addressInput));
        }
    };
    /**
     * wifInput is paired with setPriPass and getPriPass.
     */
    private final androidx.databinding.InverseBindingListener wifInputListener = () -> {
        com.o3.o3wallet.pages.wallet.DotWalletImportViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.setPriPass(androidx.databinding.adapters.TextViewBindingAdapter.getTextString(wifInput));
        }
    };
    /**
     * hintInput is paired with setPriConfirmPass and getPriConfirmPass.
     */
    private final androidx.databinding.InverseBindingListener hintInputListener = () -> {
        com.o3.o3wallet.pages.wallet.DotWalletImportViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.setPriConfirmPass(androidx.databinding.adapters.TextViewBindingAdapter.getTextString(hintInput));
        }
    };
    /**
     * qrInput is paired with setKeystoreName and getKeystoreName.
     */
    private final androidx.databinding.InverseBindingListener qrInputListener = () -> {
        com.o3.o3wallet.pages.wallet.DotWalletImportViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.setKeystoreName(androidx.databinding.adapters.TextViewBindingAdapter.getTextString(qrInput));
        }
    };
    /**
     * Plain-setter write-back for the keystore passphrase.
     */
    private final androidx.databinding.InverseBindingListener passphraseInputListener = () -> {
        com.o3.o3wallet.pages.wallet.DotWalletImportViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.setKeystorePass(androidx.databinding.adapters.TextViewBindingAdapter.getTextString(passphraseInput));
        }
    };
    /** 0x1: an observed field changed, 0x2: viewModel set, 0x4: first bind. */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the view tree into 40 slots, filling the tagged views and the ids from
     * sViewsWithIds.
     */
    public FragmentDotWalletImportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    /**
     * The 4 passed to super is the number of observed slots: registrations 0 to 2 for the
     * ObservableFields and 3 for the errors LiveData. Each slot is cast to a fixed widget type, so
     * a layout that puts a different widget at that position throws ClassCastException here.
     */
    private FragmentDotWalletImportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
            , (androidx.constraintlayout.widget.Barrier) bindings[38]
            , (android.widget.EditText) bindings[2]
            , (androidx.constraintlayout.widget.Group) bindings[7]
            , (android.widget.TextView) bindings[26]
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[28]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (android.widget.EditText) bindings[6]
            , (android.widget.TextView) bindings[29]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (android.widget.ImageView) bindings[27]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (android.widget.EditText) bindings[18]
            , (androidx.constraintlayout.widget.Group) bindings[25]
            , (android.widget.TextView) bindings[34]
            , (android.widget.EditText) bindings[20]
            , (android.widget.TextView) bindings[36]
            , (com.google.android.material.textfield.TextInputLayout) bindings[19]
            , (android.widget.EditText) bindings[24]
            , (com.google.android.material.textfield.TextInputLayout) bindings[23]
            , (android.widget.EditText) bindings[22]
            , (android.widget.TextView) bindings[37]
            , (com.google.android.material.textfield.TextInputLayout) bindings[21]
            , (android.widget.ImageView) bindings[35]
            , (com.google.android.material.textfield.TextInputLayout) bindings[17]
            , (android.widget.EditText) bindings[9]
            , (androidx.constraintlayout.widget.Group) bindings[16]
            , (android.widget.TextView) bindings[30]
            , (android.widget.EditText) bindings[11]
            , (android.widget.TextView) bindings[32]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (android.widget.EditText) bindings[15]
            , (com.google.android.material.textfield.TextInputLayout) bindings[14]
            , (android.widget.EditText) bindings[13]
            , (android.widget.TextView) bindings[33]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            , (android.widget.ImageView) bindings[31]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (android.widget.TextView) bindings[39]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag once it has been read, then setRootTag links this binding to the
        // root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; the -1 start value of mDirtyFlags is replaced by 0x4
        // here.
        invalidateAll();
    }

    /**
     * Overwrites any pending bits with 0x4; since 0x4 falls inside the 0x6 mask in
     * executeBindings, the next pass rebinds everything.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, i.e. until executeBindings has taken the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Only the viewModel id is accepted; false tells the caller the variable does not belong to
     * this layout. A value of the wrong type throws ClassCastException in the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (com.o3.o3wallet.BR.viewModel == variableId) {
            setViewModel((com.o3.o3wallet.pages.wallet.DotWalletImportViewModel) variable);
            return true;
        }
        return false;
    }

    /**
     * Stores the model outside the lock, marks 0x2 so the next pass rebinds the plain getters,
     * visibility and watchers, notifies observers of this binding, then schedules the pass.
     */
    @Override
    public void setViewModel(@Nullable com.o3.o3wallet.pages.wallet.DotWalletImportViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.o3.o3wallet.BR.viewModel);
        super.requestRebind();
    }

    /**
     * localFieldId is ignored, so a change on any of the four registrations sets the same 0x1 bit.
     * Only whole-object notifications (BR._all) count; other field ids return false and cause no
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId == com.o3.o3wallet.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Snapshots and clears the flags under the lock, so a change arriving mid-pass sets fresh bits
     * and triggers another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A null view model leaves every field, error and LiveData registration empty and binds
        // null text and null errors.
        com.o3.o3wallet.pages.wallet.DotWalletImportViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<String> f0 = viewModel == null ? null : viewModel.getMnemonic();
        // Re-points observer slot 0 at the current field; passing null drops the old registration
        // so a replaced model's field no longer triggers rebinds.
        updateRegistration(0, f0);
        // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged, so the
        // echo after an inverse write does not reset the cursor.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mnemonicInput, f0 == null ? null : f0.get());
        androidx.databinding.ObservableField<String> f1 = viewModel == null ? null : viewModel.getPriKey();
        updateRegistration(1, f1);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.privateKeyInput, f1 == null ? null : f1.get());
        androidx.databinding.ObservableField<String> f2 = viewModel == null ? null : viewModel.getKeystoreContent();
        updateRegistration(2, f2);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.keystoreInput, f2 == null ? null : f2.get());
        androidx.lifecycle.LiveData<com.o3.o3wallet.pages.wallet.DotWalletImportViewModel.UiErrModel> errors = viewModel == null ? null : viewModel.getErrors();
        // Observes the errors LiveData in slot 3; a new error model therefore triggers a 0x1 pass.
        updateLiveDataRegistration(3, errors);
        // When there is no error model, every layout below receives null.
        com.o3.o3wallet.pages.wallet.DotWalletImportViewModel.UiErrModel err = errors == null ? null : errors.getValue();
        com.o3.o3wallet.binding.BindingCustomizeKt.setErrorMessage(this.mnemonicLayout, err == null ? null : err.getMnemonicErr());
        com.o3.o3wallet.binding.BindingCustomizeKt.setErrorMessage(this.nameLayout, err == null ? null : err.getMnemonicNameErr());
        com.o3.o3wallet.binding.BindingCustomizeKt.setErrorMessage(this.mnemonicExtraLayout, err == null ? null : err.getMnemonicPassErr());
        com.o3.o3wallet.binding.BindingCustomizeKt.setErrorMessage(this.confirmLayout, err == null ? null : err.getMnemonicConfirmPassErr());
        // amountLayout shows getPriKeyErr, the error for the text in privateKeyInput.
        com.o3.o3wallet.binding.BindingCustomizeKt.setErrorMessage(this.amountLayout, err == null ? null : err.getPriKeyErr());
        com.o3.o3wallet.binding.BindingCustomizeKt.setErrorMessage(this.addressLayout, err == null ? null : err.getPriNameErr());
        com.o3.o3wallet.binding.BindingCustomizeKt.setErrorMessage(this.wifLayout, err == null ? null : err.getPriPassErr());
        com.o3.o3wallet.binding.BindingCustomizeKt.setErrorMessage(this.hintLayout, err == null ? null : err.getPriConfirmPassErr());
        com.o3.o3wallet.binding.BindingCustomizeKt.setErrorMessage(this.keystoreLayout, err == null ? null : err.getKeystoreErr());
        com.o3.o3wallet.binding.BindingCustomizeKt.setErrorMessage(this.qrLayout, err == null ? null : err.getKeystoreNameErr());
        com.o3.o3wallet.binding.BindingCustomizeKt.setErrorMessage(this.passphraseLayout, err == null ? null : err.getKeystorePassErr());
        // 0x6 combines the view-model bit and the first-bind bit. Example: typing in mnemonicInput
        // sets only 0x1, so flags = 0x1 and 0x1 & 0x6 = 0, and this block is skipped; after
        // setViewModel, flags = 0x2 and the block runs.
        if ((dirtyFlags & 0x6L) != 0) {
            // importType 0, 1 and 2 each show one group; any other value, or a null model, hides
            // all three.
            com.o3.o3wallet.binding.BindingCustomizeKt.setViewVisible(this.addressGroup, viewModel != null && viewModel.getImportType() == 0);
            com.o3.o3wallet.binding.BindingCustomizeKt.setViewVisible(this.privateKeyGroup, viewModel != null && viewModel.getImportType() == 1);
            com.o3.o3wallet.binding.BindingCustomizeKt.setViewVisible(this.keystoreGroup, viewModel != null && viewModel.getImportType() == 2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameInput, viewModel == null ? null : viewModel.getMnemonicName());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mnemonicExtraInput, viewModel == null ? null : viewModel.getMnemonicPass());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmInput, viewModel == null ? null : viewModel.getMnemonicConfirmPass());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressInput, viewModel == null ? null : viewModel.getPriName());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.wifInput, viewModel == null ? null : viewModel.getPriPass());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hintInput, viewModel == null ? null : viewModel.getPriConfirmPass());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.qrInput, viewModel == null ? null : viewModel.getKeystoreName());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passphraseInput, viewModel == null ? null : viewModel.getKeystorePass());
            // Each watcher passes onInputChanged as the on-change callback and the inverse
            // listener for write-back. The method reference is created anew on each qualifying
            // pass. With a null model the callback is null, but the inverse listener stays
            // attached and does nothing.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mnemonicInput, null, null, viewModel == null ? null : viewModel::onInputChanged, mnemonicInputListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.privateKeyInput, null, null, viewModel == null ? null : viewModel::onInputChanged, privateKeyInputListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.keystoreInput, null, null, viewModel == null ? null : viewModel::onInputChanged, keystoreInputListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, viewModel == null ? null : viewModel::onInputChanged, nameInputListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mnemonicExtraInput, null, null, viewModel == null ? null : viewModel::onInputChanged, mnemonicExtraInputListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.confirmInput, null, null, viewModel == null ? null : viewModel::onInputChanged, confirmInputListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.addressInput, null, null, viewModel == null ? null : viewModel::onInputChanged, addressInputListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.wifInput, null, null, viewModel == null ? null : viewModel::onInputChanged, wifInputListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.hintInput, null, null, viewModel == null ? null : viewModel::onInputChanged, hintInputListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.qrInput, null, null, viewModel == null ? null : viewModel::onInputChanged, qrInputListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passphraseInput, null, null, viewModel == null ? null : viewModel::onInputChanged, passphraseInputListener);
        }
    }
}
