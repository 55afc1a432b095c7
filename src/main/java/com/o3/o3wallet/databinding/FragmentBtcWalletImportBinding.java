/*
 * Declares the view references and the view-model slot for the BTC wallet import layout, with the
 * same static inflate and bind entry points as the detail binding. A concrete subclass resolves
 * the views from the layout and implements setViewModel. This class stores each input, label,
 * group and container in a public final field. Every inflate and bind call uses the same single
 * layout id.
 */
package com.o3.o3wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.o3.o3wallet.pages.wallet.BtcWalletImportViewModel;

public abstract class FragmentBtcWalletImportBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout formLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final LinearLayout wordsLayout;

    @NonNull
    public final TextView wordsLabel;

    @NonNull
    public final EditText wordsInput;

    /**
     * A ConstraintLayout Group. Setting its visibility applies to each view it references, and
     * those views are not listed in this class.
     */
    @NonNull
    public final Group passwordGroup;

    @NonNull
    public final TextView passwordLabel;

    @NonNull
    public final EditText passwordInput;

    @NonNull
    public final TextView passwordHint;

    @NonNull
    public final TextInputLayout passwordInputLayout;

    @NonNull
    public final EditText confirmInput;

    @NonNull
    public final TextInputLayout confirmInputLayout;

    @NonNull
    public final EditText nameInput;

    @NonNull
    public final TextView nameLabel;

    @NonNull
    public final TextInputLayout nameInputLayout;

    @NonNull
    public final EditText addressInput;

    @NonNull
    public final ImageView scanButton;

    @NonNull
    public final LinearLayout privateKeyLayout;

    @NonNull
    public final TextInputLayout privateKeyInputLayout;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final TextView tipText;

    @NonNull
    public final LinearLayout tipLayout;

    @NonNull
    public final TextView privateKeyLabel;

    @NonNull
    public final EditText privateKeyInput;

    /**
     * Also a ConstraintLayout Group, so one visibility change covers all of its referenced views.
     */
    @NonNull
    public final Group wifGroup;

    @NonNull
    public final TextView wifLabel;

    @NonNull
    public final EditText wifInput;

    @NonNull
    public final TextView wifHint;

    @NonNull
    public final TextInputLayout wifInputLayout;

    @NonNull
    public final EditText wifConfirmInput;

    @NonNull
    public final TextInputLayout wifConfirmInputLayout;

    @NonNull
    public final EditText hashConfirmInput;

    @NonNull
    public final TextView hashLabel;

    @NonNull
    public final TextInputLayout hashInputLayout;

    @NonNull
    public final ImageView hashScanButton;

    @NonNull
    public final TextInputLayout hashConfirmLayout;

    @NonNull
    public final TextView hashTipText;

    /**
     * Written by the subclass's setViewModel, and null until then.
     */
    @Bindable
    protected BtcWalletImportViewModel mViewModel;

    /**
     * The subclass passes views in exactly this parameter order. Many neighbours share a type
     * (EditText, TextView, TextInputLayout), so swapping two of them compiles but crosses the
     * fields.
     */
    protected FragmentBtcWalletImportBinding(Object _bindingComponent, View _root,
                                             int _localFieldCount, LinearLayout formLayout, TextView titleText, TextView subtitleText,
                                             LinearLayout wordsLayout, TextView wordsLabel, EditText wordsInput, Group passwordGroup,
                                             TextView passwordLabel, EditText passwordInput, TextView passwordHint,
                                             TextInputLayout passwordInputLayout, EditText confirmInput,
                                             TextInputLayout confirmInputLayout, EditText nameInput, TextView nameLabel,
                                             TextInputLayout nameInputLayout, EditText addressInput, ImageView scanButton,
                                             LinearLayout privateKeyLayout, TextInputLayout privateKeyInputLayout,
                                             NestedScrollView scrollView, TextView errorText, TextView tipText,
                                             LinearLayout tipLayout, TextView privateKeyLabel, EditText privateKeyInput,
                                             Group wifGroup, TextView wifLabel, EditText wifInput, TextView wifHint,
                                             TextInputLayout wifInputLayout, EditText wifConfirmInput,
                                             TextInputLayout wifConfirmInputLayout, EditText hashConfirmInput, TextView hashLabel,
                                             TextInputLayout hashInputLayout, ImageView hashScanButton,
                                             TextInputLayout hashConfirmLayout, TextView hashTipText) {
        // Passes on the count of observable registration slots the subclass will use.
        super(_bindingComponent, _root, _localFieldCount);
        this.formLayout = formLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.wordsLayout = wordsLayout;
        this.wordsLabel = wordsLabel;
        this.wordsInput = wordsInput;
        this.passwordGroup = passwordGroup;
        this.passwordLabel = passwordLabel;
        this.passwordInput = passwordInput;
        this.passwordHint = passwordHint;
        this.passwordInputLayout = passwordInputLayout;
        this.confirmInput = confirmInput;
        this.confirmInputLayout = confirmInputLayout;
        this.nameInput = nameInput;
        this.nameLabel = nameLabel;
        this.nameInputLayout = nameInputLayout;
        this.addressInput = addressInput;
        this.scanButton = scanButton;
        this.privateKeyLayout = privateKeyLayout;
        this.privateKeyInputLayout = privateKeyInputLayout;
        this.scrollView = scrollView;
        this.errorText = errorText;
        this.tipText = tipText;
        this.tipLayout = tipLayout;
        this.privateKeyLabel = privateKeyLabel;
        this.privateKeyInput = privateKeyInput;
        this.wifGroup = wifGroup;
        this.wifLabel = wifLabel;
        this.wifInput = wifInput;
        this.wifHint = wifHint;
        this.wifInputLayout = wifInputLayout;
        this.wifConfirmInput = wifConfirmInput;
        this.wifConfirmInputLayout = wifConfirmInputLayout;
        this.hashConfirmInput = hashConfirmInput;
        this.hashLabel = hashLabel;
        this.hashInputLayout = hashInputLayout;
        this.hashScanButton = hashScanButton;
        this.hashConfirmLayout = hashConfirmLayout;
        this.hashTipText = hashTipText;
    }

    public abstract void setViewModel(@Nullable BtcWalletImportViewModel viewModel);


    @Nullable

    public BtcWalletImportViewModel getViewModel() {

      // Returns the last model given to setViewModel, or null.
      return mViewModel;

    }

    @NonNull
    public static FragmentBtcWalletImportBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with DataBindingUtil's default component, which is null if none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentBtcWalletImportBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // With attachToRoot false, the view takes root's layout params without being added to
        // root. root may be null.
        return ViewDataBinding.<FragmentBtcWalletImportBinding>inflateInternal(
                inflater, 2131493061, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentBtcWalletImportBinding inflate(@NonNull LayoutInflater inflater) {
        // Same default component as the other non-deprecated overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentBtcWalletImportBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable Object component) {
        // Inflates with no parent, so no layout params come from a container.
        return ViewDataBinding.<FragmentBtcWalletImportBinding>inflateInternal(
                inflater, 2131493061, null, false, component);
    }

    public static FragmentBtcWalletImportBinding bind(@NonNull View view) {
        // Uses the default component, like the inflate overloads.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentBtcWalletImportBinding bind(@NonNull View view,
                                                      @Nullable Object component) {
        // Wraps a view already inflated from this layout. The layout id fixes the binding class,
        // so the cast holds.
        return (FragmentBtcWalletImportBinding) bind(component, view, 2131493061);
    }

}
