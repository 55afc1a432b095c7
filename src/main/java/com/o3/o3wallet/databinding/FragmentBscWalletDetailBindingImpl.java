/*
 * Keeps the BSC wallet detail screen in step with its view model: the name and address fill two
 * text views, and a boolean drives the visibility of the mnemonic text and one other view. Setting
 * the view model, calling invalidateAll, or a change in one of the three observed fields sets a
 * bit in mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits
 * under the object lock and refreshes only the views whose bit masks match. Observed fields sit in
 * registration slots 0 to 2, which onFieldChange maps back to bits 0x1, 0x2 and 0x4.
 */
package com.o3.o3wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.o3.o3wallet.R;

public class FragmentBscWalletDetailBindingImpl extends FragmentBscWalletDetailBinding  {

    /**
     * This layout has no included layouts, so mapBindings gets no include table to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to their slot in the bindings array, so slots 5 to 14 are found by id;
        // slots 0 to 4 are filled from the binding tags in the layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.space, 5);
        sViewsWithIds.put(R.id.titleBar, 6);
        sViewsWithIds.put(R.id.tw3, 7);
        sViewsWithIds.put(R.id.tw6, 8);
        sViewsWithIds.put(R.id.tw1, 9);
        sViewsWithIds.put(R.id.tw2, 10);
        sViewsWithIds.put(R.id.tw4, 11);
        sViewsWithIds.put(R.id.tw7, 12);
        sViewsWithIds.put(R.id.tw8, 13);
        sViewsWithIds.put(R.id.view, 14);
    }
    /**
     * Slot 4, a bound view with no id; its visibility follows hasMnemonic together with
     * mnemonicText.
     */
    @NonNull
    private final android.view.View mboundView1;

    public FragmentBscWalletDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the inflated tree once to fill a 15-slot array, by tag for slots 0 to 4 and by the
        // id table for slots 5 to 14, then hands the array to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentBscWalletDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable fields this binding can listen to, matching registration
        // slots 0, 1 and 2 in executeBindings; the casts fix which array slot feeds which view
        // field of the parent class.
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
        this.mboundView1 = (android.view.View) bindings[4];
        // The binding tags only served to locate views during mapBindings, so they are cleared
        // once the views are held in fields.
        this.mboundView1.setTag(null);
        this.rootLayout.setTag(null);
        this.addressText.setTag(null);
        this.mnemonicText.setTag(null);
        this.nameText.setTag(null);
        // Stores this binding on the root view so a later lookup on that view can find it;
        // invalidateAll follows so the first executeBindings fills every view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x10 instead of OR-ing is enough, because 0x10 is part of every mask
                // tested in executeBindings (0x1f, 0x19, 0x1a, 0x1c), so all three views are
                // refreshed.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the 0x10 set at construction, means executeBindings still has
            // work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the binding id of the viewModel variable
        if (2 == variableId) {
            setViewModel((com.o3.o3wallet.pages.wallet.BscWalletDetailViewModel) variable);
        }
        else {
            // Unknown ids return false so the caller can tell the variable does not belong to this
            // layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.o3.o3wallet.pages.wallet.BscWalletDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is part of all three masks 0x19, 0x1a and 0x1c, so a new view model makes
            // executeBindings reread and re-register hasMnemonic, name and address.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 hasMnemonic, 1 name, 2 address;
        // returning true makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeBooleanField((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeStringField2((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeStringField4((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBooleanField(androidx.databinding.ObservableField<java.lang.Boolean> BooleanField, int fieldId) {
        // Only fieldId 0, the whole-value change an ObservableField raises on set, marks the view
        // dirty; any other id returns false and leaves the flags alone.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeStringField2(androidx.databinding.ObservableField<java.lang.String> StringField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeStringField4(androidx.databinding.ObservableField<java.lang.String> StringField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a change that arrives while views are
        // being updated sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stringFieldGet = null;
        boolean booleanFieldGet = false;
        java.lang.String stringField4 = null;
        java.lang.String stringField2 = null;
        com.o3.o3wallet.pages.wallet.BscWalletDetailViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> stringFieldInstance4 = null;
        androidx.databinding.ObservableField<java.lang.String> stringFieldInstance2 = null;
        androidx.databinding.ObservableField<java.lang.Boolean> booleanFieldInstance1 = null;

        // 0x1f covers all five flags; with none set, no field is read and no view is touched.
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 = 0x10 | 0x8 | 0x1: a full invalidate, a new view model, or a hasMnemonic
            // change. Example: after setViewModel alone the flags are 0x8, and 0x8 & 0x19 = 0x8,
            // so this block runs.
            if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.hasMnemonic
                        booleanFieldInstance1 = viewModel.getHasMnemonic();
                    }
                    // Runs even when the field is null, so a registration left from an earlier
                    // view model is replaced and stops delivering its changes.
                    updateRegistration(0, booleanFieldInstance1);


                    if (booleanFieldInstance1 != null) {
                        // read viewModel.hasMnemonic.get()
                        booleanFieldGet = ViewDataBinding.safeUnbox(booleanFieldInstance1.get());
                    }
            }
            // 0x1a = 0x10 | 0x8 | 0x2, the name field.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.name
                        stringFieldInstance2 = viewModel.getName();
                    }
                    updateRegistration(1, stringFieldInstance2);


                    if (stringFieldInstance2 != null) {
                        // read viewModel.name.get()
                        stringField2 = stringFieldInstance2.get();
                    }
            }
            // 0x1c = 0x10 | 0x8 | 0x4, the address field.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.address
                        stringFieldInstance4 = viewModel.getAddress();
                    }
                    updateRegistration(2, stringFieldInstance4);


                    if (stringFieldInstance4 != null) {
                        // read viewModel.address.get()
                        stringField4 = stringFieldInstance4.get();
                    }
            }
        }
        // Uses the same mask as the read above, so booleanFieldGet is only applied after it has
        // been read; with a null view model it stays false.
        if ((dirtyFlags & 0x19L) != 0) {

            com.o3.o3wallet.binding.BindingCustomizeKt.setViewVisible(this.mboundView1, booleanFieldGet);
            com.o3.o3wallet.binding.BindingCustomizeKt.setViewVisible(this.mnemonicText, booleanFieldGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // stringField4 stays null when the view model or its address field is null, and that
            // null is passed on to the text view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressText, stringField4);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, stringField2);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x10 before
     * any binding runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.hasMnemonic
        flag 1 (0x2L): viewModel.name
        flag 2 (0x4L): viewModel.address
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
