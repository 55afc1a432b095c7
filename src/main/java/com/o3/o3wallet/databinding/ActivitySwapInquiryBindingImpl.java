/*
 * Binds the swap inquiry screen's views to a SwapInquiryViewModel, keeping screen text, visibility
 * and fade in step with the model's observable fields. Construction maps the layout into 42 view
 * slots, passes them to the generated base type, clears the layout's binding tags and queues a
 * first bind. setViewModel, invalidateAll and onFieldChange set bits in a shared dirty mask under
 * the object lock and ask for a rebind. executeBindings then takes and clears that mask,
 * re-registers a listener on each of the model's sixteen observable fields and writes every bound
 * view from the current values.
 */
package com.o3.o3wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivitySwapInquiryBindingImpl extends ActivitySwapInquiryBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views without a binding tag are found by resource id, and each id maps to a slot from 20
        // to 41 in the array that mapBindings fills.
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
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /** 0x1: an observed field changed, 0x2: viewModel set, 0x4: first bind. */
    private long mDirtyFlags = -1L;

    public ActivitySwapInquiryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 42 slots: index 0 is the root, 1 to 19 are views found by their binding
        // tags, and 20 to 41 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    private ActivitySwapInquiryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 16 is the number of observable slots the base class tracks, matching the registrations 0
        // to 15 in executeBindings.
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
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags leaves views without the layout's binding tag strings once their slots
        // are filled.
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
        // This ties the binding to the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Sets the first-bind bit and schedules executeBindings, so views get filled before any
        // view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The mask is guarded by this object's lock because field-change callbacks and setters can
        // run on other threads.
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the first-bind bit, counts as a pending pass.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // viewModel is the only variable this layout declares; any other id returns false to tell
        // the caller it was not taken.
        if (com.o3.o3wallet.BR.viewModel == variableId) {
            setViewModel((com.o3.o3wallet.pages.swap.SwapInquiryViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.o3.o3wallet.pages.swap.SwapInquiryViewModel viewModel) {
        // The field is stored before the bit is set so that a pass triggered by the bit reads the
        // new model.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Observers of this binding's viewModel property get notified as well as the views being
        // rebound.
        notifyPropertyChanged(com.o3.o3wallet.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a notification carrying the all-fields id marks the binding dirty here. Returning
        // true lets the base class schedule a rebind, while other ids return false and request
        // nothing.
        if (fieldId == com.o3.o3wallet.BR._all) {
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
            // The mask is copied and zeroed in one locked step, so a change arriving during the
            // pass sets a fresh bit for a later pass. The copied bits are not consulted below, so
            // every pass rewrites every bound view.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A local copy keeps one model for the whole pass even if setViewModel runs at the same
        // moment.
        com.o3.o3wallet.pages.swap.SwapInquiryViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<String> f0 = viewModel == null ? null : viewModel.getPayAmount();
        // Slot 0 now listens to this field and drops any listener from an earlier field. When the
        // model is null, the slot is cleared and the view gets null text.
        updateRegistration(0, f0);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelAmount, f0 == null ? null : f0.get());
        androidx.databinding.ObservableField<String> f1 = viewModel == null ? null : viewModel.getMinReceiveAmount();
        updateRegistration(1, f1);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueMin, f1 == null ? null : f1.get());
        androidx.databinding.ObservableField<String> f2 = viewModel == null ? null : viewModel.getAmountLineBreak();
        updateRegistration(2, f2);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelApproxValue, f2 == null ? null : f2.get());
        androidx.databinding.ObservableField<String> f3 = viewModel == null ? null : viewModel.getHintText();
        updateRegistration(3, f3);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelInfo, f3 == null ? null : f3.get());
        androidx.databinding.ObservableField<String> f4 = viewModel == null ? null : viewModel.getRateText();
        updateRegistration(4, f4);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueRate, f4 == null ? null : f4.get());
        androidx.databinding.ObservableField<String> f5 = viewModel == null ? null : viewModel.getReverseRateText();
        updateRegistration(5, f5);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelDetail, f5 == null ? null : f5.get());
        androidx.databinding.ObservableField<String> f6 = viewModel == null ? null : viewModel.getFeeText();
        updateRegistration(6, f6);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueFee, f6 == null ? null : f6.get());
        androidx.databinding.ObservableField<com.o3.o3wallet.models.SwapAsset> from = viewModel == null ? null : viewModel.getStartAsset();
        updateRegistration(7, from);
        // The symbol is null when the field or its asset is missing. For a start asset with symbol
        // ABC, valueTo shows ABC and labelSymbolPlaceholder shows "-- ABC".
        String fromSymbol = from == null || from.get() == null ? null : from.get().getSymbol();
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueTo, fromSymbol);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelSymbolPlaceholder, fromSymbol == null ? null : "-- " + fromSymbol);
        androidx.databinding.ObservableField<com.o3.o3wallet.models.SwapAsset> to = viewModel == null ? null : viewModel.getEndAsset();
        updateRegistration(8, to);
        androidx.databinding.ObservableField<String> receive = viewModel == null ? null : viewModel.getReceiveAmount();
        updateRegistration(9, receive);
        // An amount of 12.5 with end symbol XYZ shows "12.5 XYZ". A missing receive field or end
        // asset gives null text, and a null amount inside a present field concatenates as the text
        // null.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelCounterAmount, receive == null || to == null || to.get() == null ? null : receive.get() + " " + to.get().getSymbol());
        androidx.databinding.ObservableField<String> networkFee = viewModel == null ? null : viewModel.getNetworkFeeText();
        updateRegistration(10, networkFee);
        String impactText = networkFee == null ? null : networkFee.get();
        // Null or empty network-fee text hides valueRoute, labelImpact and valueImpact together.
        // Any other text shows all three.
        boolean impactVisible = impactText != null && !impactText.isEmpty();
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueImpact, impactText);
        com.o3.o3wallet.binding.BindingCustomizeKt.setViewVisible(this.valueRoute, impactVisible);
        com.o3.o3wallet.binding.BindingCustomizeKt.setViewVisible(this.labelImpact, impactVisible);
        com.o3.o3wallet.binding.BindingCustomizeKt.setViewVisible(this.valueImpact, impactVisible);
        androidx.databinding.ObservableField<android.text.SpannableString> highlight = viewModel == null ? null : viewModel.getHighlightText();
        updateRegistration(11, highlight);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelFormatted, highlight == null ? null : highlight.get());
        androidx.databinding.ObservableField<Boolean> sufficient = viewModel == null ? null : viewModel.getBalanceSufficient();
        updateRegistration(12, sufficient);
        androidx.databinding.ObservableField<Boolean> approval = viewModel == null ? null : viewModel.getNeedsApproval();
        updateRegistration(13, approval);
        androidx.databinding.ObservableField<Boolean> loaded = viewModel == null ? null : viewModel.getPathLoading();
        updateRegistration(14, loaded);
        androidx.databinding.ObservableField<Boolean> gas = viewModel == null ? null : viewModel.getGasLimitValue();
        updateRegistration(15, gas);
        // Approve shows while the allowance is short; swap is enabled once allowed, quoted and its gas estimated.
        boolean allowed = sufficient != null && safeUnbox(sufficient.get());
        // safeUnbox turns a null Boolean into false, so an unset flag counts the same as false.
        boolean active = loaded != null && safeUnbox(loaded.get());
        boolean needsApproval = approval != null && safeUnbox(approval.get());
        com.o3.o3wallet.binding.BindingCustomizeKt.setViewVisible(this.labelFrom, needsApproval);
        // valueFrom shows whenever the balance flag is not true, and it is at full opacity only
        // while the path-loading flag is true.
        com.o3.o3wallet.binding.BindingCustomizeKt.setViewVisible(this.valueFrom, !allowed);
        com.o3.o3wallet.binding.BindingCustomizeKt.setViewAlpha(this.valueFrom, active ? 1.0f : 0.4f);
        // For example, with the sufficient and path-loading flags true but the gas flag false,
        // labelTo stays at 0.4.
        com.o3.o3wallet.binding.BindingCustomizeKt.setViewAlpha(this.labelTo, allowed && active && gas != null && safeUnbox(gas.get()) ? 1.0f : 0.4f);
        // Slippage is read as a plain value with no registration, so a change to it appears only
        // when some other cause triggers a pass.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueSlippage, viewModel == null ? null : viewModel.getSlippage());
    }
}
