/*
 * Declares the data-binding holder for the activity_heco_transaction_transfer layout. It exposes
 * the recipient and amount EditTexts and a bindable HecoTransactionTransferViewModel slot.
 * setViewModel is abstract; the implementing subclass keeps both fields in step with the view
 * model in both directions. Inflation and binding of existing views go through ViewDataBinding
 * with the default binding component.
 */
package com.o3.o3wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.o3.o3wallet.R;
import com.o3.o3wallet.pages.transaction.HecoTransactionTransferViewModel;

/** Binds activity_heco_transaction_transfer; transferToET and transferAmountET follow viewModel.target and viewModel.amount. */
public abstract class ActivityHecoTransactionTransferBinding extends ViewDataBinding {
  @NonNull
  public final EditText transferToET;

  @NonNull
  public final EditText transferAmountET;

  /**
   * Assigned by the subclass's setViewModel together with a rebind request, and read back by
   * getViewModel.
   */
  @Bindable
  protected HecoTransactionTransferViewModel mViewModel;

  /**
   * _localFieldCount is the number of observed fields; the subclass passes 2, for target and
   * amount.
   */
  protected ActivityHecoTransactionTransferBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText transferToET, EditText transferAmountET) {
    super(_bindingComponent, _root, _localFieldCount);
    this.transferToET = transferToET;
    this.transferAmountET = transferAmountET;
  }

  public abstract void setViewModel(@Nullable HecoTransactionTransferViewModel viewModel);

  @Nullable
  public HecoTransactionTransferViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityHecoTransactionTransferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated view is added to root, so root must be non-null in
    // that case.
    return ViewDataBinding.<ActivityHecoTransactionTransferBinding>inflateInternal(inflater, R.layout.activity_heco_transaction_transfer, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityHecoTransactionTransferBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates without any parent.
    return inflate(inflater, null, false);
  }

  public static ActivityHecoTransactionTransferBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout, using the default binding component.
    return (ActivityHecoTransactionTransferBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_heco_transaction_transfer);
  }
}
