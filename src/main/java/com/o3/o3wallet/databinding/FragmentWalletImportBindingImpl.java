/*
 * Keeps the wallet import screen's views and a WalletImportViewModel in step in both directions.
 * setViewModel, invalidateAll and field or LiveData change callbacks only raise bits in
 * mDirtyFlags and ask for a rebind. executeBindings later consumes those bits and pushes the view
 * model's text values, per-field error messages and group visibility into the views, then installs
 * text watchers. Each watcher's InverseBindingListener copies edited text back into the view
 * model; for the two observable fields this raises a field change and so another pass. Each access
 * to mDirtyFlags after construction holds the object's lock.
 */
package com.o3.o3wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Works from a 36-slot array filled by mapBindings: slots 20 to 35 come from sViewsWithIds and the
 * rest from the layout's binding tags, with slot 0 the root.
 */
public class FragmentWalletImportBindingImpl extends FragmentWalletImportBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because mapBindings has no included layouts to resolve for this layout.
        sIncludes = null;
        // Maps a view id to its slot in the bindings array for views that carry no binding
        // expression but are still exposed; e.g. R.id.divider lands in slot 28, which the
        // constructor casts to a View.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.o3.o3wallet.R.id.wifTitle, 20);
        sViewsWithIds.put(2131297808, 21);
        sViewsWithIds.put(com.o3.o3wallet.R.id.addressLabel, 22);
        sViewsWithIds.put(com.o3.o3wallet.R.id.nep2Label, 23);
        sViewsWithIds.put(2131297740, 24);
        sViewsWithIds.put(2131297741, 25);
        sViewsWithIds.put(2131297744, 26);
        sViewsWithIds.put(2131297747, 27);
        sViewsWithIds.put(com.o3.o3wallet.R.id.divider, 28);
        sViewsWithIds.put(2131297753, 29);
        sViewsWithIds.put(2131297750, 30);
        sViewsWithIds.put(com.o3.o3wallet.R.id.separator, 31);
        sViewsWithIds.put(2131297757, 32);
        sViewsWithIds.put(2131297755, 33);
        sViewsWithIds.put(2131297736, 34);
        sViewsWithIds.put(com.o3.o3wallet.R.id.keystoreLabel, 35);
    }
    /**
     * Root ConstraintLayout from slot 0, kept so its tag can be cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Runs when privateKeyInput's text changes and stores it in the view model's observable
     * private key field; with no view model or no field the edit is dropped. The field's change
     * notice leads to a rebind that writes the same text back, which the library's setText skips
     * when the text is unchanged, so this does not loop.
     */
    private final androidx.databinding.InverseBindingListener privateKeyInputListener = () -> {
        com.o3.o3wallet.pages.wallet.WalletImportViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<String> field = viewModel == null ? null : viewModel.getPriKey();
        if (field != null) {
            field.set(androidx.databinding.adapters.TextViewBindingAdapter.getTextString(privateKeyInput));
        }
    };
    /**
     * Same pattern as the private key listener, but stores nep2Input's text in the encrypted key
     * field.
     */
    private final androidx.databinding.InverseBindingListener nep2InputListener = () -> {
        com.o3.o3wallet.pages.wallet.WalletImportViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<String> field = viewModel == null ? null : viewModel.getEncKey();
        if (field != null) {
            field.set(androidx.databinding.adapters.TextViewBindingAdapter.getTextString(nep2Input));
        }
    };
    /**
     * Writes through a plain setter; the value reaches the view again only in the executeBindings
     * block guarded by 0x6.
     */
    private final androidx.databinding.InverseBindingListener addressInputListener = () -> {
        com.o3.o3wallet.pages.wallet.WalletImportViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.setPriName(androidx.databinding.adapters.TextViewBindingAdapter.getTextString(addressInput));
        }
    };
    /**
     * Stores passwordInput's text with setPriPass; nothing happens while no view model is set.
     */
    private final androidx.databinding.InverseBindingListener passwordInputListener = () -> {
        com.o3.o3wallet.pages.wallet.WalletImportViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.setPriPass(androidx.databinding.adapters.TextViewBindingAdapter.getTextString(passwordInput));
        }
    };
    /**
     * Stores confirmInput's text with setPriConfirmPass, the same value executeBindings writes
     * back into confirmInput.
     */
    private final androidx.databinding.InverseBindingListener confirmInputListener = () -> {
        com.o3.o3wallet.pages.wallet.WalletImportViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.setPriConfirmPass(androidx.databinding.adapters.TextViewBindingAdapter.getTextString(confirmInput));
        }
    };
    /**
     * Stores mnemonicInput's text with setEncName, the value executeBindings later puts back into
     * mnemonicInput.
     */
    private final androidx.databinding.InverseBindingListener mnemonicInputListener = () -> {
        com.o3.o3wallet.pages.wallet.WalletImportViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.setEncName(androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mnemonicInput));
        }
    };
    /**
     * Stores wifInput's text with setEncPass, which executeBindings reads back for wifInput.
     */
    private final androidx.databinding.InverseBindingListener wifInputListener = () -> {
        com.o3.o3wallet.pages.wallet.WalletImportViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.setEncPass(androidx.databinding.adapters.TextViewBindingAdapter.getTextString(wifInput));
        }
    };
    /**
     * Stores keystoreInput's text with setFilePass, which executeBindings reads back for
     * keystoreInput.
     */
    private final androidx.databinding.InverseBindingListener keystoreInputListener = () -> {
        com.o3.o3wallet.pages.wallet.WalletImportViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.setFilePass(androidx.databinding.adapters.TextViewBindingAdapter.getTextString(keystoreInput));
        }
    };
    /** 0x1: an observed field changed, 0x2: viewModel set, 0x4: first bind. */
    private long mDirtyFlags = -1L;

    public FragmentWalletImportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view once and fills the 36 slots before the private
        // constructor unpacks them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private FragmentWalletImportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observed local slots: 0 the private key field, 1 the encrypted key
        // field and 2 the errors LiveData, matching the ids used in executeBindings.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.Barrier) bindings[34]
            , (androidx.constraintlayout.widget.Group) bindings[16]
            , (android.widget.EditText) bindings[11]
            , (android.widget.TextView) bindings[24]
            , (android.widget.ImageView) bindings[25]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (android.widget.EditText) bindings[13]
            , (android.widget.TextView) bindings[26]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            , (android.widget.EditText) bindings[15]
            , (android.widget.TextView) bindings[27]
            , (com.google.android.material.textfield.TextInputLayout) bindings[14]
            , (androidx.constraintlayout.widget.Group) bindings[19]
            , (android.widget.ImageView) bindings[30]
            , (android.view.View) bindings[28]
            , (android.view.View) bindings[31]
            , (android.widget.TextView) bindings[29]
            , (android.widget.EditText) bindings[18]
            , (android.widget.TextView) bindings[33]
            , (com.google.android.material.textfield.TextInputLayout) bindings[17]
            , (android.widget.TextView) bindings[32]
            , (androidx.constraintlayout.widget.Group) bindings[9]
            , (android.widget.TextView) bindings[20]
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[22]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (android.widget.EditText) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (android.widget.EditText) bindings[6]
            , (android.widget.TextView) bindings[23]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[21]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (android.widget.TextView) bindings[35]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing these tags drops the binding markers that mapBindings used to find the views.
        this.mboundView0.setTag(null);
        this.privateKeyGroup.setTag(null);
        this.privateKeyLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Schedules the first pass, so the views start out showing the view model's state, or
        // nulls while none is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 0x4 rather than OR-ing is enough: it alone opens the 0x6 block in
            // executeBindings, and everything else there runs on every pass.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, because mDirtyFlags starts
            // at -1 with every bit set.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the viewModel variable is known; any other id returns false so the caller can tell
        // it was not applied. A value of the wrong type throws ClassCastException at the cast.
        if (com.o3.o3wallet.BR.viewModel == variableId) {
            setViewModel((com.o3.o3wallet.pages.wallet.WalletImportViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.o3.o3wallet.pages.wallet.WalletImportViewModel viewModel) {
        // Set before the flag is raised, so a pass that sees 0x2 also reads the new view model.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.o3.o3wallet.BR.viewModel);
        // Schedules executeBindings; the notify call above only informs listeners watching this
        // binding's viewModel property.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every notice from an observed field or the errors LiveData comes here, and only a
        // whole-object change (BR._all) is accepted. It raises 0x1, which refreshes the two
        // observable texts and the error messages but not the 0x6 block; returning true lets the
        // caller schedule the rebind.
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
        synchronized(this) {
            // Snapshot and clear under the lock, so a change raised while this pass runs sets
            // fresh bits and asks for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.o3.o3wallet.pages.wallet.WalletImportViewModel viewModel = mViewModel;
        // Runs on every pass regardless of the flags: registering slot 0 again moves the observer
        // when the view model or its field object changed, and a null field drops it.
        androidx.databinding.ObservableField<String> f0 = viewModel == null ? null : viewModel.getPriKey();
        updateRegistration(0, f0);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.privateKeyInput, f0 == null ? null : f0.get());
        androidx.databinding.ObservableField<String> f1 = viewModel == null ? null : viewModel.getEncKey();
        updateRegistration(1, f1);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nep2Input, f1 == null ? null : f1.get());
        // Slot 2 observes the errors LiveData; when it or its value is null, every setErrorMessage
        // call below receives null.
        androidx.lifecycle.LiveData<com.o3.o3wallet.pages.wallet.WalletImportViewModel.UiErrModel> errors = viewModel == null ? null : viewModel.getErrors();
        updateLiveDataRegistration(2, errors);
        com.o3.o3wallet.pages.wallet.WalletImportViewModel.UiErrModel err = errors == null ? null : errors.getValue();
        com.o3.o3wallet.binding.BindingCustomizeKt.setErrorMessage(this.privateKeyLayout, err == null ? null : err.getPriKeyErr());
        com.o3.o3wallet.binding.BindingCustomizeKt.setErrorMessage(this.addressLayout, err == null ? null : err.getPriNameErr());
        com.o3.o3wallet.binding.BindingCustomizeKt.setErrorMessage(this.passwordLayout, err == null ? null : err.getPriPassErr());
        com.o3.o3wallet.binding.BindingCustomizeKt.setErrorMessage(this.confirmLayout, err == null ? null : err.getPriConfirmPassErr());
        com.o3.o3wallet.binding.BindingCustomizeKt.setErrorMessage(this.nep2Layout, err == null ? null : err.getEncKeyErr());
        com.o3.o3wallet.binding.BindingCustomizeKt.setErrorMessage(this.mnemonicLayout, err == null ? null : err.getEncNameErr());
        com.o3.o3wallet.binding.BindingCustomizeKt.setErrorMessage(this.wifLayout, err == null ? null : err.getEncPassErr());
        com.o3.o3wallet.binding.BindingCustomizeKt.setErrorMessage(this.keystoreLayout, err == null ? null : err.getFilePassErr());
        // Entered only for 0x2 (view model set) or 0x4 (first bind or invalidateAll). For example,
        // dirtyFlags 0x1 gives 0x1 & 0x6 = 0 and skips, so importMode and the plain text values
        // show up only after setViewModel or invalidateAll.
        if ((dirtyFlags & 0x6L) != 0) {
            // Mode 0, 1 or 2 passes true to exactly one group. Mode 1, for example, gives true for
            // wifGroup and false for the other two, while any other mode or a null view model
            // gives false to all three.
            com.o3.o3wallet.binding.BindingCustomizeKt.setViewVisible(this.privateKeyGroup, viewModel != null && viewModel.getImportMode() == 0);
            com.o3.o3wallet.binding.BindingCustomizeKt.setViewVisible(this.wifGroup, viewModel != null && viewModel.getImportMode() == 1);
            com.o3.o3wallet.binding.BindingCustomizeKt.setViewVisible(this.importGroup, viewModel != null && viewModel.getImportMode() == 2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressInput, viewModel == null ? null : viewModel.getPriName());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordInput, viewModel == null ? null : viewModel.getPriPass());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmInput, viewModel == null ? null : viewModel.getPriConfirmPass());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mnemonicInput, viewModel == null ? null : viewModel.getEncName());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.wifInput, viewModel == null ? null : viewModel.getEncPass());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.keystoreInput, viewModel == null ? null : viewModel.getFilePass());
            // Each watcher calls its inverse listener as the text changes and clearErrors after
            // the change; with no view model that after-change callback is null. Running this
            // again replaces the tracked watcher on the view rather than adding a second one.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.privateKeyInput, null, null, viewModel == null ? null : viewModel::clearErrors, privateKeyInputListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nep2Input, null, null, viewModel == null ? null : viewModel::clearErrors, nep2InputListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.addressInput, null, null, viewModel == null ? null : viewModel::clearErrors, addressInputListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, viewModel == null ? null : viewModel::clearErrors, passwordInputListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.confirmInput, null, null, viewModel == null ? null : viewModel::clearErrors, confirmInputListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mnemonicInput, null, null, viewModel == null ? null : viewModel::clearErrors, mnemonicInputListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.wifInput, null, null, viewModel == null ? null : viewModel::clearErrors, wifInputListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.keystoreInput, null, null, viewModel == null ? null : viewModel::clearErrors, keystoreInputListener);
        }
    }
}
