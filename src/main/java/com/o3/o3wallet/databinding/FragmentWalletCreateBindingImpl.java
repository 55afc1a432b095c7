/*
 * Keeps the name, password and confirmation inputs of the create form in step with
 * WalletCreateViewModel. executeBindings takes the pending bits and re-reads the three error
 * strings on any of them. It rewrites input text and re-attaches text watchers only for a new
 * model or a full invalidation, and it wires the create button only on a full invalidation. While
 * the user types, edits go to the model setters, and UiModel changes refresh only the error
 * messages, never the input text.
 */
package com.o3.o3wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.o3.o3wallet.BR;
import com.o3.o3wallet.ui.listeners.IndexClickListener;

/**
 * Two-way binding for the create-wallet form. Text flows from the view model into the three
 * EditTexts, and edits flow back through the three inverse listeners. Error messages come from the
 * UiModel LiveData, and the create button reaches submit through _internalCallbackOnItemClick.
 */
public class FragmentWalletCreateBindingImpl extends FragmentWalletCreateBinding implements IndexClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Pairs view ids with array indexes 8 to 12; the constructor casts index 8 to statusSpace, 9
     * to titleBar, 10 to nameLabel, 11 to hintText and 12 to textView4.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131297428, 8);
        sViewsWithIds.put(2131297548, 9);
        sViewsWithIds.put(com.o3.o3wallet.R.id.nameLabel, 10);
        sViewsWithIds.put(com.o3.o3wallet.R.id.hintText, 11);
        sViewsWithIds.put(2131297670, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // Inverse Binding Event Handlers
    private AfterTextChangedImpl mAfterTextChanged;
    /**
     * Reads the current name text and passes it to setName; with no model set, the edit is
     * dropped. executeBindings attaches this as the inverse listener of nameInput's watcher.
     */
    private androidx.databinding.InverseBindingListener nameChangedListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.name
            //         is viewModel.setName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(nameInput);
            // viewModel
            com.o3.o3wallet.pages.wallet.WalletCreateViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModel.setName(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same pattern for passwordInput, writing through setPass.
     */
    private androidx.databinding.InverseBindingListener passwordChangedListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.pass
            //         is viewModel.setPass((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(passwordInput);
            // viewModel
            com.o3.o3wallet.pages.wallet.WalletCreateViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setPass(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same pattern for confirmInput, writing through setConfirmPass.
     */
    private androidx.databinding.InverseBindingListener confirmChangedListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.confirmPass
            //         is viewModel.setConfirmPass((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(confirmInput);
            // viewModel
            com.o3.o3wallet.pages.wallet.WalletCreateViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setConfirmPass(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    /**
     * mapBindings fills 13 slots: slot 0 is the root LinearLayout, slots 1 to 7 are the views
     * executeBindings writes or wires, and slots 8 to 12 come from sViewsWithIds.
     */
    public FragmentWalletCreateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentWalletCreateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the single observed slot, the UiModel LiveData at slot 0. Slots 1 to 6 pair each
        // TextInputLayout with its EditText: 1 and 2 for the name, 5 and 6 for the password, and 3
        // and 4 for the confirmation.
        super(bindingComponent, root, 1
            , (com.o3.o3wallet.components.StatusSpaceView) bindings[8]
            , (com.o3.o3wallet.components.TitleBarView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (android.widget.EditText) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (android.widget.TextView) bindings[7]
            );
        this.createButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameInput.setTag(null);
        this.nameLayout.setTag(null);
        this.passwordInput.setTag(null);
        this.passwordLayout.setTag(null);
        this.confirmInput.setTag(null);
        this.confirmLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new IndexClickListener(this, 1);
        // mCallback1 is built just above this call, so the first pass, which carries bit 0x4, has
        // a listener to set on createButton.
        invalidateAll();
    }

    /**
     * Assigning 0x4 passes masks 0x7, 0x6 and 0x4 alike, so the next pass rewrites text, errors,
     * watchers and the click listener.
     */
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only id 2, the view model, is accepted; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((com.o3.o3wallet.pages.wallet.WalletCreateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 re-reads text and errors and re-attaches the watchers against the new model, but
     * leaves the click listener as it was. The callback reads mViewModel at click time, so it
     * still reaches the new model.
     */
    @Override
    public void setViewModel(@Nullable com.o3.o3wallet.pages.wallet.WalletCreateViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Only slot 0 exists, holding the LiveData registered in executeBindings.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((androidx.lifecycle.LiveData<com.o3.o3wallet.pages.wallet.WalletCreateViewModel.UiModel>) object, fieldId);
        }
        return false;
    }
    /**
     * Marks 0x1 only for fieldId BR._all; other ids return false and schedule nothing.
     */
    private boolean onChangeViewModelState(androidx.lifecycle.LiveData<com.o3.o3wallet.pages.wallet.WalletCreateViewModel.UiModel> ViewModelState, int fieldId) {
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
        // Flags are copied and zeroed under the lock so bits set during the pass survive for the
        // next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelConfirmPass = null;
        java.lang.String viewModelPass = null;
        androidx.lifecycle.LiveData<com.o3.o3wallet.pages.wallet.WalletCreateViewModel.UiModel> viewModelState = null;
        AfterTextChangedImpl viewModelAndroidxDatabindingAdapterTextViewBindingAdapterAfterTextChangedViewModel = null;
        com.o3.o3wallet.pages.wallet.WalletCreateViewModel viewModel = mViewModel;
        java.lang.String viewModelNameErr = null;
        java.lang.String viewModelConfirmErr = null;
        java.lang.String viewModelName = null;
        com.o3.o3wallet.pages.wallet.WalletCreateViewModel.UiModel viewModelStateGetValue = null;
        AfterTextChangedImpl viewModelAndroidxDatabindingAdapterTextViewBindingAdapterAfterTextChangedViewModelRef = null;
        java.lang.String viewModelPassErr = null;

        // Every bit reaches this block, so errors are refreshed whatever changed. A null model, a
        // null LiveData or a null current value leaves all three error strings null.
        if ((dirtyFlags & 0x7L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.state
                        viewModelState = viewModel.getUiModel();
                    }
                    // Re-registering each pass points slot 0 at the current model's LiveData, or
                    // at null when there is no model.
                    updateLiveDataRegistration(0, viewModelState);


                if (viewModelState != null) {
                    // read viewModel.state.getValue()
                    viewModelStateGetValue = viewModelState.getValue();
                }


                if (viewModelStateGetValue != null) {
                    // read viewModel.state.getValue().nameErr
                    viewModelNameErr = viewModelStateGetValue.getNameErr();
                    // read viewModel.state.getValue().confirmErr
                    viewModelConfirmErr = viewModelStateGetValue.getConfirmErr();
                    // read viewModel.state.getValue().passErr
                    viewModelPassErr = viewModelStateGetValue.getPassErr();
                }
            // Skipped on a state-only change. Example: a UiModel update gives dirtyFlags 0x1. Then
            // 0x1 & 0x7 is nonzero, so errors update, but 0x1 & 0x6 and 0x1 & 0x4 are zero, so
            // texts, watchers and the click listener stay as they are.
            if ((dirtyFlags & 0x6L) != 0) {
                // One AfterTextChangedImpl is created lazily and reused across passes; only its
                // model is swapped. With no model, the watcher and all three text values stay
                // null.
                if (viewModel != null) {
                    // read (AfterTextChanged) viewModel
                    viewModelAndroidxDatabindingAdapterTextViewBindingAdapterAfterTextChangedViewModelRef = mAfterTextChanged;
                    if (viewModelAndroidxDatabindingAdapterTextViewBindingAdapterAfterTextChangedViewModelRef == null) {
                        mAfterTextChanged = viewModelAndroidxDatabindingAdapterTextViewBindingAdapterAfterTextChangedViewModelRef = new AfterTextChangedImpl();
                    }
                    // read (AfterTextChanged) viewModel
                    viewModelAndroidxDatabindingAdapterTextViewBindingAdapterAfterTextChangedViewModel = viewModelAndroidxDatabindingAdapterTextViewBindingAdapterAfterTextChangedViewModelRef.setViewModel(viewModel);
                    // read viewModel.confirmPass
                    viewModelConfirmPass = viewModel.getConfirmPass();
                    // read viewModel.pass
                    viewModelPass = viewModel.getPass();
                    // read viewModel.name
                    viewModelName = viewModel.getName();
                }
            }
        }
        // Each input gets its model text and a watcher that combines the shared after-text
        // callback with that input's own inverse listener; the before-text and on-text hooks are
        // null.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameInput, viewModelName);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)viewModelAndroidxDatabindingAdapterTextViewBindingAdapterAfterTextChangedViewModel, (androidx.databinding.InverseBindingListener)nameChangedListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordInput, viewModelPass);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)viewModelAndroidxDatabindingAdapterTextViewBindingAdapterAfterTextChangedViewModel, (androidx.databinding.InverseBindingListener)passwordChangedListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmInput, viewModelConfirmPass);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.confirmInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)viewModelAndroidxDatabindingAdapterTextViewBindingAdapterAfterTextChangedViewModel, (androidx.databinding.InverseBindingListener)confirmChangedListener);
        }
        // Each TextInputLayout receives its own error string; all three receive null when there is
        // no model or no UiModel value.
        if ((dirtyFlags & 0x7L) != 0) {

            com.o3.o3wallet.binding.BindingCustomizeKt.setErrorMessage(this.nameLayout, viewModelNameErr);
            com.o3.o3wallet.binding.BindingCustomizeKt.setErrorMessage(this.passwordLayout, viewModelPassErr);
            com.o3.o3wallet.binding.BindingCustomizeKt.setErrorMessage(this.confirmLayout, viewModelConfirmErr);
        }
        // Bit 0x4 comes only from invalidateAll, so the click listener is set on the first pass
        // and after each full invalidation.
        if ((dirtyFlags & 0x4L) != 0) {

            this.createButton.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnItemClick(int callbackArg_0, android.view.View callbackArg_1) {
        // viewModel
        com.o3.o3wallet.pages.wallet.WalletCreateViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The click index and view are ignored; submit runs only when a model is set at click
        // time.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.submit();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.state
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
    public static class AfterTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged{
        /**
         * The model that afterTextChanged forwards to; executeBindings only ever sets it to a
         * non-null model.
         */
        private com.o3.o3wallet.pages.wallet.WalletCreateViewModel value;
        /**
         * Returns null for a null model, so no after-text callback is attached. Otherwise it
         * returns this, letting executeBindings store and pass it in one expression.
         */
        public AfterTextChangedImpl setViewModel(com.o3.o3wallet.pages.wallet.WalletCreateViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void afterTextChanged(android.text.Editable arg0) {
            // The same instance serves all three inputs, so every change reaches one onTextChanged
            // with only the Editable and no sign of which input changed.
            this.value.onTextChanged(arg0);
        }
    }
}
