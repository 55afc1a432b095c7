/*
 * Binds an EthTransactionTransferViewModel to the transfer screen. Seven display fields fill text
 * views, and two fields, amount and target, are edited in both directions through transferAmountET
 * and transferToET. Setting the model, or a change to any of its nine observed fields, sets
 * mDirtyFlags and queues a rebind. executeBindings then re-registers every slot on the model's
 * current fields and rewrites every text. The inverse listeners take effect once the first-bind
 * pass has attached the text watchers.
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
import com.o3.o3wallet.pages.transaction.EthTransactionTransferViewModel;

public class ActivityEthTransactionTransferBindingImpl extends ActivityEthTransactionTransferBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Index 0 is the root and the 25 id-mapped views, dividers included, take 1 to 25, so
    // mapBindings needs 26 entries. These indices must match the casts in the private constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.titleBar, 1);
    sViewsWithIds.put(R.id.gasLabel, 2);
    sViewsWithIds.put(R.id.gasDivider, 3);
    sViewsWithIds.put(R.id.transferAmountET, 4);
    sViewsWithIds.put(R.id.gasPriceText, 5);
    sViewsWithIds.put(R.id.gasPriceDivider, 6);
    sViewsWithIds.put(R.id.feeText, 7);
    sViewsWithIds.put(R.id.totalText, 8);
    sViewsWithIds.put(R.id.contactIcon, 9);
    sViewsWithIds.put(R.id.noteText, 10);
    sViewsWithIds.put(R.id.errorText, 11);
    sViewsWithIds.put(R.id.scanIcon, 12);
    sViewsWithIds.put(R.id.noteDivider, 13);
    sViewsWithIds.put(R.id.submitText, 14);
    sViewsWithIds.put(R.id.errorDivider, 15);
    sViewsWithIds.put(R.id.addressLabel, 16);
    sViewsWithIds.put(R.id.amountLabel, 17);
    sViewsWithIds.put(R.id.amountText, 18);
    sViewsWithIds.put(R.id.submitDivider, 19);
    sViewsWithIds.put(R.id.balanceText, 20);
    sViewsWithIds.put(R.id.addressDivider, 21);
    sViewsWithIds.put(R.id.transferToET, 22);
    sViewsWithIds.put(R.id.titleText, 23);
    sViewsWithIds.put(R.id.titleDivider, 24);
    sViewsWithIds.put(R.id.buttonLayout, 25);
  }
  @NonNull
  private final LinearLayout mboundView0;
  /**
   * Reads mViewModel at edit time. For example, entering 0.01 stores "0.01" in amount. With no
   * model or field, the edit is dropped.
   */
  private final InverseBindingListener transferAmountETandroidTextAttrChanged = () -> {
    EthTransactionTransferViewModel viewModel = mViewModel;
    ObservableField<String> field = viewModel == null ? null : viewModel.getAmount();
    if (field != null) {
      field.set(TextViewBindingAdapter.getTextString(transferAmountET));
    }
  };
  /**
   * Same for the address input, writing to target.
   */
  private final InverseBindingListener transferToETandroidTextAttrChanged = () -> {
    EthTransactionTransferViewModel viewModel = mViewModel;
    ObservableField<String> field = viewModel == null ? null : viewModel.getTarget();
    if (field != null) {
      field.set(TextViewBindingAdapter.getTextString(transferToET));
    }
  };
  /** 0x1: an observed field changed, 0x2: viewModel set, 0x4: first bind. */
  private long mDirtyFlags = -1L;

  public ActivityEthTransactionTransferBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
  }

  private ActivityEthTransactionTransferBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 9 observable slots, numbered 0 to 8 in executeBindings. Each cast must follow the super
    // constructor's parameter order; the divider entries are plain Views.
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
        , (TextView) bindings[20]
        , (View) bindings[21]
        , (EditText) bindings[22]
        , (TextView) bindings[23]
        , (View) bindings[24]
        , (LinearLayout) bindings[25]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Queues the first pass, which fills the texts and attaches both watchers.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigned rather than ORed, so only the first-bind bit remains and the watchers are
      // attached again.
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
    // Any other variable id returns false, and a model of another type throws at the cast.
    if (BR.viewModel == variableId) {
      setViewModel((EthTransactionTransferViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable EthTransactionTransferViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    // The field is already set when observers are told, so a rebind that runs at once sees the new
    // model.
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // ObservableField.set notifies with BR._all, so any of the nine fields lands here; returning
    // true queues a rebind.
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
      // Snapshot and reset under the lock, so changes that arrive mid-pass schedule another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    EthTransactionTransferViewModel viewModel = mViewModel;
    // walletName is shown in titleText. A null model or field clears the view and unregisters the
    // slot.
    ObservableField<String> f0 = viewModel == null ? null : viewModel.getWalletName();
    updateRegistration(0, f0);
    TextViewBindingAdapter.setText(titleText, f0 == null ? null : f0.get());
    // symbol fills amountLabel.
    ObservableField<String> f1 = viewModel == null ? null : viewModel.getSymbol();
    updateRegistration(1, f1);
    TextViewBindingAdapter.setText(amountLabel, f1 == null ? null : f1.get());
    ObservableField<String> f2 = viewModel == null ? null : viewModel.getBalanceText();
    updateRegistration(2, f2);
    TextViewBindingAdapter.setText(balanceText, f2 == null ? null : f2.get());
    // fiatAmount fills amountText.
    ObservableField<String> f3 = viewModel == null ? null : viewModel.getFiatAmount();
    updateRegistration(3, f3);
    TextViewBindingAdapter.setText(amountText, f3 == null ? null : f3.get());
    // gasFee fills feeText, and feeFiat, below, fills totalText.
    ObservableField<String> f4 = viewModel == null ? null : viewModel.getGasFee();
    updateRegistration(4, f4);
    TextViewBindingAdapter.setText(feeText, f4 == null ? null : f4.get());
    ObservableField<String> f5 = viewModel == null ? null : viewModel.getFeeFiat();
    updateRegistration(5, f5);
    TextViewBindingAdapter.setText(totalText, f5 == null ? null : f5.get());
    ObservableField<String> f6 = viewModel == null ? null : viewModel.getGasPriceText();
    updateRegistration(6, f6);
    TextViewBindingAdapter.setText(gasPriceText, f6 == null ? null : f6.get());
    // On the first pass the two-way fields are written before their watchers exist, so the initial
    // values are not written back. Later, setText skips a write whose content matches the view.
    ObservableField<String> f7 = viewModel == null ? null : viewModel.getAmount();
    updateRegistration(7, f7);
    TextViewBindingAdapter.setText(transferAmountET, f7 == null ? null : f7.get());
    ObservableField<String> f8 = viewModel == null ? null : viewModel.getTarget();
    updateRegistration(8, f8);
    TextViewBindingAdapter.setText(transferToET, f8 == null ? null : f8.get());
    // Runs only on first bind or after invalidateAll; only the after-change callback is supplied.
    if ((dirtyFlags & 0x4L) != 0) {
      TextViewBindingAdapter.setTextWatcher(transferAmountET, null, null, null, transferAmountETandroidTextAttrChanged);
      TextViewBindingAdapter.setTextWatcher(transferToET, null, null, null, transferToETandroidTextAttrChanged);
    }
  }
}
