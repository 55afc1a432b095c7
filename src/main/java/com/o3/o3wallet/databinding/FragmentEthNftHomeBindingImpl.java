/*
 * Feeds three ObservableFields of an ETHNftViewModel into the NFT home header: two text views and
 * a logo image. setViewModel and onFieldChange mark bits in mDirtyFlags under the instance lock
 * and trigger a rebind. executeBindings then clears the flags and re-registers and re-applies all
 * three fields on every pass, whichever bits were set.
 */
package com.o3.o3wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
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
import com.o3.o3wallet.binding.BindingCustomizeKt;
import com.o3.o3wallet.pages.nft.ETHNftViewModel;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class FragmentEthNftHomeBindingImpl extends FragmentEthNftHomeBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.nftHomeLogoIV, 1);
    sViewsWithIds.put(R.id.nftHomeNameTV, 2);
    sViewsWithIds.put(R.id.nftHomeDescTV, 3);
    sViewsWithIds.put(R.id.nftHomeNavBtn, 4);
    sViewsWithIds.put(R.id.nftHomeActionBtn, 5);
    sViewsWithIds.put(R.id.nftHomeTabLayout, 6);
    sViewsWithIds.put(R.id.nftHomeViewPager, 7);
  }
  @NonNull
  private final LinearLayout mboundView0;
  /** 0x1: an observed field changed, 0x2: viewModel set, 0x4: first bind. */
  private long mDirtyFlags = -1L;

  public FragmentEthNftHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private FragmentEthNftHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Three observable slots, 0 to 2, matching the three updateRegistration calls in
    // executeBindings.
    super(bindingComponent, root, 3
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (TabLayout) bindings[6]
        , (ViewPager2) bindings[7]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Overwrites the initial -1 flags with 0x4 and schedules the first pass, so the header is
    // filled before the model is set, with nulls.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Any id other than BR.viewModel is left unhandled and reported with false.
    if (BR.viewModel == variableId) {
      setViewModel((ETHNftViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable ETHNftViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // ObservableField.set notifies with BR._all, so any of the three fields lands here;
    // localFieldId is not checked, and setting 0x1 is enough because every pass re-reads all
    // fields.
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
      // Taking and zeroing the flags under the lock lets a change that arrives mid-pass schedule
      // another pass instead of being dropped.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ETHNftViewModel viewModel = mViewModel;
    ObservableField<String> f0 = viewModel == null ? null : viewModel.getSubtitleField();
    // updateRegistration moves slot 0's observer to the current field, or removes it when the
    // model is null, so a replaced model stops updating this header.
    updateRegistration(0, f0);
    TextViewBindingAdapter.setText(nftHomeNameTV, f0 == null ? null : f0.get());
    ObservableField<String> f1 = viewModel == null ? null : viewModel.getTitleField();
    updateRegistration(1, f1);
    TextViewBindingAdapter.setText(nftHomeDescTV, f1 == null ? null : f1.get());
    ObservableField<String> f2 = viewModel == null ? null : viewModel.getFeeField();
    updateRegistration(2, f2);
    // A null field value, for example with no model set, still reaches setImage as null.
    BindingCustomizeKt.setImage(nftHomeLogoIV, f2 == null ? null : f2.get(), false, 0, RoundedCornersTransformation.CornerType.ALL);
  }
}
