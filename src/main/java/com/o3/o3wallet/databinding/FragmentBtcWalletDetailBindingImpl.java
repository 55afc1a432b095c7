/*
 * Keeps the BTC wallet detail views in step with a BtcWalletDetailViewModel. A Boolean observable
 * drives the visibility of two text views, and two String observables fill two more. setViewModel,
 * or a change in an observed field, ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings snapshots and clears the bits under the lock, then re-reads and re-registers
 * only what those bits call for. Bits 3 (view model) and 4 (invalidate all) are in every mask, so
 * either one refreshes all three values.
 */
package com.o3.o3wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentBtcWalletDetailBindingImpl extends FragmentBtcWalletDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. The map sends each R.id to a slot from 5 to 20.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.o3.o3wallet.R.id.statusSpaceView, 5);
        sViewsWithIds.put(com.o3.o3wallet.R.id.titleBarView, 6);
        sViewsWithIds.put(com.o3.o3wallet.R.id.scrollContainer, 7);
        sViewsWithIds.put(com.o3.o3wallet.R.id.keysLayout, 8);
        sViewsWithIds.put(com.o3.o3wallet.R.id.detailContainer, 9);
        sViewsWithIds.put(com.o3.o3wallet.R.id.balanceLabel, 10);
        sViewsWithIds.put(com.o3.o3wallet.R.id.headerLayout, 11);
        sViewsWithIds.put(com.o3.o3wallet.R.id.actionLayout, 12);
        sViewsWithIds.put(com.o3.o3wallet.R.id.amountText, 13);
        sViewsWithIds.put(com.o3.o3wallet.R.id.copyIcon, 14);
        sViewsWithIds.put(com.o3.o3wallet.R.id.infoLayout, 15);
        sViewsWithIds.put(com.o3.o3wallet.R.id.divider, 16);
        sViewsWithIds.put(com.o3.o3wallet.R.id.footerLayout, 17);
        sViewsWithIds.put(com.o3.o3wallet.R.id.nameLabel, 18);
        sViewsWithIds.put(com.o3.o3wallet.R.id.nameValue, 19);
        sViewsWithIds.put(com.o3.o3wallet.R.id.hintText, 20);
    }

    public FragmentBtcWalletDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots: the root and four tagged views at 0 to 4, and the mapped views at 5 to 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentBtcWalletDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 counts the registration slots for the hasWallet, wallet-name and address fields.
        // bindings[0], the root, is passed as contentLayout.
        super(bindingComponent, root, 3
            , (com.o3.o3wallet.components.StatusSpaceView) bindings[5]
            , (com.o3.o3wallet.components.TitleBarView) bindings[6]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[12]
            , (android.view.View) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[20]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the binding tags on the root (through contentLayout) and on the four bound views
        // once mapping is done.
        this.contentLayout.setTag(null);
        this.addressText.setTag(null);
        this.emptyStateText.setTag(null);
        this.valueText.setTag(null);
        this.hiddenText.setTag(null);
        setRootTag(root);
        // Sets only bit 4, replacing the all-ones starting value. Every mask includes 0x10, so the
        // first pass runs every block.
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
        // Only id 2 is accepted. Any other id returns false and changes nothing.
        if (2 == variableId) {
            setViewModel((com.o3.o3wallet.pages.wallet.BtcWalletDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.o3.o3wallet.pages.wallet.BtcWalletDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 3 reaches all three blocks. With a null model, every listener is dropped, both
            // texts become null and both visibility calls get false.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds getHasWallet(), slot 1 getWalletName() and slot 2 getAddress(). Each one's
        // handler sets the matching bit 0, 1 or 2.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHasWallet((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelValue((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelNotice((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelHasWallet(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelHasWallet, int fieldId) {
        // ObservableField reports a set value with fieldId 0. Other ids return false, so no rebind
        // happens.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelValue(androidx.databinding.ObservableField<java.lang.String> ViewModelValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNotice(androidx.databinding.ObservableField<java.lang.String> ViewModelNotice, int fieldId) {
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
        synchronized(this) {
            // Snapshot-and-clear under the lock, so a change that arrives during this pass sets a
            // new bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelHasWalletGet = false;
        java.lang.String viewModelValueGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelValue = null;
        java.lang.String viewModelNoticeGet = null;
        com.o3.o3wallet.pages.wallet.BtcWalletDetailViewModel viewModel = this.mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelNotice = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelHasWallet = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 covers bits 0, 3 and 4, the hasWallet inputs.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hasWallet
                        viewModelHasWallet = viewModel.getHasWallet();
                    }
                    // Registering a null field drops slot 0's listener, so an old model's field
                    // stops triggering rebinds.
                    updateRegistration(0, viewModelHasWallet);

                    // read viewModel.hasWallet.get(), unboxed to false when missing
                    viewModelHasWalletGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasWallet != null ? viewModelHasWallet.get() : null);
            }
            // 0x1a covers bits 1, 3 and 4, the getWalletName() field.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.value
                        viewModelValue = viewModel.getWalletName();
                    }
                    updateRegistration(1, viewModelValue);


                    if (viewModelValue != null) {
                        // read viewModel.value.get()
                        viewModelValueGet = viewModelValue.get();
                    }
            }
            // 0x1c covers bits 2, 3 and 4, the getAddress() field.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.notice
                        viewModelNotice = viewModel.getAddress();
                    }
                    updateRegistration(2, viewModelNotice);


                    if (viewModelNotice != null) {
                        // read viewModel.notice.get()
                        viewModelNoticeGet = viewModelNotice.get();
                    }
            }
        }
        // Both views always receive the same flag. Trace: a hasWallet change alone sets 0x1, so
        // 0x1 & 0x19 runs this block, while 0x1 & 0x1c and 0x1 & 0x1a are 0, so the text setters
        // below are skipped.
        if ((dirtyFlags & 0x19L) != 0) {

            com.o3.o3wallet.binding.BindingCustomizeKt.setViewVisible(this.emptyStateText, viewModelHasWalletGet);
            com.o3.o3wallet.binding.BindingCustomizeKt.setViewVisible(this.hiddenText, viewModelHasWalletGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Runs on bit 2, 3 or 4. A null view model or null field writes null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressText, viewModelNoticeGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // valueText takes the getWalletName() value read above, or null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, viewModelValueGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.hasWallet
        flag 1 (0x2L): viewModel.value
        flag 2 (0x4L): viewModel.notice
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
