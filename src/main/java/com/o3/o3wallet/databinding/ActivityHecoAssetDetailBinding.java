/*
 * Declares the data-binding holder for the activity_heco_asset_detail layout. It exposes two
 * TextViews, for the token balance and its converted amount, plus a bindable
 * HecoAssetDetailViewModel slot. setViewModel is left to the implementing subclass, which pushes
 * the view model's values into the two views. Inflation and binding of an existing view both use
 * the default binding component.
 */
package com.o3.o3wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.o3.o3wallet.R;
import com.o3.o3wallet.pages.asset.HecoAssetDetailViewModel;

/** Binds activity_heco_asset_detail; balanceText shows viewModel.balance and amountText viewModel.fiatValue. */
public abstract class ActivityHecoAssetDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView balanceText;

  @NonNull
  public final TextView amountText;

  /**
   * Assigned in the subclass's setViewModel, which marks the binding dirty. A direct write here
   * would not refresh the texts until some other change triggers a pass.
   */
  @Bindable
  protected HecoAssetDetailViewModel mViewModel;

  /**
   * _localFieldCount counts the observable fields tracked by the subclass; it passes 2, for
   * balance and fiatValue.
   */
  protected ActivityHecoAssetDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView balanceText, TextView amountText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.balanceText = balanceText;
    this.amountText = amountText;
  }

  public abstract void setViewModel(@Nullable HecoAssetDetailViewModel viewModel);

  @Nullable
  public HecoAssetDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityHecoAssetDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates the layout and returns its binding; with attachToRoot true the new view is added to
    // root, which must then be non-null.
    return ViewDataBinding.<ActivityHecoAssetDetailBinding>inflateInternal(inflater, R.layout.activity_heco_asset_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityHecoAssetDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  public static ActivityHecoAssetDetailBinding bind(@NonNull View view) {
    // Wraps a view that already carries this layout's tree instead of inflating a new one.
    return (ActivityHecoAssetDetailBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_heco_asset_detail);
  }
}
