/*
 * Fills the balance and amount text views of the BTC asset detail layout from
 * BtcAssetDetailViewModel's balance and fiatBalance fields and keeps them current. mDirtyFlags
 * records what changed: 0x1 for fiatBalance, 0x2 for balance, 0x4 for a new view model and 0x8 for
 * a full refresh. setViewModel and the two field callbacks set bits and request a rebind.
 * executeBindings swaps the bits out under the lock, reads only the fields they touch, moves the
 * observable listeners onto those fields and pushes the strings to the views.
 */
package com.o3.o3wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityBtcAssetDetailBindingImpl extends ActivityBtcAssetDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each slot number here must agree with the bindings[] index cast in the private
        // constructor. For example, footerLayout is slot 5, and bindings[5] is passed as
        // footerLayout.
        sViewsWithIds.put(2131297548, 3);
        sViewsWithIds.put(2131297381, 4);
        sViewsWithIds.put(com.o3.o3wallet.R.id.footerLayout, 5);
        sViewsWithIds.put(com.o3.o3wallet.R.id.valueText, 6);
        sViewsWithIds.put(com.o3.o3wallet.R.id.tabValueText, 7);
        sViewsWithIds.put(com.o3.o3wallet.R.id.headerLayout, 8);
        sViewsWithIds.put(2131296531, 9);
        sViewsWithIds.put(2131296532, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityBtcAssetDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an 11-entry array covering slots 0 to 10. This count must stay above
        // the highest slot listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityBtcAssetDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 2 registration slots: 0 for fiatBalance and 1 for balance, matching
        // onFieldChange. The views follow the base constructor's parameter order, not slot order,
        // so bindings[8] becomes headerLayout and bindings[3] becomes titleBar.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (com.o3.o3wallet.components.MyTextView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (com.o3.o3wallet.components.MyTextView) bindings[7]
            , (com.google.android.material.tabs.TabLayout) bindings[9]
            , (androidx.viewpager2.widget.ViewPager2) bindings[10]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[4]
            , (com.o3.o3wallet.components.TitleBarView) bindings[3]
            );
        // balanceText and amountText are slots 1 and 2. mapBindings finds them by their tags
        // rather than through sViewsWithIds, and those tags are cleared here.
        this.balanceText.setTag(null);
        this.amountText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first bind with a full-refresh bit, so the views are set even before any
        // view model arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone satisfies both the 0xd and 0xe checks in executeBindings, which forces
                // a full re-read.
                mDirtyFlags = 0x8L;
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
        // 2 is the binding id of viewModel
        if (2 == variableId) {
            setViewModel((com.o3.o3wallet.pages.asset.BtcAssetDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.o3.o3wallet.pages.asset.BtcAssetDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 belongs to both 0xd and 0xe, so both fields are re-read and re-registered
            // against the new view model.
            mDirtyFlags |= 0x4L;
        }
        // Tells observers of this binding that the viewModel variable (id 2) changed.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFiatBalance((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelBalance((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFiatBalance(androidx.databinding.ObservableField<java.lang.String> ViewModelFiatBalance, int fieldId) {
        // 0 means the whole field changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBalance(androidx.databinding.ObservableField<java.lang.String> ViewModelBalance, int fieldId) {
        // 0 means the whole field changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Example: a new value on balance sets 0x2. 0x2 & 0xe is non-zero but 0x2 &
                    // 0xd is zero, so only balanceText is rewritten.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits together under the lock means a change that lands
            // mid-bind is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelFiatBalanceGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelFiatBalance = null;
        java.lang.String viewModelBalanceGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelBalance = null;
        com.o3.o3wallet.pages.asset.BtcAssetDetailViewModel viewModel = this.mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x8 | 0x4 | 0x1, which means a full refresh, a new view model or a
            // fiatBalance change.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.fiatBalance
                        viewModelFiatBalance = viewModel.getFiatBalance();
                    }
                    updateRegistration(0, viewModelFiatBalance);


                    if (viewModelFiatBalance != null) {
                        // read viewModel.fiatBalance.get()
                        viewModelFiatBalanceGet = viewModelFiatBalance.get();
                    }
            }
            // 0xe is 0x8 | 0x4 | 0x2, the same test with the balance bit in place of the
            // fiatBalance bit.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.balance
                        viewModelBalance = viewModel.getBalance();
                    }
                    // Slot 1 now watches the current balance field, so a field from an earlier
                    // view model no longer causes rebinds.
                    updateRegistration(1, viewModelBalance);


                    if (viewModelBalance != null) {
                        // read viewModel.balance.get()
                        viewModelBalanceGet = viewModelBalance.get();
                    }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // balanceText gets balance and amountText gets fiatBalance. Either one receives null
            // when the view model or its field is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.balanceText, viewModelBalanceGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, viewModelFiatBalanceGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.fiatBalance
        flag 1 (0x2L): viewModel.balance
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
