/*
 * Holds typed references to the views of the add-assets layout and the AddAssetsViewModel bound to
 * them, and offers static factories that inflate or bind that layout through ViewDataBinding. The
 * public inflate and bind overloads fill in DataBindingUtil's default component and delegate to
 * the deprecated overloads. Those overloads pass R.layout.activity_add_assets to inflateInternal
 * or to the base bind and cast the result to this type. A subclass must implement setViewModel,
 * which stores mViewModel and schedules a rebind; getViewModel simply returns whatever was last
 * stored.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.o3.o3wallet.R;
import com.o3.o3wallet.components.TitleBarView;
import com.o3.o3wallet.pages.asset.AddAssetsViewModel;

public abstract class ActivityAddAssetsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final EditText addressInput;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TitleBarView titleBar;

  /**
   * Written by the subclass's setViewModel; it stays null until a model is set, and getViewModel
   * returns null until then.
   */
  @Bindable
  protected AddAssetsViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks; the Impl passes 1, for
   * the single searchKey field it registers as slot 0.
   */
  protected ActivityAddAssetsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView imageView, EditText addressInput, TextView textView,
      TitleBarView titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.addressInput = addressInput;
    this.textView = textView;
    this.titleBar = titleBar;
  }

  public abstract void setViewModel(@Nullable AddAssetsViewModel viewModel);

  @Nullable
  public AddAssetsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityAddAssetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which is null unless one has been registered with
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAddAssetsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityAddAssetsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddAssetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddAssetsBinding>inflateInternal(inflater, R.layout.activity_add_assets, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityAddAssetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAddAssetsBinding>inflateInternal(inflater, R.layout.activity_add_assets, null, false, component);
  }

  @Deprecated
  public static ActivityAddAssetsBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks the binding up by layout id, so the cast holds only when view is the
    // root of activity_add_assets.
    return (ActivityAddAssetsBinding)bind(component, view, R.layout.activity_add_assets);
  }
}
