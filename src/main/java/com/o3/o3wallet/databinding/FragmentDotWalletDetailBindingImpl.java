/*
 * Keeps the wallet detail screen in step with a DotWalletDetailViewModel. Its two Boolean
 * observables (getHasPrivateKey and getHasMnemonic) set the visibility of two pairs of views, and
 * its two String observables (getName and getAddress) fill labelText and addressText. Setting the
 * view model, or a change in any observed field, sets a bit in mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears those bits, then refreshes only the views whose inputs
 * changed. Observers are registered again on each pass, so a new view model's observables replace
 * the old ones.
 */
package com.o3.o3wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentDotWalletDetailBindingImpl extends FragmentDotWalletDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps views that have ids but no bound expressions to slots 7 to 15 of the bindings array;
     * slots 0 to 6 hold the tagged views that take bound values.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(com.o3.o3wallet.R.id.statusSpace, 7);
        sViewsWithIds.put(com.o3.o3wallet.R.id.titleBar, 8);
        sViewsWithIds.put(com.o3.o3wallet.R.id.scrollView, 9);
        sViewsWithIds.put(com.o3.o3wallet.R.id.bottomSection, 10);
        sViewsWithIds.put(com.o3.o3wallet.R.id.topSection, 11);
        sViewsWithIds.put(com.o3.o3wallet.R.id.nameText, 12);
        sViewsWithIds.put(com.o3.o3wallet.R.id.balanceText, 13);
        sViewsWithIds.put(com.o3.o3wallet.R.id.changeText, 14);
        sViewsWithIds.put(com.o3.o3wallet.R.id.footerText, 15);
    }
    // views
    @NonNull
    private final android.view.View mboundView4;
    /**
     * mboundView4 and mboundView6 have no public field in the base class; they are held here only
     * so executeBindings can set their visibility.
     */
    @NonNull
    private final android.view.View mboundView6;

    public FragmentDotWalletDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a 16-slot array, one slot per tagged or
        // id-mapped view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentDotWalletDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 4 reserves one observer slot for each observable field the layout watches,
        // matching ids 0 to 3 in onFieldChange and updateRegistration.
        super(bindingComponent, root, 4
            , (com.o3.o3wallet.components.StatusSpaceView) bindings[7]
            , (com.o3.o3wallet.components.TitleBarView) bindings[8]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[14]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[15]
            );
        // Clearing the tags set on views for binding lookup leaves those views with no tag once
        // the binding is created.
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.view.View) bindings[6];
        this.mboundView6.setTag(null);
        this.contentContainer.setTag(null);
        this.addressText.setTag(null);
        this.labelText.setTag(null);
        this.priceText.setTag(null);
        this.valueText.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to run every section, with the view model still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 lies inside every section mask (0x31, 0x32, 0x34, 0x38), so this one
                // bit makes the next pass refresh all views.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has views to update.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the view model variable; any other id is rejected by returning false, so the
        // caller can tell it was not applied.
        if (2 == variableId) {
            setViewModel((com.o3.o3wallet.pages.wallet.DotWalletDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.o3.o3wallet.pages.wallet.DotWalletDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 also lies in all four section masks, so a new view model re-reads every
            // observable and re-registers every observer.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 and 1 are the
        // Boolean flags, 2 and 3 the Strings. An unknown slot returns false, so no rebind is
        // scheduled.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPrimaryFlag((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelSecondaryFlag((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelPrimaryText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelSecondaryText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPrimaryFlag(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelPrimaryFlag, int fieldId) {
        // fieldId 0 means the whole observable value changed; the true result tells the base class
        // to schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSecondaryFlag(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelSecondaryFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSecondaryText(androidx.databinding.ObservableField<java.lang.String> ViewModelSecondaryText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPrimaryText(androidx.databinding.ObservableField<java.lang.String> ViewModelPrimaryText, int fieldId) {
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
        // Reading and clearing the bits under the lock means a change that arrives while views are
        // being updated sets fresh bits and is handled on the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPrimaryTextGet = null;
        java.lang.String viewModelSecondaryTextGet = null;
        boolean viewModelPrimaryFlagGet = false;
        com.o3.o3wallet.pages.wallet.DotWalletDetailViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelPrimaryFlag = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelSecondaryFlag = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSecondaryText = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPrimaryText = null;
        boolean viewModelSecondaryFlagGet = false;

        // 0x3f covers bits 0 to 5; with no bit set, nothing is read or registered.
        if ((dirtyFlags & 0x3fL) != 0) {

                // Runs when the first flag changed (0x1), the view model changed (0x10) or all is
                // invalid (0x20). Example: a change only to the name sets 0x4, and 0x4 & 0x31 is
                // 0, so this section is skipped.
                if ((dirtyFlags & 0x31L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.primaryFlag
                            viewModelPrimaryFlag = viewModel.getHasPrivateKey();
                        }
                        // Registering with a null value, as when the view model is null, drops the
                        // listener on the previous observable in slot 0.
                        updateRegistration(0, viewModelPrimaryFlag);

                        // read ViewModelPrimaryFlag.get()
                        viewModelPrimaryFlagGet = safeUnbox(viewModelPrimaryFlag != null ? viewModelPrimaryFlag.get() : null);
                }
                if ((dirtyFlags & 0x32L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.secondaryFlag
                            viewModelSecondaryFlag = viewModel.getHasMnemonic();
                        }
                        updateRegistration(1, viewModelSecondaryFlag);

                        // read ViewModelSecondaryFlag.get()
                        viewModelSecondaryFlagGet = safeUnbox(viewModelSecondaryFlag != null ? viewModelSecondaryFlag.get() : null);
                }
                if ((dirtyFlags & 0x34L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.primaryText
                            viewModelPrimaryText = viewModel.getName();
                        }
                        updateRegistration(2, viewModelPrimaryText);

                        // With no view model or no value the text stays null, and labelText is
                        // then set from null.
                        if (viewModelPrimaryText != null) {
                            // read ViewModelPrimaryText.get()
                            viewModelPrimaryTextGet = viewModelPrimaryText.get();
                        }
                }
                if ((dirtyFlags & 0x38L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.secondaryText
                            viewModelSecondaryText = viewModel.getAddress();
                        }
                        updateRegistration(3, viewModelSecondaryText);

                        if (viewModelSecondaryText != null) {
                            // read ViewModelSecondaryText.get()
                            viewModelSecondaryTextGet = viewModelSecondaryText.get();
                        }
                }
            }
        // Each flag controls a pair of views: mboundView4 with priceText, and mboundView6 with
        // valueText.
        if ((dirtyFlags & 0x31L) != 0) {

            // Both views are toggled from the same flag value, so they are always shown or hidden
            // together.
            com.o3.o3wallet.binding.BindingCustomizeKt.setViewVisible(this.mboundView4, viewModelPrimaryFlagGet);
            com.o3.o3wallet.binding.BindingCustomizeKt.setViewVisible(this.priceText, viewModelPrimaryFlagGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            com.o3.o3wallet.binding.BindingCustomizeKt.setViewVisible(this.mboundView6, viewModelSecondaryFlagGet);
            com.o3.o3wallet.binding.BindingCustomizeKt.setViewVisible(this.valueText, viewModelSecondaryFlagGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // addressText is updated only when the address observable or the view model changed,
            // or all is invalid.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressText, viewModelSecondaryTextGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // Example: the name changes, so bit 0x4 is set; 0x4 & 0x34 is nonzero, so only
            // labelText is refreshed and both visibility sections are skipped.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, viewModelPrimaryTextGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.primaryFlag
        flag 1 (0x2L): viewModel.secondaryFlag
        flag 2 (0x4L): viewModel.primaryText
        flag 3 (0x8L): viewModel.secondaryText
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
