package com.o3.o3wallet.databinding;

import android.text.Editable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.o3.o3wallet.BR;

/**
 * Binds DotWalletImportViewModel to three tabs of inputs. Each tab has a group shown only for the
 * selected tab, text inputs with two-way binding, and input layouts that show errors from the view
 * model's UiErrModel. Every input also forwards its edits to onInputTextChanged on the view model.
 */
public class FragmentDotWalletImportBindingImpl extends FragmentDotWalletImportBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each entry maps a view id to its slot in the bindings array. Slots 26 to 39 are the
        // views reached only by id.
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
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // listeners
    private AfterTextChangedImpl mViewModelAfterTextChanged;
    // Inverse Binding Event Handlers
    private InverseBindingListener thirdTabFirstInputTextAttrChanged = new InverseBindingListener() {
        // Copies the third tab's first input back into thirdTabFirstField. Setting that field
        // marks flag 0x2, and the rebind calls setText with the same string.
        // TextViewBindingAdapter leaves the EditText alone when the content has not changed, so
        // the edit does not loop. With no view model, or no field, the text is dropped.
        @Override
        public void onChange() {
            java.lang.String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(thirdTabFirstInput);
            com.o3.o3wallet.pages.wallet.DotWalletImportViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.databinding.ObservableField<java.lang.String> viewModelThirdTabFirstField = viewModel.getThirdTabFirstField();
                if (viewModelThirdTabFirstField != null) {
                    viewModelThirdTabFirstField.set(textString);
                }
            }
        }
    };
    private InverseBindingListener thirdTabSecondInputTextAttrChanged = new InverseBindingListener() {
        // Writes through a plain setter, so unlike the first input of each tab, no field change or
        // rebind follows. The view model's text is read back into the view only when the view
        // model is set again or everything is invalidated.
        @Override
        public void onChange() {
            java.lang.String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(thirdTabSecondInput);
            com.o3.o3wallet.pages.wallet.DotWalletImportViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setThirdTabSecondText(textString);
            }
        }
    };
    private InverseBindingListener thirdTabThirdInputTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(thirdTabThirdInput);
            com.o3.o3wallet.pages.wallet.DotWalletImportViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setThirdTabThirdText(textString);
            }
        }
    };
    private InverseBindingListener firstTabFirstInputTextAttrChanged = new InverseBindingListener() {
        // Same round trip as the third tab's first input, through firstTabFirstField and flag 0x8.
        @Override
        public void onChange() {
            java.lang.String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(firstTabFirstInput);
            com.o3.o3wallet.pages.wallet.DotWalletImportViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.databinding.ObservableField<java.lang.String> viewModelFirstTabFirstField = viewModel.getFirstTabFirstField();
                if (viewModelFirstTabFirstField != null) {
                    viewModelFirstTabFirstField.set(textString);
                }
            }
        }
    };
    private InverseBindingListener firstTabSecondInputTextAttrChanged = new InverseBindingListener() {
        // Setter only, like thirdTabSecondInput. The same holds for the other second, third and
        // fourth inputs below.
        @Override
        public void onChange() {
            java.lang.String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(firstTabSecondInput);
            com.o3.o3wallet.pages.wallet.DotWalletImportViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setFirstTabSecondText(textString);
            }
        }
    };
    private InverseBindingListener firstTabFourthInputTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(firstTabFourthInput);
            com.o3.o3wallet.pages.wallet.DotWalletImportViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setFirstTabFourthText(textString);
            }
        }
    };
    private InverseBindingListener firstTabThirdInputTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(firstTabThirdInput);
            com.o3.o3wallet.pages.wallet.DotWalletImportViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setFirstTabThirdText(textString);
            }
        }
    };
    private InverseBindingListener secondTabFirstInputTextAttrChanged = new InverseBindingListener() {
        // Same round trip as the third tab's first input, through secondTabFirstField and flag
        // 0x1.
        @Override
        public void onChange() {
            java.lang.String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(secondTabFirstInput);
            com.o3.o3wallet.pages.wallet.DotWalletImportViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.databinding.ObservableField<java.lang.String> viewModelSecondTabFirstField = viewModel.getSecondTabFirstField();
                if (viewModelSecondTabFirstField != null) {
                    viewModelSecondTabFirstField.set(textString);
                }
            }
        }
    };
    private InverseBindingListener secondTabSecondInputTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(secondTabSecondInput);
            com.o3.o3wallet.pages.wallet.DotWalletImportViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setSecondTabSecondText(textString);
            }
        }
    };
    private InverseBindingListener secondTabFourthInputTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(secondTabFourthInput);
            com.o3.o3wallet.pages.wallet.DotWalletImportViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setSecondTabFourthText(textString);
            }
        }
    };
    private InverseBindingListener secondTabThirdInputTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(secondTabThirdInput);
            com.o3.o3wallet.pages.wallet.DotWalletImportViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setSecondTabThirdText(textString);
            }
        }
    };

    public FragmentDotWalletImportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 40 is the size of the bindings array. Slot 0 is the root layout, and slots 1 to 39 are
        // the views handed to the parent constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private FragmentDotWalletImportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is how many observed sources this binding tracks. It matches the local ids 0 to 3 used
        // by updateRegistration and onFieldChange.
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
        // Clears the layout tags that mapBindings read, so the bound views no longer carry them.
        this.rootLayout.setTag(null);
        this.thirdTabFirstInput.setTag(null);
        this.thirdTabGroup.setTag(null);
        this.thirdTabSecondInput.setTag(null);
        this.thirdTabSecondLayout.setTag(null);
        this.thirdTabThirdInput.setTag(null);
        this.thirdTabThirdLayout.setTag(null);
        this.thirdTabFirstLayout.setTag(null);
        this.firstTabFirstInput.setTag(null);
        this.firstTabGroup.setTag(null);
        this.firstTabSecondInput.setTag(null);
        this.firstTabSecondLayout.setTag(null);
        this.firstTabFourthInput.setTag(null);
        this.firstTabFourthLayout.setTag(null);
        this.firstTabThirdInput.setTag(null);
        this.firstTabThirdLayout.setTag(null);
        this.firstTabFirstLayout.setTag(null);
        this.secondTabFirstInput.setTag(null);
        this.secondTabGroup.setTag(null);
        this.secondTabSecondInput.setTag(null);
        this.secondTabSecondLayout.setTag(null);
        this.secondTabFourthInput.setTag(null);
        this.secondTabFourthLayout.setTag(null);
        this.secondTabThirdInput.setTag(null);
        this.secondTabThirdLayout.setTag(null);
        this.secondTabFirstLayout.setTag(null);
        setRootTag(root);
        // Starts with everything dirty, so the first executeBindings fills every view even if no
        // view model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x20 is part of every mask in executeBindings, so
                // keeping the other bits would change nothing.
                mDirtyFlags = 0x20L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the view model's variable id, the same id setViewModel reports through
        // notifyPropertyChanged. Any other id is refused with false.
        if (2 == variableId) {
            setViewModel((com.o3.o3wallet.pages.wallet.DotWalletImportViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.o3.o3wallet.pages.wallet.DotWalletImportViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0x10 is in every mask, so every block in executeBindings runs again. A null
            // view model passes null for every text, error and field registration, and shows only
            // the first tab.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow the registration slots in executeBindings: 0 secondTabFirstField, 1
        // thirdTabFirstField, 2 uiErrModel, 3 firstTabFirstField. Returning true makes the base
        // class request a rebind.
        switch (localFieldId) {
            case 0 :
                return onField0Changed((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onField2Changed((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onLiveDataChanged((androidx.lifecycle.LiveData<com.o3.o3wallet.pages.wallet.DotWalletImportViewModel.UiErrModel>) object, fieldId);
            case 3 :
                return onField3Changed((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onField2Changed(androidx.databinding.ObservableField<java.lang.String> ViewModelThirdTabFirstField, int fieldId) {
        // Only whole-object changes (BR._all) mark the slot dirty. Any other property id is
        // ignored here and in the three handlers below.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onField3Changed(androidx.databinding.ObservableField<java.lang.String> ViewModelFirstTabFirstField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onLiveDataChanged(androidx.lifecycle.LiveData<com.o3.o3wallet.pages.wallet.DotWalletImportViewModel.UiErrModel> ViewModelUiErrModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onField0Changed(androidx.databinding.ObservableField<java.lang.String> ViewModelSecondTabFirstField, int fieldId) {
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
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock. Changes that arrive while the views
        // update then set fresh bits and cause another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.o3.o3wallet.pages.wallet.DotWalletImportViewModel viewModel = mViewModel;
        java.lang.String viewModelSecondTabFourthText = null;
        java.lang.String viewModelSecondTabThirdText = null;
        java.lang.String viewModelThirdTabSecondText = null;
        AfterTextChangedImpl viewModelAfterTextChanged = null;
        java.lang.String viewModelFirstTabThirdText = null;
        java.lang.String viewModelFirstTabFourthText = null;
        java.lang.String viewModelSecondTabSecondText = null;
        java.lang.String viewModelThirdTabThirdText = null;
        java.lang.String viewModelFirstTabSecondText = null;
        int viewModelSelectedTab = 0;
        boolean firstTabVisible = false;
        boolean secondTabVisible = false;
        boolean thirdTabVisible = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelSecondTabFirstField = null;
        java.lang.String viewModelSecondTabFirstFieldGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelThirdTabFirstField = null;
        java.lang.String viewModelThirdTabFirstFieldGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelFirstTabFirstField = null;
        java.lang.String viewModelFirstTabFirstFieldGet = null;
        androidx.lifecycle.LiveData<com.o3.o3wallet.pages.wallet.DotWalletImportViewModel.UiErrModel> ViewModelUiErrModel = null;
        com.o3.o3wallet.pages.wallet.DotWalletImportViewModel.UiErrModel ViewModelUiErrModelGetValue = null;
        java.lang.String firstTabSecondError = null;
        java.lang.String thirdTabFirstError = null;
        java.lang.String secondTabSecondError = null;
        java.lang.String thirdTabSecondError = null;
        java.lang.String secondTabFirstError = null;
        java.lang.String thirdTabThirdError = null;
        java.lang.String firstTabFourthError = null;
        java.lang.String firstTabFirstError = null;
        java.lang.String secondTabThirdError = null;
        java.lang.String secondTabFourthError = null;
        java.lang.String firstTabThirdError = null;

        // 0x3f covers all six flags. Each mask below combines one source with 0x10 (view model)
        // and 0x20 (invalidateAll). Example: 0x31 runs when secondTabFirstField, the view model or
        // everything changed.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x30L) != 0) {
                    if (viewModel != null) {
                        viewModelSecondTabFourthText = viewModel.getSecondTabFourthText();
                        viewModelSecondTabThirdText = viewModel.getSecondTabThirdText();
                        viewModelThirdTabSecondText = viewModel.getThirdTabSecondText();
                        // One listener instance is kept and re-pointed at whichever view model is
                        // current.
                        if (mViewModelAfterTextChanged == null) {
                            mViewModelAfterTextChanged = new AfterTextChangedImpl();
                        }
                        viewModelAfterTextChanged = mViewModelAfterTextChanged.setValue(viewModel);
                        viewModelFirstTabThirdText = viewModel.getFirstTabThirdText();
                        viewModelFirstTabFourthText = viewModel.getFirstTabFourthText();
                        viewModelSecondTabSecondText = viewModel.getSecondTabSecondText();
                        viewModelThirdTabThirdText = viewModel.getThirdTabThirdText();
                        viewModelFirstTabSecondText = viewModel.getFirstTabSecondText();
                        viewModelSelectedTab = viewModel.getSelectedTab();
                    }

                    // without a view model the selected tab reads as 0
                    firstTabVisible = viewModelSelectedTab == 0;
                    // At most one group is visible, and a selected tab outside 0 to 2 hides all
                    // three. Example: tab 1 shows only secondTabGroup.
                    secondTabVisible = viewModelSelectedTab == 1;
                    thirdTabVisible = viewModelSelectedTab == 2;
            }
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        viewModelSecondTabFirstField = viewModel.getSecondTabFirstField();
                    }
                    // Registering null drops the listener on the previously observed field, so a
                    // replaced or absent field stops triggering rebinds. The same applies to slots
                    // 1 to 3.
                    updateRegistration(0, viewModelSecondTabFirstField);


                    if (viewModelSecondTabFirstField != null) {
                        viewModelSecondTabFirstFieldGet = viewModelSecondTabFirstField.get();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        viewModelThirdTabFirstField = viewModel.getThirdTabFirstField();
                    }
                    updateRegistration(1, viewModelThirdTabFirstField);


                    if (viewModelThirdTabFirstField != null) {
                        viewModelThirdTabFirstFieldGet = viewModelThirdTabFirstField.get();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        ViewModelUiErrModel = viewModel.getUiErrModel();
                    }
                    // A LiveData with no value yet leaves every error string null, so each layout
                    // receives null.
                    updateLiveDataRegistration(2, ViewModelUiErrModel);


                    if (ViewModelUiErrModel != null) {
                        ViewModelUiErrModelGetValue = ViewModelUiErrModel.getValue();
                    }
                    if (ViewModelUiErrModelGetValue != null) {
                        firstTabSecondError = ViewModelUiErrModelGetValue.getFirstTabSecondError();
                        thirdTabFirstError = ViewModelUiErrModelGetValue.getThirdTabFirstError();
                        secondTabSecondError = ViewModelUiErrModelGetValue.getSecondTabSecondError();
                        thirdTabSecondError = ViewModelUiErrModelGetValue.getThirdTabSecondError();
                        secondTabFirstError = ViewModelUiErrModelGetValue.getSecondTabFirstError();
                        thirdTabThirdError = ViewModelUiErrModelGetValue.getThirdTabThirdError();
                        firstTabFourthError = ViewModelUiErrModelGetValue.getFirstTabFourthError();
                        firstTabFirstError = ViewModelUiErrModelGetValue.getFirstTabFirstError();
                        secondTabThirdError = ViewModelUiErrModelGetValue.getSecondTabThirdError();
                        secondTabFourthError = ViewModelUiErrModelGetValue.getSecondTabFourthError();
                        firstTabThirdError = ViewModelUiErrModelGetValue.getFirstTabThirdError();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        viewModelFirstTabFirstField = viewModel.getFirstTabFirstField();
                    }
                    updateRegistration(3, viewModelFirstTabFirstField);


                    if (viewModelFirstTabFirstField != null) {
                        viewModelFirstTabFirstFieldGet = viewModelFirstTabFirstField.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x32L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdTabFirstInput, viewModelThirdTabFirstFieldGet);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // Watchers are reinstalled only when the view model or everything changes. The inverse
            // listener is always passed, while the after-text callback is null without a view
            // model.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.thirdTabFirstInput, null, null, viewModelAfterTextChanged, thirdTabFirstInputTextAttrChanged);
            com.o3.o3wallet.binding.BindingCustomizeKt.setViewVisible(this.thirdTabGroup, thirdTabVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdTabSecondInput, viewModelThirdTabSecondText);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.thirdTabSecondInput, null, null, viewModelAfterTextChanged, thirdTabSecondInputTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdTabThirdInput, viewModelThirdTabThirdText);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.thirdTabThirdInput, null, null, viewModelAfterTextChanged, thirdTabThirdInputTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.firstTabFirstInput, null, null, viewModelAfterTextChanged, firstTabFirstInputTextAttrChanged);
            com.o3.o3wallet.binding.BindingCustomizeKt.setViewVisible(this.firstTabGroup, firstTabVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstTabSecondInput, viewModelFirstTabSecondText);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.firstTabSecondInput, null, null, viewModelAfterTextChanged, firstTabSecondInputTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstTabFourthInput, viewModelFirstTabFourthText);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.firstTabFourthInput, null, null, viewModelAfterTextChanged, firstTabFourthInputTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstTabThirdInput, viewModelFirstTabThirdText);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.firstTabThirdInput, null, null, viewModelAfterTextChanged, firstTabThirdInputTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.secondTabFirstInput, null, null, viewModelAfterTextChanged, secondTabFirstInputTextAttrChanged);
            com.o3.o3wallet.binding.BindingCustomizeKt.setViewVisible(this.secondTabGroup, secondTabVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondTabSecondInput, viewModelSecondTabSecondText);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.secondTabSecondInput, null, null, viewModelAfterTextChanged, secondTabSecondInputTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondTabFourthInput, viewModelSecondTabFourthText);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.secondTabFourthInput, null, null, viewModelAfterTextChanged, secondTabFourthInputTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondTabThirdInput, viewModelSecondTabThirdText);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.secondTabThirdInput, null, null, viewModelAfterTextChanged, secondTabThirdInputTextAttrChanged);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            com.o3.o3wallet.binding.BindingCustomizeKt.setErrorMessage(this.thirdTabSecondLayout, thirdTabSecondError);
            com.o3.o3wallet.binding.BindingCustomizeKt.setErrorMessage(this.thirdTabThirdLayout, thirdTabThirdError);
            com.o3.o3wallet.binding.BindingCustomizeKt.setErrorMessage(this.thirdTabFirstLayout, thirdTabFirstError);
            com.o3.o3wallet.binding.BindingCustomizeKt.setErrorMessage(this.firstTabSecondLayout, firstTabSecondError);
            com.o3.o3wallet.binding.BindingCustomizeKt.setErrorMessage(this.firstTabFourthLayout, firstTabFourthError);
            com.o3.o3wallet.binding.BindingCustomizeKt.setErrorMessage(this.firstTabThirdLayout, firstTabThirdError);
            com.o3.o3wallet.binding.BindingCustomizeKt.setErrorMessage(this.firstTabFirstLayout, firstTabFirstError);
            com.o3.o3wallet.binding.BindingCustomizeKt.setErrorMessage(this.secondTabSecondLayout, secondTabSecondError);
            com.o3.o3wallet.binding.BindingCustomizeKt.setErrorMessage(this.secondTabFourthLayout, secondTabFourthError);
            com.o3.o3wallet.binding.BindingCustomizeKt.setErrorMessage(this.secondTabThirdLayout, secondTabThirdError);
            com.o3.o3wallet.binding.BindingCustomizeKt.setErrorMessage(this.secondTabFirstLayout, secondTabFirstError);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // The first input of each tab takes its text from its own observable field, so it
            // updates on that field's flag alone without touching the other inputs.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstTabFirstInput, viewModelFirstTabFirstFieldGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondTabFirstInput, viewModelSecondTabFirstFieldGet);
        }
    }
    // Listener Stub Implementations
    public static class AfterTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged {
        /**
         * Forwards afterTextChanged to onInputTextChanged on the held view model.
         */
        private com.o3.o3wallet.pages.wallet.DotWalletImportViewModel value;

        public AfterTextChangedImpl setValue(com.o3.o3wallet.pages.wallet.DotWalletImportViewModel value) {
            this.value = value;
            // Returning null for a null view model lets the result go straight to setTextWatcher,
            // which then installs no after-text callback.
            return value == null ? null : this;
        }

        @Override
        public void afterTextChanged(Editable arg0) {
            this.value.onInputTextChanged(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.secondTabFirstField
        flag 1 (0x2L): viewModel.thirdTabFirstField
        flag 2 (0x4L): viewModel.uiErrModel
        flag 3 (0x8L): viewModel.firstTabFirstField
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
