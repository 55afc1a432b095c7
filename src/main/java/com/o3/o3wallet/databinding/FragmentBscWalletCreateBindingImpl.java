/*
 * Keeps the three wallet-creation inputs and the BSC view model in step in both directions.
 * executeBindings pushes the name and passwords into the EditTexts and hooks watchers whose
 * inverse listeners write typed text back through the setters. The UiModel LiveData, in observable
 * slot 0, feeds error text to the three TextInputLayouts. Dirty bits set by invalidateAll,
 * setViewModel and onFieldChange decide which parts each pass refreshes. The submit click is wired
 * once.
 */
package com.o3.o3wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.google.android.material.textfield.TextInputLayout;
import com.o3.o3wallet.BR;
import com.o3.o3wallet.R;
import com.o3.o3wallet.binding.BindingCustomizeKt;
import com.o3.o3wallet.pages.wallet.BscWalletCreateViewModel;

public class FragmentBscWalletCreateBindingImpl extends FragmentBscWalletCreateBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root
    // LinearLayout, which has no entry here, so the array size is 8.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.nameLayout, 1);
    sViewsWithIds.put(R.id.nameInput, 2);
    sViewsWithIds.put(R.id.passwordLayout, 3);
    sViewsWithIds.put(R.id.passwordInput, 4);
    sViewsWithIds.put(R.id.confirmLayout, 5);
    sViewsWithIds.put(R.id.confirmInput, 6);
    sViewsWithIds.put(R.id.walletCreateSubmitTV, 7);
  }
  @NonNull
  private final LinearLayout mboundView0;
  /**
   * Runs from the text watcher on each edit and copies the text into the view model. With no view
   * model set, the edit lives only in the view.
   */
  private final InverseBindingListener nameInputandroidTextAttrChanged = () -> {
    BscWalletCreateViewModel viewModel = mViewModel;
    if (viewModel != null) {
      viewModel.setWalletName(TextViewBindingAdapter.getTextString(nameInput));
    }
  };
  private final InverseBindingListener passwordInputandroidTextAttrChanged = () -> {
    BscWalletCreateViewModel viewModel = mViewModel;
    if (viewModel != null) {
      viewModel.setPassword(TextViewBindingAdapter.getTextString(passwordInput));
    }
  };
  private final InverseBindingListener confirmInputandroidTextAttrChanged = () -> {
    BscWalletCreateViewModel viewModel = mViewModel;
    if (viewModel != null) {
      viewModel.setConfirmPassword(TextViewBindingAdapter.getTextString(confirmInput));
    }
  };
  /** 0x1: an observed field changed, 0x2: viewModel set, 0x4: first bind. */
  private long mDirtyFlags = -1L;

  public FragmentBscWalletCreateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private FragmentBscWalletCreateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (TextInputLayout) bindings[1]
        , (EditText) bindings[2]
        , (TextInputLayout) bindings[3]
        , (EditText) bindings[4]
        , (TextInputLayout) bindings[5]
        , (EditText) bindings[6]
        , (TextView) bindings[7]
        );
    // Clearing the tag stops the root from being read as a binding tag again. setRootTag then
    // records this binding on the root so that bind can find it later.
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigning instead of OR-ing drops any pending 0x1 or 0x2. That is harmless, because 0x4
      // alone makes executeBindings refresh every part.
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
      setViewModel((BscWalletCreateViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable BscWalletCreateViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only whole-object notifications count. LiveData registered in slot 0 reports this way, and
    // returning true makes the base class schedule a rebind.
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
      // Snapshot and clear under the lock, so bits flagged while this pass runs start another
      // pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    BscWalletCreateViewModel viewModel = mViewModel;
    // Text and watchers refresh only when the view model was set or on first bind. A LiveData
    // change alone (0x1 & 0x6 = 0) skips them. After setViewModel before the first pass, the flags
    // are 0x6 and one pass does both.
    if ((dirtyFlags & 0x6L) != 0) {
      TextViewBindingAdapter.setText(nameInput, viewModel == null ? null : viewModel.getWalletName());
      // The adapter replaces the watcher it added before, so re-running this does not stack
      // listeners. The inverse listener fires in onTextChanged, before the after-text callback, so
      // the view model already holds the new text when that callback runs.
      TextViewBindingAdapter.setTextWatcher(nameInput, null, null, viewModel == null ? null : viewModel::onNameChanged, nameInputandroidTextAttrChanged);
      TextViewBindingAdapter.setText(passwordInput, viewModel == null ? null : viewModel.getPassword());
      TextViewBindingAdapter.setTextWatcher(passwordInput, null, null, viewModel == null ? null : viewModel::onPasswordChanged, passwordInputandroidTextAttrChanged);
      TextViewBindingAdapter.setText(confirmInput, viewModel == null ? null : viewModel.getConfirmPassword());
      TextViewBindingAdapter.setTextWatcher(confirmInput, null, null, viewModel == null ? null : viewModel::onNameChanged, confirmInputandroidTextAttrChanged);
    }
    // This is read on every pass, so a LiveData emission refreshes the errors. The LiveData is
    // only observed while the binding has a lifecycle owner. A null state or value passes null for
    // all three errors.
    LiveData<BscWalletCreateViewModel.UiModel> state = viewModel == null ? null : viewModel.getUiModelLiveData();
    updateLiveDataRegistration(0, state);
    BscWalletCreateViewModel.UiModel ui = state == null ? null : state.getValue();
    BindingCustomizeKt.setErrorMessage(nameLayout, ui == null ? null : ui.getNameErr());
    BindingCustomizeKt.setErrorMessage(passwordLayout, ui == null ? null : ui.getPassErr());
    BindingCustomizeKt.setErrorMessage(confirmLayout, ui == null ? null : ui.getConfirmPass());
    // Attached once, on first bind. The lambda reads mViewModel at click time, so a later
    // setViewModel needs no new listener, and a click with no view model does nothing.
    if ((dirtyFlags & 0x4L) != 0) {
      walletCreateSubmitTV.setOnClickListener(v -> {
        BscWalletCreateViewModel vm = mViewModel;
        if (vm != null) {
          vm.submit();
        }
      });
    }
  }
}
