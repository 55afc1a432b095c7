/*
 * Declares the data-binding contract for the swap pager screen: one public final reference per
 * view in the layout, plus a bindable SwapViewModel slot that a concrete subclass fills and
 * observes. Every static inflate and bind overload ends in ViewDataBinding with the same layout
 * id, so each yields an object whose view fields are already set. Callers then supply the model
 * through setViewModel, and getViewModel returns whatever was last stored.
 */
package com.o3.o3wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.o3.o3wallet.pages.main.SwapViewModel;

public abstract class FragmentSwapPagerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final ImageView assetIcon;

  @NonNull
  public final Group assetGroup;

  @NonNull
  public final TextView assetLabel;

  @NonNull
  public final Space bottomSpacer;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  @NonNull
  public final TextView equivalentText;

  @NonNull
  public final TextView feeText;

  @NonNull
  public final TextView fromLabel;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final ImageView chevronIcon;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final EditText amountInput;

  @NonNull
  public final TextView percentText;

  @NonNull
  public final TextView symbolLabel;

  @NonNull
  public final TextView symbolText;

  @NonNull
  public final EditText toAmountInput;

  @NonNull
  public final TextView toLabel;

  @NonNull
  public final Space spacer;

  @NonNull
  public final View separator;

  @NonNull
  public final RecyclerView txCacheList;

  /**
   * Holds the model last given to setViewModel. It is null until then, and the subclass reads it
   * on every rebind and in its inverse listeners.
   */
  @Bindable
  protected SwapViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable sources the subclass may register.
   * The view arguments arrive in a different order from the field declarations, so each is
   * assigned by name.
   */
  protected FragmentSwapPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView feeText, TextView assetLabel, ViewPager2 pager, Space bottomSpacer, View divider1,
      View divider2, ImageView assetIcon, TextView symbolText, ImageView arrowIcon,
      TextView fromLabel, EditText amountInput, TextView equivalentText, TextView errorText,
      View divider3, ImageView chevronIcon, View divider4, Group assetGroup, TextView hintText,
      RecyclerView txCacheList, Space spacer, TextView percentText, View divider5,
      EditText toAmountInput, View separator, ImageView actionIcon, TextView symbolLabel,
      TextView infoText, TextView toLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowIcon = arrowIcon;
    this.assetIcon = assetIcon;
    this.assetGroup = assetGroup;
    this.assetLabel = assetLabel;
    this.bottomSpacer = bottomSpacer;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.equivalentText = equivalentText;
    this.feeText = feeText;
    this.fromLabel = fromLabel;
    this.hintText = hintText;
    this.errorText = errorText;
    this.infoText = infoText;
    this.chevronIcon = chevronIcon;
    this.actionIcon = actionIcon;
    this.pager = pager;
    this.amountInput = amountInput;
    this.percentText = percentText;
    this.symbolLabel = symbolLabel;
    this.symbolText = symbolText;
    this.toAmountInput = toAmountInput;
    this.toLabel = toLabel;
    this.spacer = spacer;
    this.separator = separator;
    this.txCacheList = txCacheList;
  }

  /**
   * The subclass must store the model and schedule a rebind so that the views come to reflect it.
   */
  public abstract void setViewModel(@Nullable SwapViewModel viewModel);

  @Nullable
  public SwapViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSwapPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // These convenience overloads pass DataBindingUtil's default component, so a component set
    // globally there still takes effect.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSwapPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSwapPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses the same layout id as the other inflate and bind overloads, so every entry point
    // produces this binding type.
    return ViewDataBinding.<FragmentSwapPagerBinding>inflateInternal(inflater, 2131493097, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSwapPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root comes back unattached.
    return ViewDataBinding.<FragmentSwapPagerBinding>inflateInternal(inflater, 2131493097, null, false, component);
  }

  public static FragmentSwapPagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSwapPagerBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated instead of inflating one. The view is expected to come
    // from this same layout.
    return (FragmentSwapPagerBinding)ViewDataBinding.bind(component, view, 2131493097);
  }
}
