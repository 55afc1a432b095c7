/*
 * Declares the data-binding type for the transfer screen: public final references to the layout's
 * views plus a bindable view model slot that a generated subclass fills in. All static inflate and
 * bind overloads lead into the library's inflateInternal or bind with the
 * activity_transaction_transfer layout. When no component is given they use DataBindingUtil's
 * default component, and they cast the result to this type. setViewModel is abstract, so the
 * subclass decides how a new model marks views for rebinding, while getViewModel returns whatever
 * was last stored.
 */
package com.o3.o3wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.o3.o3wallet.R;
import com.o3.o3wallet.components.TitleBarView;
import com.o3.o3wallet.pages.transaction.TransactionTransferViewModel;

public abstract class ActivityTransactionTransferBinding extends ViewDataBinding {
  @NonNull
  public final EditText addressInput;

  @NonNull
  public final View addressDivider;

  @NonNull
  public final TextView addressLabel;

  @NonNull
  public final TextView amountLabel;

  @NonNull
  public final EditText amountInput;

  @NonNull
  public final View amountDivider;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final View errorDivider;

  @NonNull
  public final TextView feeLabel;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final View headerDivider;

  @NonNull
  public final TextView noteLabel;

  @NonNull
  public final View noteDivider;

  @NonNull
  public final EditText noteInput;

  @NonNull
  public final ImageView scanIcon;

  @NonNull
  public final Switch switchToggle;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final TextView unitText;

  @NonNull
  public final View unitDivider;

  @Bindable
  protected TransactionTransferViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass registers through
   * updateRegistration. The view parameters come in a different order from the fields, so a caller
   * must follow the parameter list, not the field list.
   */
  protected ActivityTransactionTransferBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TitleBarView titleBar, TextView headerText, View addressDivider,
      EditText addressInput, TextView addressLabel, View amountDivider, TextView amountLabel,
      ImageView scanIcon, TextView feeLabel, TextView balanceText, View errorDivider,
      EditText amountInput, View headerDivider, TextView noteLabel, Switch switchToggle,
      TextView unitText, View noteDivider, EditText noteInput, TextView errorText,
      View unitDivider, LinearLayout contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressInput = addressInput;
    this.addressDivider = addressDivider;
    this.addressLabel = addressLabel;
    this.amountLabel = amountLabel;
    this.amountInput = amountInput;
    this.amountDivider = amountDivider;
    this.balanceText = balanceText;
    this.contentLayout = contentLayout;
    this.errorText = errorText;
    this.errorDivider = errorDivider;
    this.feeLabel = feeLabel;
    this.headerText = headerText;
    this.headerDivider = headerDivider;
    this.noteLabel = noteLabel;
    this.noteDivider = noteDivider;
    this.noteInput = noteInput;
    this.scanIcon = scanIcon;
    this.switchToggle = switchToggle;
    this.titleBar = titleBar;
    this.unitText = unitText;
    this.unitDivider = unitDivider;
  }

  /**
   * Implementations store the model and schedule a rebind; null is accepted.
   */
  public abstract void setViewModel(@Nullable TransactionTransferViewModel viewModel);

  @Nullable
  public TransactionTransferViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityTransactionTransferBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the component overload below with DataBindingUtil's default component, which inflates
    // with no parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTransactionTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the deprecated overload but supplies the default component, so most callers never
    // pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTransactionTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument makes inflateInternal return this binding type directly, so no cast is
    // needed here, unlike in bind.
    return ViewDataBinding.<ActivityTransactionTransferBinding>inflateInternal(inflater, R.layout.activity_transaction_transfer, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityTransactionTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTransactionTransferBinding>inflateInternal(inflater, R.layout.activity_transaction_transfer, null, false, component);
  }

  public static ActivityTransactionTransferBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTransactionTransferBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding to build for the view, and the cast narrows
    // its general ViewDataBinding result to this type.
    return (ActivityTransactionTransferBinding)bind(component, view, R.layout.activity_transaction_transfer);
  }
}
