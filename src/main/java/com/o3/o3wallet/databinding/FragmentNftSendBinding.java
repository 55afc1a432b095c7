/*
 * Declares the typed views and the view-model slot for the fragment_nft_send data-binding layout,
 * and leaves setViewModel and the actual binding to a subclass. Each static factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the fragment_nft_send layout id.
 * When the caller supplies no component, DataBindingUtil's default component is used. The result
 * is cast to this class, so the layout must be one that data binding maps to a binding of this
 * type.
 */
package com.o3.o3wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.o3.o3wallet.R;
import com.o3.o3wallet.pages.nft.NftViewModel;

public abstract class FragmentNftSendBinding extends ViewDataBinding {
  @NonNull
  public final EditText addressInput;

  @NonNull
  public final TextView addressLabel;

  @NonNull
  public final EditText amountInput;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final TextView feeText;

  @NonNull
  public final TextView hintLabel;

  @NonNull
  public final ImageView scanIcon;

  @NonNull
  public final TextView sendLabel;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView symbolText;

  @NonNull
  public final TextView balanceLabel;

  @NonNull
  public final Switch toggleSwitch;

  /**
   * Set by the subclass's setViewModel and read by getViewModel and the subclass's listeners; null
   * means no model is bound.
   */
  @Bindable
  protected NftViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks, and it is passed
   * unchanged to ViewDataBinding together with the root.
   */
  protected FragmentNftSendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView feeText, EditText amountInput, TextView addressLabel, TextView balanceLabel,
      ImageView clearIcon, TextView hintLabel, ImageView scanIcon, EditText addressInput,
      View separator, TextView sendLabel, Switch toggleSwitch, TextView symbolText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressInput = addressInput;
    this.addressLabel = addressLabel;
    this.amountInput = amountInput;
    this.balanceLabel = balanceLabel;
    this.clearIcon = clearIcon;
    this.feeText = feeText;
    this.hintLabel = hintLabel;
    this.scanIcon = scanIcon;
    this.sendLabel = sendLabel;
    this.separator = separator;
    this.symbolText = symbolText;
    this.toggleSwitch = toggleSwitch;
  }

  /**
   * Implementations store the model and request a rebind; the views change in that later pass.
   */
  public abstract void setViewModel(@Nullable NftViewModel viewModel);


  @Nullable

  public NftViewModel getViewModel() {

    return mViewModel;

  }

  @NonNull
  public static FragmentNftSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNftSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return (FragmentNftSendBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_nft_send, null, false, component);
  }

  @NonNull
  public static FragmentNftSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNftSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component supplies any instance binding adapters the layout uses; the non-deprecated
    // overloads pass the default one.
    return (FragmentNftSendBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_nft_send, root, attachToRoot, component);
  }

  public static FragmentNftSendBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNftSendBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets data binding choose the binding class that matches this view.
    return (FragmentNftSendBinding)bind(component, view, R.layout.fragment_nft_send);
  }
}
