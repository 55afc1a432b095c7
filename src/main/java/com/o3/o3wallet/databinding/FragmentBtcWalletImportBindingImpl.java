/*
 * Keeps a wallet-import form and a BtcWalletImportViewModel in step in both directions. Eight
 * inverse listeners copy edited text from the form's EditTexts into the view model.
 * executeBindings copies observable text, LiveData error messages, group visibility and plain
 * view-model properties back into the views. invalidateAll, setViewModel and onFieldChange only
 * set bits in mDirtyFlags under the binding's lock and ask for a rebind; executeBindings later
 * takes and clears those bits and uses them to decide how much to refresh. A null view model is
 * allowed: the views then get null text and null errors, and setViewVisible gets false for both
 * groups.
 */
package com.o3.o3wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.o3.o3wallet.BR;

public class FragmentBtcWalletImportBindingImpl extends FragmentBtcWalletImportBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has no included layouts, so mapBindings gets nothing to expand.
        sIncludes = null;
        // Maps view ids to slots 19 to 38 of the array that mapBindings fills; slots 0 to 18 hold
        // the views whose tags the constructor clears. Entries keyed by a raw number are placed
        // the same way as the R.id ones.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.o3.o3wallet.R.id.scrollView, 19);
        sViewsWithIds.put(com.o3.o3wallet.R.id.wifLabel, 20);
        sViewsWithIds.put(2131297805, 21);
        sViewsWithIds.put(com.o3.o3wallet.R.id.wifHint, 22);
        sViewsWithIds.put(2131297803, 23);
        sViewsWithIds.put(com.o3.o3wallet.R.id.privateKeyLabel, 24);
        sViewsWithIds.put(2131297792, 25);
        sViewsWithIds.put(com.o3.o3wallet.R.id.errorText, 26);
        sViewsWithIds.put(2131297791, 27);
        sViewsWithIds.put(com.o3.o3wallet.R.id.passwordLabel, 28);
        sViewsWithIds.put(2131297785, 29);
        sViewsWithIds.put(2131297777, 30);
        sViewsWithIds.put(com.o3.o3wallet.R.id.nameLabel, 31);
        sViewsWithIds.put(2131297772, 32);
        sViewsWithIds.put(2131297771, 33);
        sViewsWithIds.put(2131297786, 34);
        sViewsWithIds.put(com.o3.o3wallet.R.id.titleText, 35);
        sViewsWithIds.put(com.o3.o3wallet.R.id.subtitleText, 36);
        sViewsWithIds.put(com.o3.o3wallet.R.id.addressInput, 37);
        sViewsWithIds.put(2131297811, 38);
    }
    /**
     * Reads mViewModel when it fires, not when it was created, so it follows whichever view model
     * is current; if the view model or its mnemonic field is null, the typed text is dropped.
     */
    private final androidx.databinding.InverseBindingListener wordsInputListener = () -> {
        com.o3.o3wallet.pages.wallet.BtcWalletImportViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<String> field = viewModel == null ? null : viewModel.getMnemonic();
        if (field != null) {
            field.set(androidx.databinding.adapters.TextViewBindingAdapter.getTextString(wordsInput));
        }
    };
    /**
     * Writes into the priKey ObservableField; set notifies only when the value differs, and then
     * with BR._all, which reaches onFieldChange and sets bit 0x1.
     */
    private final androidx.databinding.InverseBindingListener privateKeyInputListener = () -> {
        com.o3.o3wallet.pages.wallet.BtcWalletImportViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<String> field = viewModel == null ? null : viewModel.getPriKey();
        if (field != null) {
            field.set(androidx.databinding.adapters.TextViewBindingAdapter.getTextString(privateKeyInput));
        }
    };
    /**
     * This listener and the five after it call plain setters instead of an observable field, so
     * their writes never reach onFieldChange; the matching views are refreshed from these
     * properties only on a pass where 0x2 or 0x4 is set.
     */
    private final androidx.databinding.InverseBindingListener nameInputListener = () -> {
        com.o3.o3wallet.pages.wallet.BtcWalletImportViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.setMnemonicName(androidx.databinding.adapters.TextViewBindingAdapter.getTextString(nameInput));
        }
    };
    private final androidx.databinding.InverseBindingListener passwordInputListener = () -> {
        com.o3.o3wallet.pages.wallet.BtcWalletImportViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.setMnemonicPass(androidx.databinding.adapters.TextViewBindingAdapter.getTextString(passwordInput));
        }
    };
    private final androidx.databinding.InverseBindingListener confirmInputListener = () -> {
        com.o3.o3wallet.pages.wallet.BtcWalletImportViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.setMnemonicConfirmPass(androidx.databinding.adapters.TextViewBindingAdapter.getTextString(confirmInput));
        }
    };
    private final androidx.databinding.InverseBindingListener hashConfirmInputListener = () -> {
        com.o3.o3wallet.pages.wallet.BtcWalletImportViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.setPriName(androidx.databinding.adapters.TextViewBindingAdapter.getTextString(hashConfirmInput));
        }
    };
    private final androidx.databinding.InverseBindingListener wifInputListener = () -> {
        com.o3.o3wallet.pages.wallet.BtcWalletImportViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.setPriPass(androidx.databinding.adapters.TextViewBindingAdapter.getTextString(wifInput));
        }
    };
    private final androidx.databinding.InverseBindingListener wifConfirmInputListener = () -> {
        com.o3.o3wallet.pages.wallet.BtcWalletImportViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.setPriConfirmPass(androidx.databinding.adapters.TextViewBindingAdapter.getTextString(wifConfirmInput));
        }
    };
    /** 0x1: an observed field changed, 0x2: viewModel set, 0x4: first bind. */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks root and fills a 39-slot array, putting tagged views and the views listed
     * in sViewsWithIds at their indices before the private constructor casts them.
     */
    public FragmentBtcWalletImportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    private FragmentBtcWalletImportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 given to the base class is the number of observer slots, matching the registration
        // ids 0 (mnemonic), 1 (priKey) and 2 (errors) used in executeBindings.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.TextView) bindings[32]
            , (android.widget.EditText) bindings[11]
            , (androidx.constraintlayout.widget.Group) bindings[18]
            , (android.widget.TextView) bindings[28]
            , (android.widget.EditText) bindings[13]
            , (android.widget.TextView) bindings[30]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            , (android.widget.EditText) bindings[17]
            , (com.google.android.material.textfield.TextInputLayout) bindings[16]
            , (android.widget.EditText) bindings[15]
            , (android.widget.TextView) bindings[31]
            , (com.google.android.material.textfield.TextInputLayout) bindings[14]
            , (android.widget.EditText) bindings[37]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.LinearLayout) bindings[34]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (androidx.core.widget.NestedScrollView) bindings[19]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.TextView) bindings[24]
            , (android.widget.EditText) bindings[2]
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
            , (android.widget.ImageView) bindings[21]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (android.widget.TextView) bindings[38]
            );
        // Clearing the tags removes the binding markers that mapBindings used to find these views,
        // leaving each view's tag free again.
        this.formLayout.setTag(null);
        this.wordsInput.setTag(null);
        this.passwordGroup.setTag(null);
        this.passwordInput.setTag(null);
        this.passwordInputLayout.setTag(null);
        this.confirmInput.setTag(null);
        this.confirmInputLayout.setTag(null);
        this.nameInput.setTag(null);
        this.nameInputLayout.setTag(null);
        this.privateKeyInputLayout.setTag(null);
        this.privateKeyInput.setTag(null);
        this.wifGroup.setTag(null);
        this.wifInput.setTag(null);
        this.wifInputLayout.setTag(null);
        this.wifConfirmInput.setTag(null);
        this.wifConfirmInputLayout.setTag(null);
        this.hashConfirmInput.setTag(null);
        this.hashInputLayout.setTag(null);
        this.hashConfirmLayout.setTag(null);
        // Associates root with this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // Schedules the first full bind; nothing is written to the views until executeBindings
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Overwrites rather than ORs the flags, so pending 0x1 or 0x2 bits are replaced by 0x4,
        // which executeBindings already treats as a full refresh.
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit set by invalidateAll, setViewModel or onFieldChange has not yet
            // been consumed by executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the viewModel variable is accepted; a value of the wrong type throws
        // ClassCastException at the cast, and any other id returns false to tell the caller this
        // layout does not use it.
        if (com.o3.o3wallet.BR.viewModel == variableId) {
            setViewModel((com.o3.o3wallet.pages.wallet.BtcWalletImportViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.o3.o3wallet.pages.wallet.BtcWalletImportViewModel viewModel) {
        // The reference is stored outside the lock; bit 0x2 then makes the next executeBindings
        // reread every property, move the observers and re-attach the text watchers for the new
        // instance.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.o3.o3wallet.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is not checked, so a change from any of the three registered observables
        // sets the same bit; only a whole-object change (BR._all) counts, and a specific property
        // id returns false so no rebind follows.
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
        // Flags are read and cleared together, so a change arriving while bindings run sets fresh
        // bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.o3.o3wallet.pages.wallet.BtcWalletImportViewModel viewModel = mViewModel;
        // This text and the error messages below are refreshed on every pass, whatever the flags
        // say; updateRegistration moves observer slot 0 to the current field, or drops it when the
        // field is null.
        androidx.databinding.ObservableField<String> f0 = viewModel == null ? null : viewModel.getMnemonic();
        updateRegistration(0, f0);
        // TextViewBindingAdapter.setText leaves the view alone when its text already matches, so
        // writing back what wordsInputListener just stored does not reset the cursor or start a
        // loop.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.wordsInput, f0 == null ? null : f0.get());
        androidx.databinding.ObservableField<String> f1 = viewModel == null ? null : viewModel.getPriKey();
        updateRegistration(1, f1);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.privateKeyInput, f1 == null ? null : f1.get());
        androidx.lifecycle.LiveData<com.o3.o3wallet.pages.wallet.BtcWalletImportViewModel.UiErrModel> errors = viewModel == null ? null : viewModel.getErrors();
        // Slot 2 tracks the errors LiveData; a null LiveData or a null current value sends null to
        // all eight setErrorMessage calls below.
        updateLiveDataRegistration(2, errors);
        com.o3.o3wallet.pages.wallet.BtcWalletImportViewModel.UiErrModel err = errors == null ? null : errors.getValue();
        com.o3.o3wallet.binding.BindingCustomizeKt.setErrorMessage(this.nameInputLayout, err == null ? null : err.getMnemonicNameErr());
        com.o3.o3wallet.binding.BindingCustomizeKt.setErrorMessage(this.passwordInputLayout, err == null ? null : err.getMnemonicPassErr());
        com.o3.o3wallet.binding.BindingCustomizeKt.setErrorMessage(this.confirmInputLayout, err == null ? null : err.getMnemonicConfirmPassErr());
        com.o3.o3wallet.binding.BindingCustomizeKt.setErrorMessage(this.hashInputLayout, err == null ? null : err.getMnemonicErr());
        com.o3.o3wallet.binding.BindingCustomizeKt.setErrorMessage(this.hashConfirmLayout, err == null ? null : err.getPriNameErr());
        com.o3.o3wallet.binding.BindingCustomizeKt.setErrorMessage(this.wifInputLayout, err == null ? null : err.getPriPassErr());
        com.o3.o3wallet.binding.BindingCustomizeKt.setErrorMessage(this.wifConfirmInputLayout, err == null ? null : err.getPriConfirmPassErr());
        com.o3.o3wallet.binding.BindingCustomizeKt.setErrorMessage(this.privateKeyInputLayout, err == null ? null : err.getPriKeyErr());
        // 0x6 covers the view-model-set and first-bind bits. Example: a typed word sets only 0x1,
        // and 0x1 & 0x6 == 0, so this block is skipped; after setViewModel, 0x2 & 0x6 == 2 and it
        // runs.
        if ((dirtyFlags & 0x6L) != 0) {
            // setViewVisible gets true for passwordGroup only when importType is 0, and for
            // wifGroup only when it is 1; any other value, or a null view model, passes false to
            // both.
            com.o3.o3wallet.binding.BindingCustomizeKt.setViewVisible(this.passwordGroup, viewModel != null && viewModel.getImportType() == 0);
            com.o3.o3wallet.binding.BindingCustomizeKt.setViewVisible(this.wifGroup, viewModel != null && viewModel.getImportType() == 1);
            // These are plain getters, so a change made inside the view model shows up in the
            // views only after setViewModel or invalidateAll.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameInput, viewModel == null ? null : viewModel.getMnemonicName());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordInput, viewModel == null ? null : viewModel.getMnemonicPass());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmInput, viewModel == null ? null : viewModel.getMnemonicConfirmPass());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hashConfirmInput, viewModel == null ? null : viewModel.getPriName());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.wifInput, viewModel == null ? null : viewModel.getPriPass());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.wifConfirmInput, viewModel == null ? null : viewModel.getPriConfirmPass());
            // Each setTextWatcher call replaces the watcher from an earlier pass on the same view.
            // The clearErrors reference is bound to this pass's view model, and is null when the
            // view model is null, while the inverse listeners look up mViewModel each time they
            // fire.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.wordsInput, null, null, viewModel == null ? null : viewModel::clearErrors, wordsInputListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.privateKeyInput, null, null, viewModel == null ? null : viewModel::clearErrors, privateKeyInputListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, viewModel == null ? null : viewModel::clearErrors, nameInputListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, viewModel == null ? null : viewModel::clearErrors, passwordInputListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.confirmInput, null, null, viewModel == null ? null : viewModel::clearErrors, confirmInputListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.hashConfirmInput, null, null, viewModel == null ? null : viewModel::clearErrors, hashConfirmInputListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.wifInput, null, null, viewModel == null ? null : viewModel::clearErrors, wifInputListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.wifConfirmInput, null, null, viewModel == null ? null : viewModel::clearErrors, wifConfirmInputListener);
        }
    }
}
