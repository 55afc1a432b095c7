/*
 * Keeps the address EditText and AddAssetsViewModel's searchKey field in two-way sync. Calling
 * setViewModel, or a change to the observed ObservableField, sets bits in mDirtyFlags and requests
 * a rebind. executeBindings later takes and clears those bits, re-registers the current searchKey
 * field in local slot 0, and pushes its value into the EditText. In the other direction, a text
 * watcher installed on a full rebind calls addressInputandroidTextAttrChanged, which writes typed
 * text back into the same field. After its initializer, mDirtyFlags is read and written only
 * inside synchronized(this).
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.o3.o3wallet.components.TitleBarView;
import com.o3.o3wallet.pages.asset.AddAssetsViewModel;

public class ActivityAddAssetsBindingImpl extends ActivityAddAssetsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each entry maps a view id in the layout to a slot in the bindings array; slots 2 to 5
        // are later cast to titleBar, rootLayout, textView and imageView.
        sViewsWithIds.put(2131297548, 2);
        sViewsWithIds.put(2131296460, 3);
        sViewsWithIds.put(2131296463, 4);
        sViewsWithIds.put(2131296461, 5);
    }
    @NonNull
    private final LinearLayout mboundView0;
    // writes the edited text back into viewModel.searchKey
    private InverseBindingListener addressInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The nested null checks mean that text typed before a view model, or its searchKey
            // field, exists is dropped rather than stored.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(addressInput);
            ObservableField<String> viewModelSearchKey = null;
            AddAssetsViewModel viewModel = ActivityAddAssetsBindingImpl.this.mViewModel;
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelSearchKey = viewModel.getSearchKey();
                boolean viewModelSearchKeyJavaLangObjectNull = false;

                viewModelSearchKeyJavaLangObjectNull = (viewModelSearchKey) != (null);
                if (viewModelSearchKeyJavaLangObjectNull) {

                    viewModelSearchKey.set(((String) (callbackArg_0)));
                }
            }
        }
    };
    // bit 0: search key changed, bit 1: view model set, bit 2: full rebind
    private long mDirtyFlags = -1L;
    public ActivityAddAssetsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a six-slot array; slots 0 and 1, which are not listed in
        // sViewsWithIds, hold the root LinearLayout and addressInput.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityAddAssetsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves the single observable slot that updateRegistration and onFieldChange
        // refer to as local field 0.
        super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[3]
            , (ImageView) bindings[5]
            , (EditText) bindings[1]
            , (TextView) bindings[4]
            , (TitleBarView) bindings[2]
            );
        // mapBindings has already consumed the binding tags on these views, so they are cleared;
        // setRootTag then tags root with this binding.
        this.addressInput.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit, so the first executeBindings both shows the text and installs
        // the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 2 alone already passes the 0x7 mask in
                // executeBindings, so any pending bits 0 and 1 would add nothing.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true from any dirtying call until the next executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the variable id used for viewModel, the same id passed to notifyPropertyChanged in
        // setViewModel; any other id returns false and changes nothing.
        if (2 == variableId) {
            setViewModel((AddAssetsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AddAssetsViewModel ViewModel) {
        // The model is stored before the flags are dirtied so that the pending pass reads the new
        // one. Passing null makes the next pass unregister slot 0 and hand null to setText.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the searchKey field registered in executeBindings, exists; any other slot
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSearchKey((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSearchKey(ObservableField<String> ViewModelSearchKey, int fieldId) {
        // fieldId 0 is the whole-object change an ObservableField raises when set; other property
        // ids leave the flags untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are snapshotted and cleared under the lock, so a change that arrives
            // during the pass sets fresh bits and triggers another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelSearchKeyGet = null;
        ObservableField<String> viewModelSearchKey = null;
        AddAssetsViewModel viewModel = this.mViewModel;

        // Any of the three bits re-reads the field. For example, after setViewModel only 0x2 is
        // set, 0x2 & 0x7 = 2, which is non-zero, so the new model's searchKey is fetched and
        // shown.
        if ((dirtyFlags & 0x7L) != 0) {

            if (viewModel != null) {
                viewModelSearchKey = viewModel.getSearchKey();
            }
            // Re-registering slot 0 moves the listener to the current field, or drops it when the
            // model or field is null, so onFieldChange follows only the live searchKey.
            updateRegistration(0, viewModelSearchKey);

            if (viewModelSearchKey != null) {
                viewModelSearchKeyGet = viewModelSearchKey.get();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.addressInput, viewModelSearchKeyGet);
        }
        // Only the full-rebind bit installs the watcher, so it is attached once per invalidateAll
        // and not again on each text or model change.
        if ((dirtyFlags & 0x4L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.addressInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, addressInputandroidTextAttrChanged);
        }
    }
}
