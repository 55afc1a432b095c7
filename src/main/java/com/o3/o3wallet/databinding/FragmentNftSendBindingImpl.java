/*
 * Keeps the fragment_nft_send views in step with four ObservableField<String> members of
 * NftViewModel, and writes edits from amountInput and addressInput back into the model. Pending
 * work is held as bits in dirtyFlags, set under the object's lock by setViewModel, invalidateAll
 * and the onFieldChange handlers. requestRebind schedules executeBindings, which takes and clears
 * the bits and updates only the views they cover. Each model field is registered as local field 0
 * to 3 through updateRegistration, which is how its later changes reach onFieldChange.
 */
package com.o3.o3wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.o3.o3wallet.BR;

public class FragmentNftSendBindingImpl extends FragmentNftSendBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(2131297287, 5);
    sViewsWithIds.put(2131297288, 6);
    sViewsWithIds.put(com.o3.o3wallet.R.id.addressLabel, 7);
    sViewsWithIds.put(2131297578, 8);
    sViewsWithIds.put(com.o3.o3wallet.R.id.separator, 9);
    sViewsWithIds.put(com.o3.o3wallet.R.id.toggleSwitch, 10);
    sViewsWithIds.put(com.o3.o3wallet.R.id.sendLabel, 11);
    sViewsWithIds.put(2131297285, 12);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  // listeners
  private InverseBindingListener amountInputandroidTextAttrChanged = new InverseBindingListener() {
    // Runs from the text watcher that executeBindings installs on amountInput, so no edit reaches
    // the model before the first bind pass.
    @Override
    public void onChange() {
      // Inverse of viewModel.target.get()
      //         is viewModel.target.set((String) callbackArg_0)
      String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(amountInput);
      // localize variables for thread safety
      // viewModel.target
      androidx.databinding.ObservableField<java.lang.String> viewModelTarget = null;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel.target != null
      boolean viewModelTargetJavaLangObjectNull = false;
      // viewModel
      com.o3.o3wallet.pages.nft.NftViewModel viewModel = mViewModel;



      // The model was copied into a local above, so the null check and the write use the same
      // object. A null model or a null target drops the edit.
      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {


        viewModelTarget = viewModel.getTarget();

        viewModelTargetJavaLangObjectNull = (viewModelTarget) != (null);
        if (viewModelTargetJavaLangObjectNull) {




          // This set makes onAmountChanged schedule a pass that writes target back into
          // amountInput. TextViewBindingAdapter.setText skips text equal to what is already shown,
          // which ends the round trip.
          viewModelTarget.set(((java.lang.String) (callbackArg_0)));
        }
      }
    }
  };
  /**
   * The same round trip for addressInput, whose text is stored in viewModel.fee, the field that
   * executeBindings also shows in addressInput.
   */
  private InverseBindingListener addressInputandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewModel.fee.get()
      //         is viewModel.fee.set((String) callbackArg_0)
      String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(addressInput);
      // localize variables for thread safety
      // viewModel.fee
      androidx.databinding.ObservableField<java.lang.String> viewModelFee = null;
      // viewModel.fee != null
      boolean viewModelFeeJavaLangObjectNull = false;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel
      com.o3.o3wallet.pages.nft.NftViewModel viewModel = mViewModel;



      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {


        viewModelFee = viewModel.getFee();

        viewModelFeeJavaLangObjectNull = (viewModelFee) != (null);
        if (viewModelFeeJavaLangObjectNull) {




          viewModelFee.set(((java.lang.String) (callbackArg_0)));
        }
      }
    }
  };

  // Object Dirty Flags
  private long dirtyFlags = 0xffffffffffffffffL;

  public FragmentNftSendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 13 is the size of the bindings array: the root, four views with expressions and the eight
    // ids in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private FragmentNftSendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 4 is the number of observable slots, matching registrations 0 to 3 in executeBindings. Slots
    // are passed in the superclass constructor's parameter order, not by index; for example, slot
    // 1 becomes feeText and slot 3 becomes symbolText.
    super(bindingComponent, root, 4
        , (android.widget.TextView) bindings[1]
        , (android.widget.EditText) bindings[2]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[12]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.EditText) bindings[4]
        , (android.view.View) bindings[9]
        , (android.widget.TextView) bindings[11]
        , (android.widget.Switch) bindings[10]
        , (android.widget.TextView) bindings[3]
        );
    // initialize
    mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clearing these tags removes the markers mapBindings used to find the root and the four views
    // with expressions.
    mboundView0.setTag(null);
    this.feeText.setTag(null);
    this.amountInput.setTag(null);
    this.addressInput.setTag(null);
    this.symbolText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // This replaces the bits rather than adding to them. 0x20 alone lies inside every field mask
      // (0x31, 0x32, 0x34, 0x38), so the next pass re-reads all four fields and also reinstalls
      // the two text watchers.
      dirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any remaining bit, including the 0x20 from invalidateAll, means a pass is still due.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 2, the id setViewModel notifies with, is accepted. Other ids return false,
    // and a value of the wrong type throws ClassCastException.
    if (2 == variableId) {
      setViewModel((com.o3.o3wallet.pages.nft.NftViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.o3.o3wallet.pages.nft.NftViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x10 is in every field mask, so a new model makes the next pass re-read and
      // re-register all four fields, moving the listeners off the old model's fields.
      dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration: 0 is memPoolText, 1 is target, 2 is
    // fee and 3 is amount. Unknown slots report no change.
    switch (localFieldId) {
      case 0 :
        return onSymbolChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 1 :
        return onAmountChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 2 :
        return onAddressChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 3 :
        return onFeeChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onSymbolChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelMemPoolText, int fieldId) {
    // Only BR._all, the id ObservableField reports from set, marks the field dirty; any other
    // field id returns false and leads to no rebind. The three handlers below work the same way
    // for bits 0x2, 0x4 and 0x8.
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onAmountChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelTarget, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onAddressChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelFee, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onFeeChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelAmount, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and cleared under the lock, so a change that arrives during this pass
      // sets bits for the next pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // field com.o3.o3wallet.pages.nft.NftViewModel.memPoolText
    androidx.databinding.ObservableField<java.lang.String> viewModelMemPoolText = null;
    // field com.o3.o3wallet.pages.nft.NftViewModel.target
    androidx.databinding.ObservableField<java.lang.String> viewModelTarget = null;
    // field com.o3.o3wallet.pages.nft.NftViewModel.fee
    androidx.databinding.ObservableField<java.lang.String> viewModelFee = null;
    // field com.o3.o3wallet.pages.nft.NftViewModel.amount
    androidx.databinding.ObservableField<java.lang.String> viewModelAmount = null;
    // viewModel
    com.o3.o3wallet.pages.nft.NftViewModel viewModel = mViewModel;
    // viewModel.amount.get()
    java.lang.String viewModelAmountGet = null;
    // viewModel.fee.get()
    java.lang.String viewModelFeeGet = null;
    // viewModel.target.get()
    java.lang.String viewModelTargetGet = null;
    // viewModel.memPoolText.get()
    java.lang.String viewModelMemPoolTextGet = null;

    // 0x3f covers every bit, and each read below tests its own bit plus 0x10 and 0x20. For
    // example, a change to target alone leaves 0x02, so only the 0x32 blocks run and only
    // amountInput is written.
    if ((dirtyFlags & 0x3fL) != 0) {


        if ((dirtyFlags & 0x31L) != 0) {
          // read viewModel.memPoolText
          viewModelMemPoolText = (viewModel != null) ? viewModel.getMemPoolText() : null;
          // Registering the new field, even when it is null, moves slot 0's listener off whatever
          // field was registered there before.
          updateRegistration(0, viewModelMemPoolText);


          // With a null model or a null field, the value stays null and the bound view is given
          // null text.
          if (viewModelMemPoolText != null) {
            // read viewModel.memPoolText.get()
            viewModelMemPoolTextGet = viewModelMemPoolText.get();
          }
        }
        if ((dirtyFlags & 0x32L) != 0) {
          // read viewModel.target
          viewModelTarget = (viewModel != null) ? viewModel.getTarget() : null;
          updateRegistration(1, viewModelTarget);


          if (viewModelTarget != null) {
            // read viewModel.target.get()
            viewModelTargetGet = viewModelTarget.get();
          }
        }
        if ((dirtyFlags & 0x34L) != 0) {
          // read viewModel.fee
          viewModelFee = (viewModel != null) ? viewModel.getFee() : null;
          updateRegistration(2, viewModelFee);


          if (viewModelFee != null) {
            // read viewModel.fee.get()
            viewModelFeeGet = viewModelFee.get();
          }
        }
        if ((dirtyFlags & 0x38L) != 0) {
          // read viewModel.amount
          viewModelAmount = (viewModel != null) ? viewModel.getAmount() : null;
          updateRegistration(3, viewModelAmount);


          if (viewModelAmount != null) {
            // read viewModel.amount.get()
            viewModelAmountGet = viewModelAmount.get();
          }
        }
    }
    // Views are written only after all reads: feeText gets amount, amountInput gets target,
    // addressInput gets fee and symbolText gets memPoolText.
    if ((dirtyFlags & 0x38L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.feeText, viewModelAmountGet);
    }
    if ((dirtyFlags & 0x32L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountInput, viewModelTargetGet);
    }
    // Only a full invalidation installs the watchers, and they route edits to the two inverse
    // listeners above.
    if ((dirtyFlags & 0x20L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.amountInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, amountInputandroidTextAttrChanged);
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.addressInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, addressInputandroidTextAttrChanged);
    }
    if ((dirtyFlags & 0x34L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressInput, viewModelFeeGet);
    }
    if ((dirtyFlags & 0x31L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.symbolText, viewModelMemPoolTextGet);
    }
  }
  /**
   * flag mapping
   *   flag 0 (0x1L): viewModel.memPoolText
   *   flag 1 (0x2L): viewModel.target
   *   flag 2 (0x4L): viewModel.fee
   *   flag 3 (0x8L): viewModel.amount
   *   flag 4 (0x10L): viewModel
   *   flag 5 (0x20L): null
   * flag mapping end*/
}
