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
 * Data-binding class for the activity_swap_inquiry layout. It is abstract, so a subclass supplies
 * setViewModel. Unlike the ViewBinding classes in this package, no lookup or null check happens
 * here: the constructor stores whatever views it is given.
 */
public abstract class ActivitySwapInquiryBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView1;

    @NonNull
    public final TextView textView1;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final ImageView imageView2;

    @NonNull
    public final TextView textView3;

    @NonNull
    public final TextView textView4;

    @NonNull
    public final TextView textView5;

    @NonNull
    public final TextView textView6;

    @NonNull
    public final TextView textView7;

    @NonNull
    public final TextView textView8;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final TextView textView9;

    @NonNull
    public final TextView textView10;

    @NonNull
    public final ImageView imageView3;

    @NonNull
    public final TextView textView11;

    @NonNull
    public final TextView textView12;

    @NonNull
    public final TextView textView13;

    @NonNull
    public final TextView textView14;

    @NonNull
    public final TextView textView15;

    @NonNull
    public final TextView textView16;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final View plainView1;

    @NonNull
    public final TextView textView17;

    @NonNull
    public final TextView textView18;

    @NonNull
    public final TextView textView19;

    @NonNull
    public final TextView textView20;

    @NonNull
    public final View plainView2;

    @NonNull
    public final TextView textView21;

    @NonNull
    public final TextView textView22;

    @NonNull
    public final TextView textView23;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView textView24;

    @NonNull
    public final TextView textView25;

    @NonNull
    public final TextView textView26;

    @NonNull
    public final TextView textView27;

    @NonNull
    public final TextView textView28;

    @NonNull
    public final TextView textView29;

    @NonNull
    public final TextView textView30;

    @NonNull
    public final TextView textView31;

    @NonNull
    public final TextView textView32;

    @NonNull
    public final ImageView imageView4;

    @Bindable
    protected SwapInquiryViewModel mViewModel;

    /**
     * _localFieldCount is handed to ViewDataBinding, which sizes its tracking of observed fields
     * by it. The view arguments must come in the same order as the fields declared above.
     */
    protected ActivitySwapInquiryBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView imageView1, TextView textView1, TextView textView2, ImageView imageView2,
            TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7,
            TextView textView8, LinearLayout linearLayout, TextView textView9, TextView textView10,
            ImageView imageView3, TextView textView11, TextView textView12, TextView textView13,
            TextView textView14, TextView textView15, TextView textView16, ConstraintLayout contentLayout,
            View plainView1, TextView textView17, TextView textView18, TextView textView19, TextView textView20,
            View plainView2, TextView textView21, TextView textView22, TextView textView23,
            RecyclerView recyclerView, TextView textView24, TextView textView25, TextView textView26,
            TextView textView27, TextView textView28, TextView textView29, TextView textView30,
            TextView textView31, TextView textView32, ImageView imageView4) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView1 = imageView1;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.imageView2 = imageView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.linearLayout = linearLayout;
        this.textView9 = textView9;
        this.textView10 = textView10;
        this.imageView3 = imageView3;
        this.textView11 = textView11;
        this.textView12 = textView12;
        this.textView13 = textView13;
        this.textView14 = textView14;
        this.textView15 = textView15;
        this.textView16 = textView16;
        this.contentLayout = contentLayout;
        this.plainView1 = plainView1;
        this.textView17 = textView17;
        this.textView18 = textView18;
        this.textView19 = textView19;
        this.textView20 = textView20;
        this.plainView2 = plainView2;
        this.textView21 = textView21;
        this.textView22 = textView22;
        this.textView23 = textView23;
        this.recyclerView = recyclerView;
        this.textView24 = textView24;
        this.textView25 = textView25;
        this.textView26 = textView26;
        this.textView27 = textView27;
        this.textView28 = textView28;
        this.textView29 = textView29;
        this.textView30 = textView30;
        this.textView31 = textView31;
        this.textView32 = textView32;
        this.imageView4 = imageView4;
    }

    /**
     * Accepts null. The view model may be cleared as well as set.
     */
    public abstract void setViewModel(@Nullable SwapInquiryViewModel viewModel);

    @NonNull
    public static ActivitySwapInquiryBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the component set through DataBindingUtil.setDefaultComponent, which is null when
        // none was set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated because the component is meant to come from the default. The layout is inflated
     * with no parent and not attached.
     */
    @Deprecated
    @NonNull
    public static ActivitySwapInquiryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivitySwapInquiryBinding>inflateInternal(inflater, R.layout.activity_swap_inquiry, null, false, component);
    }

    /**
     * The non-deprecated form; it forwards to the deprecated overload with the default component.
     */
    @NonNull
    public static ActivitySwapInquiryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySwapInquiryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivitySwapInquiryBinding>inflateInternal(inflater, R.layout.activity_swap_inquiry, root, attachToRoot, component);
    }

    /**
     * Binds an already-inflated view using the default component. The cast below depends on the
     * view coming from activity_swap_inquiry.
     */
    public static ActivitySwapInquiryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySwapInquiryBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (ActivitySwapInquiryBinding)bind(component, view, R.layout.activity_swap_inquiry);
    }
}
