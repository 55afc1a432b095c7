/*
 * Connects a wallet detail screen's views to an EthWalletDetailViewModel. A walletExists flag
 * drives the visibility of mboundView4 and fourthLabel, walletAddress fills secondLabel, and
 * walletLabel fills firstValue. Changes are recorded as bits in mDirtyFlags: the three
 * observable-field callbacks set bits 0 to 2, setViewModel sets bit 3 and invalidateAll sets bit
 * 4. executeBindings takes and clears that mask under the object lock. It then re-reads and
 * re-registers only the fields whose bits are set, and writes the values into the matching views.
 */
package com.o3.o3wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentEthWalletDetailBindingImpl extends FragmentEthWalletDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no bound expression go to slots 5 to 14 of the array
        // mapBindings returns. Slots 0 to 4 hold the root layout and the four data-bound views,
        // whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.o3.o3wallet.R.id.statusSpaceView, 5);
        sViewsWithIds.put(com.o3.o3wallet.R.id.titleBarView, 6);
        sViewsWithIds.put(com.o3.o3wallet.R.id.scrollView, 7);
        sViewsWithIds.put(com.o3.o3wallet.R.id.buttonLayout, 8);
        sViewsWithIds.put(com.o3.o3wallet.R.id.footerLayout, 9);
        sViewsWithIds.put(com.o3.o3wallet.R.id.firstLabel, 10);
        sViewsWithIds.put(com.o3.o3wallet.R.id.fifthLabel, 11);
        sViewsWithIds.put(com.o3.o3wallet.R.id.thirdLabel, 12);
        sViewsWithIds.put(com.o3.o3wallet.R.id.sixthLabel, 13);
        sViewsWithIds.put(com.o3.o3wallet.R.id.secondValue, 14);
    }
    @NonNull
    private final android.view.View mboundView4;
    /**
     * Starts with every bit set, so hasPendingBindings reports true before the constructor's
     * invalidateAll narrows the mask to 0x10.
     */
    private long mDirtyFlags = -1L;

    public FragmentEthWalletDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the length of the bindings array, covering slots 0 through 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private FragmentEthWalletDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable-field slots: 0 walletExists, 1 walletLabel, 2
        // walletAddress. These match the ids passed to updateRegistration and switched on in
        // onFieldChange. The casts must follow the superclass constructor's parameter order, not
        // the slot order.
        super(bindingComponent, root, 3, (com.o3.o3wallet.components.StatusSpaceView) bindings[5]
                , (com.o3.o3wallet.components.TitleBarView) bindings[6]
                , (android.widget.LinearLayout) bindings[0]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[2]
                , (androidx.core.widget.NestedScrollView) bindings[7]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[13]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[8]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[14]
        );
        this.mboundView4 = (android.view.View) bindings[4];
        // Tags on the data-bound views are cleared once mapping has found them. setRootTag then
        // ties this binding to the root view.
        this.mboundView4.setTag(null);
        this.contentLayout.setTag(null);
        this.secondLabel.setTag(null);
        this.fourthLabel.setTag(null);
        this.firstValue.setTag(null);
        setRootTag(root);
        // Schedules the first bind with every field treated as dirty, because 0x10 lies inside
        // each section mask (0x19, 0x1a, 0x1c).
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, dropping earlier bits. This loses nothing, because 0x10
            // alone already selects all three sections in executeBindings.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 2 is the viewModel variable id, also sent to notifyPropertyChanged. Any other id returns
        // false and changes nothing.
        if (2 == variableId) {
            setViewModel((com.o3.o3wallet.pages.wallet.EthWalletDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.o3.o3wallet.pages.wallet.EthWalletDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x8 sits in all three section masks, so a new model causes every field to be
            // re-read. updateRegistration also moves the listeners off the old model's fields.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Ids outside 0 to 2 return false,
        // which requests no rebind.
        switch (localFieldId) {
            case 0:
                return onVisibleChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1:
                return onTitleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2:
                return onSubtitleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onVisibleChanged(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelWalletExists, int fieldId) {
        // fieldId 0 is the whole-value change an ObservableField reports on set. Other ids leave
        // the mask untouched and return false.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onTitleChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelWalletLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onSubtitleChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelWalletAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a change arriving mid-bind sets fresh bits
            // for a later pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelWalletExistsGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelWalletLabel = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelWalletAddress = null;
        java.lang.String viewModelWalletAddressGet = null;
        java.lang.String viewModelWalletLabelGet = null;
        com.o3.o3wallet.pages.wallet.EthWalletDetailViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelWalletExists = null;
        boolean viewModelWalletExistsBoolean = false;

        // Example: after only walletLabel changes, the mask is 0x2. 0x2 & 0x19 is 0, 0x2 & 0x1a is
        // 0x2 and 0x2 & 0x1c is 0, so only the label is read and only firstValue is updated.
        if ((dirtyFlags & 0x1fL) != 0) {
            // read viewModel.walletExists
            if ((dirtyFlags & 0x19L) != 0) {


                if (viewModel != null) {
                    // read viewModel.walletExists
                    viewModelWalletExists = viewModel.getWalletExists();
                }
                // Runs even when the field is null; a null registration drops any listener held in
                // slot 0.
                updateRegistration(0, viewModelWalletExists);


                if (viewModelWalletExists != null) {
                    // read viewModel.walletExists.get()
                    viewModelWalletExistsGet = viewModelWalletExists.get();
                }
                // read safeUnbox(viewModel.walletExists.get())
                viewModelWalletExistsBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelWalletExistsGet);
            }
            // read viewModel.walletLabel
            if ((dirtyFlags & 0x1aL) != 0) {


                if (viewModel != null) {
                    // read viewModel.walletLabel
                    viewModelWalletLabel = viewModel.getWalletLabel();
                }
                updateRegistration(1, viewModelWalletLabel);


                if (viewModelWalletLabel != null) {
                    // read viewModel.walletLabel.get()
                    viewModelWalletLabelGet = viewModelWalletLabel.get();
                }
            }
            // read viewModel.walletAddress
            if ((dirtyFlags & 0x1cL) != 0) {


                if (viewModel != null) {
                    // read viewModel.walletAddress
                    viewModelWalletAddress = viewModel.getWalletAddress();
                }
                updateRegistration(2, viewModelWalletAddress);


                if (viewModelWalletAddress != null) {
                    // read viewModel.walletAddress.get()
                    viewModelWalletAddressGet = viewModelWalletAddress.get();
                }
            }
        }
        // The same mask decides which views are written. This keeps each view update paired with
        // the read above that filled its local variable.
        if ((dirtyFlags & 0x19L) != 0) {

            com.o3.o3wallet.binding.BindingCustomizeKt.setViewVisible(this.mboundView4, viewModelWalletExistsBoolean);
            com.o3.o3wallet.binding.BindingCustomizeKt.setViewVisible(this.fourthLabel, viewModelWalletExistsBoolean);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondLabel, viewModelWalletAddressGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstValue, viewModelWalletLabelGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.walletExists
        flag 1 (0x2L): viewModel.walletLabel
        flag 2 (0x4L): viewModel.walletAddress
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
