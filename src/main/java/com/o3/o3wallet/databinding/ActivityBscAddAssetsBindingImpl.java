/*
 * Keeps the search EditText and the view model's searchKey field in step in both directions. Model
 * changes reach the view through the dirty flags and executeBindings, which re-reads searchKey and
 * re-registers on it on every pass. Typing reaches the model through the inverse listener, which
 * the first bind installs as a text watcher. setViewModel, invalidateAll and field changes only
 * set flags and request a rebind, so the view changes when bindings next execute.
 */
package com.o3.o3wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.o3.o3wallet.BR;
import com.o3.o3wallet.R;
import com.o3.o3wallet.pages.asset.BscAddAssetsViewModel;

public class ActivityBscAddAssetsBindingImpl extends ActivityBscAddAssetsBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Puts the EditText in slot 1 of the bindings array; slot 0 holds the root LinearLayout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.addAssetSearchET, 1);
  }
  @NonNull
  private final LinearLayout mboundView0;
  /**
   * Copies the current text into searchKey. With no view model or no field, the edit is dropped.
   */
  private final InverseBindingListener addAssetSearchETandroidTextAttrChanged = () -> {
    BscAddAssetsViewModel viewModel = mViewModel;
    ObservableField<String> field = viewModel == null ? null : viewModel.getSearchKey();
    if (field != null) {
      field.set(TextViewBindingAdapter.getTextString(addAssetSearchET));
    }
  };
  /** 0x1: an observed field changed, 0x2: viewModel set, 0x4: first bind. */
  private long mDirtyFlags = -1L;

  public ActivityBscAddAssetsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots are filled: the root and the EditText.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ActivityBscAddAssetsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The single local field is the searchKey observable, registered at index 0 in
    // executeBindings.
    super(bindingComponent, root, 1
        , (EditText) bindings[1]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns instead of ORing, because the first-bind bit alone already makes executeBindings
      // do every step.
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
    if (BR.viewModel == variableId) {
      setViewModel((BscAddAssetsViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable BscAddAssetsViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // ObservableField.set reports BR._all, so any change to searchKey marks the binding dirty, and
    // returning true requests a rebind. localFieldId is not checked because only one field is
    // tracked.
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
      // The flags are read and cleared under the lock, so a change that arrives during this pass
      // sets fresh flags and triggers a later pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    BscAddAssetsViewModel viewModel = mViewModel;
    ObservableField<String> f0 = viewModel == null ? null : viewModel.getSearchKey();
    // Moves the listener to the current searchKey field and drops the one on a replaced view
    // model's field.
    updateRegistration(0, f0);
    // Runs on every pass, whichever flag is set. After the user types, the field already holds the
    // view's text, and this adapter leaves unchanged text alone, so the round trip does not loop.
    TextViewBindingAdapter.setText(addAssetSearchET, f0 == null ? null : f0.get());
    // Only the first bind installs the watcher, so a single listener is attached.
    if ((dirtyFlags & 0x4L) != 0) {
      TextViewBindingAdapter.setTextWatcher(addAssetSearchET, null, null, null, addAssetSearchETandroidTextAttrChanged);
    }
  }
}
