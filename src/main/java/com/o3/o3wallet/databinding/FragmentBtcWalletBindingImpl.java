/*
 * Binds the BTC wallet fragment layout to a MainViewModel by copying three observable strings into
 * four text views. Construction maps the inflated tree into a 32-slot array, hands the slots to
 * the base class, and then marks everything dirty so the first rebind fills every bound view.
 * Setting the view model, or a change in one of its observed fields, ORs a bit into mDirtyFlags
 * and requests a rebind. executeBindings later snapshots and clears those bits under the object
 * lock, and refreshes only the views whose inputs changed.
 */
package com.o3.o3wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentBtcWalletBindingImpl extends FragmentBtcWalletBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included sub-layouts, so mapBindings receives null for them.
        sIncludes = null;
        // Maps each listed view id to its slot in the bindings array. Slots 0 to 4 come from the
        // layout's binding tags, and the views listed here fill slots 5 to 31.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131297428, 5);
        sViewsWithIds.put(2131297849, 6);
        sViewsWithIds.put(com.o3.o3wallet.R.id.headerLayout, 7);
        sViewsWithIds.put(2131297729, 8);
        sViewsWithIds.put(2131297735, 9);
        sViewsWithIds.put(2131297733, 10);
        sViewsWithIds.put(2131297734, 11);
        sViewsWithIds.put(2131297732, 12);
        sViewsWithIds.put(com.o3.o3wallet.R.id.iconImage, 13);
        sViewsWithIds.put(2131297381, 14);
        sViewsWithIds.put(2131297638, 15);
        sViewsWithIds.put(2131297854, 16);
        sViewsWithIds.put(com.o3.o3wallet.R.id.fifthText, 17);
        sViewsWithIds.put(2131297846, 18);
        sViewsWithIds.put(2131297844, 19);
        sViewsWithIds.put(2131297845, 20);
        sViewsWithIds.put(com.o3.o3wallet.R.id.dividerView, 21);
        sViewsWithIds.put(2131297128, 22);
        sViewsWithIds.put(2131297649, 23);
        sViewsWithIds.put(com.o3.o3wallet.R.id.thirdText, 24);
        sViewsWithIds.put(2131297727, 25);
        sViewsWithIds.put(com.o3.o3wallet.R.id.seventhText, 26);
        sViewsWithIds.put(2131297847, 27);
        sViewsWithIds.put(com.o3.o3wallet.R.id.contentLayout, 28);
        sViewsWithIds.put(com.o3.o3wallet.R.id.tabLayout, 29);
        sViewsWithIds.put(2131297126, 30);
        sViewsWithIds.put(com.o3.o3wallet.R.id.pager, 31);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentBtcWalletBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 32 is the slot count, one more than the highest slot index (31) put into
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private FragmentBtcWalletBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the local field count, matching registration slots 0 to 2 used in
        // executeBindings. Each cast must line up with the base constructor's parameter order, so
        // moving a view to another slot means editing this list too.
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
        // Slot 0 is the layout root, held privately by this class.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the binding tags that mapBindings used to locate the root and the four bound text
        // views.
        this.mboundView0.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.fourthText.setTag(null);
        this.sixthText.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Sets the invalidate-all bit so the first executeBindings fills all four text views
        // before any field has changed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR. Bit 4 (0x10) is part of every mask in
                // executeBindings, so this single bit forces a full refresh. It also replaces the
                // all-ones starting value of mDirtyFlags.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means the views lag behind the data, including a bit whose rebind is
            // still queued.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the only variable id this binding accepts. Any other id changes nothing and returns
        // false.
        if (2 == variableId) {
            // The cast throws ClassCastException if id 2 arrives with an object that is not a
            // MainViewModel.
            setViewModel((com.o3.o3wallet.pages.main.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.o3.o3wallet.pages.main.MainViewModel ViewModel) {
        // The field is written before the dirty bit is set, so the rebind that the bit triggers
        // reads the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 3 is in all three masks, so a new model, including null, makes every field be
            // re-read and re-registered.
            mDirtyFlags |= 0x8L;
        }
        // Tells property listeners of this binding that variable 2 changed, then schedules the
        // rebind.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: slot 0 holds getBalanceText(),
        // slot 1 getWalletName() and slot 2 getWalletAddress().
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSubtitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelBalance((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelAddress((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        // An unknown slot reports no change, so no rebind follows.
        return false;
    }
    private boolean onChangeViewModelSubtitle(androidx.databinding.ObservableField<java.lang.String> ViewModelSubtitle, int fieldId) {
        // fieldId 0 is what ObservableField sends when its value is set. Any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0 feeds the 0x19 mask, so only secondText and sixthText get refreshed.
                    mDirtyFlags |= 0x1L;
            }
            // Returning true makes the base class schedule a rebind.
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBalance(androidx.databinding.ObservableField<java.lang.String> ViewModelBalance, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 1 feeds the 0x1a mask, which covers fourthText only.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAddress(androidx.databinding.ObservableField<java.lang.String> ViewModelAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 2 feeds the 0x1c mask, which covers firstText only.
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
            // Snapshot-and-clear under the lock. A field that changes while the views are being
            // updated sets a fresh bit and causes another pass, instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelBalanceGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSubtitle = null;
        com.o3.o3wallet.pages.main.MainViewModel viewModel = mViewModel;
        java.lang.String viewModelSubtitleGet = null;
        java.lang.String viewModelAddressGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelBalance = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelAddress = null;

        // 0x1f is the union of all five bits. When none is set, nothing is read.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 covers bits 0, 3 and 4. For example, setViewModel sets 0x8, and 0x8 & 0x19 =
            // 0x8 is nonzero, so this block runs. A change in the wallet-name field sets 0x2, and
            // 0x2 & 0x19 = 0, so it skips this block.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.subtitle
                        viewModelSubtitle = viewModel.getBalanceText();
                    }
                    // This runs even when the field is null. It moves slot 0's listener to the
                    // current field, or drops it, so a field from a replaced view model stops
                    // triggering rebinds.
                    updateRegistration(0, viewModelSubtitle);


                    if (viewModelSubtitle != null) {
                        // read viewModel.subtitle.get()
                        viewModelSubtitleGet = viewModelSubtitle.get();
                    }
            }
            // 0x1a covers bits 1, 3 and 4, the getWalletName() field.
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
            // 0x1c covers bits 2, 3 and 4, the getWalletAddress() field.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.address
                        viewModelAddress = viewModel.getWalletAddress();
                    }
                    updateRegistration(2, viewModelAddress);


                    if (viewModelAddress != null) {
                        // read viewModel.address.get()
                        viewModelAddressGet = viewModelAddress.get();
                    }
            }
        }
        // These masks repeat the ones above, so each setter runs only when its value was just
        // read. A null view model or null field writes null text.
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstText, viewModelAddressGet);
        }
        // One value feeds both secondText and sixthText, so a change in slot 0 alone (0x1) updates
        // exactly these two views.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondText, viewModelSubtitleGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sixthText, viewModelSubtitleGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fourthText, viewModelBalanceGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.subtitle
        flag 1 (0x2L): viewModel.balance
        flag 2 (0x4L): viewModel.address
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
