/*
 * Concrete binding that copies a NeoAddressBook's name and address into two TextViews. mapBindings
 * walks the root once and fills a six-slot array that the constructor hands to the superclass.
 * setAddressBookItem stores the item, sets a dirty bit and schedules a rebind. executeBindings
 * later takes those bits under the same lock and pushes the text to the views. mDirtyFlags is the
 * state shared between callers of the setter and the rebind pass.
 */
package com.o3.o3wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.o3.o3wallet.database.NeoAddressBook;

public class AdapterAddressBookItemBindingImpl extends AdapterAddressBookItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views with no binding expression to fixed slots 3 to 5 of the bindings
        // array. Slots 0 to 2 are resolved by mapBindings from the views' tags, which the
        // constructor then clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296361, 3);
        sViewsWithIds.put(2131296358, 4);
        sViewsWithIds.put(2131296357, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public AdapterAddressBookItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the size of the bindings array, one slot per mapped view, with the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private AdapterAddressBookItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count: this binding observes no observable fields, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (View) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (ImageView) bindings[3]
            );
        // Clears the tags mapBindings used to locate the bound views.
        this.addressText.setTag(null);
        this.nameText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first bind, so the TextViews are populated even
        // before any item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs 0x2L, the bit tied to no variable. Because
                // executeBindings tests against 0x3L, this alone forces a full refresh.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, set by invalidateAll or the setter and cleared only in
            // executeBindings, means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the only one this binding accepts. Any other id leaves it untouched and
        // returns false, so the caller knows the variable was ignored.
        if (1 == variableId) {
            setAddressBookItem((NeoAddressBook) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAddressBookItem(@Nullable NeoAddressBook AddressBookItem) {
        this.mAddressBookItem = AddressBookItem;
        synchronized(this) {
            // The field is assigned before this bit is set, so the new item is already in place
            // when executeBindings consumes the bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags in one locked step, so a set that arrives during this
            // bind leaves its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String addressBookItemName = null;
        NeoAddressBook addressBookItem = mAddressBookItem;
        String addressBookItemAddress = null;

        // Both bits lead to the same work. For example, invalidateAll leaves 0x2 and the setter
        // leaves 0x1 or 0x3, and each of these passes the 0x3 mask.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item both strings stay null and are passed to setText as null, so
                // stale text from an earlier item is not kept.
                if (addressBookItem != null) {
                    // read addressBookItem.name
                    addressBookItemName = addressBookItem.getName();
                    // read addressBookItem.address
                    addressBookItemAddress = addressBookItem.getAddress();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.addressText, addressBookItemAddress);
            TextViewBindingAdapter.setText(this.nameText, addressBookItemName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): addressBookItem
        flag 1 (0x2L): null
    flag mapping end*/
}
