/*
 * Connects the search box on this screen to searchKey in EthAddAssetsViewModel in both directions.
 * Setting the model, or a change to searchKey, flags mDirtyFlags and queues a rebind.
 * executeBindings then re-registers on the current searchKey field and copies its value into
 * searchInput. Typing runs the inverse listener, which writes the text back to searchKey. The text
 * watcher is attached only on a first-bind pass.
 */
package com.o3.o3wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.o3.o3wallet.BR;
import com.o3.o3wallet.R;
import com.o3.o3wallet.components.TitleBarView;
import com.o3.o3wallet.pages.asset.EthAddAssetsViewModel;

public class ActivityEthAddAssetsBindingImpl extends ActivityEthAddAssetsBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Root is index 0 and the five views take 1 to 5, so mapBindings is asked for 6 entries.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.titleBar, 1);
    sViewsWithIds.put(R.id.searchContainer, 2);
    sViewsWithIds.put(R.id.searchHint, 3);
    sViewsWithIds.put(R.id.searchInput, 4);
    sViewsWithIds.put(R.id.clearButton, 5);
  }
  @NonNull
  private final LinearLayout mboundView0;
  /**
   * Looks up mViewModel on each edit. For example, typing usdt stores "usdt" in searchKey, whose
   * notification marks the binding dirty. With no model or field, the text is not stored.
   */
  private final InverseBindingListener searchInputandroidTextAttrChanged = () -> {
    EthAddAssetsViewModel viewModel = mViewModel;
    ObservableField<String> field = viewModel == null ? null : viewModel.getSearchKey();
    if (field != null) {
      field.set(TextViewBindingAdapter.getTextString(searchInput));
    }
  };
  /** 0x1: an observed field changed, 0x2: viewModel set, 0x4: first bind. */
  private long mDirtyFlags = -1L;

  public ActivityEthAddAssetsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ActivityEthAddAssetsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observable slot, for searchKey.
    super(bindingComponent, root, 1
        , (TitleBarView) bindings[1]
        , (LinearLayout) bindings[2]
        , (TextView) bindings[3]
        , (EditText) bindings[4]
        , (ImageView) bindings[5]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces all bits with the first-bind bit so the watcher is attached again.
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
    // Any other variable id returns false.
    if (BR.viewModel == variableId) {
      setViewModel((EthAddAssetsViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable EthAddAssetsViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // ObservableField.set notifies with BR._all, so a searchKey change is flagged here and
    // returning true queues a rebind.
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
      // Snapshot and clear under the lock, so a change during binding schedules another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    EthAddAssetsViewModel viewModel = mViewModel;
    ObservableField<String> f0 = viewModel == null ? null : viewModel.getSearchKey();
    // A null searchKey unregisters slot 0, and the next line clears the input.
    updateRegistration(0, f0);
    TextViewBindingAdapter.setText(searchInput, f0 == null ? null : f0.get());
    // On the first pass the text is set before the watcher is attached, so the initial value is
    // not written back.
    if ((dirtyFlags & 0x4L) != 0) {
      TextViewBindingAdapter.setTextWatcher(searchInput, null, null, null, searchInputandroidTextAttrChanged);
    }
  }
}
