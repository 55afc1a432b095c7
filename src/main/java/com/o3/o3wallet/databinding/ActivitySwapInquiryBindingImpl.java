package com.o3.o3wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds SwapInquiryViewModel to the swap inquiry layout. mDirtyFlags holds one bit per input: bits
 * 0x1 to 0x8000 are observed fields 0 to 15, 0x10000 is a new view model, and 0x20000 is a full
 * invalidation. Each view is rewritten only when a bit in its mask is set.
 */
public class ActivitySwapInquiryBindingImpl extends ActivitySwapInquiryBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view id to its slot in the bindings array. Slots 20 to 41 are found by
        // id, and slots 0 to 19 are found by tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131297450, 20);
        sViewsWithIds.put(com.o3.o3wallet.R.id.linearLayout, 21);
        sViewsWithIds.put(2131297481, 22);
        sViewsWithIds.put(2131297473, 23);
        sViewsWithIds.put(2131297474, 24);
        sViewsWithIds.put(2131297463, 25);
        sViewsWithIds.put(2131297460, 26);
        sViewsWithIds.put(2131297461, 27);
        sViewsWithIds.put(2131297455, 28);
        sViewsWithIds.put(2131297081, 29);
        sViewsWithIds.put(2131297485, 30);
        sViewsWithIds.put(2131297551, 31);
        sViewsWithIds.put(2131297478, 32);
        sViewsWithIds.put(2131297458, 33);
        sViewsWithIds.put(2131297453, 34);
        sViewsWithIds.put(2131297483, 35);
        sViewsWithIds.put(com.o3.o3wallet.R.id.recyclerView, 36);
        sViewsWithIds.put(com.o3.o3wallet.R.id.contentLayout, 37);
        sViewsWithIds.put(2131297470, 38);
        sViewsWithIds.put(2131297472, 39);
        sViewsWithIds.put(2131297468, 40);
        sViewsWithIds.put(2131297480, 41);
    }
    /**
     * Starts with every bit set so hasPendingBindings is true before the first pass. The
     * constructor's invalidateAll then replaces it with 0x20000.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActivitySwapInquiryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 42 is the size of the bindings array, one slot for each index 0 to 41 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    private ActivitySwapInquiryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 16 is the number of observable slots, matching the onFieldChange cases 0 to 15.
        super(bindingComponent, root, 16
            , (android.widget.ImageView) bindings[29]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[37]
            , (android.view.View) bindings[40]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[39]
            , (android.view.View) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[36]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[31]
            );
        // Slot 0 is the root. mapBindings found slots 0 to 19 by their tags, so clearing each tag
        // frees it once the view is captured.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelFrom.setTag(null);
        this.valueFrom.setTag(null);
        this.labelTo.setTag(null);
        this.valueTo.setTag(null);
        this.valueRate.setTag(null);
        this.valueFee.setTag(null);
        this.valueMin.setTag(null);
        this.valueSlippage.setTag(null);
        this.valueRoute.setTag(null);
        this.labelImpact.setTag(null);
        this.valueImpact.setTag(null);
        this.labelEstimate.setTag(null);
        this.labelSymbolPlaceholder.setTag(null);
        this.labelApproxValue.setTag(null);
        this.labelAmount.setTag(null);
        this.labelInfo.setTag(null);
        this.labelFormatted.setTag(null);
        this.labelCounterAmount.setTag(null);
        this.labelDetail.setTag(null);
        // Links this binding to the root view so the binding can be looked up from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing. Every view mask includes 0x20000, so the next pass
                // rewrites all views no matter which field bits were pending.
                mDirtyFlags = 0x20000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the all-ones start value and bits for fields not yet
            // read.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is accepted. Any other id returns false so the caller knows it was
        // not handled here.
        if (2 == variableId) {
            setViewModel((com.o3.o3wallet.pages.swap.SwapInquiryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.o3.o3wallet.pages.swap.SwapInquiryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Every mask includes 0x10000, so a new view model, or null, refreshes all views and
            // re-registers all field observers.
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings. Each case only
        // sets that slot's bit, and the rebind happens later. Slot 14 holds getAmountValue and
        // sets 0x4000, which falls under the amount text mask 0x34022. Slot 11 holds getRateText
        // and sets 0x800, which falls under 0x30800.
        switch (localFieldId) {
            case 0 :
                return onPrimaryVisibleChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onAmountTextChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onCounterAmountTextChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onActiveChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onRateTextChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onAssetChanged((androidx.databinding.ObservableField<com.o3.o3wallet.models.SwapAsset>) object, fieldId);
            case 6 :
                return onSecondaryTextChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onStatusTextChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onSecondaryStateChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onToggleChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onLabelTextChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onSubtitleTextChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 12 :
                return onFormattedValueChanged((androidx.databinding.ObservableField<android.text.SpannableString>) object, fieldId);
            case 13 :
                return onHintTextChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 14 :
                return onSymbolTextChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 15 :
                return onCounterAssetChanged((androidx.databinding.ObservableField<com.o3.o3wallet.models.SwapAsset>) object, fieldId);
        }
        return false;
    }
    private boolean onPrimaryVisibleChanged(androidx.databinding.ObservableField<java.lang.Boolean> PrimaryVisible, int fieldId) {
        // fieldId 0 is the whole-value change an ObservableField reports. Any other id is ignored
        // and returns false, so no rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onAmountTextChanged(androidx.databinding.ObservableField<java.lang.String> AmountText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onCounterAmountTextChanged(androidx.databinding.ObservableField<java.lang.String> CounterAmountText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onActiveChanged(androidx.databinding.ObservableField<java.lang.Boolean> Active, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onRateTextChanged(androidx.databinding.ObservableField<java.lang.String> RateText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onAssetChanged(androidx.databinding.ObservableField<com.o3.o3wallet.models.SwapAsset> Asset, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onSecondaryTextChanged(androidx.databinding.ObservableField<java.lang.String> SecondaryText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onStatusTextChanged(androidx.databinding.ObservableField<java.lang.String> StatusText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onSecondaryStateChanged(androidx.databinding.ObservableField<java.lang.Boolean> SecondaryState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onToggleChanged(androidx.databinding.ObservableField<java.lang.Boolean> Toggle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onLabelTextChanged(androidx.databinding.ObservableField<java.lang.String> LabelText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onSubtitleTextChanged(androidx.databinding.ObservableField<java.lang.String> SubtitleText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onFormattedValueChanged(androidx.databinding.ObservableField<android.text.SpannableString> FormattedValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onHintTextChanged(androidx.databinding.ObservableField<java.lang.String> HintText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onSymbolTextChanged(androidx.databinding.ObservableField<java.lang.String> SymbolText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onCounterAssetChanged(androidx.databinding.ObservableField<com.o3.o3wallet.models.SwapAsset> CounterAsset, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copy the flags and clear them under the lock. A change that arrives during this pass
        // sets fresh bits and triggers another pass instead of being lost. Bits set later in this
        // method go only to the local copy.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.o3.o3wallet.pages.swap.SwapInquiryViewModel viewModel = mViewModel;
        boolean toggleOn;
        java.lang.String estimateText;
        java.lang.String approxValueText;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelActive;
        boolean valueFromVisible;
        java.lang.String amountText;
        java.lang.String assetSymbol;
        boolean labelFromVisible;
        boolean active;
        float valueFromAlpha;
        java.lang.String symbolPlaceholder;
        java.lang.String feeText;
        java.lang.String detailText;
        java.lang.String labelText;
        java.lang.String rateText;
        java.lang.String impactText;
        java.lang.Boolean activeValue;
        java.lang.String minText;
        android.text.SpannableString formattedValue;
        java.lang.String counterAmountText;
        java.lang.String slippageText;
        boolean impactVisible;

        // 0x3ffff covers all 18 input bits. If none are set, every value falls back to null, false
        // or 0. No view is written in that case, because every setter below is guarded by its own
        // mask.
        if ((dirtyFlags & 0x3ffffL) != 0) {
            if ((dirtyFlags & 0x30001L) != 0) {
                androidx.databinding.ObservableField<java.lang.Boolean> viewModelLabelFromVisible = null;
                if (viewModel != null) {
                    viewModelLabelFromVisible = viewModel.getLabelFromVisible();
                }
                // Observes this field under slot 0. Passing null when there is no view model drops
                // the observer from the previous view model.
                updateRegistration(0, viewModelLabelFromVisible);
                // safeUnbox turns a null Boolean into false, so a missing field hides labelFrom.
                labelFromVisible = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLabelFromVisible != null ? viewModelLabelFromVisible.get() : null);
            }
            else {
                labelFromVisible = false;
            }
            if ((dirtyFlags & 0x34022L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> viewModelAmountText;
                androidx.databinding.ObservableField<com.o3.o3wallet.models.SwapAsset> viewModelAsset;
                androidx.databinding.ObservableField<java.lang.String> viewModelAmountValue;
                if (viewModel != null) {
                    viewModelAmountText = viewModel.getAmountText();
                    viewModelAsset = viewModel.getAsset();
                    viewModelAmountValue = viewModel.getAmountValue();
                }
                else {
                    viewModelAmountText = null;
                    viewModelAsset = null;
                    viewModelAmountValue = null;
                }
                updateRegistration(1, viewModelAmountText);
                updateRegistration(5, viewModelAsset);
                updateRegistration(14, viewModelAmountValue);

                java.lang.String amountTextValue = viewModelAmountText != null ? viewModelAmountText.get() : null;
                com.o3.o3wallet.models.SwapAsset asset = null;
                if (viewModelAsset != null) {
                    asset = viewModelAsset.get();
                }
                java.lang.String amountValue = viewModelAmountValue != null ? viewModelAmountValue.get() : null;
                // A null part is concatenated as the text "null". For example, "Pay", "1.5" and
                // "ETH" give "Pay 1.5ETH", with no space between the value and the symbol.
                java.lang.String amountPrefix = amountTextValue + " ";
                if (asset != null) {
                    assetSymbol = asset.getSymbol();
                }
                else {
                    assetSymbol = null;
                }
                amountText = amountPrefix + amountValue + assetSymbol;
                // The placeholder is built only when the asset changed or on a full rebind. Its
                // setter uses the same mask, so the null branch never reaches the view. "ETH"
                // gives "-- ETH".
                if ((dirtyFlags & 0x30020L) != 0) {
                    symbolPlaceholder = "-- " + assetSymbol;
                }
                else {
                    symbolPlaceholder = null;
                }
            }
            else {
                amountText = null;
                assetSymbol = null;
                symbolPlaceholder = null;
            }
            if ((dirtyFlags & 0x38004L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> viewModelCounterAmountText;
                androidx.databinding.ObservableField<com.o3.o3wallet.models.SwapAsset> viewModelCounterAsset;
                if (viewModel != null) {
                    viewModelCounterAmountText = viewModel.getCounterAmountText();
                    viewModelCounterAsset = viewModel.getCounterAsset();
                }
                else {
                    viewModelCounterAsset = null;
                    viewModelCounterAmountText = null;
                }
                updateRegistration(2, viewModelCounterAmountText);
                updateRegistration(15, viewModelCounterAsset);

                java.lang.String counterAmountValue = viewModelCounterAmountText != null ? viewModelCounterAmountText.get() : null;
                com.o3.o3wallet.models.SwapAsset counterAsset = null;
                if (viewModelCounterAsset != null) {
                    counterAsset = viewModelCounterAsset.get();
                }
                java.lang.String counterAmountPrefix = counterAmountValue + " ";
                // For example, "2.3" and "USDT" give "2.3 USDT". A null asset gives "2.3 null".
                counterAmountText = counterAmountPrefix + (counterAsset != null ? counterAsset.getSymbol() : null);
            }
            else {
                counterAmountText = null;
            }
            if ((dirtyFlags & 0x30008L) != 0) {
                if (viewModel != null) {
                    viewModelActive = viewModel.getActive();
                }
                else {
                    viewModelActive = null;
                }
                updateRegistration(3, viewModelActive);
                if (viewModelActive != null) {
                    activeValue = viewModelActive.get();
                }
                else {
                    activeValue = null;
                }
                active = androidx.databinding.ViewDataBinding.safeUnbox(activeValue);

                if((dirtyFlags & 0x30008L) != 0) {
                    if(active) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }
                // valueFrom is fully opaque when active is true and dimmed to 0.4 otherwise,
                // including when the field is null.
                valueFromAlpha = ((active) ? (1.0f) : (0.4f));
            }
            else {
                valueFromAlpha = 0.0f;
                viewModelActive = null;
                activeValue = null;
                active = false;
            }
            if ((dirtyFlags & 0x30010L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> viewModelApproxValueText = null;
                if (viewModel != null) {
                    viewModelApproxValueText = viewModel.getApproxValueText();
                }
                updateRegistration(4, viewModelApproxValueText);
                // For example, "12.50" gives "≈ 12.50".
                approxValueText = "\u2248 " + (viewModelApproxValueText != null ? viewModelApproxValueText.get() : null);
            }
            else {
                approxValueText = null;
            }
            if ((dirtyFlags & 0x30040L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> viewModelMinText = null;
                if (viewModel != null) {
                    viewModelMinText = viewModel.getMinText();
                }
                updateRegistration(6, viewModelMinText);
                minText = viewModelMinText != null ? viewModelMinText.get() : null;
            }
            else {
                minText = null;
            }
            if ((dirtyFlags & 0x30080L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> viewModelImpactText = null;
                if (viewModel != null) {
                    viewModelImpactText = viewModel.getImpactText();
                }
                updateRegistration(7, viewModelImpactText);
                impactText = viewModelImpactText != null ? viewModelImpactText.get() : null;
                impactVisible = (((impactText) != (""))) ? true : false;
            }
            else {
                impactText = null;
                impactVisible = false;
            }
            if ((dirtyFlags & 0x30308L) != 0) {
                androidx.databinding.ObservableField<java.lang.Boolean> viewModelToggleState = null;
                if (viewModel != null) {
                    viewModelToggleState = viewModel.getToggleState();
                }
                updateRegistration(9, viewModelToggleState);
                toggleOn = androidx.databinding.ViewDataBinding.safeUnbox(viewModelToggleState != null ? viewModelToggleState.get() : null);

                if((dirtyFlags & 0x30308L) != 0) {
                    if(toggleOn) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                if((dirtyFlags & 0x30200L) != 0) {
                    // valueFrom is shown only while the toggle is off. A null toggle counts as
                    // off, so valueFrom is shown.
                    valueFromVisible = androidx.databinding.ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(!toggleOn));
                }
                else {
                    valueFromVisible = false;
                }
            }
            else {
                toggleOn = false;
                valueFromVisible = false;
            }
            // Fee, detail and estimate are plain getters, not observed fields. They refresh only
            // when a view model is set or on invalidateAll.
            if ((dirtyFlags & 0x30000L) != 0) {
                java.lang.String estimatePrefix;
                if (viewModel != null) {
                    feeText = viewModel.getFeeText();
                    detailText = viewModel.getDetailText();
                    estimatePrefix = viewModel.getEstimateText();
                }
                else {
                    estimatePrefix = null;
                    feeText = null;
                    detailText = null;
                }
                // For example, an estimate of "$" gives "≈ $ --.--". A null estimate gives "≈ null
                // --.--".
                estimateText = "\u2248 " + estimatePrefix + " --.--";
            }
            else {
                estimateText = null;
                feeText = null;
                detailText = null;
            }
            if ((dirtyFlags & 0x30400L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> viewModelLabelText = null;
                if (viewModel != null) {
                    viewModelLabelText = viewModel.getLabelText();
                }
                updateRegistration(10, viewModelLabelText);
                labelText = viewModelLabelText != null ? viewModelLabelText.get() : null;
            }
            else {
                labelText = null;
            }
            if ((dirtyFlags & 0x30800L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> viewModelRateText = null;
                if (viewModel != null) {
                    viewModelRateText = viewModel.getRateText();
                }
                updateRegistration(11, viewModelRateText);
                rateText = viewModelRateText != null ? viewModelRateText.get() : null;
            }
            else {
                rateText = null;
            }
            if ((dirtyFlags & 0x31000L) != 0) {
                androidx.databinding.ObservableField<android.text.SpannableString> viewModelFormattedValue = null;
                if (viewModel != null) {
                    viewModelFormattedValue = viewModel.getFormattedValue();
                }
                updateRegistration(12, viewModelFormattedValue);
                formattedValue = viewModelFormattedValue != null ? viewModelFormattedValue.get() : null;
            }
            else {
                formattedValue = null;
            }
            if ((dirtyFlags & 0x32000L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> viewModelSlippageText = null;
                if (viewModel != null) {
                    viewModelSlippageText = viewModel.getSlippageText();
                }
                updateRegistration(13, viewModelSlippageText);
                slippageText = viewModelSlippageText != null ? viewModelSlippageText.get() : null;
            }
            else {
                slippageText = null;
            }
        }
        else {
            valueFromAlpha = 0.0f;
            slippageText = null;
            rateText = null;
            estimateText = null;
            detailText = null;
            impactVisible = false;
            symbolPlaceholder = null;
            valueFromVisible = false;
            minText = null;
            assetSymbol = null;
            labelFromVisible = false;
            feeText = null;
            counterAmountText = null;
            viewModelActive = null;
            activeValue = null;
            formattedValue = null;
            labelText = null;
            toggleOn = false;
            amountText = null;
            active = false;
            approxValueText = null;
            impactText = null;
        }
        // Bit 0x200000 is set only when the toggle is on. active is reread here because the toggle
        // can be the only input that changed this pass. Without a view model, the earlier read is
        // reused.
        if ((dirtyFlags & 0x200000L) != 0) {
            androidx.databinding.ObservableField<java.lang.Boolean> viewModelActiveField = viewModel != null ? viewModel.getActive() : viewModelActive;
            updateRegistration(3, viewModelActiveField);
            active = androidx.databinding.ViewDataBinding.safeUnbox(viewModelActiveField != null ? viewModelActiveField.get() : activeValue);
            if ((dirtyFlags & 0x30008L) != 0) {
                if(active) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }
        }
        // active only counts while the toggle is on
        boolean activeWhenToggled;
        if ((dirtyFlags & 0x30308L) != 0) {
            // When the toggle is off, this is false no matter what active holds.
            activeWhenToggled = toggleOn && active;
            if((dirtyFlags & 0x30308L) != 0) {
                if(activeWhenToggled) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
        }
        else {
            activeWhenToggled = false;
        }
        boolean secondaryState;
        // The secondary state is read and observed under slot 8 only when the toggle is on and
        // active is true. Otherwise it is treated as false.
        if ((dirtyFlags & 0x800000L) != 0) {
            androidx.databinding.ObservableField<java.lang.Boolean> viewModelSecondaryState = null;
            if (viewModel != null) {
                viewModelSecondaryState = viewModel.getSecondaryState();
            }
            updateRegistration(8, viewModelSecondaryState);
            secondaryState = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSecondaryState != null ? viewModelSecondaryState.get() : null);
        }
        else {
            secondaryState = false;
        }
        float labelToAlpha;
        if ((dirtyFlags & 0x30308L) != 0) {
            boolean labelToEnabled = activeWhenToggled && secondaryState;
            if((dirtyFlags & 0x30308L) != 0) {
                dirtyFlags |= labelToEnabled ? 0x80000L : 0x40000L;
            }
            // labelTo is fully opaque only when the toggle, active and the secondary state are all
            // true. Otherwise its alpha is 0.4.
            labelToAlpha = ((labelToEnabled) ? (1.0f) : (0.4f));
        }
        else {
            labelToAlpha = 0.0f;
        }

        // The 0.0f and false fallbacks above never reach the views, because each setter below uses
        // the same mask as the value it writes.
        if ((dirtyFlags & 0x30001L) != 0) {
            com.o3.o3wallet.binding.BindingCustomizeKt.setViewVisible(this.labelFrom, labelFromVisible);
        }
        if ((dirtyFlags & 0x30200L) != 0) {
            com.o3.o3wallet.binding.BindingCustomizeKt.setViewVisible(this.valueFrom, valueFromVisible);
        }
        if ((dirtyFlags & 0x30008L) != 0) {
            com.o3.o3wallet.binding.BindingCustomizeKt.setViewAlpha(this.valueFrom, valueFromAlpha);
        }
        if ((dirtyFlags & 0x30308L) != 0) {
            com.o3.o3wallet.binding.BindingCustomizeKt.setViewAlpha(this.labelTo, labelToAlpha);
        }
        // valueTo shows only the asset symbol, while labelSymbolPlaceholder shows the "-- " form.
        if ((dirtyFlags & 0x30020L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueTo, assetSymbol);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelSymbolPlaceholder, symbolPlaceholder);
        }
        if ((dirtyFlags & 0x30800L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueRate, rateText);
        }
        if ((dirtyFlags & 0x30000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueFee, feeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelEstimate, estimateText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelDetail, detailText);
        }
        if ((dirtyFlags & 0x30040L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueMin, minText);
        }
        if ((dirtyFlags & 0x32000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueSlippage, slippageText);
        }
        if ((dirtyFlags & 0x30080L) != 0) {
            // Route, the impact label and the impact value all share one visibility, which comes
            // from the impact text.
            com.o3.o3wallet.binding.BindingCustomizeKt.setViewVisible(this.valueRoute, impactVisible);
            com.o3.o3wallet.binding.BindingCustomizeKt.setViewVisible(this.labelImpact, impactVisible);
            com.o3.o3wallet.binding.BindingCustomizeKt.setViewVisible(this.valueImpact, impactVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueImpact, impactText);
        }
        if ((dirtyFlags & 0x30010L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelApproxValue, approxValueText);
        }
        // Rewritten when the amount text (0x2), the asset (0x20) or slot 14's amount value
        // (0x4000) changes.
        if ((dirtyFlags & 0x34022L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelAmount, amountText);
        }
        if ((dirtyFlags & 0x30400L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelInfo, labelText);
        }
        if ((dirtyFlags & 0x31000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelFormatted, formattedValue);
        }
        if ((dirtyFlags & 0x38004L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelCounterAmount, counterAmountText);
        }
    }
}
