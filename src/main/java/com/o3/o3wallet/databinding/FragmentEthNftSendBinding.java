/*
 * Declares eighteen view references for the NFT send layout, together with the ETHNftViewModel
 * holder that data binding uses. Filling the views and setViewModel are left to a subclass. The
 * static inflate and bind methods obtain that subclass through DataBindingUtil's default component
 * for R.layout.fragment_eth_nft_send.
 */
package com.o3.o3wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.o3.o3wallet.R;
import com.o3.o3wallet.pages.nft.ETHNftViewModel;

/** Binds fragment_eth_nft_send; the subclass shows the chosen NFT, target, data and gas fee. */
public abstract class FragmentEthNftSendBinding extends ViewDataBinding {
  /**
   * dataIconText, feeIconText, feeRechargeLayout and feeButton are held only as plain View, so a
   * caller must cast before using widget-specific methods.
   */
  @NonNull
  public final View dataIconText;

  @NonNull
  public final View feeIconText;

  @NonNull
  public final TextView alphaView;

  @NonNull
  public final EditText targetText;

  @NonNull
  public final TextView dataBackLayout;

  @NonNull
  public final TextView dataText;

  @NonNull
  public final ImageView nftImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView downIconImage;

  @NonNull
  public final ImageView feeDetailIconImage;

  @NonNull
  public final TextView gasFeeDetailText;

  @NonNull
  public final TextView gasFeeFiatText;

  @NonNull
  public final TextView gasFeeText;

  @NonNull
  public final TextView feeBackLayout;

  @NonNull
  public final View feeRechargeLayout;

  @NonNull
  public final ImageView contactButton;

  @NonNull
  public final View feeButton;

  @NonNull
  public final TextView sendButton;

  /**
   * Set through the subclass's setViewModel; until then getViewModel returns null.
   */
  @Bindable
  protected ETHNftViewModel mViewModel;

  /**
   * Arguments arrive in the same order as the fields are declared; _localFieldCount tells the base
   * class how many observable slots the subclass tracks.
   */
  protected FragmentEthNftSendBinding(Object _bindingComponent, View _root, int _localFieldCount, View dataIconText, View feeIconText, TextView alphaView, EditText targetText, TextView dataBackLayout, TextView dataText, ImageView nftImage, TextView nameText, ImageView downIconImage, ImageView feeDetailIconImage, TextView gasFeeDetailText, TextView gasFeeFiatText, TextView gasFeeText, TextView feeBackLayout, View feeRechargeLayout, ImageView contactButton, View feeButton, TextView sendButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dataIconText = dataIconText;
    this.feeIconText = feeIconText;
    this.alphaView = alphaView;
    this.targetText = targetText;
    this.dataBackLayout = dataBackLayout;
    this.dataText = dataText;
    this.nftImage = nftImage;
    this.nameText = nameText;
    this.downIconImage = downIconImage;
    this.feeDetailIconImage = feeDetailIconImage;
    this.gasFeeDetailText = gasFeeDetailText;
    this.gasFeeFiatText = gasFeeFiatText;
    this.gasFeeText = gasFeeText;
    this.feeBackLayout = feeBackLayout;
    this.feeRechargeLayout = feeRechargeLayout;
    this.contactButton = contactButton;
    this.feeButton = feeButton;
    this.sendButton = sendButton;
  }

  public abstract void setViewModel(@Nullable ETHNftViewModel viewModel);

  @Nullable
  public ETHNftViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentEthNftSendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The one-argument inflate below forwards here with a null root and attachToRoot false.
    return ViewDataBinding.<FragmentEthNftSendBinding>inflateInternal(inflater, R.layout.fragment_eth_nft_send, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentEthNftSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentEthNftSendBinding bind(@NonNull View view) {
    // The cast succeeds only when view is the root of this layout, so that its binding is a
    // FragmentEthNftSendBinding.
    return (FragmentEthNftSendBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_eth_nft_send);
  }
}
