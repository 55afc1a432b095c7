/*
 * Concrete binding for fragment_dot_wallet. It finds views by numbered slots, watches three
 * observable strings from MainViewModel, and copies their values into four TextViews. setViewModel
 * and the observable change callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings then takes the bits under a lock, rereads only the observables whose bits are
 * set, re-registers listeners on them, and writes the text. All access to mDirtyFlags is
 * synchronized on this binding.
 */
package com.o3.o3wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.o3.o3wallet.BR;
import com.o3.o3wallet.R;

public class FragmentDotWalletBindingImpl extends FragmentDotWalletBinding  {

    /**
     * Null because the layout includes no nested bound layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view resource IDs to slots in the bindings array. Slots 0 to 4 are absent: they
        // hold the root and the four TextViews that receive values, which mapBindings locates by
        // their layout tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.statusSpace, 5);
        sViewsWithIds.put(R.id.headerLayout, 6);
        sViewsWithIds.put(R.id.footerLayout, 7);
        sViewsWithIds.put(R.id.qrIcon, 8);
        sViewsWithIds.put(R.id.topIcon, 9);
        sViewsWithIds.put(R.id.settingsIcon, 10);
        sViewsWithIds.put(R.id.shareIcon, 11);
        sViewsWithIds.put(R.id.labelText, 12);
        sViewsWithIds.put(R.id.scanIcon, 13);
        sViewsWithIds.put(R.id.refreshLayout, 14);
        sViewsWithIds.put(R.id.appBar, 15);
        sViewsWithIds.put(R.id.collapsingToolbarSecondary, 16);
        sViewsWithIds.put(R.id.amountText, 17);
        sViewsWithIds.put(R.id.priceText, 18);
        sViewsWithIds.put(R.id.percentText, 19);
        sViewsWithIds.put(R.id.tipText, 20);
        sViewsWithIds.put(R.id.divider, 21);
        sViewsWithIds.put(R.id.copyIcon, 22);
        sViewsWithIds.put(R.id.menuIcon, 23);
        sViewsWithIds.put(R.id.addressText, 24);
        sViewsWithIds.put(R.id.toolbar, 25);
        sViewsWithIds.put(R.id.changeText, 26);
        sViewsWithIds.put(R.id.collapsingToolbar, 27);
        sViewsWithIds.put(R.id.contentLayout, 28);
        sViewsWithIds.put(R.id.tabLayout, 29);
        sViewsWithIds.put(R.id.avatarImage, 30);
        sViewsWithIds.put(R.id.viewPager, 31);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * 32 is the length of the bindings array, one entry for each of slots 0 through 31. Adding a
     * view with an ID needs a new slot here and in sViewsWithIds.
     */
    public FragmentDotWalletBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private FragmentDotWalletBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 matches the local field IDs 0 to 2 used by updateRegistration and onFieldChange. Each
        // cast index must agree with the slot given in sViewsWithIds.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[30]
            , (android.view.View) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[14]
            , (com.o3.o3wallet.components.StatusSpaceView) bindings[5]
            , (com.google.android.material.appbar.AppBarLayout) bindings[15]
            , (com.google.android.material.tabs.TabLayout) bindings[29]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[18]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.viewpager2.widget.ViewPager2) bindings[31]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[16]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags that were used to locate these views.
        this.mboundView0.setTag(null);
        this.balanceText.setTag(null);
        this.nameText.setTag(null);
        this.subNameText.setTag(null);
        this.valueText.setTag(null);
        // Stores this binding on the root view so the data binding library can later find the
        // binding from the view.
        setRootTag(root);
        // Schedules the first binding pass so the texts are filled in from the start.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment of flag 4 alone is enough. The masks 0x19, 0x1a and 0x1c each
                // include 0x10, so the next pass rereads all three observables.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means changes are waiting for executeBindings. There are no included
            // bindings to check as well.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the ID of the viewModel variable, the same ID passed to notifyPropertyChanged. Any
        // other ID returns false so the caller knows the variable does not belong to this layout.
        if (2 == variableId) {
            setViewModel((com.o3.o3wallet.pages.main.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.o3.o3wallet.pages.main.MainViewModel ViewModel) {
        // The model is stored before its flag is raised so the next pass reads the new value. Bit
        // 0x8 is part of all three masks, so a new model refreshes every bound text.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Slot 0 is the getBalanceText
        // observable, slot 1 getWalletName, and slot 2 getWalletAddress. A true result tells the
        // base class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModelAmount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelAddress((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelFullAddress((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelAmount(androidx.databinding.ObservableField<java.lang.String> ModelAmount, int fieldId) {
        // ObservableField reports set() as a change of BR._all. Any other field ID is ignored and
        // returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelAddress(androidx.databinding.ObservableField<java.lang.String> ModelAddress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelFullAddress(androidx.databinding.ObservableField<java.lang.String> ModelFullAddress, int fieldId) {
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
        // The flags are copied and cleared under the lock. A change that arrives during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelFullAddress = null;
        java.lang.String modelAmount = null;
        com.o3.o3wallet.pages.main.MainViewModel model = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> modelAmount1 = null;
        java.lang.String modelFullAddress1 = null;
        androidx.databinding.ObservableField<java.lang.String> modelFullAddress2 = null;
        androidx.databinding.ObservableField<java.lang.String> modelAddress = null;
        java.lang.String modelAddress1 = null;

        // 0x1f covers all five flags, so nothing is read when no flag is set.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Example: after the getBalanceText observable changes, only 0x1 is set. Then 0x1 &
            // 0x19 is nonzero and that value is reread, while 0x1 & 0x1a and 0x1 & 0x1c are zero,
            // so the other two are skipped.
            if ((dirtyFlags & 0x19L) != 0) {
                    if (model != null) {
                        // read model.amount
                        modelAmount1 = model.getBalanceText();
                    }
                    // Called even when the observable is null. This drops the listener on the
                    // previous observable for slot 0 and, when one exists, attaches it to the new
                    // one.
                    updateRegistration(0, modelAmount1);

                    // With no model or no observable, the value stays null and setText below
                    // clears the view.
                    if (modelAmount1 != null) {
                        // read model.amount.get()
                        modelAmount = modelAmount1.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                    if (model != null) {
                        // read model.address
                        modelAddress = model.getWalletName();
                    }
                    updateRegistration(1, modelAddress);

                    if (modelAddress != null) {
                        // read model.address.get()
                        modelAddress1 = modelAddress.get();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                    if (model != null) {
                        // read model.fullAddress
                        modelFullAddress2 = model.getWalletAddress();
                    }
                    updateRegistration(2, modelFullAddress2);

                    if (modelFullAddress2 != null) {
                        // read model.fullAddress.get()
                        modelFullAddress1 = modelFullAddress2.get();
                    }
            }
        }
        // These branches reuse the same masks as the reads above, so each view is written only
        // when its value was just computed.
        if ((dirtyFlags & 0x1cL) != 0) {

            // The getWalletAddress value is shown in balanceText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.balanceText, modelFullAddress1);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The getBalanceText value feeds both nameText and subNameText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, modelAmount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subNameText, modelAmount);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The getWalletName value is shown in valueText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, modelAddress1);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x10
     * before any binding pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.amount
        flag 1 (0x2L): model.address
        flag 2 (0x4L): model.fullAddress
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
