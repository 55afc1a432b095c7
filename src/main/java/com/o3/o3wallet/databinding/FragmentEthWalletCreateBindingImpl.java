/*
 * Connects the wallet creation views to an EthWalletCreateViewModel in both directions.
 * executeBindings pushes name, pass and confirmPass into the three EditTexts, installs text
 * watchers, and sets the input layout errors from the value of the uiState LiveData. The
 * InverseBindingListener fields write edited text back through the model's setters, and a click on
 * actionButton ends in submit. The shared state is mDirtyFlags, guarded by synchronized(this):
 * uiState changes set 0x1, setViewModel sets 0x2 and invalidateAll sets 0x4.
 */
package com.o3.o3wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.o3.o3wallet.R;

/**
 * Implements IndexClickListener.Listener so that a click on the action button comes back through
 * _internalCallbackOnItemClick.
 */
public class FragmentEthWalletCreateBindingImpl extends FragmentEthWalletCreateBinding implements com.o3.o3wallet.ui.listeners.IndexClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // These ids get slots 8 to 13; slots 0 to 7 belong to the root and the tagged views, which
        // is why mapBindings is asked for 14 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_space_view, 8);
        sViewsWithIds.put(R.id.title_bar_view, 9);
        sViewsWithIds.put(R.id.title_text, 10);
        sViewsWithIds.put(R.id.first_input_layout, 11);
        sViewsWithIds.put(R.id.second_input_layout, 12);
        sViewsWithIds.put(R.id.third_input_layout, 13);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Created once in the constructor and installed on actionButton only in a pass with the 0x4
     * bit.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Cached watcher holders: created on first need in executeBindings and afterwards only
     * re-pointed at the current model through setValue, so a new model allocates nothing.
     */
    private FragmentEthWalletCreateBindingImpl.AfterTextChangedImpl mViewModelPasswordAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged;
    private FragmentEthWalletCreateBindingImpl.AfterTextChangedImpl1 mViewModelNameAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged;
    /**
     * Passed to setTextWatcher for firstEditText, so each edit of that field runs this and writes
     * the text into the model.
     */
    private androidx.databinding.InverseBindingListener firstEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.name
            //         is viewModel.setName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(firstEditText);
            boolean viewModelJavaLangObjectNull = false;
            com.o3.o3wallet.pages.wallet.EthWalletCreateViewModel viewModel = FragmentEthWalletCreateBindingImpl.this.mViewModel;
            // The field is read at each change rather than captured, so after setViewModel the
            // next edit reaches the new model; with no model the typed text is not stored.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModel.setName(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private androidx.databinding.InverseBindingListener secondEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.confirmPass
            //         is viewModel.setConfirmPass((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(secondEditText);
            boolean viewModelJavaLangObjectNull = false;
            com.o3.o3wallet.pages.wallet.EthWalletCreateViewModel viewModel = FragmentEthWalletCreateBindingImpl.this.mViewModel;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModel.setConfirmPass(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private androidx.databinding.InverseBindingListener thirdEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.pass
            //         is viewModel.setPass((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(thirdEditText);
            boolean viewModelJavaLangObjectNull = false;
            com.o3.o3wallet.pages.wallet.EthWalletCreateViewModel viewModel = FragmentEthWalletCreateBindingImpl.this.mViewModel;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModel.setPass(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    public FragmentEthWalletCreateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentEthWalletCreateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observable slot, used for the uiState LiveData registered in
        // executeBindings.
        super(bindingComponent, root, 1
            , (com.o3.o3wallet.components.StatusSpaceView) bindings[8]
            , (com.o3.o3wallet.components.TitleBarView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (android.widget.EditText) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (android.widget.TextView) bindings[7]
            );
        this.firstEditText.setTag(null);
        this.firstInputLayout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.secondEditText.setTag(null);
        this.secondInputLayout.setTag(null);
        this.thirdEditText.setTag(null);
        this.thirdInputLayout.setTag(null);
        this.actionButton.setTag(null);
        setRootTag(root);
        // Built before invalidateAll so the first pass, which carries the 0x4 bit, has a listener
        // to install.
        mCallback2 = new com.o3.o3wallet.ui.listeners.IndexClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 matches the 0x7, 0x6 and 0x4 masks, so a full pass sets text, watchers,
                // errors and the click listener.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((com.o3.o3wallet.pages.wallet.EthWalletCreateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.o3.o3wallet.pages.wallet.EthWalletCreateViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 rebinds text, watchers and error messages but leaves the click listener alone.
            // The click path reads this.mViewModel at click time, so it still reaches the new
            // model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only local field; updateLiveDataRegistration fills it with the model's
        // uiState.
        switch (localFieldId) {
            case 0 :
                return onLiveDataChanged((androidx.lifecycle.LiveData<com.o3.o3wallet.pages.wallet.EthWalletCreateViewModel.UiModel>) object, fieldId);
        }
        return false;
    }
    private boolean onLiveDataChanged(androidx.lifecycle.LiveData<com.o3.o3wallet.pages.wallet.EthWalletCreateViewModel.UiModel> LiveData, int fieldId) {
        // Bit 0x1 matches 0x7 but not 0x6 or 0x4, so a uiState change re-reads the three error
        // strings and updates the input layouts without pushing text into the EditTexts or
        // replacing watchers.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the setters' lock keeps a change that arrives
        // mid-pass from being lost; it sets bits again and a later pass handles it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<com.o3.o3wallet.pages.wallet.EthWalletCreateViewModel.UiModel> liveData = null;
        java.lang.String viewModelNameErr = null;
        java.lang.String viewModelConfirmPass = null;
        java.lang.String viewModelConfirmPassErr = null;
        java.lang.String viewModelPass = null;
        com.o3.o3wallet.pages.wallet.EthWalletCreateViewModel.UiModel uiModel = null;
        java.lang.String viewModelName = null;
        com.o3.o3wallet.pages.wallet.EthWalletCreateViewModel viewModel = this.mViewModel;
        java.lang.String viewModelPassErr = null;
        FragmentEthWalletCreateBindingImpl.AfterTextChangedImpl viewModelOnPasswordChanged = null;
        FragmentEthWalletCreateBindingImpl.AfterTextChangedImpl1 viewModelOnNameChanged = null;

        // Worked case: flags 0x1 enter here, skip the 0x6 block and read only uiState and the
        // errors; flags 0x2 or 0x4 also read name, pass and confirmPass and prepare the watcher
        // holders.
        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // This branch has already ruled out a null model, so setValue returns the
                    // cached holder itself, now pointing at the current model.
                    viewModelOnPasswordChanged = (mViewModelPasswordAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged == null ? (mViewModelPasswordAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged = new AfterTextChangedImpl()) : mViewModelPasswordAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged).setValue(viewModel);
                    viewModelOnNameChanged = (mViewModelNameAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged == null ? (mViewModelNameAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged = new AfterTextChangedImpl1()) : mViewModelNameAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged).setValue(viewModel);
                    // read viewModel.confirmPass
                    viewModelConfirmPass = viewModel.getConfirmPass();
                    // read viewModel.pass
                    viewModelPass = viewModel.getPass();
                    // read viewModel.name
                    viewModelName = viewModel.getName();
                }
            }

                // Runs for any dirty bit, so uiState is re-read and its registration renewed each
                // pass; a LiveData is only observed while the binding has a lifecycle owner.
                if (viewModel != null) {
                    // read viewModel.uiState
                    liveData = viewModel.getUiState();
                }
                updateLiveDataRegistration(0, liveData);


                // getValue is null before the LiveData is first given a value, and then all three
                // error strings stay null.
                if (liveData != null) {
                    // read viewModel.uiState.getValue()
                    uiModel = liveData.getValue();
                }


                if (uiModel != null) {
                    // read viewModel.uiState.getValue().confirmPassErr
                    viewModelConfirmPassErr = uiModel.getConfirmPass();
                    // read viewModel.uiState.getValue().passErr
                    viewModelPassErr = uiModel.getPassErr();
                    // read viewModel.uiState.getValue().nameErr
                    viewModelNameErr = uiModel.getNameErr();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // TextViewBindingAdapter.setText leaves the field untouched when its text already
            // equals the new value, so pushing back what the user just typed neither resets the
            // cursor nor loops through the inverse listener.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstEditText, viewModelName);
            // setTextWatcher replaces the watcher it installed earlier on this EditText, combining
            // the after-text callback and the inverse listener so both run on each edit.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.firstEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, viewModelOnNameChanged, firstEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondEditText, viewModelConfirmPass);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.secondEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, viewModelOnNameChanged, secondEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdEditText, viewModelPass);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.thirdEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, viewModelOnPasswordChanged, thirdEditTextandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Each layout's error comes from the uiState strings through
            // BindingCustomizeKt.setErrorMessage, and null is passed whenever no uiModel was
            // available.
            com.o3.o3wallet.binding.BindingCustomizeKt.setErrorMessage(this.firstInputLayout, viewModelNameErr);
            com.o3.o3wallet.binding.BindingCustomizeKt.setErrorMessage(this.secondInputLayout, viewModelConfirmPassErr);
            com.o3.o3wallet.binding.BindingCustomizeKt.setErrorMessage(this.thirdInputLayout, viewModelPassErr);
        }
        // Only the full-rebind bit reaches here, so a later setViewModel leaves the installed
        // listener in place.
        if ((dirtyFlags & 0x4L) != 0) {

            this.actionButton.setOnClickListener(mCallback2);
        }
    }
    /**
     * Forwards afterTextChanged to onPasswordChanged on the stored model; setValue returns null
     * for a null model, so callers get no callback rather than one holding a null model.
     */
    public static class AfterTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged{
        private com.o3.o3wallet.pages.wallet.EthWalletCreateViewModel value;
        public AfterTextChangedImpl setValue(com.o3.o3wallet.pages.wallet.EthWalletCreateViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void afterTextChanged(android.text.Editable arg0) {
            this.value.onPasswordChanged(arg0);
        }
    }
    public static class AfterTextChangedImpl1 implements androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged{
        private com.o3.o3wallet.pages.wallet.EthWalletCreateViewModel value;
        public AfterTextChangedImpl1 setValue(com.o3.o3wallet.pages.wallet.EthWalletCreateViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void afterTextChanged(android.text.Editable arg0) {
            this.value.onNameChanged(arg0);
        }
    }

    /**
     * Reads mViewModel at click time and calls submit on it; with no model set the click does
     * nothing.
     */
    @Override
    public final void _internalCallbackOnItemClick(int sourceId , android.view.View callbackArg_0) {
        boolean viewModelJavaLangObjectNull = false;
        com.o3.o3wallet.pages.wallet.EthWalletCreateViewModel viewModel = this.mViewModel;



        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.submit();
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.uiState
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
