/*
 * Declares typed fields for the twenty-four views of the BTC transfer form layout and for the
 * bound BtcTransactionTransferViewModel, and leaves setViewModel and the binding logic to a
 * subclass. The static inflate and bind helpers fill in DataBindingUtil's default component and
 * reach the layout through the deprecated overloads, which all use the same integer.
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

import com.o3.o3wallet.components.TitleBarView;
import com.o3.o3wallet.pages.transaction.BtcTransactionTransferViewModel;

public abstract class ActivityBtcTransactionTransferBinding extends ViewDataBinding {
  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final TextView labelFirst;

  /**
   * The divider fields are typed as plain View, so only View methods are available on them.
   */
  @NonNull
  public final View dividerFirst;

  /**
   * amountInput and secondInput are the only EditText fields here.
   */
  @NonNull
  public final EditText amountInput;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final View dividerSecond;

  @NonNull
  public final TextView feeText;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final ImageView iconFirst;

  @NonNull
  public final TextView labelSecond;

  @NonNull
  public final TextView labelThird;

  @NonNull
  public final ImageView iconSecond;

  @NonNull
  public final View dividerThird;

  @NonNull
  public final TextView labelFourth;

  @NonNull
  public final View dividerFourth;

  @NonNull
  public final TextView labelFifth;

  @NonNull
  public final TextView labelSixth;

  @NonNull
  public final TextView labelSeventh;

  @NonNull
  public final View dividerFifth;

  @NonNull
  public final View dividerSixth;

  @NonNull
  public final EditText secondInput;

  @NonNull
  public final TextView labelEighth;

  @NonNull
  public final View dividerSeventh;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * The subclass's setViewModel sets this and getViewModel reads it back; it is null until set.
   */
  @Bindable
  protected BtcTransactionTransferViewModel mViewModel;

  /**
   * A subclass must pass all twenty-four views in exactly this order, because each is stored in
   * the field of the same name. Swapping two arguments of the same type, such as two Views or two
   * TextViews, still compiles but wires the wrong view.
   */
  protected ActivityBtcTransactionTransferBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TitleBarView titleBar, TextView labelFirst, View dividerFirst,
      EditText amountInput, TextView hintText, View dividerSecond, TextView feeText,
      TextView balanceText, ImageView iconFirst, TextView labelSecond, TextView labelThird,
      ImageView iconSecond, View dividerThird, TextView labelFourth, View dividerFourth, TextView labelFifth,
      TextView labelSixth, TextView labelSeventh, View dividerFifth, View dividerSixth, EditText secondInput, TextView labelEighth,
      View dividerSeventh, LinearLayout contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.labelFirst = labelFirst;
    this.dividerFirst = dividerFirst;
    this.amountInput = amountInput;
    this.hintText = hintText;
    this.dividerSecond = dividerSecond;
    this.feeText = feeText;
    this.balanceText = balanceText;
    this.iconFirst = iconFirst;
    this.labelSecond = labelSecond;
    this.labelThird = labelThird;
    this.iconSecond = iconSecond;
    this.dividerThird = dividerThird;
    this.labelFourth = labelFourth;
    this.dividerFourth = dividerFourth;
    this.labelFifth = labelFifth;
    this.labelSixth = labelSixth;
    this.labelSeventh = labelSeventh;
    this.dividerFifth = dividerFifth;
    this.dividerSixth = dividerSixth;
    this.secondInput = secondInput;
    this.labelEighth = labelEighth;
    this.dividerSeventh = dividerSeventh;
    this.contentLayout = contentLayout;
  }

  public abstract void setViewModel(@Nullable BtcTransactionTransferViewModel viewModel);

  @Nullable
  public BtcTransactionTransferViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityBtcTransactionTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component; attachToRoot decides whether the
    // inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBtcTransactionTransferBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityBtcTransactionTransferBinding bind(@NonNull View view) {
    // Binds a view that was already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBtcTransactionTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // 2131492900 must be the same in all three deprecated helpers, so that inflating and binding
    // refer to one layout.
    return ViewDataBinding.<ActivityBtcTransactionTransferBinding>inflateInternal(inflater, 2131492900, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityBtcTransactionTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBtcTransactionTransferBinding>inflateInternal(inflater, 2131492900, null, false, component);
  }

  @Deprecated
  public static ActivityBtcTransactionTransferBinding bind(@NonNull View view,
      @Nullable Object component) {
    // bind returns the library's ViewDataBinding, which is cast here to this type; the cast fails
    // if the view belongs to another binding class.
    return (ActivityBtcTransactionTransferBinding)bind(component, view, 2131492900);
  }
}
