/*
 * Implements the asset-detail binding. It maps the inflated layout's views into an array, keeps a
 * bit set of pending changes, and on each rebind copies two observable strings from the view model
 * into primaryText and secondaryText. setViewModel, invalidateAll and the observable-field
 * callbacks only set bits and request a rebind. executeBindings later takes and clears those bits
 * under the object's lock and updates only the text views whose bits are set. It also renews the
 * listener registrations on the two observable fields, so swapping the view model moves the
 * listeners to the new model's fields.
 */
package com.o3.o3wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.o3.o3wallet.BR;

public class ActivityEthAssetDetailBindingImpl extends ActivityEthAssetDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps a view id to its slot in the bindings array. Slot 0 is the root, and slots 1 and 2
        // are absent here because those two text views are found through their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131297548, 3);
        sViewsWithIds.put(2131297381, 4);
        sViewsWithIds.put(com.o3.o3wallet.R.id.secondContainer, 5);
        sViewsWithIds.put(com.o3.o3wallet.R.id.firstValueText, 6);
        sViewsWithIds.put(com.o3.o3wallet.R.id.secondValueText, 7);
        sViewsWithIds.put(com.o3.o3wallet.R.id.firstContainer, 8);
        sViewsWithIds.put(2131296531, 9);
        sViewsWithIds.put(2131296532, 10);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityEthAssetDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an 11-slot array, indices 0 to 10 as used in the constructor below,
        // before that constructor runs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityEthAssetDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable fields this binding can watch, which are local fields 0
        // and 1 in onFieldChange.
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
        // Clears the tags the mapper used to find these views; setRootTag then tags only the root.
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks every binding dirty, so the first executeBindings fills both text views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x8 alone already selects both text updates in
                // executeBindings.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, even one whose update would turn out to change nothing.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the variable id for viewModel, the same id notifyPropertyChanged sends below. Any
        // other id is reported back as not set.
        if (2 == variableId) {
            setViewModel((com.o3.o3wallet.pages.asset.EthAssetDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.o3.o3wallet.pages.asset.EthAssetDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 makes the next rebind re-read both fields from the new model and move the
            // field listeners to them.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateRegistration: 0 for the field from
        // getTotalValue and 1 for the one from getBalance3.
        switch (localFieldId) {
            case 0 :
                return onFieldZeroChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onFieldOneChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onFieldZeroChanged(androidx.databinding.ObservableField<java.lang.String> Field, int fieldId) {
        // Only a whole-object change id (BR._all) dirties the binding; any other property id
        // returns false and triggers nothing.
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onFieldOneChanged(androidx.databinding.ObservableField<java.lang.String> Field, int fieldId) {
        // Same rule as local field 0, but it sets bit 0x2 for the field read through getBalance3.
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and zeroing the flags inside the lock means changes that arrive during this pass
        // set fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSecondaryTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPrimaryText = null;
        java.lang.String viewModelPrimaryTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSecondaryText = null;
        com.o3.o3wallet.pages.asset.EthAssetDetailViewModel viewModel = mViewModel;

        // 0xf covers all four bits, so nothing is read from the model when no flag is set.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1, 0x4 and 0x8: getTotalValue is re-read when its field changed, the model
            // changed or everything was invalidated. For example, if only field 1 fires, the flags
            // are 0x2, and 0x2 & 0xd is 0, so this block and the secondaryText update are both
            // skipped.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getTotalValue()
                        viewModelSecondaryText = viewModel.getTotalValue();
                    }
                    // Registers this binding on the current field as local field 0 and drops any
                    // earlier registration; a null field just removes it.
                    updateRegistration(0, viewModelSecondaryText);

                    if (viewModelSecondaryText != null) {
                        // read viewModel.getTotalValue().get()
                        viewModelSecondaryTextGet = viewModelSecondaryText.get();
                    }
            }
            // 0xe is 0x2, 0x4 and 0x8, the same rule applied to the field from getBalance3. A 0x4
            // model change gives 0x4 & 0xe = 0x4, so it is re-read.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getBalance3()
                        viewModelPrimaryText = viewModel.getBalance3();
                    }
                    updateRegistration(1, viewModelPrimaryText);

                    if (viewModelPrimaryText != null) {
                        // read viewModel.getBalance3().get()
                        viewModelPrimaryTextGet = viewModelPrimaryText.get();
                    }
            }
        }
        // When the model or the field is null, the value stays null and the text view is given
        // null.
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primaryText, viewModelPrimaryTextGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryText, viewModelSecondaryTextGet);
        }
    }
    // dirty flags: 0x1 secondary text field, 0x2 primary text field, 0x4 view model, 0x8 all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
