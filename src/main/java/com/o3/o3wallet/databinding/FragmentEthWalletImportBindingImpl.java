/*
 * Connects the Ethereum wallet import screen's views to an EthWalletImportViewModel in both
 * directions. executeBindings reads the view model and pushes text, error messages and group
 * visibility into the views, while the InverseBindingListener fields copy edited text back into
 * the view model. mViewModel and mDirtyFlags are shared state: setViewModel, onFieldChange and
 * invalidateAll set the flags under a lock, and executeBindings reads and clears them. Three text
 * values and the error LiveData are observed through registrations 0 to 3, so a change in any of
 * them triggers a rebind. The other text values and the import type are pushed only when a view
 * model is set or on the first bind.
 */
package com.o3.o3wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentEthWalletImportBindingImpl extends FragmentEthWalletImportBinding {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps view ids to slots 26 to 46 of the bindings array. The constructor hands those slots
        // to the superclass, but no expression in executeBindings is bound to them.
        sViewsWithIds = new android.util.SparseIntArray();
        // Each slot number must match the index the private constructor casts from: slot 26 is
        // cast to NestedScrollView and slot 45 to Barrier. Changing one side without the other
        // gives a ClassCastException or the wrong view in a field.
        sViewsWithIds.put(com.o3.o3wallet.R.id.scrollView, 26);
        sViewsWithIds.put(2131297760, 27);
        sViewsWithIds.put(com.o3.o3wallet.R.id.keystoreIcon, 28);
        sViewsWithIds.put(2131297762, 29);
        sViewsWithIds.put(com.o3.o3wallet.R.id.keystorePasswordLabel, 30);
        sViewsWithIds.put(2131297796, 31);
        sViewsWithIds.put(com.o3.o3wallet.R.id.privateKeyIcon, 32);
        sViewsWithIds.put(2131297798, 33);
        sViewsWithIds.put(com.o3.o3wallet.R.id.privateKeyConfirmLabel, 34);
        sViewsWithIds.put(com.o3.o3wallet.R.id.mnemonicTitle, 35);
        sViewsWithIds.put(com.o3.o3wallet.R.id.mnemonicIcon, 36);
        sViewsWithIds.put(com.o3.o3wallet.R.id.mnemonicNameLabel, 37);
        sViewsWithIds.put(2131297782, 38);
        sViewsWithIds.put(com.o3.o3wallet.R.id.headerLabel, 39);
        sViewsWithIds.put(com.o3.o3wallet.R.id.headerContainer, 40);
        sViewsWithIds.put(com.o3.o3wallet.R.id.tabContainer, 41);
        sViewsWithIds.put(2131297769, 42);
        sViewsWithIds.put(com.o3.o3wallet.R.id.headerTitle, 43);
        sViewsWithIds.put(2131297784, 44);
        sViewsWithIds.put(2131297736, 45);
        sViewsWithIds.put(com.o3.o3wallet.R.id.privateKeyTip, 46);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * Copies the mnemonic EditText's current text into the view model's mnemonic ObservableField,
     * and drops the edit if the view model or the field is null. Setting the field notifies
     * registration 0, which marks 0x1 and schedules a rebind that writes the same text back.
     * TextViewBindingAdapter.setText ignores text that has not changed, so this round trip does
     * not loop.
     */
    private final androidx.databinding.InverseBindingListener mnemonicInputListener = () -> {
        com.o3.o3wallet.pages.wallet.EthWalletImportViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<String> field = viewModel == null ? null : viewModel.getMnemonic();
        if (field != null) {
            field.set(androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mnemonicInput));
        }
    };
    /**
     * Same round trip as mnemonicInputListener, but for the private key field, which is observed
     * through registration 1.
     */
    private final androidx.databinding.InverseBindingListener privateKeyInputListener = () -> {
        com.o3.o3wallet.pages.wallet.EthWalletImportViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<String> field = viewModel == null ? null : viewModel.getPriKey();
        if (field != null) {
            field.set(androidx.databinding.adapters.TextViewBindingAdapter.getTextString(privateKeyInput));
        }
    };
    /**
     * Same round trip again, for the keystore content field, which is observed through
     * registration 2.
     */
    private final androidx.databinding.InverseBindingListener keystoreInputListener = () -> {
        com.o3.o3wallet.pages.wallet.EthWalletImportViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<String> field = viewModel == null ? null : viewModel.getKeystoreContent();
        if (field != null) {
            field.set(androidx.databinding.adapters.TextViewBindingAdapter.getTextString(keystoreInput));
        }
    };
    /**
     * Pushes the name text through a plain setter rather than an ObservableField, so no
     * registration observes it. The view is refreshed from the view model only when flag 0x2 or
     * 0x4 runs the second block of executeBindings.
     */
    private final androidx.databinding.InverseBindingListener mnemonicNameInputListener = () -> {
        com.o3.o3wallet.pages.wallet.EthWalletImportViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.setMnemonicName(androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mnemonicNameInput));
        }
    };
    /**
     * Same setter pattern as mnemonicNameInputListener, for the mnemonic password; a null view
     * model drops the text.
     */
    private final androidx.databinding.InverseBindingListener mnemonicPasswordInputListener = () -> {
        com.o3.o3wallet.pages.wallet.EthWalletImportViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.setMnemonicPass(androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mnemonicPasswordInput));
        }
    };
    private final androidx.databinding.InverseBindingListener mnemonicConfirmInputListener = () -> {
        com.o3.o3wallet.pages.wallet.EthWalletImportViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.setMnemonicConfirmPass(androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mnemonicConfirmInput));
        }
    };
    /**
     * Same setter pattern, for the private key wallet name.
     */
    private final androidx.databinding.InverseBindingListener privateKeyNameInputListener = () -> {
        com.o3.o3wallet.pages.wallet.EthWalletImportViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.setPriName(androidx.databinding.adapters.TextViewBindingAdapter.getTextString(privateKeyNameInput));
        }
    };
    private final androidx.databinding.InverseBindingListener privateKeyPasswordInputListener = () -> {
        com.o3.o3wallet.pages.wallet.EthWalletImportViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.setPriPass(androidx.databinding.adapters.TextViewBindingAdapter.getTextString(privateKeyPasswordInput));
        }
    };
    private final androidx.databinding.InverseBindingListener privateKeyConfirmInputListener = () -> {
        com.o3.o3wallet.pages.wallet.EthWalletImportViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.setPriConfirmPass(androidx.databinding.adapters.TextViewBindingAdapter.getTextString(privateKeyConfirmInput));
        }
    };
    /**
     * Same setter pattern, for the keystore wallet name.
     */
    private final androidx.databinding.InverseBindingListener keystoreNameInputListener = () -> {
        com.o3.o3wallet.pages.wallet.EthWalletImportViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.setKeystoreName(androidx.databinding.adapters.TextViewBindingAdapter.getTextString(keystoreNameInput));
        }
    };
    private final androidx.databinding.InverseBindingListener keystorePasswordInputListener = () -> {
        com.o3.o3wallet.pages.wallet.EthWalletImportViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.setKeystorePassword(androidx.databinding.adapters.TextViewBindingAdapter.getTextString(keystorePasswordInput));
        }
    };
    /** 0x1: an observed field changed, 0x2: viewModel set, 0x4: first bind. */
    private long mDirtyFlags = -1L;

    public FragmentEthWalletImportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Scans root into a 47-slot array covering slots 0 to 46, then hands it to the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds));
    }
    private FragmentEthWalletImportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 passed to super is the number of observable registrations, matching indices 0 to 3
        // used in executeBindings. Each later argument casts one slot to the view type the
        // superclass expects, so the argument order fixes which view each inherited field refers
        // to.
        super(bindingComponent, root, 4
            , (androidx.constraintlayout.widget.Barrier) bindings[45]
            , (android.widget.EditText) bindings[2]
            , (androidx.constraintlayout.widget.Group) bindings[7]
            , (android.widget.TextView) bindings[27]
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[29]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (android.widget.EditText) bindings[6]
            , (android.widget.TextView) bindings[30]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (android.widget.ImageView) bindings[28]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[43]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.TextView) bindings[39]
            , (android.widget.EditText) bindings[18]
            , (androidx.constraintlayout.widget.Group) bindings[25]
            , (android.widget.TextView) bindings[35]
            , (android.widget.EditText) bindings[20]
            , (android.widget.TextView) bindings[37]
            , (com.google.android.material.textfield.TextInputLayout) bindings[19]
            , (android.widget.EditText) bindings[24]
            , (com.google.android.material.textfield.TextInputLayout) bindings[23]
            , (android.widget.EditText) bindings[22]
            , (android.widget.TextView) bindings[38]
            , (com.google.android.material.textfield.TextInputLayout) bindings[21]
            , (android.widget.EditText) bindings[44]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.LinearLayout) bindings[41]
            , (com.google.android.material.textfield.TextInputLayout) bindings[17]
            , (androidx.core.widget.NestedScrollView) bindings[26]
            , (android.widget.EditText) bindings[9]
            , (androidx.constraintlayout.widget.Group) bindings[16]
            , (android.widget.TextView) bindings[31]
            , (android.widget.EditText) bindings[11]
            , (android.widget.TextView) bindings[33]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (android.widget.EditText) bindings[15]
            , (com.google.android.material.textfield.TextInputLayout) bindings[14]
            , (android.widget.EditText) bindings[13]
            , (android.widget.TextView) bindings[34]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            , (android.widget.ImageView) bindings[32]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (android.widget.TextView) bindings[46]
            );
        this.keystoreGroup.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x4, so the first executeBindings runs both blocks even before any
        // view model is set. With a null view model, that first pass hides all three groups and
        // empties every input.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the flags rather than ORing into them, so any pending 0x1 or 0x2 is folded
            // into a full rebind. A lone 0x4 still passes the 0x6 test in executeBindings.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero flags mean executeBindings has not run since the last change. The initial -1
            // counts as pending until the constructor's invalidateAll replaces it.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.viewModel is accepted; any other id returns false. A non-null object of the
        // wrong type fails the cast with a ClassCastException.
        if (com.o3.o3wallet.BR.viewModel == variableId) {
            setViewModel((com.o3.o3wallet.pages.wallet.EthWalletImportViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.o3.o3wallet.pages.wallet.EthWalletImportViewModel viewModel) {
        // The field is assigned outside the lock; the flag and the rebind request follow. Through
        // 0x2, the next executeBindings re-pushes every value and re-attaches text watchers that
        // call the new view model.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.o3.o3wallet.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only notifications carrying BR._all set 0x1 and return true, which lets the library
        // schedule a rebind; any other field id is ignored. The code does not record which of the
        // four registrations fired, so executeBindings re-reads all of them.
        if (fieldId == com.o3.o3wallet.BR._all) {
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
        // Snapshots and clears the flags under the lock, so a change that arrives while binding is
        // in progress sets fresh flags and gets its own rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.o3.o3wallet.pages.wallet.EthWalletImportViewModel viewModel = mViewModel;
        // From here to the error messages, the code runs on every rebind regardless of flags.
        // updateRegistration ties slot 0 to the current field and replaces whatever was registered
        // there before. Passing null after the view model is cleared drops the old observer.
        androidx.databinding.ObservableField<String> f0 = viewModel == null ? null : viewModel.getMnemonic();
        updateRegistration(0, f0);
        // A null value clears the view: after setViewModel(null), all three observed inputs become
        // empty.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mnemonicInput, f0 == null ? null : f0.get());
        androidx.databinding.ObservableField<String> f1 = viewModel == null ? null : viewModel.getPriKey();
        updateRegistration(1, f1);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.privateKeyInput, f1 == null ? null : f1.get());
        androidx.databinding.ObservableField<String> f2 = viewModel == null ? null : viewModel.getKeystoreContent();
        updateRegistration(2, f2);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.keystoreInput, f2 == null ? null : f2.get());
        androidx.lifecycle.LiveData<com.o3.o3wallet.pages.wallet.EthWalletImportViewModel.UiErrModel> errors = viewModel == null ? null : viewModel.getErrorLiveData();
        // Registration 3 observes the error LiveData. If it holds no value yet, err is null and
        // every layout below receives a null message.
        updateLiveDataRegistration(3, errors);
        com.o3.o3wallet.pages.wallet.EthWalletImportViewModel.UiErrModel err = errors == null ? null : errors.getValue();
        // Each layout gets its own message from the same UiErrModel. A null model or a null
        // message reaches setErrorMessage as null.
        com.o3.o3wallet.binding.BindingCustomizeKt.setErrorMessage(this.mnemonicLayout, err == null ? null : err.getMnemonicErr());
        com.o3.o3wallet.binding.BindingCustomizeKt.setErrorMessage(this.mnemonicNameLayout, err == null ? null : err.getMnemonicNameErr());
        com.o3.o3wallet.binding.BindingCustomizeKt.setErrorMessage(this.mnemonicPasswordLayout, err == null ? null : err.getMnemonicPassErr());
        com.o3.o3wallet.binding.BindingCustomizeKt.setErrorMessage(this.mnemonicConfirmLayout, err == null ? null : err.getMnemonicConfirmPassErr());
        com.o3.o3wallet.binding.BindingCustomizeKt.setErrorMessage(this.privateKeyLayout, err == null ? null : err.getPriKeyErr());
        com.o3.o3wallet.binding.BindingCustomizeKt.setErrorMessage(this.privateKeyNameLayout, err == null ? null : err.getPriNameErr());
        com.o3.o3wallet.binding.BindingCustomizeKt.setErrorMessage(this.privateKeyPasswordLayout, err == null ? null : err.getPriPassErr());
        com.o3.o3wallet.binding.BindingCustomizeKt.setErrorMessage(this.privateKeyConfirmLayout, err == null ? null : err.getPriConfirmPassErr());
        com.o3.o3wallet.binding.BindingCustomizeKt.setErrorMessage(this.keystoreLayout, err == null ? null : err.getKeystoreErr());
        com.o3.o3wallet.binding.BindingCustomizeKt.setErrorMessage(this.keystoreNameLayout, err == null ? null : err.getKeystoreNameErr());
        com.o3.o3wallet.binding.BindingCustomizeKt.setErrorMessage(this.keystorePasswordLayout, err == null ? null : err.getKeystorePassErr());
        // The mask 0x6 covers view-model-set and first-bind. With flags 0x1 from typing, 0x1 & 0x6
        // = 0, so this block is skipped and the name and password inputs are neither re-set nor
        // given new watchers. With flags 0x2, 0x2 & 0x6 = 2, so the block runs.
        if ((dirtyFlags & 0x6L) != 0) {
            // importType selects the one visible group: 0 for mnemonic, 1 for private key, 2 for
            // keystore. Any other value, or a null view model, makes all three conditions false
            // and hides every group.
            com.o3.o3wallet.binding.BindingCustomizeKt.setViewVisible(this.mnemonicGroup, viewModel != null && viewModel.getImportType() == 0);
            com.o3.o3wallet.binding.BindingCustomizeKt.setViewVisible(this.privateKeyGroup, viewModel != null && viewModel.getImportType() == 1);
            com.o3.o3wallet.binding.BindingCustomizeKt.setViewVisible(this.keystoreGroup, viewModel != null && viewModel.getImportType() == 2);
            // These values come from plain getters, not observables, so this is the only place
            // they are pushed. A later change made inside the view model reaches the views only
            // after setViewModel or invalidateAll.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mnemonicNameInput, viewModel == null ? null : viewModel.getMnemonicName());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mnemonicPasswordInput, viewModel == null ? null : viewModel.getMnemonicPass());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mnemonicConfirmInput, viewModel == null ? null : viewModel.getMnemonicConfirmPass());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.privateKeyNameInput, viewModel == null ? null : viewModel.getPriName());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.privateKeyPasswordInput, viewModel == null ? null : viewModel.getPriPass());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.privateKeyConfirmInput, viewModel == null ? null : viewModel.getPriConfirmPass());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.keystoreNameInput, viewModel == null ? null : viewModel.getKeystoreName());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.keystorePasswordInput, viewModel == null ? null : viewModel.getKeystorePassword());
            // Each watcher calls clearErrors after an edit and also fires the matching inverse
            // listener, which copies the text back. With a null view model, the clearErrors slot
            // is null, but the listener still runs and drops the text itself.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mnemonicInput, null, null, viewModel == null ? null : viewModel::clearErrors, mnemonicInputListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.privateKeyInput, null, null, viewModel == null ? null : viewModel::clearErrors, privateKeyInputListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.keystoreInput, null, null, viewModel == null ? null : viewModel::clearErrors, keystoreInputListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mnemonicNameInput, null, null, viewModel == null ? null : viewModel::clearErrors, mnemonicNameInputListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mnemonicPasswordInput, null, null, viewModel == null ? null : viewModel::clearErrors, mnemonicPasswordInputListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mnemonicConfirmInput, null, null, viewModel == null ? null : viewModel::clearErrors, mnemonicConfirmInputListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.privateKeyNameInput, null, null, viewModel == null ? null : viewModel::clearErrors, privateKeyNameInputListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.privateKeyPasswordInput, null, null, viewModel == null ? null : viewModel::clearErrors, privateKeyPasswordInputListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.privateKeyConfirmInput, null, null, viewModel == null ? null : viewModel::clearErrors, privateKeyConfirmInputListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.keystoreNameInput, null, null, viewModel == null ? null : viewModel::clearErrors, keystoreNameInputListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.keystorePasswordInput, null, null, viewModel == null ? null : viewModel::clearErrors, keystorePasswordInputListener);
        }
    }
}
