/*
 * Keeps the Heco wallet detail screen in step with a HecoWalletDetailViewModel. The constructor
 * maps the inflated layout into views. setViewModel and the three observable-field callbacks
 * record what changed as bits in mDirtyFlags. executeBindings later reads and clears those bits
 * and pushes only the affected values into the views. Each observable is re-fetched and
 * re-registered under a fixed local field id (0 for getHasMnemonic, 1 for getName, 2 for
 * getAddress), and that id is what onFieldChange receives back when the field changes. Flag
 * updates after construction happen under the binding's own lock.
 */
package com.o3.o3wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentHecoWalletDetailBindingImpl extends FragmentHecoWalletDetailBinding {

    /**
     * Null because this layout pulls in no included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps views that have an id but no binding expression to their slot in the bindings
        // array; slots 0 to 4 are left for the views that carry expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.o3.o3wallet.R.id.space, 5);
        sViewsWithIds.put(com.o3.o3wallet.R.id.titleBar, 6);
        sViewsWithIds.put(com.o3.o3wallet.R.id.tw3, 7);
        sViewsWithIds.put(com.o3.o3wallet.R.id.tw6, 8);
        sViewsWithIds.put(com.o3.o3wallet.R.id.tw1, 9);
        sViewsWithIds.put(com.o3.o3wallet.R.id.tw2, 10);
        sViewsWithIds.put(com.o3.o3wallet.R.id.tw4, 11);
        sViewsWithIds.put(com.o3.o3wallet.R.id.tw7, 12);
        sViewsWithIds.put(com.o3.o3wallet.R.id.tw8, 13);
        sViewsWithIds.put(com.o3.o3wallet.R.id.view, 14);
    }
    // views
    @NonNull
    private final android.view.View mboundView4;

    public FragmentHecoWalletDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the total slot count: five bound views plus the ten listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentHecoWalletDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable fields this binding can listen to, matching local field
        // ids 0 to 2 used in onFieldChange and executeBindings.
        super(bindingComponent, root, 3
            , (com.o3.o3wallet.components.StatusSpaceView) bindings[5]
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
        // Clears the tags that mapBindings used to locate the bound views.
        this.addressText.setTag(null);
        this.mnemonicText.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.nameText.setTag(null);
        this.rootLayout.setTag(null);
        // Registers this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Schedules the first full bind; with no view model set yet, that pass writes null texts
        // and passes false to setViewVisible.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x10 is the catch-all bit found in every mask in
                // executeBindings, so this one bit forces all three view groups to update, and it
                // replaces the initial all-ones value.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There are no included bindings to ask, so pending work is just a nonzero flag set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is handled, and it goes to setViewModel; any other id returns false
        // so the caller knows it was not taken, and a value of the wrong type throws
        // ClassCastException at the cast.
        if (2 == variableId) {
            setViewModel((com.o3.o3wallet.pages.wallet.HecoWalletDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.o3.o3wallet.pages.wallet.HecoWalletDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 appears in every executeBindings mask, so a new view model re-reads all three of
            // its fields and moves the listeners onto them.
            mDirtyFlags |= 0x8L;
        }
        // Announces the change of this binding's own viewModel property to anyone observing the
        // binding.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings; unknown ids
        // return false, which asks for no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelAmount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelVisible(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelVisible, int fieldId) {
        // fieldId 0 means the observable as a whole changed, which is what ObservableField.set
        // reports; other ids are ignored. Returning true makes the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelName(androidx.databinding.ObservableField<java.lang.String> ViewModelName, int fieldId) {
        // Same rule; this bit is tested only by the 0x1a masks, so just nameText is redrawn.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAmount(androidx.databinding.ObservableField<java.lang.String> ViewModelAmount, int fieldId) {
        // Same rule; this bit is tested only by the 0x1c masks, so just addressText is redrawn.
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
            // Snapshot and clear in one locked step, so a change arriving while views are being
            // updated sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelAmountGet = null;
        com.o3.o3wallet.pages.wallet.HecoWalletDetailViewModel viewModel = mViewModel;
        java.lang.String viewModelNameGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelAmount = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelName = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelVisible = null;
        boolean viewModelVisibleBoolean = false;

        // 0x1f covers all five bits, so this is true whenever any work is pending.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 = 0x10 | 0x8 | 0x1: full rebind, new view model, or a visibility change.
            // Example: a name change alone leaves dirtyFlags at 0x2, which fails this test and the
            // 0x1c one, so only nameText is touched.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.visible
                        viewModelVisible = viewModel.getHasMnemonic();
                    }
                    // Moves the slot-0 listener to the current field; with a null view model this
                    // passes null, which drops any earlier listener.
                    updateRegistration(0, viewModelVisible);


                // safeUnbox turns a null Boolean into false, so a missing field or value counts as
                // hidden input to setViewVisible.
                if (viewModelVisible != null) {
                    // read viewModel.visible.get()
                    viewModelVisibleBoolean = safeUnbox(viewModelVisible.get());
                }
            }
            // 0x1a = 0x10 | 0x8 | 0x2; a null view model or field leaves the text null.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.name
                        viewModelName = viewModel.getName();
                    }
                    updateRegistration(1, viewModelName);


                if (viewModelName != null) {
                    // read viewModel.name.get()
                    viewModelNameGet = viewModelName.get();
                }
            }
            // 0x1c = 0x10 | 0x8 | 0x4; slot 2 follows the field returned by getAddress, and its
            // value goes to addressText.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.amount
                        viewModelAmount = viewModel.getAddress();
                    }
                    updateRegistration(2, viewModelAmount);


                if (viewModelAmount != null) {
                    // read viewModel.amount.get()
                    viewModelAmountGet = viewModelAmount.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1cL) != 0) {

            // The adapter skips the write when the text is unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressText, viewModelAmountGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Both views are fed from one flag, so they always get the same visibility value.
            com.o3.o3wallet.binding.BindingCustomizeKt.setViewVisible(this.mnemonicText, viewModelVisibleBoolean);
            com.o3.o3wallet.binding.BindingCustomizeKt.setViewVisible(this.mboundView4, viewModelVisibleBoolean);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, viewModelNameGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.visible
        flag 1 (0x2L): viewModel.name
        flag 2 (0x4L): viewModel.amount
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
