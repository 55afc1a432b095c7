/*
 * Declares the twelve views of the activity_dot_transaction_transfer layout and the
 * DotTransactionTransferViewModel slot that the concrete subclass fills in. The inflate and bind
 * factories go through the data binding library's default component, which returns that subclass.
 * Callers then pass the model to setViewModel, and getViewModel reads it back from mViewModel.
 */
package com.o3.o3wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.o3.o3wallet.R;
import com.o3.o3wallet.components.TitleBarView;
import com.o3.o3wallet.pages.transaction.DotTransactionTransferViewModel;

/** Binds activity_dot_transaction_transfer; target, amount and tip (fee) follow their inputs, the other texts show the view model. */
public abstract class ActivityDotTransactionTransferBinding extends ViewDataBinding {
  /**
   * Typed as the app's TitleBarView although it is named as a scan input. The subclass takes it
   * from binding slot 1.
   */
  @NonNull
  public final TitleBarView scanInput;

  @NonNull
  public final TextView tvWalletName;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvSymbol;

  @NonNull
  public final EditText etTransferTo;

  @NonNull
  public final ImageView ivContact;

  @NonNull
  public final EditText etAmount;

  @NonNull
  public final TextView tvFiatAmount;

  @NonNull
  public final TextView tvMinerFee;

  /**
   * Declared as a CheckBox, so it carries a checked state even though its name uses the TextView
   * prefix.
   */
  @NonNull
  public final CheckBox tvMinerFeeTitle;

  @NonNull
  public final EditText etGas;

  @NonNull
  public final TextView btnSend;

  @Bindable
  protected DotTransactionTransferViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass registers, which is 8 here.
   * Each view must already be resolved, because the fields are final and are set only once, here.
   */
  protected ActivityDotTransactionTransferBinding(Object _bindingComponent, View _root, int _localFieldCount, TitleBarView scanInput, TextView tvWalletName, TextView tvBalance, TextView tvSymbol, EditText etTransferTo, ImageView ivContact, EditText etAmount, TextView tvFiatAmount, TextView tvMinerFee, CheckBox tvMinerFeeTitle, EditText etGas, TextView btnSend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scanInput = scanInput;
    this.tvWalletName = tvWalletName;
    this.tvBalance = tvBalance;
    this.tvSymbol = tvSymbol;
    this.etTransferTo = etTransferTo;
    this.ivContact = ivContact;
    this.etAmount = etAmount;
    this.tvFiatAmount = tvFiatAmount;
    this.tvMinerFee = tvMinerFee;
    this.tvMinerFeeTitle = tvMinerFeeTitle;
    this.etGas = etGas;
    this.btnSend = btnSend;
  }

  /**
   * The subclass marks the binding dirty and queues a rebind. A null model clears every bound text
   * on the next pass.
   */
  public abstract void setViewModel(@Nullable DotTransactionTransferViewModel viewModel);

  @Nullable
  public DotTransactionTransferViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityDotTransactionTransferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added to root; the layout id selects the
    // matching binding class.
    return ViewDataBinding.<ActivityDotTransactionTransferBinding>inflateInternal(inflater, R.layout.activity_dot_transaction_transfer, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDotTransactionTransferBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the parent's layout params are not applied to the root.
    return inflate(inflater, null, false);
  }

  public static ActivityDotTransactionTransferBinding bind(@NonNull View view) {
    // Used for a view already inflated from this layout. Unlike inflate, its result carries no
    // @NonNull.
    return (ActivityDotTransactionTransferBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_dot_transaction_transfer);
  }
}
