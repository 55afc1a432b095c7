package com.o3.o3wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Data binding for the wallet import screen. It shows one of three input groups (private key,
 * encrypted key, key file) based on the view model's import mode, and it keeps eight edit fields
 * and their error messages in sync with the view model in both directions.
 */
public class FragmentWalletImportBindingImpl extends FragmentWalletImportBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout includes no other layouts, so mapBindings has nothing to resolve here.
        sIncludes = null;
        // These views have an id but no binding expression. Each entry maps the view id to its
        // slot in the bindings array, slots 20 to 35, which follow the bound views in slots 0 to
        // 19.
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
     * Created on first use and reused on every rebind, so all eight fields share a single handler
     * instance.
     */
    private AfterTextChangedImpl mViewModelTextChangedAfterTextChang;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mPrimaryFieldAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back into viewModel.getEncryptedKey()
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(encryptedKeyEdit);
            com.o3.o3wallet.pages.wallet.WalletImportViewModel viewModel = mViewModel;
            // An edit is dropped if no view model is bound or if its encryptedKey field is null.
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                androidx.databinding.ObservableField<java.lang.String> viewModelEncryptedKey = viewModel.getEncryptedKey();
                boolean viewModelEncryptedKeyJavaLangObjectNull = (viewModelEncryptedKey) != (null);
                if (viewModelEncryptedKeyJavaLangObjectNull) {
                    viewModelEncryptedKey.set(text);
                }
            }
        }
    };
    /**
     * This and the following inverse listeners read the field's current text and pass it to the
     * matching view model setter. An edit made while no view model is bound is discarded.
     */
    private androidx.databinding.InverseBindingListener mSecondFieldAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back through viewModel.setEncryptedKeyName
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(encryptedKeyNameEdit);
            com.o3.o3wallet.pages.wallet.WalletImportViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setEncryptedKeyName(text);
            }
        }
    };
    private androidx.databinding.InverseBindingListener mThirdFieldAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back through viewModel.setEncryptedKeyPassword
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(encryptedKeyPasswordEdit);
            com.o3.o3wallet.pages.wallet.WalletImportViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setEncryptedKeyPassword(text);
            }
        }
    };
    private androidx.databinding.InverseBindingListener mFourthFieldAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back through viewModel.setKeyFilePassword
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(keyFilePasswordEdit);
            com.o3.o3wallet.pages.wallet.WalletImportViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setKeyFilePassword(text);
            }
        }
    };
    private androidx.databinding.InverseBindingListener mFifthFieldAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back through viewModel.setPrivateKeyName
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(privateKeyNameEdit);
            com.o3.o3wallet.pages.wallet.WalletImportViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setPrivateKeyName(text);
            }
        }
    };
    private androidx.databinding.InverseBindingListener mSixthFieldAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back through viewModel.setPrivateKeyConfirm
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(privateKeyConfirmEdit);
            com.o3.o3wallet.pages.wallet.WalletImportViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setPrivateKeyConfirm(text);
            }
        }
    };
    private androidx.databinding.InverseBindingListener mSeventhFieldAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back through viewModel.setPrivateKeyPassword
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(privateKeyPasswordEdit);
            com.o3.o3wallet.pages.wallet.WalletImportViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setPrivateKeyPassword(text);
            }
        }
    };
    private androidx.databinding.InverseBindingListener mEighthFieldAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back into viewModel.getPrivateKey()
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(privateKeyEdit);
            com.o3.o3wallet.pages.wallet.WalletImportViewModel viewModel = mViewModel;
            // Same pattern as the encrypted key listener. The text goes into the privateKey
            // observable field only when both the view model and the field are present.
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                androidx.databinding.ObservableField<java.lang.String> viewModelPrivateKey = viewModel.getPrivateKey();
                boolean viewModelPrivateKeyJavaLangObjectNull = (viewModelPrivateKey) != (null);
                if (viewModelPrivateKeyJavaLangObjectNull) {
                    viewModelPrivateKey.set(text);
                }
            }
        }
    };
    // Dirty bits: 0x1 private key field, 0x2 encrypted key field, 0x4 error LiveData,
    // 0x8 view model, 0x10 everything
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * mapBindings walks the view tree and fills 36 slots, 0 to 35. Slot 0 is the root
     * LinearLayout.
     */
    public FragmentWalletImportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private FragmentWalletImportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed fields. Local id 0 is the private key field, 1 is the
        // encrypted key field and 2 is the error LiveData, matching the cases in onFieldChange.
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
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The layout tags that mapBindings used to find the bound views are cleared once those
        // views are mapped.
        this.mboundView0.setTag(null);
        this.encryptedKeyGroup.setTag(null);
        this.encryptedKeyEdit.setTag(null);
        this.encryptedKeyLayout.setTag(null);
        this.encryptedKeyNameEdit.setTag(null);
        this.encryptedKeyNameLayout.setTag(null);
        this.encryptedKeyPasswordEdit.setTag(null);
        this.encryptedKeyPasswordLayout.setTag(null);
        this.keyFileGroup.setTag(null);
        this.keyFilePasswordEdit.setTag(null);
        this.keyFilePasswordLayout.setTag(null);
        this.privateKeyGroup.setTag(null);
        this.privateKeyNameEdit.setTag(null);
        this.privateKeyNameLayout.setTag(null);
        this.privateKeyConfirmEdit.setTag(null);
        this.privateKeyConfirmLayout.setTag(null);
        this.privateKeyPasswordEdit.setTag(null);
        this.privateKeyPasswordLayout.setTag(null);
        this.privateKeyEdit.setTag(null);
        this.privateKeyLayout.setTag(null);
        setRootTag(root);
        // Queues the first full bind, so every view gets its initial value on the next frame.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 by itself selects every block in executeBindings, because each mask there
                // includes it. For example, 0x10 & 0x19 is nonzero.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings clears the flags. The flags start as -1, so this is
            // true before the first bind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2, the id setViewModel also notifies, is accepted. Any other id returns
        // false so the caller can tell it was not set.
        if (2 == variableId) {
            setViewModel((com.o3.o3wallet.pages.wallet.WalletImportViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.o3.o3wallet.pages.wallet.WalletImportViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is part of every mask in executeBindings. A new view model therefore rereads
            // everything and moves the field registrations to the new model's observables.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps an observed object's local id to its dirty bit: 0 to 0x1, 1 to 0x2, 2 to 0x4.
        // Unknown ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeFieldObservableZero((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeFieldObservableOne((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeLiveData((androidx.lifecycle.LiveData<com.o3.o3wallet.pages.wallet.WalletImportViewModel.UiErrModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFieldObservableZero(androidx.databinding.ObservableField<java.lang.String> FieldObservableZero, int fieldId) {
        // Field id 0 is the whole-object change that ObservableField.set reports. Other property
        // ids do not mark anything dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFieldObservableOne(androidx.databinding.ObservableField<java.lang.String> FieldObservableOne, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLiveData(androidx.lifecycle.LiveData<com.o3.o3wallet.pages.wallet.WalletImportViewModel.UiErrModel> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared in one locked step. A change that arrives while binding
            // runs sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.o3.o3wallet.pages.wallet.WalletImportViewModel viewModel = mViewModel;
        boolean encryptedKeyModeVisible = false;
        boolean keyFileModeVisible = false;
        boolean privateKeyModeVisible = false;
        AfterTextChangedImpl textChangedHandler = null;
        java.lang.String privateKeyConfirm = null;
        java.lang.String privateKeyPassword = null;
        java.lang.String encryptedKeyPassword = null;
        java.lang.String privateKeyName = null;
        java.lang.String encryptedKeyName = null;
        java.lang.String keyFilePassword = null;
        java.lang.String privateKeyGet = null;
        java.lang.String encryptedKeyGet = null;
        java.lang.String encryptedKeyErr = null;
        java.lang.String encryptedKeyNameErr = null;
        java.lang.String encryptedKeyPasswordErr = null;
        java.lang.String keyFilePasswordErr = null;
        java.lang.String privateKeyConfirmErr = null;
        java.lang.String privateKeyErr = null;
        java.lang.String privateKeyNameErr = null;
        java.lang.String privateKeyPasswordErr = null;

        // 0x1f covers every dirty bit. If the flags are empty, nothing is read.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x18L) != 0) {
                    // With no view model the mode stays 0. The private key group is then shown and
                    // the other two are hidden.
                    int curImportMode = 0;

                    if (viewModel != null) {
                        privateKeyConfirm = viewModel.getPrivateKeyConfirm();
                        privateKeyPassword = viewModel.getPrivateKeyPassword();
                        encryptedKeyPassword = viewModel.getEncryptedKeyPassword();
                        privateKeyName = viewModel.getPrivateKeyName();
                        encryptedKeyName = viewModel.getEncryptedKeyName();
                        // Only the model reference changes across rebinds; the handler object
                        // stays the same.
                        if (mViewModelTextChangedAfterTextChang == null) {
                            mViewModelTextChangedAfterTextChang = new AfterTextChangedImpl();
                        }
                        // null when there is no view model, so the watchers are installed without
                        // an afterTextChanged callback.
                        textChangedHandler = mViewModelTextChangedAfterTextChang.setModel(viewModel);
                        keyFilePassword = viewModel.getKeyFilePassword();
                        curImportMode = viewModel.getImportMode();
                    }

                    // Mode 1 shows the encrypted key group, 0 the private key group and 2 the key
                    // file group. Any other value hides all three.
                    encryptedKeyModeVisible = curImportMode == 1;
                    privateKeyModeVisible = curImportMode == 0;
                    keyFileModeVisible = curImportMode == 2;
            }
            // 0x19 means the private key field changed, the view model changed, or everything is
            // invalidated.
            if ((dirtyFlags & 0x19L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> privateKey = null;

                    if (viewModel != null) {
                        privateKey = viewModel.getPrivateKey();
                    }
                    // Registers this binding as a listener under local id 0 so later set() calls
                    // raise bit 0x1. Passing null removes the listener left from a previous view
                    // model.
                    updateRegistration(0, privateKey);

                    if (privateKey != null) {
                        privateKeyGet = privateKey.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> viewModelEncryptedKey = null;

                    if (viewModel != null) {
                        viewModelEncryptedKey = viewModel.getEncryptedKey();
                    }
                    // Same as above for local id 1 and bit 0x2.
                    updateRegistration(1, viewModelEncryptedKey);

                    if (viewModelEncryptedKey != null) {
                        encryptedKeyGet = viewModelEncryptedKey.get();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                    androidx.lifecycle.LiveData<com.o3.o3wallet.pages.wallet.WalletImportViewModel.UiErrModel> viewModelLiveData = null;
                    com.o3.o3wallet.pages.wallet.WalletImportViewModel.UiErrModel liveDataValue = null;

                    if (viewModel != null) {
                        viewModelLiveData = viewModel.getErrors();
                    }
                    // Observes the error LiveData under local id 2, so each new value raises bit
                    // 0x4.
                    updateLiveDataRegistration(2, viewModelLiveData);

                    if (viewModelLiveData != null) {
                        liveDataValue = viewModelLiveData.getValue();
                    }

                    // When the LiveData holds no value, every error string stays null.
                    if (liveDataValue != null) {
                        privateKeyErr = liveDataValue.getPrivateKeyErr();
                        encryptedKeyErr = liveDataValue.getEncryptedKeyErr();
                        privateKeyNameErr = liveDataValue.getPrivateKeyNameErr();
                        privateKeyPasswordErr = liveDataValue.getPrivateKeyPasswordErr();
                        keyFilePasswordErr = liveDataValue.getKeyFilePasswordErr();
                        privateKeyConfirmErr = liveDataValue.getPrivateKeyConfirmErr();
                        encryptedKeyPasswordErr = liveDataValue.getEncryptedKeyPasswordErr();
                        encryptedKeyNameErr = liveDataValue.getEncryptedKeyNameErr();
                    }
            }
        }
        // The name, password and confirm texts are plain getters rather than observables. They are
        // reread only when the view model is set or everything is invalidated, so changing them in
        // the view model alone does not refresh these fields.
        if ((dirtyFlags & 0x18L) != 0) {
            com.o3.o3wallet.binding.BindingCustomizeKt.setViewVisible(this.encryptedKeyGroup, encryptedKeyModeVisible);
            // Here the encrypted key and private key edits only get their watchers. Their text
            // comes from the 0x1a and 0x19 blocks below, which also run on 0x8 and 0x10.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.encryptedKeyEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)textChangedHandler, mPrimaryFieldAttrChanged);
            // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged,
            // which keeps the inverse listener from writing the same value back in a loop.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.encryptedKeyNameEdit, encryptedKeyName);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.encryptedKeyNameEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)textChangedHandler, mSecondFieldAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.encryptedKeyPasswordEdit, encryptedKeyPassword);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.encryptedKeyPasswordEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)textChangedHandler, mThirdFieldAttrChanged);
            com.o3.o3wallet.binding.BindingCustomizeKt.setViewVisible(this.keyFileGroup, keyFileModeVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.keyFilePasswordEdit, keyFilePassword);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.keyFilePasswordEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)textChangedHandler, mFourthFieldAttrChanged);
            com.o3.o3wallet.binding.BindingCustomizeKt.setViewVisible(this.privateKeyGroup, privateKeyModeVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.privateKeyNameEdit, privateKeyName);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.privateKeyNameEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)textChangedHandler, mFifthFieldAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.privateKeyConfirmEdit, privateKeyConfirm);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.privateKeyConfirmEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)textChangedHandler, mSixthFieldAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.privateKeyPasswordEdit, privateKeyPassword);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.privateKeyPasswordEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)textChangedHandler, mSeventhFieldAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.privateKeyEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)textChangedHandler, mEighthFieldAttrChanged);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // Runs when the encrypted key field fires (0x2) as well as on a view model change, so
            // updates made elsewhere reach the edit.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.encryptedKeyEdit, encryptedKeyGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // Each error string goes to its TextInputLayout. All eight are rewritten together
            // whenever the error LiveData or the view model changes.
            com.o3.o3wallet.binding.BindingCustomizeKt.setErrorMessage(this.encryptedKeyLayout, encryptedKeyErr);
            com.o3.o3wallet.binding.BindingCustomizeKt.setErrorMessage(this.encryptedKeyNameLayout, encryptedKeyNameErr);
            com.o3.o3wallet.binding.BindingCustomizeKt.setErrorMessage(this.encryptedKeyPasswordLayout, encryptedKeyPasswordErr);
            com.o3.o3wallet.binding.BindingCustomizeKt.setErrorMessage(this.keyFilePasswordLayout, keyFilePasswordErr);
            com.o3.o3wallet.binding.BindingCustomizeKt.setErrorMessage(this.privateKeyNameLayout, privateKeyNameErr);
            com.o3.o3wallet.binding.BindingCustomizeKt.setErrorMessage(this.privateKeyConfirmLayout, privateKeyConfirmErr);
            com.o3.o3wallet.binding.BindingCustomizeKt.setErrorMessage(this.privateKeyPasswordLayout, privateKeyPasswordErr);
            com.o3.o3wallet.binding.BindingCustomizeKt.setErrorMessage(this.privateKeyLayout, privateKeyErr);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Last step of the bind. It runs when the private key field fires (0x1) or the view
            // model changes.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.privateKeyEdit, privateKeyGet);
        }
    }

    // Forwards afterTextChanged to the bound view model
    public static class AfterTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged {
        private com.o3.o3wallet.pages.wallet.WalletImportViewModel mModel;
        /**
         * Returning null for a null model makes the watchers skip afterTextChanged entirely rather
         * than call into a missing model.
         */
        public AfterTextChangedImpl setModel(com.o3.o3wallet.pages.wallet.WalletImportViewModel model) {
            this.mModel = model;
            return model == null ? null : this;
        }
        @Override
        public void afterTextChanged(android.text.Editable arg0) {
            // Shared by all eight edit fields. The view model receives only the Editable and is
            // not told which field changed.
            mModel.onTextChanged(arg0);
        }
    }
}
