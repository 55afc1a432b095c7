/*
 * Declares the data-binding class for the activity_swap_inquiry layout: final typed references to
 * its views plus a SwapInquiryViewModel slot that the layout's expressions can read. Unlike the
 * plain view bindings here, it is abstract and extends ViewDataBinding, so the view lookup and the
 * setViewModel body are not in this class. The instances callers receive come from
 * ViewDataBinding's inflateInternal and bind helpers. Every inflate and bind overload funnels into
 * one of those helpers. The non-deprecated overloads supply DataBindingUtil.getDefaultComponent()
 * as the binding component.
 */
package com.o3.o3wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.o3.o3wallet.R;
import com.o3.o3wallet.pages.swap.SwapInquiryViewModel;

/**
 * Abstract because setViewModel has no body here; a concrete subclass must supply it.
 */
public abstract class ActivitySwapInquiryBinding extends ViewDataBinding {
    /**
     * Like every view field here, set once in the constructor and never reassigned.
     */
    @NonNull
    public final ImageView iconSwap;

    @NonNull
    public final TextView labelEstimate;

    @NonNull
    public final TextView labelInfo;

    @NonNull
    public final ImageView iconLeft;

    @NonNull
    public final TextView labelFormatted;

    @NonNull
    public final TextView valueFrom;

    @NonNull
    public final TextView textView5;

    @NonNull
    public final TextView valueImpact;

    @NonNull
    public final TextView textView7;

    @NonNull
    public final TextView valueMin;

    /**
     * routeLayout is a LinearLayout and routeList a RecyclerView, the only container types among
     * the fields besides contentLayout.
     */
    @NonNull
    public final LinearLayout routeLayout;

    @NonNull
    public final TextView textView9;

    @NonNull
    public final TextView labelImpact;

    @NonNull
    public final ImageView iconExtra;

    @NonNull
    public final TextView textView11;

    @NonNull
    public final TextView valueFee;

    @NonNull
    public final TextView textView13;

    @NonNull
    public final TextView labelAmount;

    @NonNull
    public final TextView labelSymbolPlaceholder;

    @NonNull
    public final TextView labelApproxValue;

    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * plainView1 and plainView2 are typed only as View, so the binding gives no widget-specific
     * methods for them.
     */
    @NonNull
    public final View plainView1;

    @NonNull
    public final TextView labelDetail;

    @NonNull
    public final TextView textView18;

    @NonNull
    public final TextView labelCounterAmount;

    @NonNull
    public final TextView textView20;

    @NonNull
    public final View plainView2;

    @NonNull
    public final TextView textView21;

    @NonNull
    public final TextView valueRate;

    @NonNull
    public final TextView valueTo;

    @NonNull
    public final RecyclerView routeList;

    @NonNull
    public final TextView textView24;

    @NonNull
    public final TextView valueRoute;

    @NonNull
    public final TextView textView26;

    @NonNull
    public final TextView labelRoute;

    @NonNull
    public final TextView labelTo;

    @NonNull
    public final TextView textView29;

    @NonNull
    public final TextView labelFrom;

    @NonNull
    public final TextView textView31;

    @NonNull
    public final TextView valueSlippage;

    @NonNull
    public final ImageView iconRefresh;

    @Bindable
    protected SwapInquiryViewModel mViewModel;

    /**
     * After the three arguments for ViewDataBinding come the 41 views in a fixed order; since most
     * share the TextView type, swapping two arguments still compiles but wires the wrong views to
     * the fields.
     */
    protected ActivitySwapInquiryBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView iconSwap, TextView labelEstimate, TextView labelInfo, ImageView iconLeft,
            TextView labelFormatted, TextView valueFrom, TextView textView5, TextView valueImpact, TextView textView7,
            TextView valueMin, LinearLayout routeLayout, TextView textView9, TextView labelImpact,
            ImageView iconExtra, TextView textView11, TextView valueFee, TextView textView13,
            TextView labelAmount, TextView labelSymbolPlaceholder, TextView labelApproxValue, ConstraintLayout contentLayout,
            View plainView1, TextView labelDetail, TextView textView18, TextView labelCounterAmount, TextView textView20,
            View plainView2, TextView textView21, TextView valueRate, TextView valueTo,
            RecyclerView routeList, TextView textView24, TextView valueRoute, TextView textView26,
            TextView labelRoute, TextView labelTo, TextView textView29, TextView labelFrom,
            TextView textView31, TextView valueSlippage, ImageView iconRefresh) {
        // The three framework arguments go to ViewDataBinding first, as Java requires the super
        // call before any field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.iconSwap = iconSwap;
        this.labelEstimate = labelEstimate;
        this.labelInfo = labelInfo;
        this.iconLeft = iconLeft;
        this.labelFormatted = labelFormatted;
        this.valueFrom = valueFrom;
        this.textView5 = textView5;
        this.valueImpact = valueImpact;
        this.textView7 = textView7;
        this.valueMin = valueMin;
        this.routeLayout = routeLayout;
        this.textView9 = textView9;
        this.labelImpact = labelImpact;
        this.iconExtra = iconExtra;
        this.textView11 = textView11;
        this.valueFee = valueFee;
        this.textView13 = textView13;
        this.labelAmount = labelAmount;
        this.labelSymbolPlaceholder = labelSymbolPlaceholder;
        this.labelApproxValue = labelApproxValue;
        this.contentLayout = contentLayout;
        this.plainView1 = plainView1;
        this.labelDetail = labelDetail;
        this.textView18 = textView18;
        this.labelCounterAmount = labelCounterAmount;
        this.textView20 = textView20;
        this.plainView2 = plainView2;
        this.textView21 = textView21;
        this.valueRate = valueRate;
        this.valueTo = valueTo;
        this.routeList = routeList;
        this.textView24 = textView24;
        this.valueRoute = valueRoute;
        this.textView26 = textView26;
        this.labelRoute = labelRoute;
        this.labelTo = labelTo;
        this.textView29 = textView29;
        this.labelFrom = labelFrom;
        this.textView31 = textView31;
        this.valueSlippage = valueSlippage;
        this.iconRefresh = iconRefresh;
    }

    /**
     * Callers may pass null; which bound views react to a new model is decided by the implementing
     * subclass.
     */
    public abstract void setViewModel(@Nullable SwapInquiryViewModel viewModel);

    @Nullable
    public SwapInquiryViewModel getViewModel() {
      // Returns the protected field as is, null if no model has been assigned.
      return mViewModel;
    }

    @NonNull
    public static ActivitySwapInquiryBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with whatever default component DataBindingUtil currently holds, and with no
        // parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySwapInquiryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // inflateInternal inflates the layout through the data-binding machinery, which yields the
        // concrete binding; a null parent and false attach leave the view detached.
        return ViewDataBinding.<ActivitySwapInquiryBinding>inflateInternal(inflater, R.layout.activity_swap_inquiry, null, false, component);
    }

    @NonNull
    public static ActivitySwapInquiryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the two-argument form, but forwards the parent and attach flag with the default
        // component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySwapInquiryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Unlike the plain bindings, attaching is left to inflateInternal and the inflater rather
        // than done with a separate addView call.
        return ViewDataBinding.<ActivitySwapInquiryBinding>inflateInternal(inflater, R.layout.activity_swap_inquiry, root, attachToRoot, component);
    }

    public static ActivitySwapInquiryBinding bind(@NonNull View view) {
        // Binds an already inflated view of this layout, again using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySwapInquiryBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The layout ID tells ViewDataBinding which layout's binding to build for the view.
        return (ActivitySwapInquiryBinding)bind(component, view, R.layout.activity_swap_inquiry);
    }
}
