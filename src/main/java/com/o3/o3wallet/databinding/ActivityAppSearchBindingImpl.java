/*
 * Pushes the search key held in AppSearchViewModel's ui-model LiveData into the SearchView, in one
 * direction only. Calling setViewModel, or a new LiveData value, sets bits in mDirtyFlags and
 * requests a rebind. executeBindings then takes and clears those bits, re-registers the current
 * LiveData in local slot 0, and passes the search key of its value to BindingCustomizeKt.setQuery.
 * Nothing flows back from the SearchView to the model here. After its initializer, mDirtyFlags is
 * accessed only under synchronized(this).
 */
package com.o3.o3wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.viewpager2.widget.ViewPager2;

import com.o3.o3wallet.binding.BindingCustomizeKt;
import com.o3.o3wallet.pages.apps.AppSearchViewModel;

public class ActivityAppSearchBindingImpl extends ActivityAppSearchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only textView and viewPager need id lookups, into slots 2 and 3; slots 0 and 1 hold the
        // container and searchView.
        sViewsWithIds.put(com.o3.o3wallet.R.id.textView, 2);
        sViewsWithIds.put(com.o3.o3wallet.R.id.viewPager, 3);
    }
    // bit 0: ui models changed, bit 1: view model set, bit 2: full rebind
    private long mDirtyFlags = -1L;
    public ActivityAppSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are four slots: the two id-mapped views, plus the root container and searchView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityAppSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (TextView) bindings[2]
            , (ViewPager2) bindings[3]
            , (SearchView) bindings[1]
            , (LinearLayout) bindings[0]
            );
        this.searchView.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        // Starting at 0x4 forces a first executeBindings, which registers the LiveData and sets
        // the initial query.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 2 is the view model; any other id is rejected with false and nothing is set.
        if (2 == variableId) {
            setViewModel((AppSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AppSearchViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLiveData((LiveData<AppSearchViewModel.UiModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLiveData(LiveData<AppSearchViewModel.UiModel> ViewModelLiveData, int fieldId) {
        // A LiveData update arrives with fieldId 0; any other id leaves the flags untouched.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelUiModelsGetSearchKey = null;
        AppSearchViewModel viewModel = this.mViewModel;
        AppSearchViewModel.UiModel viewModelUiModelsValue = null;
        LiveData<AppSearchViewModel.UiModel> viewModelUiModels = null;

        // The null checks cascade: with no model, no LiveData, or no value yet, the key stays null
        // and setQuery receives null.
        if ((dirtyFlags & 0x7L) != 0) {

            if (viewModel != null) {
                viewModelUiModels = viewModel.getUiModels();
            }
            // Re-registering slot 0 switches observation to the model's current LiveData, or stops
            // observing when that is null.
            updateLiveDataRegistration(0, viewModelUiModels);

            if (viewModelUiModels != null) {
                viewModelUiModelsValue = viewModelUiModels.getValue();
            }

            if (viewModelUiModelsValue != null) {
                viewModelUiModelsGetSearchKey = viewModelUiModelsValue.getSearchKey();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // This runs under the same 0x7 mask, so a new LiveData value (bit 0x1) is enough on
            // its own to refresh the query.
            BindingCustomizeKt.setQuery(this.searchView, viewModelUiModelsGetSearchKey);
        }
    }
}
