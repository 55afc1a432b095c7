package com.o3.o3wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds EthWalletImportViewModel to an eleven-field import form. Three groups are switched by
 * import type, text moves both ways, and per-field errors are shown on the input layouts.
 */
public class FragmentEthWalletImportBindingImpl extends FragmentEthWalletImportBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // There are no included layouts, so mapBindings resolves only views of this layout.
        sIncludes = null;
        // Each entry maps a view id to its slot in the array built by mapBindings. The slots here
        // run from 26 to 46, so the 47 passed to mapBindings must stay above the largest slot.
        sViewsWithIds = new android.util.SparseIntArray();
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
    private AfterTextChangedImpl mViewModelClearErrorsImpl;
    /**
     * The first, fourth and eighth fields are ObservableFields written through set(); the others
     * go through plain setters. If the view model or its field is null, the typed text is dropped.
     */
    private androidx.databinding.InverseBindingListener firstInputListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getFirstInput().get()
            //         is viewModel.getFirstInput().set(firstInput.getText())
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(firstInput);
            // localize variables for thread safety
            com.o3.o3wallet.pages.wallet.EthWalletImportViewModel viewModel = mViewModel;
            boolean viewModelFirstInputJavaLangObjectNull = false;
            androidx.databinding.ObservableField<java.lang.String> viewModelFirstInput = null;

            viewModelFirstInputJavaLangObjectNull = (viewModel) != (null);
            if (viewModelFirstInputJavaLangObjectNull) {
                viewModelFirstInput = viewModel.getFirstInput();

                viewModelFirstInputJavaLangObjectNull = (viewModelFirstInput) != (null);
                if (viewModelFirstInputJavaLangObjectNull) {
                    viewModelFirstInput.set(text);
                }
            }
        }
    };
    /**
     * Writes through a plain setter. The binding holds no registration for this value, so the
     * write is not echoed back into the view.
     */
    private androidx.databinding.InverseBindingListener secondInputListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getSecondInput()
            //         is viewModel.setSecondInput(secondInput.getText())
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(secondInput);
            // localize variables for thread safety
            com.o3.o3wallet.pages.wallet.EthWalletImportViewModel viewModel = mViewModel;
            boolean viewModelSecondInputJavaLangObjectNull = false;

            viewModelSecondInputJavaLangObjectNull = (viewModel) != (null);
            if (viewModelSecondInputJavaLangObjectNull) {
                viewModel.setSecondInput(text);
            }
        }
    };
    private androidx.databinding.InverseBindingListener thirdInputListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getThirdInput()
            //         is viewModel.setThirdInput(thirdInput.getText())
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(thirdInput);
            // localize variables for thread safety
            com.o3.o3wallet.pages.wallet.EthWalletImportViewModel viewModel = mViewModel;
            boolean viewModelThirdInputJavaLangObjectNull = false;

            viewModelThirdInputJavaLangObjectNull = (viewModel) != (null);
            if (viewModelThirdInputJavaLangObjectNull) {
                viewModel.setThirdInput(text);
            }
        }
    };
    private androidx.databinding.InverseBindingListener fourthInputListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getFourthInput().get()
            //         is viewModel.getFourthInput().set(fourthInput.getText())
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(fourthInput);
            // localize variables for thread safety
            com.o3.o3wallet.pages.wallet.EthWalletImportViewModel viewModel = mViewModel;
            boolean viewModelFourthInputJavaLangObjectNull = false;
            androidx.databinding.ObservableField<java.lang.String> viewModelFourthInput = null;

            viewModelFourthInputJavaLangObjectNull = (viewModel) != (null);
            if (viewModelFourthInputJavaLangObjectNull) {
                viewModelFourthInput = viewModel.getFourthInput();

                viewModelFourthInputJavaLangObjectNull = (viewModelFourthInput) != (null);
                if (viewModelFourthInputJavaLangObjectNull) {
                    viewModelFourthInput.set(text);
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener fifthInputListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getFifthInput()
            //         is viewModel.setFifthInput(fifthInput.getText())
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(fifthInput);
            // localize variables for thread safety
            com.o3.o3wallet.pages.wallet.EthWalletImportViewModel viewModel = mViewModel;
            boolean viewModelFifthInputJavaLangObjectNull = false;

            viewModelFifthInputJavaLangObjectNull = (viewModel) != (null);
            if (viewModelFifthInputJavaLangObjectNull) {
                viewModel.setFifthInput(text);
            }
        }
    };
    private androidx.databinding.InverseBindingListener sixthInputListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getSixthInput()
            //         is viewModel.setSixthInput(sixthInput.getText())
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(sixthInput);
            // localize variables for thread safety
            com.o3.o3wallet.pages.wallet.EthWalletImportViewModel viewModel = mViewModel;
            boolean viewModelSixthInputJavaLangObjectNull = false;

            viewModelSixthInputJavaLangObjectNull = (viewModel) != (null);
            if (viewModelSixthInputJavaLangObjectNull) {
                viewModel.setSixthInput(text);
            }
        }
    };
    private androidx.databinding.InverseBindingListener seventhInputListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getSeventhInput()
            //         is viewModel.setSeventhInput(seventhInput.getText())
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(seventhInput);
            // localize variables for thread safety
            com.o3.o3wallet.pages.wallet.EthWalletImportViewModel viewModel = mViewModel;
            boolean viewModelSeventhInputJavaLangObjectNull = false;

            viewModelSeventhInputJavaLangObjectNull = (viewModel) != (null);
            if (viewModelSeventhInputJavaLangObjectNull) {
                viewModel.setSeventhInput(text);
            }
        }
    };
    private androidx.databinding.InverseBindingListener eighthInputListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getEighthInput().get()
            //         is viewModel.getEighthInput().set(eighthInput.getText())
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(eighthInput);
            // localize variables for thread safety
            com.o3.o3wallet.pages.wallet.EthWalletImportViewModel viewModel = mViewModel;
            boolean viewModelEighthInputJavaLangObjectNull = false;
            androidx.databinding.ObservableField<java.lang.String> viewModelEighthInput = null;

            viewModelEighthInputJavaLangObjectNull = (viewModel) != (null);
            if (viewModelEighthInputJavaLangObjectNull) {
                viewModelEighthInput = viewModel.getEighthInput();

                viewModelEighthInputJavaLangObjectNull = (viewModelEighthInput) != (null);
                if (viewModelEighthInputJavaLangObjectNull) {
                    viewModelEighthInput.set(text);
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener ninthInputListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getNinthInput()
            //         is viewModel.setNinthInput(ninthInput.getText())
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(ninthInput);
            // localize variables for thread safety
            com.o3.o3wallet.pages.wallet.EthWalletImportViewModel viewModel = mViewModel;
            boolean viewModelNinthInputJavaLangObjectNull = false;

            viewModelNinthInputJavaLangObjectNull = (viewModel) != (null);
            if (viewModelNinthInputJavaLangObjectNull) {
                viewModel.setNinthInput(text);
            }
        }
    };
    private androidx.databinding.InverseBindingListener tenthInputListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getTenthInput()
            //         is viewModel.setTenthInput(tenthInput.getText())
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tenthInput);
            // localize variables for thread safety
            com.o3.o3wallet.pages.wallet.EthWalletImportViewModel viewModel = mViewModel;
            boolean viewModelTenthInputJavaLangObjectNull = false;

            viewModelTenthInputJavaLangObjectNull = (viewModel) != (null);
            if (viewModelTenthInputJavaLangObjectNull) {
                viewModel.setTenthInput(text);
            }
        }
    };
    private androidx.databinding.InverseBindingListener eleventhInputListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getEleventhInput()
            //         is viewModel.setEleventhInput(eleventhInput.getText())
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(eleventhInput);
            // localize variables for thread safety
            com.o3.o3wallet.pages.wallet.EthWalletImportViewModel viewModel = mViewModel;
            boolean viewModelEleventhInputJavaLangObjectNull = false;

            viewModelEleventhInputJavaLangObjectNull = (viewModel) != (null);
            if (viewModelEleventhInputJavaLangObjectNull) {
                viewModel.setEleventhInput(text);
            }
        }
    };

    public static class AfterTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged {
        private com.o3.o3wallet.pages.wallet.EthWalletImportViewModel value;
        public AfterTextChangedImpl setValue(com.o3.o3wallet.pages.wallet.EthWalletImportViewModel value) {
            this.value = value;
            // Returning null for a null view model makes callers install no after-text callback
            // rather than one with no model behind it.
            return value == null ? null : this;
        }

        @Override
        public void afterTextChanged(android.text.Editable s) {
            // Receives the Editable of whichever of the eleven fields changed; the shared instance
            // is not told which one.
            this.value.clearErrors(s);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getEighthInput()
        flag 1 (0x2L): viewModel.getFirstInput()
        flag 2 (0x4L): viewModel.getInputErrors()
        flag 3 (0x8L): viewModel.getFourthInput()
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/

    public FragmentEthWalletImportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 47-slot array; slot 0 is the root layout, and slots 26 to 46 come
        // from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds));
    }
    private FragmentEthWalletImportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots (0 to 3) used by updateRegistration and
        // onFieldChange. Each cast must match the view type at that slot, or construction throws
        // ClassCastException.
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
        // Clears the layout tags used to find these views once they have been mapped.
        this.firstInput.setTag(null);
        this.importTypeTwoGroup.setTag(null);
        this.secondInput.setTag(null);
        this.secondInputLayout.setTag(null);
        this.thirdInput.setTag(null);
        this.thirdInputLayout.setTag(null);
        this.firstInputLayout.setTag(null);
        this.fourthInput.setTag(null);
        this.importTypeZeroGroup.setTag(null);
        this.fifthInput.setTag(null);
        this.fifthInputLayout.setTag(null);
        this.sixthInput.setTag(null);
        this.sixthInputLayout.setTag(null);
        this.seventhInput.setTag(null);
        this.seventhInputLayout.setTag(null);
        this.fourthInputLayout.setTag(null);
        this.eighthInput.setTag(null);
        this.keystoreGroup.setTag(null);
        this.ninthInput.setTag(null);
        this.ninthInputLayout.setTag(null);
        this.tenthInput.setTag(null);
        this.tenthInputLayout.setTag(null);
        this.eleventhInput.setTag(null);
        this.eleventhInputLayout.setTag(null);
        this.eighthInputLayout.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Links the root view to this binding so the binding can be found from the view later.
        setRootTag(root);
        // The flags start as all ones; this resets them to the full-refresh flag and schedules the
        // first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 5, and every mask in executeBindings includes it (0x3f, 0x30,
                // 0x31, 0x32, 0x34, 0x38). The next pass therefore rereads and rewrites
                // everything; for example 0x20 & 0x31 = 0x20, which is not zero.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever any flag is set, including the all-ones starting value before the
            // constructor calls invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is bound, and it routes to setViewModel. Any other id is ignored and
        // reported as not set.
        if (2 == variableId) {
            setViewModel((com.o3.o3wallet.pages.wallet.EthWalletImportViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.o3.o3wallet.pages.wallet.EthWalletImportViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 4 is in every mask that reads from the view model. Swapping the view model, or
            // setting it to null, rereads all inputs, errors and the import type and reattaches
            // the text watchers.
            mDirtyFlags |= 0x10L;
        }
        // Uses the same variable id that setVariable accepts.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids are the slots passed to updateRegistration and
        // updateLiveDataRegistration in executeBindings. The bit each case sets must match the
        // flag mapping above.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEighthInput((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelFirstInput((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelInputErrors((androidx.lifecycle.LiveData<com.o3.o3wallet.pages.wallet.EthWalletImportViewModel.InputErrors>) object, fieldId);
            case 3 :
                return onChangeViewModelFourthInput((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEighthInput(androidx.databinding.ObservableField<java.lang.String> ViewModelEighthInput, int fieldId) {
        // Only field id 0, a change of the whole observed value, marks the binding dirty; any
        // other field id is ignored and leaves the flags untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFirstInput(androidx.databinding.ObservableField<java.lang.String> ViewModelFirstInput, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInputErrors(androidx.lifecycle.LiveData<com.o3.o3wallet.pages.wallet.EthWalletImportViewModel.InputErrors> ViewModelInputErrors, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFourthInput(androidx.databinding.ObservableField<java.lang.String> ViewModelFourthInput, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each block runs only when a flag in its mask is dirty; the outer mask 0x3f covers all six
     * flags.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Read and clear under the lock. A change that lands while binding sets its bit again and
        // is handled on the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.o3.o3wallet.pages.wallet.EthWalletImportViewModel viewModel = mViewModel;
        boolean importTypeZero = false;
        boolean importTypeOne = false;
        boolean importTypeTwo = false;
        FragmentEthWalletImportBindingImpl.AfterTextChangedImpl viewModelClearErrors = null;
        java.lang.String viewModelFirstInputGet = null;
        java.lang.String viewModelSecondInput = null;
        java.lang.String viewModelThirdInput = null;
        java.lang.String viewModelFourthInputGet = null;
        java.lang.String viewModelFifthInput = null;
        java.lang.String viewModelSixthInput = null;
        java.lang.String viewModelSeventhInput = null;
        java.lang.String viewModelEighthInputGet = null;
        java.lang.String viewModelNinthInput = null;
        java.lang.String viewModelTenthInput = null;
        java.lang.String viewModelEleventhInput = null;
        java.lang.String firstError = null;
        java.lang.String secondError = null;
        java.lang.String thirdError = null;
        java.lang.String fourthError = null;
        java.lang.String fifthError = null;
        java.lang.String sixthError = null;
        java.lang.String seventhError = null;
        java.lang.String eighthError = null;
        java.lang.String ninthError = null;
        java.lang.String tenthError = null;
        java.lang.String eleventhError = null;

        if ((dirtyFlags & 0x3fL) != 0) {

            // Plain getters such as getSecondInput are read only when the view model itself is
            // replaced or everything is invalidated. No observable is registered for them, so the
            // EditText is not refreshed when the view model changes those values on its own.
            if ((dirtyFlags & 0x30L) != 0) {
                // without a view model the import type stays 0
                int importType = 0;
                if (viewModel != null) {
                    viewModelTenthInput = viewModel.getTenthInput();
                    viewModelEleventhInput = viewModel.getEleventhInput();
                    viewModelSecondInput = viewModel.getSecondInput();
                    // One AfterTextChangedImpl is kept and re-pointed at the current view model.
                    // The same instance is shared by all eleven fields.
                    if (mViewModelClearErrorsImpl == null) {
                        mViewModelClearErrorsImpl = new AfterTextChangedImpl();
                    }
                    viewModelClearErrors = mViewModelClearErrorsImpl.setValue(viewModel);
                    viewModelSeventhInput = viewModel.getSeventhInput();
                    viewModelSixthInput = viewModel.getSixthInput();
                    viewModelNinthInput = viewModel.getNinthInput();
                    viewModelThirdInput = viewModel.getThirdInput();
                    viewModelFifthInput = viewModel.getFifthInput();
                    importType = viewModel.getImportType();
                }
                // Exactly one flag is true for import types 0, 1 and 2. Any other value, including
                // the default with no view model, leaves importTypeZero true only for 0 and hides
                // the other groups.
                importTypeZero = importType == 0;
                importTypeOne = importType == 1;
                importTypeTwo = importType == 2;
            }
            if ((dirtyFlags & 0x31L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> viewModelEighthInput = null;
                if (viewModel != null) {
                    viewModelEighthInput = viewModel.getEighthInput();
                }
                // Passing null releases whatever slot 0 held, so a field of a previous view model
                // stops marking this binding dirty.
                updateRegistration(0, viewModelEighthInput);
                if (viewModelEighthInput != null) {
                    viewModelEighthInputGet = viewModelEighthInput.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> viewModelFirstInput = null;
                if (viewModel != null) {
                    viewModelFirstInput = viewModel.getFirstInput();
                }
                updateRegistration(1, viewModelFirstInput);
                if (viewModelFirstInput != null) {
                    viewModelFirstInputGet = viewModelFirstInput.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                androidx.lifecycle.LiveData<com.o3.o3wallet.pages.wallet.EthWalletImportViewModel.InputErrors> viewModelInputErrors = null;
                if (viewModel != null) {
                    viewModelInputErrors = viewModel.getInputErrors();
                }
                // LiveData is observed only once a lifecycle owner is set on the binding. Without
                // one, error changes do not trigger a rebind.
                updateLiveDataRegistration(2, viewModelInputErrors);
                com.o3.o3wallet.pages.wallet.EthWalletImportViewModel.InputErrors viewModelInputErrorsGetValue = null;
                if (viewModelInputErrors != null) {
                    viewModelInputErrorsGetValue = viewModelInputErrors.getValue();
                }
                // When there is no errors value, all eleven messages stay null and are passed as
                // null.
                if (viewModelInputErrorsGetValue != null) {
                    fifthError = viewModelInputErrorsGetValue.getFifthError();
                    firstError = viewModelInputErrorsGetValue.getFirstError();
                    ninthError = viewModelInputErrorsGetValue.getNinthError();
                    secondError = viewModelInputErrorsGetValue.getSecondError();
                    eighthError = viewModelInputErrorsGetValue.getEighthError();
                    thirdError = viewModelInputErrorsGetValue.getThirdError();
                    sixthError = viewModelInputErrorsGetValue.getSixthError();
                    fourthError = viewModelInputErrorsGetValue.getFourthError();
                    eleventhError = viewModelInputErrorsGetValue.getEleventhError();
                    tenthError = viewModelInputErrorsGetValue.getTenthError();
                    seventhError = viewModelInputErrorsGetValue.getSeventhError();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> viewModelFourthInput = null;
                if (viewModel != null) {
                    viewModelFourthInput = viewModel.getFourthInput();
                }
                updateRegistration(3, viewModelFourthInput);
                if (viewModelFourthInput != null) {
                    viewModelFourthInputGet = viewModelFourthInput.get();
                }
            }
        }
        // This block also runs on flag 1, not only flags 4 and 5. Typing into the first field sets
        // the observable through firstInputListener, and that brings the same text back here.
        // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged, which
        // ends the loop and keeps the cursor in place.
        if ((dirtyFlags & 0x32L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstInput, viewModelFirstInputGet);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // Each field gets the shared clear-errors callback plus its own inverse listener,
            // which writes the text back to the view model on every change. With no view model,
            // the callback is null and the listeners skip the write.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.firstInput, null, null, viewModelClearErrors, firstInputListener);
            // Type 2 shows this group, type 0 shows importTypeZeroGroup and type 1 shows
            // keystoreGroup.
            com.o3.o3wallet.binding.BindingCustomizeKt.setViewVisible(this.importTypeTwoGroup, importTypeTwo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondInput, viewModelSecondInput);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.secondInput, null, null, viewModelClearErrors, secondInputListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdInput, viewModelThirdInput);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.thirdInput, null, null, viewModelClearErrors, thirdInputListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.fourthInput, null, null, viewModelClearErrors, fourthInputListener);
            com.o3.o3wallet.binding.BindingCustomizeKt.setViewVisible(this.importTypeZeroGroup, importTypeZero);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fifthInput, viewModelFifthInput);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.fifthInput, null, null, viewModelClearErrors, fifthInputListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sixthInput, viewModelSixthInput);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.sixthInput, null, null, viewModelClearErrors, sixthInputListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.seventhInput, viewModelSeventhInput);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.seventhInput, null, null, viewModelClearErrors, seventhInputListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.eighthInput, null, null, viewModelClearErrors, eighthInputListener);
            com.o3.o3wallet.binding.BindingCustomizeKt.setViewVisible(this.keystoreGroup, importTypeOne);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ninthInput, viewModelNinthInput);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.ninthInput, null, null, viewModelClearErrors, ninthInputListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tenthInput, viewModelTenthInput);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tenthInput, null, null, viewModelClearErrors, tenthInputListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.eleventhInput, viewModelEleventhInput);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.eleventhInput, null, null, viewModelClearErrors, eleventhInputListener);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            com.o3.o3wallet.binding.BindingCustomizeKt.setErrorMessage(this.secondInputLayout, secondError);
            com.o3.o3wallet.binding.BindingCustomizeKt.setErrorMessage(this.thirdInputLayout, thirdError);
            com.o3.o3wallet.binding.BindingCustomizeKt.setErrorMessage(this.firstInputLayout, firstError);
            com.o3.o3wallet.binding.BindingCustomizeKt.setErrorMessage(this.fifthInputLayout, fifthError);
            com.o3.o3wallet.binding.BindingCustomizeKt.setErrorMessage(this.sixthInputLayout, sixthError);
            com.o3.o3wallet.binding.BindingCustomizeKt.setErrorMessage(this.seventhInputLayout, seventhError);
            com.o3.o3wallet.binding.BindingCustomizeKt.setErrorMessage(this.fourthInputLayout, fourthError);
            com.o3.o3wallet.binding.BindingCustomizeKt.setErrorMessage(this.ninthInputLayout, ninthError);
            com.o3.o3wallet.binding.BindingCustomizeKt.setErrorMessage(this.tenthInputLayout, tenthError);
            com.o3.o3wallet.binding.BindingCustomizeKt.setErrorMessage(this.eleventhInputLayout, eleventhError);
            com.o3.o3wallet.binding.BindingCustomizeKt.setErrorMessage(this.eighthInputLayout, eighthError);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // The fourth and eighth fields get their text after their watchers were attached
            // above. On a full pass, a change of text here also runs their inverse listener and
            // the clear-errors callback.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fourthInput, viewModelFourthInputGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.eighthInput, viewModelEighthInputGet);
        }
    }
}
