/*
 * Shows one string, taken from WalletDetailViewModel's name field, in the edit screen's
 * addressText, and refreshes it when that field or the view model changes. Changes set bits in
 * mDirtyFlags and request a rebind. executeBindings takes and clears the bits under the lock,
 * reads the field, keeps one listener on it and writes the text. The mask 0x7 covers all three
 * flags, so any pending change redoes the whole read and write.
 */
package com.o3.o3wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.o3.o3wallet.BR;
import com.o3.o3wallet.R;

public class FragmentWalletEditBindingImpl extends FragmentWalletEditBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 and 1 go to the root and to addressText, both found through layout tags, so the
        // ids here begin at 2; mapBindings needs 8 slots in total.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.statusSpace, 2);
        sViewsWithIds.put(R.id.titleBar, 3);
        sViewsWithIds.put(R.id.scrollView, 4);
        sViewsWithIds.put(R.id.editActionLayout, 5);
        sViewsWithIds.put(R.id.editNameText, 6);
        sViewsWithIds.put(R.id.editFooterText, 7);
    }

  public FragmentWalletEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private FragmentWalletEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // 1 asks the base class for a single listener slot, used for nameField as local field 0.
      super(bindingComponent, root, 1
            , (com.o3.o3wallet.components.StatusSpaceView) bindings[2]
            , (com.o3.o3wallet.components.TitleBarView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            );
        this.contentLayout.setTag(null);
        this.addressText.setTag(null);
        setRootTag(root);
        // Starts with only flag 2 (0x4) set, which the 0x7 mask picks up, so the first pass fills
        // addressText.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // 2 is the binding variable id of the view model
        if (2 == variableId) {
            setViewModel((com.o3.o3wallet.pages.wallet.WalletDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.o3.o3wallet.pages.wallet.WalletDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 1 marks a new or removed view model. notifyPropertyChanged(2) then tells
            // observers of the binding that variable 2 changed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so any other id returns false and triggers nothing.
        switch (localFieldId) {
            case 0 :
                return onNameChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onNameChanged(androidx.databinding.ObservableField<java.lang.String> NameField, int fieldId) {
        // Reacts only to BR._all, the id ObservableField.set reports; flag 0 then forces a reread
        // on the next pass.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.o3.o3wallet.pages.wallet.WalletDetailViewModel viewModel = mViewModel;
        java.lang.String javaLangStringNameFieldGet = null;
        androidx.databinding.ObservableField<java.lang.String> nameField = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.nameField
                    nameField = viewModel.getNameField();
                }
                // Passing null when the model or field is absent drops the listener on the
                // previous model's field.
                updateRegistration(0, nameField);


                if (nameField != null) {
                    // read viewModel.nameField.get()
                    javaLangStringNameFieldGet = nameField.get();
                }
        }
        // A null string, from a missing model or field, is still passed on to the view.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressText, javaLangStringNameFieldGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.nameField
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
