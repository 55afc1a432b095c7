/*
 * Declares the data-binding holder for the activity_heco_add_assets layout. It exposes the search
 * EditText and a bindable slot for a HecoAddAssetsViewModel, and leaves setViewModel abstract for
 * a subclass to implement. Both inflate overloads go through ViewDataBinding.inflateInternal with
 * the default binding component. bind wraps a view that has already been inflated from this
 * layout. The subclass keeps the EditText and the view model in step.
 */
package com.o3.o3wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.o3.o3wallet.R;
import com.o3.o3wallet.pages.asset.HecoAddAssetsViewModel;

/** Binds activity_heco_add_assets; addAssetSearchET and viewModel.searchKey follow each other. */
public abstract class ActivityHecoAddAssetsBinding extends ViewDataBinding {
  @NonNull
  public final EditText addAssetSearchET;

  /**
   * Read through getViewModel and by the subclass when it binds. In the shown code it is assigned
   * only in the subclass's setViewModel, which also schedules a rebind.
   */
  @Bindable
  protected HecoAddAssetsViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the implementation
   * passes 1, for searchKey.
   */
  protected ActivityHecoAddAssetsBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText addAssetSearchET) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addAssetSearchET = addAssetSearchET;
  }

  public abstract void setViewModel(@Nullable HecoAddAssetsViewModel viewModel);

  @Nullable
  public HecoAddAssetsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityHecoAddAssetsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new view to root; with a null root it must be false.
    return ViewDataBinding.<ActivityHecoAddAssetsBinding>inflateInternal(inflater, R.layout.activity_heco_add_assets, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityHecoAddAssetsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  public static ActivityHecoAddAssetsBinding bind(@NonNull View view) {
    // Binds an existing view of this layout instead of inflating a new one, using the default
    // binding component.
    return (ActivityHecoAddAssetsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_heco_add_assets);
  }
}
