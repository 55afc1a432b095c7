/*
 * Declares typed references to the wallet detail layout's views and its bindable
 * EthWalletDetailViewModel, plus the static entry points that produce a concrete binding for the
 * layout. The overloads without a component pass DataBindingUtil's default one to the deprecated
 * overloads. Those overloads call the base bind or inflateInternal with
 * R.layout.fragment_eth_wallet_detail and cast the result to this type.
 */
package com.o3.o3wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.o3.o3wallet.R;
import com.o3.o3wallet.components.StatusSpaceView;
import com.o3.o3wallet.components.TitleBarView;
import com.o3.o3wallet.pages.wallet.EthWalletDetailViewModel;

public abstract class FragmentEthWalletDetailBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayoutCompat buttonLayout;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final StatusSpaceView statusSpaceView;

    @NonNull
    public final TextView firstLabel;

    @NonNull
    public final TextView secondLabel;

    @NonNull
    public final TextView thirdLabel;

    @NonNull
    public final TextView fourthLabel;

    @NonNull
    public final TextView fifthLabel;

    @NonNull
    public final TextView sixthLabel;

    @NonNull
    public final TextView firstValue;

    @NonNull
    public final TextView secondValue;

    @NonNull
    public final LinearLayoutCompat footerLayout;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TitleBarView titleBarView;

    /**
     * Holds whatever the concrete binding's setViewModel stores; getViewModel returns it
     * unchanged, and it is null before any such call.
     */
    @Bindable
    protected EthWalletDetailViewModel mViewModel;

    /**
     * Views are assigned positionally with no null checks; a concrete subclass must pass them in
     * this parameter order, which differs from the field order above.
     */
    protected FragmentEthWalletDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , StatusSpaceView statusSpaceView, TitleBarView titleBarView, LinearLayout contentLayout, LinearLayoutCompat footerLayout, TextView firstLabel, TextView secondLabel, NestedScrollView scrollView, TextView thirdLabel, TextView fourthLabel, TextView fifthLabel, TextView sixthLabel, LinearLayoutCompat buttonLayout, TextView firstValue, TextView secondValue) {
        super(_bindingComponent, _root, _localFieldCount);
        this.statusSpaceView = statusSpaceView;
        this.titleBarView = titleBarView;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.scrollView = scrollView;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.fifthLabel = fifthLabel;
        this.sixthLabel = sixthLabel;
        this.buttonLayout = buttonLayout;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    /**
     * Abstract, so each concrete binding decides how a new model is stored and when the views are
     * refreshed.
     */
    public abstract void setViewModel(@Nullable EthWalletDetailViewModel viewModel);


    @Nullable

    public EthWalletDetailViewModel getViewModel() {

      return mViewModel;

    }

    /**
     * For a view already inflated from this layout; uses the default binding component.
     */
    public static FragmentEthWalletDetailBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentEthWalletDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent) {
        return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and does not attach, so the caller must add the returned root to its
     * hierarchy.
     */
    @NonNull
    public static FragmentEthWalletDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentEthWalletDetailBinding bindWithComponent(@NonNull View view, @Nullable Object bindingComponent) {
        // The base bind returns the binding made for the given layout id; the cast relies on that
        // id mapping to this type.
        return (FragmentEthWalletDetailBinding)bind(bindingComponent, view, R.layout.fragment_eth_wallet_detail);
    }

    @Deprecated
    @NonNull
    public static FragmentEthWalletDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout parameters, and a null root supplies none.
        return (FragmentEthWalletDetailBinding)inflateInternal(inflater, R.layout.fragment_eth_wallet_detail, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static FragmentEthWalletDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Behaves like the four-argument inflate called with a null root and no attachment.
        return (FragmentEthWalletDetailBinding)inflateInternal(inflater, R.layout.fragment_eth_wallet_detail, null, false, bindingComponent);
    }
}
