/*
 * Abstract data-binding class for the fragment_dot_wallet_detail layout. It exposes fourteen views
 * as final fields, plus a bindable DotWalletDetailViewModel that a concrete subclass stores
 * through setViewModel. The static inflate and bind factories pass the layout ID to
 * ViewDataBinding, which creates the binding. The non-deprecated overloads supply
 * DataBindingUtil's default component, and the deprecated ones take it as a plain Object.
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
import com.o3.o3wallet.pages.wallet.DotWalletDetailViewModel;

public abstract class FragmentDotWalletDetailBinding extends ViewDataBinding {
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final TextView changeText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final LinearLayoutCompat topSection;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final StatusSpaceView statusSpace;

  @NonNull
  public final LinearLayoutCompat bottomSection;

  @NonNull
  public final TitleBarView titleBar;

  @Bindable
  protected DotWalletDetailViewModel mViewModel;

  @NonNull
  public final TextView valueText;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. Views are passed by
   * position, and many share the TextView type, so a subclass that lists them in another order
   * would bind the wrong views without a compile error.
   */
  protected FragmentDotWalletDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, StatusSpaceView statusSpace, TitleBarView titleBar,
      LinearLayout contentContainer, LinearLayoutCompat topSection, TextView nameText,
      TextView addressText, NestedScrollView scrollView, TextView balanceText, TextView valueText,
      TextView priceText, TextView changeText, LinearLayoutCompat bottomSection, TextView labelText,
      TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusSpace = statusSpace;
    this.titleBar = titleBar;
    this.contentContainer = contentContainer;
    this.topSection = topSection;
    this.nameText = nameText;
    this.addressText = addressText;
    this.scrollView = scrollView;
    this.balanceText = balanceText;
    this.valueText = valueText;
    this.priceText = priceText;
    this.changeText = changeText;
    this.bottomSection = bottomSection;
    this.labelText = labelText;
    this.footerText = footerText;
  }

  /**
   * A concrete subclass must store the model here. Nothing in this class updates views on its own.
   */
  public abstract void setViewModel(@Nullable DotWalletDetailViewModel viewModel);


  @Nullable

  public DotWalletDetailViewModel getViewModel() {

    // Returns null until a view model has been set.
    return mViewModel;

  }

  @NonNull
  public static FragmentDotWalletDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the app-wide default component, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the binding component as an {@code Object}.
   * Use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static FragmentDotWalletDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the returned root itself.
    return ViewDataBinding.<FragmentDotWalletDetailBinding>inflateInternal(inflater, R.layout.fragment_dot_wallet_detail, null, false, component);
  }

  @NonNull
  public static FragmentDotWalletDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the binding component as an {@code Object}.
   * Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static FragmentDotWalletDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches to root only when attachToRoot is true; root may be null when attachToRoot is
    // false.
    return ViewDataBinding.<FragmentDotWalletDetailBinding>inflateInternal(inflater, R.layout.fragment_dot_wallet_detail, root, attachToRoot, component);
  }

  public static FragmentDotWalletDetailBinding bind(@NonNull View view) {
    // Unlike the inflate methods, this one has no @NonNull on its result.
    return bindDeprecated(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the binding component as an {@code Object}.
   * Use {@link #bind(View)} instead.
   */
  @Deprecated
  public static FragmentDotWalletDetailBinding bindDeprecated(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_dot_wallet_detail, so the binding found
    // for it is of this type.
    return (FragmentDotWalletDetailBinding)bind(component, view, R.layout.fragment_dot_wallet_detail);
  }
}
