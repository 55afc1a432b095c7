/*
 * Binds the BTC transfer layout to its view model in both directions. Nine observable string
 * fields are registered in slots 0 to 8 and copied into labels and the two inputs on each rebind.
 * Text watchers installed on the first pass copy user edits in amountInput and secondInput back
 * into the model's amount and targetAddress fields. A model change therefore reaches the views
 * through onFieldChange and executeBindings, and an edit flows back through the inverse listeners.
 */
package com.o3.o3wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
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
import com.o3.o3wallet.pages.transaction.BtcTransactionTransferViewModel;

public class ActivityBtcTransactionTransferBindingImpl extends ActivityBtcTransactionTransferBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Each view id gets a slot in the array that mapBindings fills; 24 ids plus the root at slot 0
    // give the size 25 used below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.titleBar, 1);
    sViewsWithIds.put(R.id.labelFirst, 2);
    sViewsWithIds.put(R.id.dividerFirst, 3);
    sViewsWithIds.put(R.id.amountInput, 4);
    sViewsWithIds.put(R.id.hintText, 5);
    sViewsWithIds.put(R.id.dividerSecond, 6);
    sViewsWithIds.put(R.id.feeText, 7);
    sViewsWithIds.put(R.id.balanceText, 8);
    sViewsWithIds.put(R.id.iconFirst, 9);
    sViewsWithIds.put(R.id.labelSecond, 10);
    sViewsWithIds.put(R.id.labelThird, 11);
    sViewsWithIds.put(R.id.iconSecond, 12);
    sViewsWithIds.put(R.id.dividerThird, 13);
    sViewsWithIds.put(R.id.labelFourth, 14);
    sViewsWithIds.put(R.id.dividerFourth, 15);
    sViewsWithIds.put(R.id.labelFifth, 16);
    sViewsWithIds.put(R.id.labelSixth, 17);
    sViewsWithIds.put(R.id.labelSeventh, 18);
    sViewsWithIds.put(R.id.dividerFifth, 19);
    sViewsWithIds.put(R.id.dividerSixth, 20);
    sViewsWithIds.put(R.id.secondInput, 21);
    sViewsWithIds.put(R.id.labelEighth, 22);
    sViewsWithIds.put(R.id.dividerSeventh, 23);
    sViewsWithIds.put(R.id.contentLayout, 24);
  }
  @NonNull
  private final LinearLayout mboundView0;
  /**
   * Called on each text change in amountInput. It reads mViewModel at call time, so edits go to
   * whichever model is current, and an edit made while the model or its amount field is null is
   * not stored.
   */
  private final InverseBindingListener amountInputandroidTextAttrChanged = () -> {
    BtcTransactionTransferViewModel viewModel = mViewModel;
    ObservableField<String> field = viewModel == null ? null : viewModel.getAmount();
    if (field != null) {
      field.set(TextViewBindingAdapter.getTextString(amountInput));
    }
  };
  /**
   * Works like the amount listener, but copies secondInput's text into targetAddress.
   */
  private final InverseBindingListener secondInputandroidTextAttrChanged = () -> {
    BtcTransactionTransferViewModel viewModel = mViewModel;
    ObservableField<String> field = viewModel == null ? null : viewModel.getTargetAddress();
    if (field != null) {
      field.set(TextViewBindingAdapter.getTextString(secondInput));
    }
  };
  /** 0x1: an observed field changed, 0x2: viewModel set, 0x4: first bind. */
  private long mDirtyFlags = -1L;

  public ActivityBtcTransactionTransferBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
  }

  private ActivityBtcTransactionTransferBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 9 matches registration slots 0 to 8 in executeBindings. The casts follow the slot
    // numbers set in sViewsWithIds, so a view of another type in the layout fails here with
    // ClassCastException.
    super(bindingComponent, root, 9
        , (TitleBarView) bindings[1]
        , (TextView) bindings[2]
        , (View) bindings[3]
        , (EditText) bindings[4]
        , (TextView) bindings[5]
        , (View) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (ImageView) bindings[9]
        , (TextView) bindings[10]
        , (TextView) bindings[11]
        , (ImageView) bindings[12]
        , (View) bindings[13]
        , (TextView) bindings[14]
        , (View) bindings[15]
        , (TextView) bindings[16]
        , (TextView) bindings[17]
        , (TextView) bindings[18]
        , (View) bindings[19]
        , (View) bindings[20]
        , (EditText) bindings[21]
        , (TextView) bindings[22]
        , (View) bindings[23]
        , (LinearLayout) bindings[24]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the first-bind bit, which executeBindings also uses to install the two text watchers.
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
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.viewModel == variableId) {
      setViewModel((BtcTransactionTransferViewModel) variable);
      return true;
    }
    return false;
  }

  /**
   * Marks the model bit and requests a rebind; the inverse listeners need no update because they
   * read mViewModel when they fire.
   */
  @Override
  public void setViewModel(@Nullable BtcTransactionTransferViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // A change to any registered field arrives with BR._all from ObservableField.set; returning
    // true makes the base class request a rebind.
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Each field is fetched, registered in its own slot and shown: walletLabel in labelFirst,
    // symbol in labelSecond, balance in balanceText, fiatAmount in hintText, minerFeeBtc in
    // feeText, gasPriceDescription in labelFourth and gasUsedFiat in labelFifth.
    BtcTransactionTransferViewModel viewModel = mViewModel;
    ObservableField<String> f0 = viewModel == null ? null : viewModel.getWalletLabel();
    updateRegistration(0, f0);
    TextViewBindingAdapter.setText(labelFirst, f0 == null ? null : f0.get());
    ObservableField<String> f1 = viewModel == null ? null : viewModel.getSymbol();
    updateRegistration(1, f1);
    TextViewBindingAdapter.setText(labelSecond, f1 == null ? null : f1.get());
    ObservableField<String> f2 = viewModel == null ? null : viewModel.getBalance();
    updateRegistration(2, f2);
    TextViewBindingAdapter.setText(balanceText, f2 == null ? null : f2.get());
    ObservableField<String> f3 = viewModel == null ? null : viewModel.getFiatAmount();
    updateRegistration(3, f3);
    TextViewBindingAdapter.setText(hintText, f3 == null ? null : f3.get());
    ObservableField<String> f4 = viewModel == null ? null : viewModel.getMinerFeeBtc();
    updateRegistration(4, f4);
    TextViewBindingAdapter.setText(feeText, f4 == null ? null : f4.get());
    ObservableField<String> f5 = viewModel == null ? null : viewModel.getGasPriceDescription();
    updateRegistration(5, f5);
    TextViewBindingAdapter.setText(labelFourth, f5 == null ? null : f5.get());
    ObservableField<String> f6 = viewModel == null ? null : viewModel.getGasUsedFiat();
    updateRegistration(6, f6);
    TextViewBindingAdapter.setText(labelFifth, f6 == null ? null : f6.get());
    // When the user types, the listener sets amount, the field notifies, and this line runs again
    // with the same text. TextViewBindingAdapter.setText skips unchanged text, so the loop stops
    // there and the input is not rewritten.
    ObservableField<String> f7 = viewModel == null ? null : viewModel.getAmount();
    updateRegistration(7, f7);
    TextViewBindingAdapter.setText(amountInput, f7 == null ? null : f7.get());
    ObservableField<String> f8 = viewModel == null ? null : viewModel.getTargetAddress();
    updateRegistration(8, f8);
    TextViewBindingAdapter.setText(secondInput, f8 == null ? null : f8.get());
    // Only passes that carry the first-bind bit install the watchers; setTextWatcher removes the
    // watcher it added before, so a later invalidateAll does not stack them.
    if ((dirtyFlags & 0x4L) != 0) {
      TextViewBindingAdapter.setTextWatcher(amountInput, null, null, null, amountInputandroidTextAttrChanged);
      TextViewBindingAdapter.setTextWatcher(secondInput, null, null, null, secondInputandroidTextAttrChanged);
    }
  }
}
