/*
 * Copies three observable strings from MainViewModel into four text views. setViewModel and the
 * field-change callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the object lock, re-reads only the fields whose bits are set,
 * re-registers those fields in their numbered slots, and pushes the values to the matching views.
 * Slot 0 (getBalanceText) feeds titleText and nameText, slot 1 (getWalletName) feeds amountText,
 * and slot 2 (getWalletAddress) feeds balanceText.
 */
package com.o3.o3wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.o3.o3wallet.BR;

public class FragmentWalletBindingImpl extends FragmentWalletBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Pairs view ids with their indexes in the bindings array; the entries cover indexes 5 to 31,
     * and the constructor casts each index to its field, so index 5 becomes statusSpace and index
     * 31 becomes viewPager.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131297428, 5);
        sViewsWithIds.put(com.o3.o3wallet.R.id.layoutContent, 6);
        sViewsWithIds.put(2131297730, 7);
        sViewsWithIds.put(com.o3.o3wallet.R.id.ivIcon1, 8);
        sViewsWithIds.put(com.o3.o3wallet.R.id.ivIcon5, 9);
        sViewsWithIds.put(com.o3.o3wallet.R.id.ivIcon3, 10);
        sViewsWithIds.put(com.o3.o3wallet.R.id.ivIcon4, 11);
        sViewsWithIds.put(com.o3.o3wallet.R.id.textTitle2, 12);
        sViewsWithIds.put(2131297731, 13);
        sViewsWithIds.put(2131297381, 14);
        sViewsWithIds.put(com.o3.o3wallet.R.id.appBar, 15);
        sViewsWithIds.put(com.o3.o3wallet.R.id.collapsingToolbarSecondary, 16);
        sViewsWithIds.put(com.o3.o3wallet.R.id.addressText, 17);
        sViewsWithIds.put(com.o3.o3wallet.R.id.textStat3, 18);
        sViewsWithIds.put(com.o3.o3wallet.R.id.textStat1, 19);
        sViewsWithIds.put(com.o3.o3wallet.R.id.textStat2, 20);
        sViewsWithIds.put(com.o3.o3wallet.R.id.divider, 21);
        sViewsWithIds.put(com.o3.o3wallet.R.id.ivLogo, 22);
        sViewsWithIds.put(com.o3.o3wallet.R.id.ivSearch, 23);
        sViewsWithIds.put(com.o3.o3wallet.R.id.labelText, 24);
        sViewsWithIds.put(2131297727, 25);
        sViewsWithIds.put(com.o3.o3wallet.R.id.subtitleText, 26);
        sViewsWithIds.put(2131297847, 27);
        sViewsWithIds.put(com.o3.o3wallet.R.id.rootLayout, 28);
        sViewsWithIds.put(com.o3.o3wallet.R.id.tabLayout, 29);
        sViewsWithIds.put(com.o3.o3wallet.R.id.ivAvatar, 30);
        sViewsWithIds.put(com.o3.o3wallet.R.id.viewPager, 31);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings fills a 32-slot array from the view tree: slot 0 is the root, slots 1 to 4 are
     * the four views executeBindings writes, and slots 5 to 31 come from sViewsWithIds. sIncludes
     * is null, so no included layouts are bound.
     */
    public FragmentWalletBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private FragmentWalletBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 matches the three observable slots handled in onFieldChange. The casts follow the base
        // constructor's parameter order; for example, slot 2 goes to balanceText and slot 1 goes
        // to amountText.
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
        // Tags are cleared only on the root and on the four views executeBindings writes;
        // setRootTag then links root to this binding.
        this.mboundView0.setTag(null);
        this.balanceText.setTag(null);
        this.titleText.setTag(null);
        this.amountText.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        // Queues the first full pass, so every text view is set once before any registered field
        // can report a change.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs: bit 0x10 appears in every mask executeBindings tests (0x19, 0x1a,
     * 0x1c), so that bit alone forces all three fields to be re-read and all four views to be
     * rewritten.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is still waiting for executeBindings to take it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 2 is the only variable this binding accepts; any other id leaves state untouched and
     * returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((com.o3.o3wallet.pages.main.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model before flagging 0x8, so the coming pass reads the new one. Because 0x8 is
     * in all three masks, swapping models re-reads every field and moves all three registrations
     * to the new model's fields.
     */
    @Override
    public void setViewModel(@Nullable com.o3.o3wallet.pages.main.MainViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot number used in updateRegistration; any id other than 0, 1 or 2 is
     * ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelBalance((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelSubtitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a fieldId equal to BR._all marks bit 0x1 and reports true; any other fieldId is
     * ignored. The subtitle and balance handlers below follow the same rule for bits 0x4 and 0x2.
     */
    private boolean onChangeViewModelTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubtitle(androidx.databinding.ObservableField<java.lang.String> ViewModelSubtitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBalance(androidx.databinding.ObservableField<java.lang.String> ViewModelBalance, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means a change that lands mid-pass sets
        // fresh bits for a later pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        java.lang.String viewModelBalanceGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelBalance = null;
        java.lang.String viewModelSubtitleGet = null;
        com.o3.o3wallet.pages.main.MainViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelSubtitle = null;
        java.lang.String viewModelTitleGet = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    // With no model, the field stays null, the slot is registered with null, and
                    // the views get null text.
                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getBalanceText();
                    }
                    // Re-registering on each qualifying pass keeps slot 0 watching the field of
                    // whichever model is current.
                    updateRegistration(0, viewModelTitle);

                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
            // 0x1a is 0x10, 0x8 or 0x2: a full pass, a new model, or a change on slot 1. The 0x1c
            // block below treats slot 2 and bit 0x4 the same way.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.balance
                        viewModelBalance = viewModel.getWalletName();
                    }
                    updateRegistration(1, viewModelBalance);

                if (viewModelBalance != null) {
                    // read viewModel.balance.get()
                    viewModelBalanceGet = viewModelBalance.get();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.subtitle
                        viewModelSubtitle = viewModel.getWalletAddress();
                    }
                    updateRegistration(2, viewModelSubtitle);

                if (viewModelSubtitle != null) {
                    // read viewModel.subtitle.get()
                    viewModelSubtitleGet = viewModelSubtitle.get();
                }
            }
        }
        // Each write uses the same mask as its read, so a value left null because its read block
        // was skipped is never written.
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.balanceText, viewModelSubtitleGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitleGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, viewModelTitleGet);
        }
        // Example: a slot 1 change leaves dirtyFlags at 0x2. Then 0x2 & 0x1a is nonzero, while 0x2
        // & 0x19 and 0x2 & 0x1c are zero, so only amountText is rewritten.
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, viewModelBalanceGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.title
        flag 1 (0x2L): viewModel.balance
        flag 2 (0x4L): viewModel.subtitle
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
