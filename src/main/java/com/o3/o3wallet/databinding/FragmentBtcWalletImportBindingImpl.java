package com.o3.o3wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.o3.o3wallet.BR;

/**
 * Binds a BtcWalletImportViewModel to the import form. Inputs get two-way text, passwordGroup and
 * wifGroup are shown by import type, and error messages from the result LiveData go onto the input
 * layouts.
 */
public class FragmentBtcWalletImportBindingImpl extends FragmentBtcWalletImportBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Entries map view ids to slots 19 to 38 of the bindings array. The array size of 39
        // passed to mapBindings must stay above the highest slot, 38.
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
    private FragmentBtcWalletImportBindingImpl.AfterTextChangedImpl mOldViewModelAfterTextChangedImplCom2o3o3walletPagesWalletBtcWalletImportViewModel;
    /**
     * Runs when wordsInput text changes. If there is no view model yet, or its words field is
     * null, the edit is dropped without error.
     */
    private androidx.databinding.InverseBindingListener keyInputListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back into the view model's mnemonic field
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(wordsInput);
            com.o3.o3wallet.pages.wallet.BtcWalletImportViewModel viewModel = mViewModel;
            boolean viewModelMnemonicInputDJavaLangObjectNull = false;
            androidx.databinding.ObservableField<java.lang.String> viewModelMnemonicInput = null;
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelMnemonicInput = (viewModel).getWordsInput();

                viewModelMnemonicInputDJavaLangObjectNull = (viewModelMnemonicInput) != (null);
                if (viewModelMnemonicInputDJavaLangObjectNull) {

                    (viewModelMnemonicInput).set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies passwordInput text into setPasswordInput. With no view model the edit is not stored.
     */
    private androidx.databinding.InverseBindingListener passwordInputListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(passwordInput);
            boolean viewModelJavaLangObjectNull = false;
            com.o3.o3wallet.pages.wallet.BtcWalletImportViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                (viewModel).setPasswordInput(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Attached to confirmInput. Its text is stored through setConfirmInput.
     */
    private androidx.databinding.InverseBindingListener wifInputListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(confirmInput);
            boolean viewModelJavaLangObjectNull = false;
            com.o3.o3wallet.pages.wallet.BtcWalletImportViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                (viewModel).setConfirmInput(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Attached to nameInput. Its text is stored through setNameInput.
     */
    private androidx.databinding.InverseBindingListener labelInputListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(nameInput);
            boolean viewModelJavaLangObjectNull = false;
            com.o3.o3wallet.pages.wallet.BtcWalletImportViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                (viewModel).setNameInput(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Attached to privateKeyInput. A null view model or a null private key field both drop the
     * edit.
     */
    private androidx.databinding.InverseBindingListener addressInputListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back into the view model's private key field
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(privateKeyInput);
            boolean viewModelPrivateKeyInputDJavaLangObjectNull = false;
            com.o3.o3wallet.pages.wallet.BtcWalletImportViewModel viewModel = mViewModel;
            androidx.databinding.ObservableField<java.lang.String> viewModelPrivateKeyInput = null;
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelPrivateKeyInput = (viewModel).getPrivateKeyInput();

                viewModelPrivateKeyInputDJavaLangObjectNull = (viewModelPrivateKeyInput) != (null);
                if (viewModelPrivateKeyInputDJavaLangObjectNull) {

                    (viewModelPrivateKeyInput).set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Attached to wifInput. Its text is stored through setWifInput.
     */
    private androidx.databinding.InverseBindingListener noteInputListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(wifInput);
            boolean viewModelJavaLangObjectNull = false;
            com.o3.o3wallet.pages.wallet.BtcWalletImportViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                (viewModel).setWifInput(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Attached to wifConfirmInput. Its text is stored through setWifConfirmInput.
     */
    private androidx.databinding.InverseBindingListener tagInputListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(wifConfirmInput);
            boolean viewModelJavaLangObjectNull = false;
            com.o3.o3wallet.pages.wallet.BtcWalletImportViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                (viewModel).setWifConfirmInput(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Attached to memoInput. Its text is stored through setMemoInput.
     */
    private androidx.databinding.InverseBindingListener memoInputListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(memoInput);
            boolean viewModelJavaLangObjectNull = false;
            com.o3.o3wallet.pages.wallet.BtcWalletImportViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                (viewModel).setMemoInput(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    // Dirty bits: 0x1 private key field, 0x2 error LiveData, 0x4 mnemonic field, 0x8 view model, 0x10 all
    private long mDirtyFlags = -1L;

    /**
     * Slots 0 to 18 are the views with binding expressions, and 19 to 38 come from sViewsWithIds,
     * so 39 slots in total.
     */
    public FragmentBtcWalletImportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    private FragmentBtcWalletImportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields. It must match slots 0, 1 and 2 handled in
        // onFieldChange.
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
        // The tags used to locate bound views are cleared once the views are mapped, so they do
        // not stay on the views.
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
        this.memoInput.setTag(null);
        this.hashInputLayout.setTag(null);
        this.hashConfirmLayout.setTag(null);
        // Links this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pushes every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((com.o3.o3wallet.pages.wallet.BtcWalletImportViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.o3.o3wallet.pages.wallet.BtcWalletImportViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onNameFieldChanged(((androidx.databinding.ObservableField<java.lang.String>) object), fieldId);
            case 1 :
                return onResultLiveDataChanged(((androidx.lifecycle.LiveData<com.o3.o3wallet.pages.wallet.BtcWalletImportViewModel.UiErrModel>) object), fieldId);
            case 2 :
                return onKeyFieldChanged(((androidx.databinding.ObservableField<java.lang.String>) object), fieldId);
        }
        return false;
    }
    /**
     * ObservableField.set reports BR._all, so only that id sets bit 0x1. Other ids are ignored.
     */
    private boolean onNameFieldChanged(androidx.databinding.ObservableField<java.lang.String> NameField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * A LiveData change arrives as BR._all and sets bit 0x2.
     */
    private boolean onResultLiveDataChanged(androidx.lifecycle.LiveData<com.o3.o3wallet.pages.wallet.BtcWalletImportViewModel.UiErrModel> ResultLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * A words field change arrives as BR._all and sets bit 0x4.
     */
    private boolean onKeyFieldChanged(androidx.databinding.ObservableField<java.lang.String> KeyField, int fieldId) {
        if (fieldId == BR._all) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String passwordInputPasswordError = null;
        java.lang.String valuePrivateKeyErr = null;
        java.lang.String mnemonicNameNameError = null;
        java.lang.String viewModelMnemonicInput = null;
        java.lang.String valueMnemonicConfirmErr = null;
        java.lang.String valueNickTagErr = null;
        java.lang.String valueConfirmPasswordErr = null;
        com.o3.o3wallet.pages.wallet.BtcWalletImportViewModel viewModel = mViewModel;
        com.o3.o3wallet.pages.wallet.BtcWalletImportViewModel.UiErrModel viewModelResultLiveDataValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelImportType = false;
        androidx.lifecycle.LiveData<com.o3.o3wallet.pages.wallet.BtcWalletImportViewModel.UiErrModel> viewModelResultLiveData = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelImportType0 = false;
        java.lang.String viewModelKeyFieldGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelKeyField = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelMnemonicInputD = null;
        java.lang.String viewModelMemoInput = null;
        java.lang.String viewModelConfirmInput = null;
        java.lang.String valueMnemonicErr = null;
        java.lang.String valueWifErr = null;
        java.lang.String viewModelWifInput = null;
        java.lang.String viewModelWifConfirmInput = null;
        java.lang.String viewModelPasswordInput = null;
        java.lang.String viewModelNameInput = null;
        int viewModelImportType = 0;
        FragmentBtcWalletImportBindingImpl.AfterTextChangedImpl viewModelAfterTextChangedImplCom2o3o3walletPagesWalletBtcWalletImportViewModel = null;
        FragmentBtcWalletImportBindingImpl.AfterTextChangedImpl viewModelAfterTextChangedImplCom2o3o3walletPagesWalletBtcWalletImportViewModelLocal = null;

        // 0x1f covers every dirty bit.
        if ((dirtyFlags & 0x1fL) != 0) {

                // These getters are plain values, not observed. They are refreshed only when the
                // view model is replaced or everything is invalidated.
                if ((dirtyFlags & 0x18L) != 0) {

                        if (viewModel != null) {
                            viewModelWifConfirmInput = viewModel.getWifConfirmInput();
                            viewModelMemoInput = viewModel.getMemoInput();
                            viewModelConfirmInput = viewModel.getConfirmInput();
                            viewModelWifInput = viewModel.getWifInput();
                            // The text watcher is created once and reused across rebinds
                            if (mOldViewModelAfterTextChangedImplCom2o3o3walletPagesWalletBtcWalletImportViewModel == null) {
                                viewModelAfterTextChangedImplCom2o3o3walletPagesWalletBtcWalletImportViewModelLocal = new FragmentBtcWalletImportBindingImpl.AfterTextChangedImpl();
                                mOldViewModelAfterTextChangedImplCom2o3o3walletPagesWalletBtcWalletImportViewModel = viewModelAfterTextChangedImplCom2o3o3walletPagesWalletBtcWalletImportViewModelLocal;
                            }
                            else {
                                viewModelAfterTextChangedImplCom2o3o3walletPagesWalletBtcWalletImportViewModelLocal = mOldViewModelAfterTextChangedImplCom2o3o3walletPagesWalletBtcWalletImportViewModel;
                            }
                            // The shared watcher is pointed at the current view model. Every input
                            // below receives it.
                            viewModelAfterTextChangedImplCom2o3o3walletPagesWalletBtcWalletImportViewModel = viewModelAfterTextChangedImplCom2o3o3walletPagesWalletBtcWalletImportViewModelLocal.withViewModel(viewModel);
                            viewModelPasswordInput = viewModel.getPasswordInput();
                            viewModelImportType = viewModel.getImportType();
                            viewModelNameInput = viewModel.getNameInput();
                        }

                        // importType 0 shows passwordGroup and 1 shows wifGroup. Any other value
                        // hides both.
                        androidxDatabindingViewDataBindingSafeUnboxViewModelImportType0 = viewModelImportType == 1;
                        androidxDatabindingViewDataBindingSafeUnboxViewModelImportType = viewModelImportType == 0;
                }
                // The field is registered again on each pass, so the current view model's field is
                // the one observed. A null field leaves slot 0 with nothing registered.
                if ((dirtyFlags & 0x19L) != 0) {

                        if (viewModel != null) {
                            viewModelKeyField = viewModel.getPrivateKeyInput();
                        }
                        updateRegistration(0, viewModelKeyField);

                        if (viewModelKeyField != null) {
                            viewModelKeyFieldGet = viewModelKeyField.get();
                        }
                }
                // If the LiveData or its value is null, all eight error strings stay null.
                if ((dirtyFlags & 0x1aL) != 0) {

                        if (viewModel != null) {
                            viewModelResultLiveData = viewModel.getResultLiveData();
                        }
                        updateLiveDataRegistration(1, viewModelResultLiveData);

                        if (viewModelResultLiveData != null) {
                            viewModelResultLiveDataValue = viewModelResultLiveData.getValue();
                        }

                        // Getter names do not match the layouts they reach. getNameError goes to
                        // nameInputLayout, getPasswordError to passwordInputLayout, and
                        // getPrivateKeyError to privateKeyInputLayout.
                        if (viewModelResultLiveDataValue != null) {

                            mnemonicNameNameError = viewModelResultLiveDataValue.getPasswordError();
                            valuePrivateKeyErr = viewModelResultLiveDataValue.getHashConfirmError();
                            valueMnemonicConfirmErr = viewModelResultLiveDataValue.getConfirmError();
                            valueNickTagErr = viewModelResultLiveDataValue.getWifError();
                            valueMnemonicErr = viewModelResultLiveDataValue.getPrivateKeyError();
                            valueWifErr = viewModelResultLiveDataValue.getHashError();
                            valueConfirmPasswordErr = viewModelResultLiveDataValue.getWifConfirmError();
                            passwordInputPasswordError = viewModelResultLiveDataValue.getNameError();
                        }
                }
                // Slot 2 follows the words field the same way slot 0 follows the private key
                // field.
                if ((dirtyFlags & 0x1cL) != 0) {

                        if (viewModel != null) {
                            viewModelMnemonicInputD = viewModel.getWordsInput();
                        }
                        updateRegistration(2, viewModelMnemonicInputD);

                        if (viewModelMnemonicInputD != null) {
                            viewModelMnemonicInput = viewModelMnemonicInputD.get();
                        }
                }
        }

        // Words text is pushed when the words field or the view model changes.
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.wordsInput, viewModelMnemonicInput);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Every input gets the same after-text watcher, each with its own write-back listener.
            // Editing any input both stores its text and calls clearErrors.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.wordsInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, viewModelAfterTextChangedImplCom2o3o3walletPagesWalletBtcWalletImportViewModel, keyInputListener);
            com.o3.o3wallet.binding.BindingCustomizeKt.setViewVisible(this.passwordGroup, androidxDatabindingViewDataBindingSafeUnboxViewModelImportType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordInput, viewModelPasswordInput);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, viewModelAfterTextChangedImplCom2o3o3walletPagesWalletBtcWalletImportViewModel, passwordInputListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmInput, viewModelConfirmInput);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.confirmInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, viewModelAfterTextChangedImplCom2o3o3walletPagesWalletBtcWalletImportViewModel, wifInputListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameInput, viewModelNameInput);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, viewModelAfterTextChangedImplCom2o3o3walletPagesWalletBtcWalletImportViewModel, labelInputListener);
            // privateKeyInput gets its watcher here, but its text only in the 0x19 block below,
            // because that value comes from an observed field.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.privateKeyInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, viewModelAfterTextChangedImplCom2o3o3walletPagesWalletBtcWalletImportViewModel, addressInputListener);
            com.o3.o3wallet.binding.BindingCustomizeKt.setViewVisible(this.wifGroup, androidxDatabindingViewDataBindingSafeUnboxViewModelImportType0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.wifInput, viewModelWifInput);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.wifInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, viewModelAfterTextChangedImplCom2o3o3walletPagesWalletBtcWalletImportViewModel, noteInputListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.wifConfirmInput, viewModelWifConfirmInput);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.wifConfirmInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, viewModelAfterTextChangedImplCom2o3o3walletPagesWalletBtcWalletImportViewModel, tagInputListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.memoInput, viewModelMemoInput);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.memoInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, viewModelAfterTextChangedImplCom2o3o3walletPagesWalletBtcWalletImportViewModel, memoInputListener);
        }
        // Error messages are refreshed when the LiveData value or the view model changes.
        if ((dirtyFlags & 0x1aL) != 0) {

            com.o3.o3wallet.binding.BindingCustomizeKt.setErrorMessage(this.passwordInputLayout, mnemonicNameNameError);
            com.o3.o3wallet.binding.BindingCustomizeKt.setErrorMessage(this.confirmInputLayout, valueMnemonicConfirmErr);
            com.o3.o3wallet.binding.BindingCustomizeKt.setErrorMessage(this.nameInputLayout, passwordInputPasswordError);
            com.o3.o3wallet.binding.BindingCustomizeKt.setErrorMessage(this.privateKeyInputLayout, valueMnemonicErr);
            com.o3.o3wallet.binding.BindingCustomizeKt.setErrorMessage(this.wifInputLayout, valueNickTagErr);
            com.o3.o3wallet.binding.BindingCustomizeKt.setErrorMessage(this.wifConfirmInputLayout, valueConfirmPasswordErr);
            com.o3.o3wallet.binding.BindingCustomizeKt.setErrorMessage(this.hashInputLayout, valueWifErr);
            com.o3.o3wallet.binding.BindingCustomizeKt.setErrorMessage(this.hashConfirmLayout, valuePrivateKeyErr);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.privateKeyInput, viewModelKeyFieldGet);
        }
    }

    /**
     * Holds the view model that clearErrors is called on. One instance is shared by every input.
     */
    public static class AfterTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged {
        private com.o3.o3wallet.pages.wallet.BtcWalletImportViewModel value;
        /**
         * Returns null for a null view model, so no after-text callback is installed in that case.
         */
        public AfterTextChangedImpl withViewModel(com.o3.o3wallet.pages.wallet.BtcWalletImportViewModel value) {

            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void afterTextChanged(android.text.Editable arg0) {
            // value is never null here. The instance is installed only after withViewModel
            // received a non-null view model.
            this.value.clearErrors(arg0);
        }
    }

}
