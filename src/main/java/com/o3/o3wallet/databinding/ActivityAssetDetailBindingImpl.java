/*
 * Keeps two text views on the asset detail screen in step with a view model's balance and fiat
 * balance fields, and redraws only the parts that changed. Setting the view model, or a change to
 * an observed field, ORs a bit into mDirtyFlags and asks for a rebind. executeBindings later takes
 * and clears those bits, re-reads the fields whose bits are set, moves the listeners onto those
 * fields and writes the strings out. Every read and write of mDirtyFlags happens under the
 * object's lock, so a change that arrives while bindings run leaves fresh bits for the next pass.
 */
package com.o3.o3wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds AssetDetailViewModel's fiatBalance and balance to two text views, and re-runs only the
 * parts whose dirty bits are set.
 */
public class ActivityAssetDetailBindingImpl extends ActivityAssetDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 3 to 10 are views found by id. Slots 0 to 2 are absent here, and mapBindings fills
        // them from the views' tags. Each slot number must match the bindings[] index cast in the
        // private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131297548, 3);
        sViewsWithIds.put(2131297381, 4);
        sViewsWithIds.put(2131296529, 5);
        sViewsWithIds.put(2131296528, 6);
        sViewsWithIds.put(2131296530, 7);
        sViewsWithIds.put(2131296527, 8);
        sViewsWithIds.put(2131296531, 9);
        sViewsWithIds.put(2131296532, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAssetDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the length of the array mapBindings returns: one more than 10, the highest slot
        // listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityAssetDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 sizes the observable registrations. Slot 0 watches fiatBalance and slot 1 watches
        // balance, matching the cases in onFieldChange.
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
        // Clears the tags on the two bound text views and the root layout once mapping is done;
        // setRootTag then ties the root view to this binding.
        this.textLeft.setTag(null);
        this.textRight.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first bind, so both text views are set even if
        // no view model is ever supplied (they then receive null).
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x8 alone passes both the 0xd and 0xe tests in
                // executeBindings, so both fields are re-read and both texts are set.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one left by a change that arrived after the
            // last executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id but 2 returns false, which tells the caller this layout has no such variable; the
        // value is then ignored.
        boolean variableSet = true;
        // 2 is the binding id of viewModel
        if (2 == variableId) {
            setViewModel((com.o3.o3wallet.pages.asset.AssetDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.o3.o3wallet.pages.asset.AssetDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is part of both 0xd and 0xe, so a new view model makes executeBindings re-read
            // both fields and re-register both listeners. mViewModel is written outside the lock,
            // and executeBindings reads it once into a local.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings. Any other slot
        // returns false and requests no rebind.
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
                    // Example: setting a new string on fiatBalance arrives here with fieldId 0 and
                    // makes the flags 0x1. That passes the 0xd test but not 0xe, so the next pass
                    // rewrites textRight and leaves textLeft untouched.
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
            // Copying and clearing happen together under the lock, so a field change during the
            // rest of this method sets new bits and triggers another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelFiatBalanceGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelFiatBalance = null;
        java.lang.String viewModelBalanceGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelBalance = null;
        com.o3.o3wallet.pages.asset.AssetDetailViewModel viewModel = this.mViewModel;

        // 0xf covers all four bits. With none set, nothing is read and both setText calls below
        // are skipped as well.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.fiatBalance
                        viewModelFiatBalance = viewModel.getFiatBalance();
                    }
                    // Moves the slot 0 listener onto the current field, so a replaced view model's
                    // old field no longer causes rebinds.
                    updateRegistration(0, viewModelFiatBalance);


                    // A null view model or a null field leaves the string null, and textRight then
                    // receives null.
                    if (viewModelFiatBalance != null) {
                        // read viewModel.fiatBalance.get()
                        viewModelFiatBalanceGet = viewModelFiatBalance.get();
                    }
            }
            // 0xe = 0x8 | 0x4 | 0x2. The local named viewModelBalance holds balance.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.balance
                        viewModelBalance = viewModel.getBalance();
                    }
                    updateRegistration(1, viewModelBalance);


                    if (viewModelBalance != null) {
                        // read viewModel.balance.get()
                        viewModelBalanceGet = viewModelBalance.get();
                    }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // textLeft shows balance and textRight shows fiatBalance; each is written only when
            // its own mask matches.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textLeft, viewModelBalanceGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textRight, viewModelFiatBalanceGet);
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
