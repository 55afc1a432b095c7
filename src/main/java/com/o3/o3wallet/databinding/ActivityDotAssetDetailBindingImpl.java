/*
 * Binds the DOT asset detail layout to its view model one way: balance is shown in balanceText and
 * fiatValue in amountText, and the six other views are only exposed. Setting the model, or a
 * change to either registered field, sets a dirty bit and requests a rebind. executeBindings then
 * clears the bits and re-reads both fields.
 */
package com.o3.o3wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.o3.o3wallet.BR;
import com.o3.o3wallet.R;
import com.o3.o3wallet.components.TitleBarView;
import com.o3.o3wallet.pages.asset.DotAssetDetailViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ActivityDotAssetDetailBindingImpl extends ActivityDotAssetDetailBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slots for the eight view ids; with the root at slot 0, mapBindings is given an array size of
    // 9.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.titleBar, 1);
    sViewsWithIds.put(R.id.balanceText, 2);
    sViewsWithIds.put(R.id.amountText, 3);
    sViewsWithIds.put(R.id.receiveButton, 4);
    sViewsWithIds.put(R.id.transferButton, 5);
    sViewsWithIds.put(R.id.tabLayout, 6);
    sViewsWithIds.put(R.id.refreshLayout, 7);
    sViewsWithIds.put(R.id.viewPager, 8);
  }
  @NonNull
  private final LinearLayout mboundView0;
  /** 0x1: an observed field changed, 0x2: viewModel set, 0x4: first bind. */
  private long mDirtyFlags = -1L;

  public ActivityDotAssetDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ActivityDotAssetDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two local fields for the two observed strings, in slots 0 and 1.
    super(bindingComponent, root, 2
        , (TitleBarView) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (TabLayout) bindings[6]
        , (SmartRefreshLayout) bindings[7]
        , (ViewPager2) bindings[8]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Attaches this binding to the root view so DataBindingUtil.getBinding can return it;
    // invalidateAll then queues the first pass.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, so any pending bits are replaced by the first-bind bit;
      // executeBindings re-reads every field anyway, so nothing is lost.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True from construction until executeBindings zeroes the flags, and true again after any
      // later change.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false for any other variable id so a generic caller can tell it was not applied; a
    // value of the wrong type fails in the cast.
    if (BR.viewModel == variableId) {
      setViewModel((DotAssetDetailViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable DotAssetDetailViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    DotAssetDetailViewModel viewModel = mViewModel;
    // A null model yields null fields, so both registrations are dropped and both text views are
    // cleared.
    ObservableField<String> f0 = viewModel == null ? null : viewModel.getBalance();
    updateRegistration(0, f0);
    TextViewBindingAdapter.setText(balanceText, f0 == null ? null : f0.get());
    ObservableField<String> f1 = viewModel == null ? null : viewModel.getFiatValue();
    updateRegistration(1, f1);
    TextViewBindingAdapter.setText(amountText, f1 == null ? null : f1.get());
  }
}
