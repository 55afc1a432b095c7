/*
 * Keeps two text views of the detail screen in step with WalletDetailViewModel by tracking, in a
 * bit set, which inputs changed and rewriting only the affected views on the next binding pass.
 * Setting the view model, or a change in an observed field, sets a bit and requests a rebind.
 * executeBindings then snapshots and clears the bits, rereads the fields those bits cover,
 * registers listeners on them and pushes their strings into the views. Bits are written under the
 * binding's lock because field changes may arrive on other threads while a pass runs.
 */
package com.o3.o3wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.o3.o3wallet.BR;
import com.o3.o3wallet.R;

public class FragmentWalletDetailBindingImpl extends FragmentWalletDetailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to slots in the bindings array that mapBindings fills. Slots 0 to 2 are
        // taken by the root and the two views whose tags are cleared in the constructor, so these
        // ids start at 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.statusSpace, 3);
        sViewsWithIds.put(R.id.titleBar, 4);
        sViewsWithIds.put(R.id.scrollView, 5);
        sViewsWithIds.put(R.id.headerText, 6);
        sViewsWithIds.put(R.id.balanceLayout, 7);
        sViewsWithIds.put(R.id.nameText, 8);
        sViewsWithIds.put(R.id.sectionTitleText, 9);
        sViewsWithIds.put(R.id.actionText, 10);
        sViewsWithIds.put(R.id.actionLayout, 11);
        sViewsWithIds.put(R.id.footerText, 12);
    }

  public FragmentWalletDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
      // 13 is the size of the bindings array, slots 0 to 12.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private FragmentWalletDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // 2 tells the base class to keep two observable-field listener slots, which onFieldChange
      // numbers 0 and 1.
      super(bindingComponent, root, 2
            , (com.o3.o3wallet.components.StatusSpaceView) bindings[3]
            , (com.o3.o3wallet.components.TitleBarView) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[12]
            );
        // These three views were located through layout tags; the tags are reset to null once
        // mapBindings has used them.
        this.contentLayout.setTag(null);
        this.addressText.setTag(null);
        this.balanceText.setTag(null);
        setRootTag(root);
        // Sets flag 3 so that the first pass refreshes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: flag 3 alone is enough, because both view updates in
                // executeBindings test a mask that includes it.
                mDirtyFlags = 0x8L;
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
        // Returns false for any other id, so a caller setting variables generically can tell this
        // layout has no such variable.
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
            // Flag 2 is in both masks, 0xd and 0xe, so a new view model, even a null one, rereads
            // and rewrites both texts.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onNameChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onBalanceChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change marks flag 0; ObservableField.set reports its changes as BR._all.
     * Any other field id is ignored, and returning false tells the caller no rebind is needed.
     */
    private boolean onNameChanged(androidx.databinding.ObservableField<java.lang.String> NameField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onBalanceChanged(androidx.databinding.ObservableField<java.lang.String> BalanceField, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen in one locked step. A change arriving during this pass
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringGetNameFieldGet = null;
        java.lang.String javaLangStringBalanceFieldGet = null;
        androidx.databinding.ObservableField<java.lang.String> nameField = null;
        com.o3.o3wallet.pages.wallet.WalletDetailViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> balanceField = null;

        // 0xd covers flags 0, 2 and 3; 0xe covers flags 1, 2 and 3. For example, a name change
        // alone leaves dirtyFlags at 0x1, so only the first block runs and the other view keeps
        // its text.
        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.nameField
                    nameField = viewModel.getNameField();
                }
                // Runs even when nameField is null, which removes the listener left on the
                // previous model's field. With a non-null field, slot 0 starts reporting to
                // onFieldChange.
                updateRegistration(0, nameField);


                if (nameField != null) {
                    // read viewModel.nameField.get()
                    javaLangStringGetNameFieldGet = nameField.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.balanceField
                    balanceField = viewModel.getAddressField();
                }
                updateRegistration(1, balanceField);


                if (balanceField != null) {
                    // read viewModel.balanceField.get()
                    javaLangStringBalanceFieldGet = balanceField.get();
                }
            }
        }
        // When the view model or its field is null, the string stays null and is passed to the
        // view as is.
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressText, javaLangStringBalanceFieldGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.balanceText, javaLangStringGetNameFieldGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.nameField
        flag 1 (0x2L): viewModel.balanceField
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
