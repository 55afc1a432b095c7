/*
 * Binds three String observables read from a MainViewModel to four TextViews of the wallet
 * fragment layout, and keeps typed references to the layout's other views. Setting the view model,
 * or a change in one of the observables, sets a bit in mDirtyFlags under a lock and schedules a
 * rebind. executeBindings later takes and clears those bits and refreshes only the views whose
 * masks match. The bits are 0x1 for getBalanceText, 0x2 for getWalletAddress, 0x4 for
 * getWalletName, 0x8 for the view model and 0x10 for a full rebind, so 0x8 and 0x10 are in every
 * mask.
 */
package com.o3.o3wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.o3.o3wallet.R;

public class FragmentEthWalletBindingImpl extends FragmentEthWalletBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Gives view ids that carry no binding expression their slots in the bindings array; slots
        // 0 to 4 hold the root and the four tagged text views, and 32 slots cover indexes 0 to 31.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_space_view, 5);
        sViewsWithIds.put(R.id.total_balance_layout, 6);
        sViewsWithIds.put(R.id.toolbar_layout, 7);
        sViewsWithIds.put(R.id.toolbar_avatar_view, 8);
        sViewsWithIds.put(R.id.toolbar_menu_layout, 9);
        sViewsWithIds.put(R.id.toolbar_scan_view, 10);
        sViewsWithIds.put(R.id.toolbar_add_view, 11);
        sViewsWithIds.put(R.id.toolbar_menu_view, 12);
        sViewsWithIds.put(R.id.toolbar_chain_view, 13);
        sViewsWithIds.put(R.id.refresh_layout, 14);
        sViewsWithIds.put(R.id.app_bar_layout, 15);
        sViewsWithIds.put(R.id.qr_code_view, 16);
        sViewsWithIds.put(R.id.transfer_view, 17);
        sViewsWithIds.put(R.id.qr_code_layout, 18);
        sViewsWithIds.put(R.id.address_left_text, 19);
        sViewsWithIds.put(R.id.address_right_text, 20);
        sViewsWithIds.put(R.id.background_layout, 21);
        sViewsWithIds.put(R.id.action_bar_layout, 22);
        sViewsWithIds.put(R.id.action_bar_toolbar, 23);
        sViewsWithIds.put(R.id.collapsing_toolbar_layout, 24);
        sViewsWithIds.put(R.id.contentLayout, 25);
        sViewsWithIds.put(R.id.header_layout, 26);
        sViewsWithIds.put(R.id.toolbarAction_qrcode_view, 27);
        sViewsWithIds.put(R.id.toolbarAction_address, 28);
        sViewsWithIds.put(R.id.action_bar_action_layout, 29);
        sViewsWithIds.put(R.id.tabLayout, 30);
        sViewsWithIds.put(R.id.viewPager, 31);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentEthWalletBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root once and fills a 32-element array, placing each view
        // by this table or by its binding tag, and the private constructor then casts the slots
        // into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private FragmentEthWalletBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots, matching local field ids 0, 1 and 2 in
        // onFieldChange and updateRegistration. The casts are positional, so each index must stay
        // paired with the view type the base constructor expects.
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
        // Clearing the binding tags once the views are captured stops them being read as binding
        // markers again; setRootTag then lets this binding be looked up from its root view.
        this.addressText.setTag(null);
        this.amountText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.copyText.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces the initial all-ones value; 0x10 alone still matches the
                // 0x19, 0x1a and 0x1c masks, so a full pass runs every branch even before a view
                // model is set.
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
        // Id 2 is the id this binding also reports through notifyPropertyChanged in setViewModel;
        // any other id returns false so the caller can tell it was not applied.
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
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in all three masks: with flags 0x8, the checks 0x8 & 0x19, 0x8 & 0x1a and
            // 0x8 & 0x1c are all non-zero, so all three observables are re-read and re-registered.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 for the
        // balance text, 1 for the wallet address and 2 for the wallet name. Returning true lets
        // the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onTitleFieldChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onSubtitleFieldChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onValueFieldChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onTitleFieldChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        // Only fieldId 0, the whole-value change, sets the flag; any other id returns false. Bit
        // 0x1 matches only the 0x19 mask, so only amountText and nameText are refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSubtitleFieldChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelSubtitle, int fieldId) {
        // Bit 0x2 matches only the 0x1a mask, so this refreshes copyText alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onValueFieldChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelValue, int fieldId) {
        // Bit 0x4 matches only the 0x1c mask, so this refreshes addressText alone.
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
        // Copying and zeroing the flags under the lock the setters use means a change that arrives
        // mid-pass sets fresh bits and brings another pass, rather than being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSubtitle = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelValue = null;
        com.o3.o3wallet.pages.main.MainViewModel viewModel = mViewModel;
        java.lang.String viewModelValueGet = null;
        java.lang.String viewModelSubtitleGet = null;
        java.lang.String viewModelTitleGet = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getBalanceText();
                    }
                    // Runs even when the observable is null, so the previous registration in slot
                    // 0 is dropped when the view model goes away or hands out a different object.
                    updateRegistration(0, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read viewModel.title.get()
                        viewModelTitleGet = viewModelTitle.get();
                    }
                }
                if ((dirtyFlags & 0x1aL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.subtitle
                        viewModelSubtitle = viewModel.getWalletAddress();
                    }
                    updateRegistration(1, viewModelSubtitle);


                    if (viewModelSubtitle != null) {
                        // read viewModel.subtitle.get()
                        viewModelSubtitleGet = viewModelSubtitle.get();
                    }
                }
                if ((dirtyFlags & 0x1cL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.value
                        viewModelValue = viewModel.getWalletName();
                    }
                    updateRegistration(2, viewModelValue);


                    if (viewModelValue != null) {
                        // read viewModel.value.get()
                        viewModelValueGet = viewModelValue.get();
                    }
                }
        }
        // Each write uses the same mask as its read above, so a view is only set in a pass where
        // its value was read; otherwise the still-null local would be written.
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressText, viewModelValueGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, viewModelTitleGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.copyText, viewModelSubtitleGet);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): subtitle
        flag 2 (0x4L): value
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
