/*
 * Concrete swap pager binding that copies SwapViewModel's observable fields into the views and
 * writes two edit texts back into the model. Observable changes and setViewModel only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits, then
 * recomputes and applies only the values whose bits are set. Each observable is registered as
 * local field 0 to 6 so that onFieldChange can map a change to its bit. The amount and slippage
 * inputs are two-way: their inverse listeners push typed text into the model's amount and slippage
 * fields.
 */
package com.o3.o3wallet.databinding;

import android.text.Editable;
import android.text.InputFilter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.o3.o3wallet.binding.BindingCustomizeKt;
import com.o3.o3wallet.models.SwapAsset;
import com.o3.o3wallet.models.SwapTxCache;
import com.o3.o3wallet.pages.main.SwapViewModel;

import java.util.ArrayList;

public class FragmentSwapPagerBindingImpl extends FragmentSwapPagerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These ids fill indices 10 to 28 of the bindings array, the views that are only exposed
        // as fields. Indices 0 to 9 are the views executeBindings writes to, and the constructor
        // clears their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297495, 10);
        sViewsWithIds.put(2131297493, 11);
        sViewsWithIds.put(2131297448, 12);
        sViewsWithIds.put(com.o3.o3wallet.R.id.feeText, 13);
        sViewsWithIds.put(2131297504, 14);
        sViewsWithIds.put(com.o3.o3wallet.R.id.separator, 15);
        sViewsWithIds.put(2131297443, 16);
        sViewsWithIds.put(com.o3.o3wallet.R.id.arrowIcon, 17);
        sViewsWithIds.put(2131297509, 18);
        sViewsWithIds.put(2131297552, 19);
        sViewsWithIds.put(2131297444, 20);
        sViewsWithIds.put(2131297442, 21);
        sViewsWithIds.put(com.o3.o3wallet.R.id.hintText, 22);
        sViewsWithIds.put(2131297494, 23);
        sViewsWithIds.put(2131297501, 24);
        sViewsWithIds.put(2131297498, 25);
        sViewsWithIds.put(2131297496, 26);
        sViewsWithIds.put(com.o3.o3wallet.R.id.spacer, 27);
        sViewsWithIds.put(2131297492, 28);
    }
    /**
     * Created lazily in executeBindings and reused across rebinds; setValue swaps the model it
     * targets.
     */
    private AfterTextChangedImpl afterTextChangedImpl;
    /**
     * Reverse half of the two-way amount binding: it copies amountInput's current text into
     * viewModel.getAmount(). It does nothing if there is no model or if the amount field is null.
     */
    private InverseBindingListener inputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(amountInput);
            ObservableField<String> viewModelAmount = null;
            SwapViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = false;
            boolean viewModelAmountJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelAmount = viewModel.getAmount();

                viewModelAmountJavaLangObjectNull = (viewModelAmount) != (null);
                if (viewModelAmountJavaLangObjectNull) {
                    viewModelAmount.set(((String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern for toAmountInput, but the text goes into the slippage field, which percentText
     * also displays.
     */
    private InverseBindingListener toInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(toAmountInput);
            ObservableField<String> viewModelSlippage = null;
            SwapViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = false;
            boolean viewModelSlippageJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelSlippage = viewModel.getSlippage();

                viewModelSlippageJavaLangObjectNull = (viewModelSlippage) != (null);
                if (viewModelSlippageJavaLangObjectNull) {
                    viewModelSlippage.set(((String) (callbackArg_0)));
                }
            }
        }
    };
    // Dirty bits: 0x1-0x40 observable fields, 0x80 view model, 0x100 initial bind.
    private long mDirtyFlags = -1L;
    /**
     * Root of the layout, at bindings index 0.
     */
    @NonNull
    private final NestedScrollView mboundView0;

    public FragmentSwapPagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers 29 views into one array. sIncludes is null, so no included layouts
        // are resolved.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private FragmentSwapPagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the count of observable local fields, matching registration slots 0 to 6 used
        // in executeBindings and onFieldChange.
        super(bindingComponent, root, 7
            , (TextView) bindings[13]
            , (TextView) bindings[1]
            , (ViewPager2) bindings[9]
            , (Space) bindings[21]
            , (View) bindings[16]
            , (View) bindings[20]
            , (ImageView) bindings[5]
            , (TextView) bindings[6]
            , (ImageView) bindings[17]
            , (TextView) bindings[12]
            , (EditText) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[28]
            , (View) bindings[11]
            , (ImageView) bindings[23]
            , (View) bindings[10]
            , (Group) bindings[26]
            , (TextView) bindings[22]
            , (RecyclerView) bindings[25]
            , (Space) bindings[27]
            , (TextView) bindings[7]
            , (View) bindings[24]
            , (EditText) bindings[8]
            , (View) bindings[15]
            , (ImageView) bindings[14]
            , (TextView) bindings[2]
            , (TextView) bindings[18]
            , (TextView) bindings[19]);

        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.assetLabel.setTag(null);
        this.pager.setTag(null);
        this.assetIcon.setTag(null);
        this.symbolText.setTag(null);
        this.amountInput.setTag(null);
        this.equivalentText.setTag(null);
        this.percentText.setTag(null);
        this.toAmountInput.setTag(null);
        this.symbolLabel.setTag(null);
        // Tags the root so this binding can be found from the root view later.
        setRootTag(root);
        // Schedules the first bind so that views get initial values even before a model arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 256 is 0x100, the initial-bind bit, and every mask in
                // executeBindings includes it, so the next pass recomputes and applies everything.
                mDirtyFlags = 256L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial-bind bit, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 2 is the view model, the same id passed to notifyPropertyChanged. Any other
        // id returns false as unhandled.
        if (2 == variableId) {
            setViewModel((SwapViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SwapViewModel ViewModel) {
        // The model is stored before bit 0x80 is set, so the rebind reads the new instance. 0x80
        // is in every mask except the initial-only watcher step, so all derived values, filters
        // and registrations are refreshed.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the updateRegistration slots: 0 slippage, 1 rate text, 2 from-asset, 3
        // converted amount, 4 cached transactions, 5 amount, 6 to-asset. Unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onPercentChanged((ObservableField<String>) object, fieldId);
            case 1 :
                return onTitleChanged((ObservableField<String>) object, fieldId);
            case 2 :
                return onAssetChanged((ObservableField<SwapAsset>) object, fieldId);
            case 3 :
                return onEquivalentChanged((ObservableField<String>) object, fieldId);
            case 4 :
                return onTxCachesChanged((ObservableField<ArrayList<SwapTxCache>>) object, fieldId);
            case 5 :
                return onInputChanged((ObservableField<String>) object, fieldId);
            case 6 :
                return onSelectedAssetChanged((ObservableField<SwapAsset>) object, fieldId);
        }
        return false;
    }
    private boolean onPercentChanged(ObservableField<String> ViewModelPercent, int fieldId) {
        // Only fieldId 0 marks the field dirty and returns true; any other fieldId is ignored. The
        // six handlers below follow the same rule, each with its own bit from 0x2 up to 0x40.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onTitleChanged(ObservableField<String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onAssetChanged(ObservableField<SwapAsset> ViewModelFromAsset, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onEquivalentChanged(ObservableField<String> ViewModelConvertedAmount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onTxCachesChanged(ObservableField<ArrayList<SwapTxCache>> ViewModelCachedTxs, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onInputChanged(ObservableField<String> ViewModelAmount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onSelectedAssetChanged(ObservableField<SwapAsset> ViewModelToAsset, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock. A change that lands while views are being updated
        // sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so the whole pass works against a single model instance.
        SwapViewModel viewModel = mViewModel;
        InputFilter viewModelSlippageFilter;
        String viewModelSlippageGet;
        String viewModelEquivalent;
        boolean pagerVisible;
        String viewModelAmountGet;
        int symbolTextColor;
        AfterTextChangedImpl viewModelAfterAmountChanged;
        InputFilter viewModelDecimalFilter;
        String rateText;
        String selectedAssetSymbol;
        String slippagePercent;
        boolean hasSelectedAsset;
        String fromAssetSymbol;

        // 0x1ff covers every bit from 0x1 through 0x100. If none is set, the else branch leaves
        // every computed value null, false or 0.
        if ((dirtyFlags & 0x1ffL) != 0) {
            // Filters and the amount watcher depend only on the model object. They are rebuilt
            // only on the initial bind or a new model (0x180), and only when a model is present.
            if ((dirtyFlags & 0x180L) != 0 && viewModel != null) {
                viewModelSlippageFilter = viewModel.createSlippageFilter();
                viewModelDecimalFilter = viewModel.createDecimalFilter();
                AfterTextChangedImpl afterTextChanged = afterTextChangedImpl;
                if (afterTextChanged == null) {
                    afterTextChanged = new AfterTextChangedImpl();
                    afterTextChangedImpl = afterTextChanged;
                }
                // viewModel is non-null here, so setValue retargets the shared watcher and returns
                // it.
                viewModelAfterAmountChanged = afterTextChanged.setValue(viewModel);
            } else {
                viewModelSlippageFilter = null;
                viewModelAfterAmountChanged = null;
                viewModelDecimalFilter = null;
            }
            if ((dirtyFlags & 0x181L) != 0) {
                ObservableField<String> viewModelSlippage = null;
                if (viewModel != null) {
                    viewModelSlippage = viewModel.getSlippage();
                }
                // Registering slot 0 on the current slippage field moves the change listener
                // there, so a later set on it arrives as onFieldChange(0) and sets 0x1. Passing
                // null clears the slot.
                updateRegistration(0, viewModelSlippage);
                viewModelSlippageGet = null;
                if (viewModelSlippage != null) {
                    viewModelSlippageGet = viewModelSlippage.get();
                }
                // Plain concatenation: a slippage of "0.5" becomes "0.5%", and a null value yields
                // "null%".
                slippagePercent = viewModelSlippageGet + "%";
            } else {
                slippagePercent = null;
                viewModelSlippageGet = null;
            }
            if ((dirtyFlags & 0x186L) != 0) {
                ObservableField<String> viewModelRateText = null;
                ObservableField<SwapAsset> viewModelFromAsset = null;
                if (viewModel != null) {
                    viewModelRateText = viewModel.getRateText();
                    viewModelFromAsset = viewModel.getFromAsset();
                }
                updateRegistration(1, viewModelRateText);
                updateRegistration(2, viewModelFromAsset);
                String viewModelRateTextGet = viewModelRateText != null ? viewModelRateText.get() : null;
                SwapAsset viewModelFromAssetGet = null;
                if (viewModelFromAsset != null) {
                    viewModelFromAssetGet = viewModelFromAsset.get();
                }
                // Joins a string resource, the rate text and the from-asset symbol with spaces.
                // With rate text "12.3" and symbol "ABC", the result is the resource text followed
                // by " 12.3 ABC"; any null part appears as "null".
                String rateLabel = assetLabel.getResources().getString(2131886554) + " " + viewModelRateTextGet;
                fromAssetSymbol = null;
                if (viewModelFromAssetGet != null) {
                    fromAssetSymbol = viewModelFromAssetGet.getSymbol();
                }
                rateText = (rateLabel + " ") + fromAssetSymbol;
            } else {
                rateText = null;
                fromAssetSymbol = null;
            }
            if ((dirtyFlags & 0x188L) != 0) {
                ObservableField<String> viewModelConvertedAmount = null;
                if (viewModel != null) {
                    viewModelConvertedAmount = viewModel.getConvertedAmount();
                }
                updateRegistration(3, viewModelConvertedAmount);
                // Prefixes an approximately-equal sign and a space, so "10.5" shows as "≈ 10.5".
                // An absent field reads "≈ null".
                viewModelEquivalent = "\u2248 "
                + (viewModelConvertedAmount != null ? viewModelConvertedAmount.get() : null);
            } else {
                viewModelEquivalent = null;
            }
            if ((dirtyFlags & 0x190L) != 0) {
                ObservableField<ArrayList<SwapTxCache>> viewModelCachedTxs = null;
                if (viewModel != null) {
                    viewModelCachedTxs = viewModel.getCachedTxs();
                }
                updateRegistration(4, viewModelCachedTxs);
                ArrayList<SwapTxCache> viewModelCachedTxsGet = null;
                if (viewModelCachedTxs != null) {
                    viewModelCachedTxsGet = viewModelCachedTxs.get();
                }
                // The pager shows only when the cached list has at least one entry. A missing
                // field or a null list counts as size 0, so the pager is hidden.
                pagerVisible = ((viewModelCachedTxsGet != null) ? viewModelCachedTxsGet.size() : 0) > 0;
            } else {
                pagerVisible = false;
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                ObservableField<String> viewModelInput = null;
                if (viewModel != null) {
                    viewModelInput = viewModel.getAmount();
                }
                // Amount is both observed here (slot 5) and written by inputListener. The value
                // read here is pushed into amountInput below when 0x20 is set.
                updateRegistration(5, viewModelInput);
                viewModelAmountGet = null;
                if (viewModelInput != null) {
                    viewModelAmountGet = viewModelInput.get();
                }
            } else {
                viewModelAmountGet = null;
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                ObservableField<SwapAsset> viewModelSelectedAsset = null;
                if (viewModel != null) {
                    viewModelSelectedAsset = viewModel.getToAsset();
                }
                updateRegistration(6, viewModelSelectedAsset);
                SwapAsset viewModelSelectedAssetGet = null;
                if (viewModelSelectedAsset != null) {
                    viewModelSelectedAssetGet = viewModelSelectedAsset.get();
                }
                selectedAssetSymbol = null;
                if (viewModelSelectedAssetGet != null) {
                    selectedAssetSymbol = viewModelSelectedAssetGet.getSymbol();
                }
                // An empty symbol counts as no asset, so icon visibility, text colour and the
                // placeholder all treat it as unselected.
                hasSelectedAsset = selectedAssetSymbol != null && !selectedAssetSymbol.isEmpty();
                if ((dirtyFlags & 0x1c0L) != 0) {
                    if (hasSelectedAsset) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                    } else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                }
                // The colour resource is chosen by whether a to-asset symbol exists, and resolved
                // against symbolText's resources.
                symbolTextColor = ViewDataBinding.getColorFromResource(symbolText, hasSelectedAsset ? 2131099696 : 2131099724);
            } else {
                hasSelectedAsset = false;
                symbolTextColor = 0;
                selectedAssetSymbol = null;
            }
        } else {
            slippagePercent = null;
            selectedAssetSymbol = null;
            fromAssetSymbol = null;
            viewModelSlippageFilter = null;
            hasSelectedAsset = false;
            rateText = null;
            symbolTextColor = 0;
            viewModelDecimalFilter = null;
            viewModelEquivalent = null;
            pagerVisible = false;
            viewModelSlippageGet = null;
            viewModelAmountGet = null;
            viewModelAfterAmountChanged = null;
        }
        // Runs after the block so that the placeholder replaces a null or empty symbol only when
        // the to-asset bits are dirty. Otherwise the symbol stays null, and symbolText is not
        // touched because its setter uses the same mask.
        if ((dirtyFlags & 0x1c0L) != 0) {
            // Placeholder text while no asset is selected
            if (!hasSelectedAsset) {
                selectedAssetSymbol = "SELECT";
            }
        } else {
            selectedAssetSymbol = null;
        }
        // Each setter block uses the same mask as the value it writes, so a view changes only when
        // one of its inputs did. For example, a slippage change (0x1) updates percentText and
        // toAmountInput and nothing else.
        if ((dirtyFlags & 0x186L) != 0) {

            TextViewBindingAdapter.setText(this.assetLabel, rateText);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            BindingCustomizeKt.setViewVisible(this.pager, pagerVisible);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            BindingCustomizeKt.setViewVisible(this.assetIcon, hasSelectedAsset);
            BindingCustomizeKt.setTextColor(this.symbolText, symbolTextColor);
            TextViewBindingAdapter.setText(this.symbolText, selectedAssetSymbol);
        }
        if ((dirtyFlags & 0x180L) != 0) {

            // Filters and the amount text watcher are reinstalled together with the model. The
            // watcher call also carries inputListener, which is what makes amountInput two-way.
            BindingCustomizeKt.setFilter(this.amountInput, viewModelDecimalFilter);
            TextViewBindingAdapter.setTextWatcher(this.amountInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, viewModelAfterAmountChanged, inputListener);
            BindingCustomizeKt.setFilter(this.toAmountInput, viewModelSlippageFilter);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            // TextViewBindingAdapter.setText skips text equal to what is already shown, which
            // keeps the round trip through inputListener from looping.
            TextViewBindingAdapter.setText(this.amountInput, viewModelAmountGet);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            TextViewBindingAdapter.setText(this.equivalentText, viewModelEquivalent);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            TextViewBindingAdapter.setText(this.percentText, slippagePercent);
            TextViewBindingAdapter.setText(this.toAmountInput, viewModelSlippageGet);
        }
        if ((dirtyFlags & 0x100L) != 0) {

            // toInputListener is attached only on the initial bind. It reads mViewModel when it
            // fires, so it need not change when the model does.
            TextViewBindingAdapter.setTextWatcher(this.toAmountInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, toInputListener);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            // Mask 0x184 leaves out the rate-text bit, so symbolLabel changes only with the
            // from-asset or the model. assetLabel, under 0x186, reacts to both.
            TextViewBindingAdapter.setText(this.symbolLabel, fromAssetSymbol);
        }
    }

    /**
     * Adapts the model's afterAmountChanged to the adapter interface. One instance is reused, and
     * setValue retargets it.
     */
    public static class AfterTextChangedImpl implements TextViewBindingAdapter.AfterTextChanged {
        private SwapViewModel value;

        public AfterTextChangedImpl setValue(SwapViewModel value) {
            this.value = value;
            // Returns null for a null model, so a caller receives no watcher in that case.
            return value == null ? null : this;
        }

        @Override
        public void afterTextChanged(Editable arg0) {
            // Forwards the edited text to the model currently held in value.
            this.value.afterAmountChanged(arg0);
        }
    }
}
