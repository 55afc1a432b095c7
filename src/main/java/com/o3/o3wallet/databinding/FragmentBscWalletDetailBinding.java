/*
 * Holds typed references to the views of fragment_bsc_wallet_detail that the layout exposes. These
 * range from the status spacer and title bar to the name, address and mnemonic text views and the
 * containers tw1, tw3 and tw6, plus the BscWalletDetailViewModel variable. The static inflate and
 * bind methods go through DataBindingUtil's default component. setViewModel is left abstract for
 * the concrete binding to implement.
 */
package com.o3.o3wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.o3.o3wallet.R;
import com.o3.o3wallet.components.StatusSpaceView;
import com.o3.o3wallet.components.TitleBarView;
import com.o3.o3wallet.pages.wallet.BscWalletDetailViewModel;

/** Binds fragment_bsc_wallet_detail; the subclass shows the wallet name, address and mnemonic state. */
public abstract class FragmentBscWalletDetailBinding extends ViewDataBinding {
  @NonNull
  public final StatusSpaceView space;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayoutCompat tw1;

  @NonNull
  public final TextView tw2;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final NestedScrollView tw3;

  @NonNull
  public final TextView tw7;

  @NonNull
  public final TextView mnemonicText;

  @NonNull
  public final TextView tw4;

  @NonNull
  public final TextView tw8;

  @NonNull
  public final LinearLayoutCompat tw6;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView view;

  /**
   * Null until setViewModel runs. getViewModel hands back whatever was last stored, including
   * null.
   */
  @Bindable
  protected BscWalletDetailViewModel mViewModel;

  /**
   * Views come in already resolved from the inflated layout and are stored once, so each field is
   * final for the binding's life. _localFieldCount sizes the observable slots the base class
   * tracks.
   */
  protected FragmentBscWalletDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, StatusSpaceView space, TitleBarView titleBar, LinearLayout rootLayout, LinearLayoutCompat tw1, TextView tw2, TextView addressText, NestedScrollView tw3, TextView tw7, TextView mnemonicText, TextView tw4, TextView tw8, LinearLayoutCompat tw6, TextView nameText, TextView view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.space = space;
    this.titleBar = titleBar;
    this.rootLayout = rootLayout;
    this.tw1 = tw1;
    this.tw2 = tw2;
    this.addressText = addressText;
    this.tw3 = tw3;
    this.tw7 = tw7;
    this.mnemonicText = mnemonicText;
    this.tw4 = tw4;
    this.tw8 = tw8;
    this.tw6 = tw6;
    this.nameText = nameText;
    this.view = view;
  }

  public abstract void setViewModel(@Nullable BscWalletDetailViewModel viewModel);

  @Nullable
  public BscWalletDetailViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The type argument only fixes the static return type; the binding that is actually built
   * follows from the layout resource. root and attachToRoot keep their LayoutInflater meaning.
   */
  @NonNull
  public static FragmentBscWalletDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentBscWalletDetailBinding>inflateInternal(inflater, R.layout.fragment_bsc_wallet_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the root gets no parent layout params and is left for the caller
   * to attach.
   */
  @NonNull
  public static FragmentBscWalletDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Meant for a view already inflated from this layout. The result of the base bind is cast to
   * this type.
   */
  public static FragmentBscWalletDetailBinding bind(@NonNull View view) {
    return (FragmentBscWalletDetailBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_bsc_wallet_detail);
  }
}
