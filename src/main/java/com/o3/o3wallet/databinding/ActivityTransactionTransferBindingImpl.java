/*
 * Keeps the transfer screen's text views in step with seven ObservableField<String> values of the
 * view model, and writes edits from addressInput, amountInput and noteInput back into the fields
 * those views show. mDirtyFlags is the shared state: onFieldChange, setViewModel and invalidateAll
 * set bits under the instance lock and request a rebind. executeBindings takes and clears the
 * bits, re-reads and re-registers only the fields whose masks are hit, then pushes their values
 * into views. A click on headerText goes through mCallback6, and _internalCallbackOnItemClick
 * calls updateMaxAmount on the view model when one is set.
 */
package com.o3.o3wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.o3.o3wallet.BR;
import com.o3.o3wallet.ui.listeners.IndexClickListener;
import com.o3.o3wallet.pages.transaction.TransactionTransferViewModel;

public class ActivityTransactionTransferBindingImpl extends ActivityTransactionTransferBinding implements IndexClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings receives null and binds no nested layout
        // separately.
        sIncludes = null;
        // Maps resource ids of views that carry no binding expressions to array slots 9 through
        // 21, so mapBindings can place them. Slots 0 through 8 are filled from the layout's
        // binding tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131297548, 9);
        sViewsWithIds.put(2131297601, 10);
        sViewsWithIds.put(com.o3.o3wallet.R.id.errorText, 11);
        sViewsWithIds.put(2131297604, 12);
        sViewsWithIds.put(2131297578, 13);
        sViewsWithIds.put(2131297572, 14);
        sViewsWithIds.put(com.o3.o3wallet.R.id.addressLabel, 15);
        sViewsWithIds.put(2131297575, 16);
        sViewsWithIds.put(2131297582, 17);
        sViewsWithIds.put(2131297590, 18);
        sViewsWithIds.put(2131297592, 19);
        sViewsWithIds.put(2131297591, 20);
        sViewsWithIds.put(com.o3.o3wallet.R.id.balanceText, 21);
    }
    // views
    @NonNull
    private final TextView feeText;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback6;
    // Inverse Binding Event Handlers
    private InverseBindingListener addressChangedListener = new InverseBindingListener() {
        // Runs after each text change in addressInput once setTextWatcher has installed it. The
        // text is stored in the field returned by getAmount, the same field executeBindings shows
        // in addressInput under bit 2. While the view model or that field is null, the edit is
        // dropped rather than kept for later.
        @Override
        public void onChange() {
            // Writes the edited text back into viewModel.address
            String callbackArg_0 = TextViewBindingAdapter.getTextString(addressInput);
            // localize variables for thread safety
            // viewModel
            TransactionTransferViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.address
            ObservableField<String> viewModelAddress = null;
            // viewModel!= null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                // This is the getter executeBindings reads for slot 2, so the write lands in the
                // field the view displays and fires onChangeViewModelAddress for a rebind.
                viewModelAddress = viewModel.getAmount();

                boolean viewModelAddressJavaLangObjectNull = false;

                viewModelAddressJavaLangObjectNull = (viewModelAddress) != (null);
                if (viewModelAddressJavaLangObjectNull) {




                    viewModelAddress.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private InverseBindingListener amountChangedListener = new InverseBindingListener() {
        // Does the same write-back for amountInput. Its text goes into the getGasFee field, the
        // one bound to amountInput under bit 3, and is dropped while the view model or that field
        // is null.
        @Override
        public void onChange() {
            // Writes the edited text back into viewModel.amount
            String callbackArg_0 = TextViewBindingAdapter.getTextString(amountInput);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.amount
            ObservableField<String> viewModelAmount = null;
            // viewModel.amount != null
            boolean viewModelAmountJavaLangObjectNull = false;
            // viewModel
            TransactionTransferViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelAmount = viewModel.getGasFee();

                viewModelAmountJavaLangObjectNull = (viewModelAmount) != (null);
                if (viewModelAmountJavaLangObjectNull) {




                    viewModelAmount.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private InverseBindingListener noteChangedListener = new InverseBindingListener() {
        // Does the same write-back for noteInput. Its text goes into the getTargetAddress field,
        // shown in noteInput under bit 1, and a null view model or field drops the edit.
        @Override
        public void onChange() {
            // Writes the edited text back into viewModel.note
            String callbackArg_0 = TextViewBindingAdapter.getTextString(noteInput);
            // localize variables for thread safety
            // viewModel.note != null
            boolean viewModelNoteJavaLangObjectNull = false;
            // viewModel.note
            ObservableField<String> viewModelNote = null;
            // viewModel
            TransactionTransferViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelNote = viewModel.getTargetAddress();

                viewModelNoteJavaLangObjectNull = (viewModelNote) != (null);
                if (viewModelNoteJavaLangObjectNull) {




                    viewModelNote.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Bits 0 to 6 each mark one observed field, bit 7 a new view model and bit 8 a full pass;
     * every read and write holds the lock on this binding. The constructor's invalidateAll
     * replaces the initial all-ones value.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated tree and fills a 22-slot array, placing tagged views at their
     * tag index and id-mapped views at the slot from sViewsWithIds.
     */
    public ActivityTransactionTransferBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityTransactionTransferBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observable slots, matching cases 0 to 6 in onFieldChange. Arguments
        // follow the base constructor's parameter order, and swapping two slots of the same type
        // would compile but bind the wrong view.
        super(bindingComponent, root, 7
            , (com.o3.o3wallet.components.TitleBarView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[14]
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[16]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[21]
            , (android.view.View) bindings[17]
            , (android.widget.EditText) bindings[8]
            , (android.view.View) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (android.widget.Switch) bindings[19]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[10]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[12]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Slot 1 is a bound view that the base class does not expose, so it is kept here for
        // executeBindings.
        this.feeText = (android.widget.TextView) bindings[1];
        // These calls clear the binding tags on slots 0 to 8 once mapBindings has read them.
        this.feeText.setTag(null);
        this.headerText.setTag(null);
        this.addressInput.setTag(null);
        this.amountLabel.setTag(null);
        this.feeLabel.setTag(null);
        this.amountInput.setTag(null);
        this.unitText.setTag(null);
        this.noteInput.setTag(null);
        this.contentLayout.setTag(null);
        // Tags the root with this binding so DataBindingUtil.getBinding can later find it from the
        // view.
        setRootTag(root);
        // listeners
        mCallback6 = new com.o3.o3wallet.ui.listeners.IndexClickListener(this, 1);
        // Schedules the first full pass, which also installs the click listener and the three text
        // watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 8 alone is enough for a full pass because every mask tested in
                // executeBindings includes 0x100. It also replaces pending bits rather than adding
                // to them. Example: 0x100 & 0x181 is nonzero, so unitText is refreshed along with
                // every other view.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work; there are no included bindings to
            // check as well.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is handled. Any other id leaves the binding unchanged and returns
        // false, so the caller knows it was ignored. A value of another type makes the cast throw
        // ClassCastException.
        if (2 == variableId) {
            setViewModel((com.o3.o3wallet.pages.transaction.TransactionTransferViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.o3.o3wallet.pages.transaction.TransactionTransferViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 7 is in every field mask from 0x181 to 0x1c0 but not in the 0x100-only listener
            // block. A new model therefore re-reads and re-registers all seven fields without
            // reinstalling listeners.
            mDirtyFlags |= 0x80L;
        }
        // Notifies observers of this binding that the view model changed before the rebind is
        // scheduled.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings, and slot n sets
        // dirty bit 1 << n; for example, slot 4 sets 0x10. Returning true tells the library a
        // rebind is needed, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUnit((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelNote((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelAddress((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelAmount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelAmountLabel((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelFee((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelFeeLabel((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUnit(androidx.databinding.ObservableField<java.lang.String> ViewModelUnit, int fieldId) {
        // Only BR._all, which ObservableField.set sends, marks the field dirty; any other fieldId
        // is ignored and returns false. The six handlers below follow the same rule for their own
        // bits.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNote(androidx.databinding.ObservableField<java.lang.String> ViewModelNote, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAddress(androidx.databinding.ObservableField<java.lang.String> ViewModelAddress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAmount(androidx.databinding.ObservableField<java.lang.String> ViewModelAmount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAmountLabel(androidx.databinding.ObservableField<java.lang.String> ViewModelAmountLabel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFee(androidx.databinding.ObservableField<java.lang.String> ViewModelFee, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFeeLabel(androidx.databinding.ObservableField<java.lang.String> ViewModelFeeLabel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock means a change that arrives during this
            // pass sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> viewModelAmountLabel = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelFee = null;
        java.lang.String viewModelFeeJavaLangObjectNull = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelAddress = null;
        java.lang.String viewModelAmountLabelJavaLangObjectNull = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelFeeLabel = null;
        java.lang.String viewModelFeeLabelJavaLangObjectNull = null;
        com.o3.o3wallet.pages.transaction.TransactionTransferViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelUnit = null;
        java.lang.String viewModelUnitJavaLangObjectNull = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelNote = null;
        java.lang.String viewModelAddressJavaLangObjectNull = null;
        java.lang.String viewModelNoteJavaLangObjectNull = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelAmount = null;
        java.lang.String viewModelAmountJavaLangObjectNull = null;

        // 0x1ff covers bits 0 to 8, so any pending bit enters this block; each inner mask is one
        // field's own bit plus bits 7 and 8.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // Slot 0 holds the getBalanceText field, which feeds unitText. Example: if only this
            // field changed, dirtyFlags is 0x1 and 0x1 & 0x181 is nonzero, so only this branch
            // runs; the other six fields keep their registrations and their views are left alone.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.unit
                        viewModelUnit = viewModel.getBalanceText();
                    }
                    // Registering even when the field is null drops the listener on the field used
                    // before, so a replaced view model stops driving this view.
                    updateRegistration(0, viewModelUnit);


                    // With a null view model or null field the text stays null, and setText below
                    // shows that as empty.
                    if (viewModelUnit != null) {
                        // read viewModel.unit.get()
                        viewModelUnitJavaLangObjectNull = viewModelUnit.get();
                    }
            }
            // Slot 1 holds the getTargetAddress field, shown in noteInput and written back by
            // noteChangedListener.
            if ((dirtyFlags & 0x182L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.note
                        viewModelNote = viewModel.getTargetAddress();
                    }
                    updateRegistration(1, viewModelNote);


                    if (viewModelNote != null) {
                        // read viewModel.note.get()
                        viewModelNoteJavaLangObjectNull = viewModelNote.get();
                    }
            }
            // Slot 2 holds the getAmount field, shown in addressInput and written back by
            // addressChangedListener.
            if ((dirtyFlags & 0x184L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.address
                        viewModelAddress = viewModel.getAmount();
                    }
                    updateRegistration(2, viewModelAddress);


                    if (viewModelAddress != null) {
                        // read viewModel.address.get()
                        viewModelAddressJavaLangObjectNull = viewModelAddress.get();
                    }
            }
            // Slot 3 holds the getGasFee field, shown in amountInput and written back by
            // amountChangedListener.
            if ((dirtyFlags & 0x188L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.amount
                        viewModelAmount = viewModel.getGasFee();
                    }
                    updateRegistration(3, viewModelAmount);


                    if (viewModelAmount != null) {
                        // read viewModel.amount.get()
                        viewModelAmountJavaLangObjectNull = viewModelAmount.get();
                    }
            }
            // Slot 4 holds the getInputAddress field, which only feeds amountLabel and has no
            // write-back.
            if ((dirtyFlags & 0x190L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.amountLabel
                        viewModelAmountLabel = viewModel.getInputAddress();
                    }
                    updateRegistration(4, viewModelAmountLabel);


                    if (viewModelAmountLabel != null) {
                        // read viewModel.amountLabel.get()
                        viewModelAmountLabelJavaLangObjectNull = viewModelAmountLabel.get();
                    }
            }
            // Slot 5 holds the getMemPoolText field, which only feeds the private feeText view.
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.fee
                        viewModelFee = viewModel.getMemPoolText();
                    }
                    updateRegistration(5, viewModelFee);


                    if (viewModelFee != null) {
                        // read viewModel.fee.get()
                        viewModelFeeJavaLangObjectNull = viewModelFee.get();
                    }
            }
            // Slot 6 holds the getAssetSymbol field, which only feeds feeLabel.
            if ((dirtyFlags & 0x1c0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.feeLabel
                        viewModelFeeLabel = viewModel.getAssetSymbol();
                    }
                    updateRegistration(6, viewModelFeeLabel);


                    if (viewModelFeeLabel != null) {
                        // read viewModel.feeLabel.get()
                        viewModelFeeLabelJavaLangObjectNull = viewModelFeeLabel.get();
                    }
            }
        }
        // The view updates test the same masks as the reads above, so each view is set only from a
        // value read in this pass.
        if ((dirtyFlags & 0x1a0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.feeText, viewModelFeeJavaLangObjectNull);
        }
        // Runs only on a full pass, from the constructor or a later invalidateAll. setTextWatcher
        // removes the watcher it added before, so repeating this does not stack listeners.
        if ((dirtyFlags & 0x100L) != 0) {

            // mCallback6 was built in the constructor with this binding and index 1.
            this.headerText.setOnClickListener(mCallback6);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.addressInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, addressChangedListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.amountInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, amountChangedListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.noteInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, noteChangedListener);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            // TextViewBindingAdapter.setText skips the update when the text matches what the view
            // already shows. This stops a write-back from the listener from looping and leaves the
            // cursor where it is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressInput, viewModelAddressJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountLabel, viewModelAmountLabelJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.feeLabel, viewModelFeeLabelJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountInput, viewModelAmountJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.unitText, viewModelUnitJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noteInput, viewModelNoteJavaLangObjectNull);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnItemClick(int position, android.view.View view) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.o3.o3wallet.pages.transaction.TransactionTransferViewModel viewModel = mViewModel;



        // position and view are not used, and when no view model is set the click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.updateMaxAmount();
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.unit
        flag 1 (0x2L): viewModel.note
        flag 2 (0x4L): viewModel.address
        flag 3 (0x8L): viewModel.amount
        flag 4 (0x10L): viewModel.amountLabel
        flag 5 (0x20L): viewModel.fee
        flag 6 (0x40L): viewModel.feeLabel
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
    flag mapping end*/
}
