/*
 * Declares an abstract data-binding class for a transfer form that holds typed references to its
 * views plus a bindable view model. Each static inflate and bind overload delegates to
 * ViewDataBinding with the activity_eth_transaction_transfer layout and casts the result to this
 * type. Overloads that take no component pass DataBindingUtil's default component. The constructor
 * gives the root and local field count to ViewDataBinding and stores the views it is given.
 * setViewModel is abstract, so a concrete subclass decides how a model reaches mViewModel, which
 * getViewModel returns.
 */
package com.o3.o3wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.o3.o3wallet.R;
import com.o3.o3wallet.components.TitleBarView;
import com.o3.o3wallet.pages.transaction.EthTransactionTransferViewModel;

public abstract class ActivityEthTransactionTransferBinding extends ViewDataBinding {
  @Bindable
  protected EthTransactionTransferViewModel mViewModel;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final TextView gasLabel;

  @NonNull
  public final View gasDivider;

  @NonNull
  public final EditText transferAmountET;

  @NonNull
  public final TextView gasPriceText;

  @NonNull
  public final View gasPriceDivider;

  @NonNull
  public final TextView feeText;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final ImageView contactIcon;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ImageView scanIcon;

  @NonNull
  public final View noteDivider;

  @NonNull
  public final TextView submitText;

  @NonNull
  public final View errorDivider;

  @NonNull
  public final TextView addressLabel;

  @NonNull
  public final TextView amountLabel;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final View submitDivider;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final View addressDivider;

  @NonNull
  public final EditText transferToET;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View titleDivider;

  @NonNull
  public final LinearLayout buttonLayout;

  /**
   * _bindingComponent, _root and _localFieldCount go straight to ViewDataBinding. The remaining
   * arguments are stored as given, with no lookup done here, so whoever constructs the binding
   * supplies the views.
   */
  protected ActivityEthTransactionTransferBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TitleBarView titleBar, TextView gasLabel, View gasDivider,
      EditText transferAmountET, TextView gasPriceText, View gasPriceDivider, TextView feeText,
      TextView totalText, ImageView contactIcon, TextView noteText, TextView errorText,
      ImageView scanIcon, View noteDivider, TextView submitText, View errorDivider,
      TextView addressLabel, TextView amountLabel, TextView amountText, View submitDivider,
      TextView balanceText, View addressDivider, EditText transferToET, TextView titleText,
      View titleDivider, LinearLayout buttonLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.gasLabel = gasLabel;
    this.gasDivider = gasDivider;
    this.transferAmountET = transferAmountET;
    this.gasPriceText = gasPriceText;
    this.gasPriceDivider = gasPriceDivider;
    this.feeText = feeText;
    this.totalText = totalText;
    this.contactIcon = contactIcon;
    this.noteText = noteText;
    this.errorText = errorText;
    this.scanIcon = scanIcon;
    this.noteDivider = noteDivider;
    this.submitText = submitText;
    this.errorDivider = errorDivider;
    this.addressLabel = addressLabel;
    this.amountLabel = amountLabel;
    this.amountText = amountText;
    this.submitDivider = submitDivider;
    this.balanceText = balanceText;
    this.addressDivider = addressDivider;
    this.transferToET = transferToET;
    this.titleText = titleText;
    this.titleDivider = titleDivider;
    this.buttonLayout = buttonLayout;
  }

  /**
   * Nullable parameter: passing null detaches the form from any model.
   */
  public abstract void setViewModel(@Nullable EthTransactionTransferViewModel viewModel);


  @Nullable

  public EthTransactionTransferViewModel getViewModel() {

    // Returns the field directly, so the result is null whenever no model has been assigned.
    return mViewModel;

  }

  @NonNull
  public static ActivityEthTransactionTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Picks the default component and then funnels into the four-argument overload, so both paths
    // share one inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityEthTransactionTransferBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which inflates with no parent and never attaches.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEthTransactionTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root and builds the binding for it. The explicit
    // type argument fixes the return type to this class.
    return ViewDataBinding.<ActivityEthTransactionTransferBinding>inflateInternal(inflater, R.layout.activity_eth_transaction_transfer, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityEthTransactionTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as above but with a null root and attachToRoot false, so the caller places the
    // resulting root view.
    return ViewDataBinding.<ActivityEthTransactionTransferBinding>inflateInternal(inflater, R.layout.activity_eth_transaction_transfer, null, false, component);
  }

  public static ActivityEthTransactionTransferBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEthTransactionTransferBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes ViewDataBinding.bind returns an instance of this class for this layout id.
    // It throws ClassCastException if a different binding class comes back.
    return (ActivityEthTransactionTransferBinding)bind(component, view, R.layout.activity_eth_transaction_transfer);
  }
}
