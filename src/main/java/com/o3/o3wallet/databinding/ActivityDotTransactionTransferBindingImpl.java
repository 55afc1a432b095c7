/*
 * Keeps the transfer screen's views and a DotTransactionTransferViewModel in step. Setting the
 * model, or a change in one of its eight observed ObservableField values, sets a bit in
 * mDirtyFlags and queues a rebind. executeBindings then re-registers on whichever field objects
 * the model returns now and copies all eight values into their views. Edits in etTransferTo,
 * etAmount and etGas flow back through three InverseBindingListeners into target, amount and fee.
 * The dirty flags are guarded by synchronized(this), while mViewModel is read without the lock.
 */
package com.o3.o3wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.o3.o3wallet.BR;
import com.o3.o3wallet.R;
import com.o3.o3wallet.components.TitleBarView;
import com.o3.o3wallet.pages.transaction.DotTransactionTransferViewModel;

public class ActivityDotTransactionTransferBindingImpl extends ActivityDotTransactionTransferBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps each view id to its index in the array that mapBindings fills. Index 0 is the root, so
    // the twelve views take 1 to 12 and the array needs 13 entries; these indices must match the
    // casts in the private constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.scanInput, 1);
    sViewsWithIds.put(R.id.tvWalletName, 2);
    sViewsWithIds.put(R.id.tvBalance, 3);
    sViewsWithIds.put(R.id.tvSymbol, 4);
    sViewsWithIds.put(R.id.etTransferTo, 5);
    sViewsWithIds.put(R.id.ivContact, 6);
    sViewsWithIds.put(R.id.etAmount, 7);
    sViewsWithIds.put(R.id.tvFiatAmount, 8);
    sViewsWithIds.put(R.id.tvMinerFee, 9);
    sViewsWithIds.put(R.id.tvMinerFeeTitle, 10);
    sViewsWithIds.put(R.id.etGas, 11);
    sViewsWithIds.put(R.id.btnSend, 12);
  }
  @NonNull
  private final LinearLayout mboundView0;
  /**
   * Reads mViewModel when the text changes, not when the binding was built, so a later
   * setViewModel redirects edits. With no model or no target field, the typed text is dropped.
   */
  private final InverseBindingListener etTransferToandroidTextAttrChanged = () -> {
    DotTransactionTransferViewModel viewModel = mViewModel;
    ObservableField<String> field = viewModel == null ? null : viewModel.getTarget();
    if (field != null) {
      field.set(TextViewBindingAdapter.getTextString(etTransferTo));
    }
  };
  /**
   * Same pattern for the amount. For example, typing 2.5 stores the string "2.5" in amount, whose
   * change notification then marks this binding dirty.
   */
  private final InverseBindingListener etAmountandroidTextAttrChanged = () -> {
    DotTransactionTransferViewModel viewModel = mViewModel;
    ObservableField<String> field = viewModel == null ? null : viewModel.getAmount();
    if (field != null) {
      field.set(TextViewBindingAdapter.getTextString(etAmount));
    }
  };
  private final InverseBindingListener etGasandroidTextAttrChanged = () -> {
    DotTransactionTransferViewModel viewModel = mViewModel;
    ObservableField<String> field = viewModel == null ? null : viewModel.getFee();
    if (field != null) {
      field.set(TextViewBindingAdapter.getTextString(etGas));
    }
  };
  /** 0x1: an observed field changed, 0x2: viewModel set, 0x4: first bind. */
  private long mDirtyFlags = -1L;

  public ActivityDotTransactionTransferBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 13 is the root plus the twelve id-mapped views. sIncludes is null because no included
    // binding layout is mapped.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private ActivityDotTransactionTransferBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 8 observable slots, numbered 0 to 7 in executeBindings.
    super(bindingComponent, root, 8
        , (TitleBarView) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (EditText) bindings[5]
        , (ImageView) bindings[6]
        , (EditText) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
        , (CheckBox) bindings[10]
        , (EditText) bindings[11]
        , (TextView) bindings[12]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the root's layout tag; setRootTag then stores this binding on the root so
    // DataBindingUtil can find it from the view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Queues the first pass. Until it runs, the views keep their layout defaults.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigned rather than ORed, so pending bits are replaced by the first-bind bit, which also
      // reattaches the text watchers.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Only BR.viewModel is accepted and any other id returns false. A variable of another type
    // throws ClassCastException at the cast.
    if (BR.viewModel == variableId) {
      setViewModel((DotTransactionTransferViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable DotTransactionTransferViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    // The field is set before the rebind is queued, so a rebind that runs at once sees the new
    // model.
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // ObservableField.set notifies with BR._all, so each change to an observed field lands here.
    // Returning true makes the library queue a rebind. The 0x1 bit itself is never tested, because
    // every pass rewrites all fields.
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
    long dirtyFlags;
    synchronized(this) {
      // Snapshot and reset under the lock, so a change that arrives while views are being updated
      // sets fresh bits and schedules another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    DotTransactionTransferViewModel viewModel = mViewModel;
    ObservableField<String> f0 = viewModel == null ? null : viewModel.getWalletLabel();
    // Moves the listener in slot 0 onto the field the model returns now. A null field removes it,
    // so a replaced model stops driving these views.
    updateRegistration(0, f0);
    // A null model or field writes null, which leaves the view empty.
    TextViewBindingAdapter.setText(tvWalletName, f0 == null ? null : f0.get());
    ObservableField<String> f1 = viewModel == null ? null : viewModel.getBalance();
    updateRegistration(1, f1);
    TextViewBindingAdapter.setText(tvBalance, f1 == null ? null : f1.get());
    ObservableField<String> f2 = viewModel == null ? null : viewModel.getSymbol();
    updateRegistration(2, f2);
    TextViewBindingAdapter.setText(tvSymbol, f2 == null ? null : f2.get());
    ObservableField<String> f3 = viewModel == null ? null : viewModel.getFiatAmount();
    updateRegistration(3, f3);
    TextViewBindingAdapter.setText(tvFiatAmount, f3 == null ? null : f3.get());
    ObservableField<String> f4 = viewModel == null ? null : viewModel.getMinerFeeText();
    updateRegistration(4, f4);
    TextViewBindingAdapter.setText(tvMinerFee, f4 == null ? null : f4.get());
    ObservableField<String> f5 = viewModel == null ? null : viewModel.getTarget();
    updateRegistration(5, f5);
    // On the first pass the two-way fields are written before the watchers exist, so their initial
    // values are not echoed back. On later passes TextViewBindingAdapter.setText skips a write
    // whose content matches the current text, so a user's own typing is not reset.
    TextViewBindingAdapter.setText(etTransferTo, f5 == null ? null : f5.get());
    ObservableField<String> f6 = viewModel == null ? null : viewModel.getAmount();
    updateRegistration(6, f6);
    TextViewBindingAdapter.setText(etAmount, f6 == null ? null : f6.get());
    ObservableField<String> f7 = viewModel == null ? null : viewModel.getFee();
    updateRegistration(7, f7);
    TextViewBindingAdapter.setText(etGas, f7 == null ? null : f7.get());
    // Runs only on the first pass or after invalidateAll. setTextWatcher tracks one watcher per
    // view, so repeated invalidation replaces watchers rather than stacking them; only the
    // after-change callback is supplied.
    if ((dirtyFlags & 0x4L) != 0) {
      TextViewBindingAdapter.setTextWatcher(etTransferTo, null, null, null, etTransferToandroidTextAttrChanged);
      TextViewBindingAdapter.setTextWatcher(etAmount, null, null, null, etAmountandroidTextAttrChanged);
      TextViewBindingAdapter.setTextWatcher(etGas, null, null, null, etGasandroidTextAttrChanged);
    }
  }
}
