/*
 * Declares typed view references and the bindable view model for the wallet creation layout, plus
 * the static entry points that produce a concrete binding for it. The short bind and inflate
 * overloads pass DataBindingUtil's default component to the deprecated overloads. Those overloads
 * call the base bind or inflateInternal with R.layout.fragment_eth_wallet_create and cast the
 * result. The subclass supplies setViewModel and the lookup of the views.
 */
package com.o3.o3wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.o3.o3wallet.R;
import com.o3.o3wallet.components.StatusSpaceView;
import com.o3.o3wallet.components.TitleBarView;
import com.o3.o3wallet.pages.wallet.EthWalletCreateViewModel;

public abstract class FragmentEthWalletCreateBinding extends ViewDataBinding {

    @NonNull
    public final TextView actionButton;

    @NonNull
    public final EditText firstEditText;

    @NonNull
    public final TextInputLayout firstInputLayout;

    @NonNull
    public final TextView firstLabel;

    @NonNull
    public final TextView secondLabel;

    @NonNull
    public final EditText secondEditText;

    @NonNull
    public final TextInputLayout secondInputLayout;

    @NonNull
    public final TextView thirdLabel;

    @NonNull
    public final EditText thirdEditText;

    @NonNull
    public final TextInputLayout thirdInputLayout;

    @NonNull
    public final StatusSpaceView statusSpaceView;

    @NonNull
    public final TitleBarView titleBarView;

    @NonNull
    public final TextView titleText;

    /**
     * Null until the subclass's setViewModel stores a model; getViewModel returns it as it is.
     */
    @Bindable
    protected EthWalletCreateViewModel mViewModel;

    /**
     * Views arrive positionally in this parameter order, which differs from the field order above,
     * so a subclass must pass each bindings slot in exactly this sequence; nothing is checked for
     * null.
     */
    protected FragmentEthWalletCreateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , StatusSpaceView statusSpaceView, TitleBarView titleBarView, TextView titleText, EditText firstEditText, TextView firstLabel, TextInputLayout firstInputLayout, EditText secondEditText, TextInputLayout secondInputLayout, EditText thirdEditText, TextView secondLabel, TextView thirdLabel, TextInputLayout thirdInputLayout, TextView actionButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.statusSpaceView = statusSpaceView;
        this.titleBarView = titleBarView;
        this.titleText = titleText;
        this.firstEditText = firstEditText;
        this.firstLabel = firstLabel;
        this.firstInputLayout = firstInputLayout;
        this.secondEditText = secondEditText;
        this.secondInputLayout = secondInputLayout;
        this.thirdEditText = thirdEditText;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.thirdInputLayout = thirdInputLayout;
        this.actionButton = actionButton;
    }

    /**
     * The implementation stores the model in mViewModel, marks it dirty and requests a rebind.
     */
    public abstract void setViewModel(@Nullable EthWalletCreateViewModel viewModel);


    @Nullable

    public EthWalletCreateViewModel getViewModel() {

      return mViewModel;

    }

    /**
     * For a view already inflated from this layout, using the default binding component.
     */
    public static FragmentEthWalletCreateBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentEthWalletCreateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent) {
        return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and does not attach, so the caller must add the returned root to a
     * view hierarchy itself.
     */
    @NonNull
    public static FragmentEthWalletCreateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentEthWalletCreateBinding bindWithComponent(@NonNull View view, @Nullable Object bindingComponent) {
        // The base bind returns the binding made for the given layout id; the cast relies on that
        // id mapping to this type.
        return (FragmentEthWalletCreateBinding)bind(bindingComponent, view, R.layout.fragment_eth_wallet_create);
    }

    @Deprecated
    @NonNull
    public static FragmentEthWalletCreateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout parameters.
        return (FragmentEthWalletCreateBinding)inflateInternal(inflater, R.layout.fragment_eth_wallet_create, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static FragmentEthWalletCreateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FragmentEthWalletCreateBinding)inflateInternal(inflater, R.layout.fragment_eth_wallet_create, null, false, bindingComponent);
    }
}
