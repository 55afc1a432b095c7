/*
 * Declares the view references and the view-model slot for the BTC wallet detail layout, plus the
 * static entry points that create a binding for it. inflate builds the views through
 * ViewDataBinding.inflateInternal, and bind wraps a view already inflated from the same layout id.
 * The concrete FragmentBtcWalletDetailBindingImpl in this document supplies setViewModel and the
 * code that pushes view-model values into addressText, valueText, emptyStateText and hiddenText.
 * Each view field is final and is assigned once by the constructor from the slots the subclass
 * mapped.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.o3.o3wallet.components.StatusSpaceView;
import com.o3.o3wallet.components.TitleBarView;
import com.o3.o3wallet.pages.wallet.BtcWalletDetailViewModel;

public abstract class FragmentBtcWalletDetailBinding extends ViewDataBinding {

    @NonNull
    public final StatusSpaceView statusSpaceView;

    @NonNull
    public final TitleBarView titleBarView;

    /**
     * The implementation passes the layout root (slot 0) here, so this field is the binding's root
     * view.
     */
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final LinearLayoutCompat detailContainer;

    @NonNull
    public final TextView balanceLabel;

    /**
     * Filled with the view model's getAddress() text by the implementation's executeBindings.
     */
    @NonNull
    public final TextView addressText;

    @NonNull
    public final TextView nameLabel;

    @NonNull
    public final TextView nameValue;

    @NonNull
    public final ImageView copyIcon;

    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final LinearLayout actionLayout;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView amountText;

    @NonNull
    public final NestedScrollView scrollContainer;

    /**
     * Its visibility follows the view model's hasWallet value, always together with hiddenText.
     */
    @NonNull
    public final TextView emptyStateText;

    @NonNull
    public final TextView headerLayout;

    @NonNull
    public final LinearLayoutCompat keysLayout;

    /**
     * Filled with the view model's getWalletName() text.
     */
    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final TextView hiddenText;

    /**
     * Written only by the subclass's setViewModel, and null until that is called.
     */
    @Bindable
    protected BtcWalletDetailViewModel mViewModel;

    /**
     * _localFieldCount sizes the observable registration slots; the implementation passes 3. The
     * subclass must pass views in exactly this parameter order. Swapping two neighbours of the
     * same type, such as two TextViews, still compiles but crosses the fields.
     */
    protected FragmentBtcWalletDetailBinding(Object _bindingComponent, View _root,
                                             int _localFieldCount, StatusSpaceView statusSpaceView, TitleBarView titleBarView,
                                             LinearLayout contentLayout, LinearLayoutCompat detailContainer, TextView balanceLabel,
                                             TextView addressText, TextView nameLabel, TextView nameValue, ImageView copyIcon,
                                             LinearLayout infoLayout, LinearLayout actionLayout, View divider, TextView amountText,
                                             NestedScrollView scrollContainer, TextView emptyStateText, TextView headerLayout,
                                             LinearLayoutCompat keysLayout, TextView valueText, TextView hintText,
                                             LinearLayout footerLayout, TextView hiddenText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.statusSpaceView = statusSpaceView;
        this.titleBarView = titleBarView;
        this.contentLayout = contentLayout;
        this.detailContainer = detailContainer;
        this.balanceLabel = balanceLabel;
        this.addressText = addressText;
        this.nameLabel = nameLabel;
        this.nameValue = nameValue;
        this.copyIcon = copyIcon;
        this.infoLayout = infoLayout;
        this.actionLayout = actionLayout;
        this.divider = divider;
        this.amountText = amountText;
        this.scrollContainer = scrollContainer;
        this.emptyStateText = emptyStateText;
        this.headerLayout = headerLayout;
        this.keysLayout = keysLayout;
        this.valueText = valueText;
        this.hintText = hintText;
        this.footerLayout = footerLayout;
        this.hiddenText = hiddenText;
    }

    public abstract void setViewModel(@Nullable BtcWalletDetailViewModel viewModel);


    /**
     * Returns whatever setViewModel last stored: null before the first call or after setting null.
     */
    @Nullable

    public BtcWalletDetailViewModel getViewModel() {

      return mViewModel;

    }

    @NonNull
    public static FragmentBtcWalletDetailBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component registered through DataBindingUtil, which is null if
        // none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentBtcWalletDetailBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // With attachToRoot false, the new view takes root's layout params but is not added to
        // root. root may be null.
        return ViewDataBinding.<FragmentBtcWalletDetailBinding>inflateInternal(
                inflater, 2131493060, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentBtcWalletDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentBtcWalletDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable Object component) {
        // No parent is given, so the new root view gets no parent layout params and is not
        // attached.
        return ViewDataBinding.<FragmentBtcWalletDetailBinding>inflateInternal(
                inflater, 2131493060, null, false, component);
    }

    public static FragmentBtcWalletDetailBinding bind(@NonNull View view) {
        // Uses the default component, as the inflate overloads do.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentBtcWalletDetailBinding bind(@NonNull View view,
                                                      @Nullable Object component) {
        // Builds the binding for a view already inflated from this layout. The cast holds because
        // the layout id fixes which binding class is created.
        return (FragmentBtcWalletDetailBinding) bind(component, view, 2131493060);
    }

}
