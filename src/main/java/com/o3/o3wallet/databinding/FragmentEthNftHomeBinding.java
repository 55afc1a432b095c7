/*
 * Declares the typed view fields and the viewModel holder for the NFT home layout, leaving
 * setViewModel and the binding logic to a subclass such as FragmentEthNftHomeBindingImpl. The
 * static inflate and bind methods go through DataBindingUtil's default component, which creates
 * that subclass for this layout.
 */
package com.o3.o3wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.o3.o3wallet.R;
import com.o3.o3wallet.pages.nft.ETHNftViewModel;

/** Binds fragment_eth_nft_home; the header shows the project set by EthNftActivity (subtitleField name, titleField description, feeField image). */
public abstract class FragmentEthNftHomeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView nftHomeLogoIV;

  @NonNull
  public final TextView nftHomeNameTV;

  @NonNull
  public final TextView nftHomeDescTV;

  @NonNull
  public final TextView nftHomeNavBtn;

  @NonNull
  public final TextView nftHomeActionBtn;

  @NonNull
  public final TabLayout nftHomeTabLayout;

  @NonNull
  public final ViewPager2 nftHomeViewPager;

  /**
   * Written only by the subclass's setViewModel; getViewModel returns whatever was set last, which
   * may be null.
   */
  @Bindable
  protected ETHNftViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass will register; the Impl passes
   * 3 for its three ObservableFields.
   */
  protected FragmentEthNftHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView nftHomeLogoIV, TextView nftHomeNameTV, TextView nftHomeDescTV, TextView nftHomeNavBtn, TextView nftHomeActionBtn, TabLayout nftHomeTabLayout, ViewPager2 nftHomeViewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nftHomeLogoIV = nftHomeLogoIV;
    this.nftHomeNameTV = nftHomeNameTV;
    this.nftHomeDescTV = nftHomeDescTV;
    this.nftHomeNavBtn = nftHomeNavBtn;
    this.nftHomeActionBtn = nftHomeActionBtn;
    this.nftHomeTabLayout = nftHomeTabLayout;
    this.nftHomeViewPager = nftHomeViewPager;
  }

  public abstract void setViewModel(@Nullable ETHNftViewModel viewModel);

  @Nullable
  public ETHNftViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentEthNftHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // inflateInternal inflates R.layout.fragment_eth_nft_home and returns the binding created for
    // it, attaching to root only when attachToRoot is true.
    return ViewDataBinding.<FragmentEthNftHomeBinding>inflateInternal(inflater, R.layout.fragment_eth_nft_home, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentEthNftHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentEthNftHomeBinding bind(@NonNull View view) {
    // The view must be the root of an inflated fragment_eth_nft_home layout, since the binding is
    // chosen by that layout id.
    return (FragmentEthNftHomeBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_eth_nft_home);
  }
}
