package com.o3.o3wallet.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.o3.o3wallet.pages.wallet.HecoWalletImportViewModel;

/**
 * Base binding for the Heco wallet import layout. It holds one final reference per view, plus the
 * bound view model.
 */
public abstract class FragmentHecoWalletImportBinding extends ViewDataBinding {
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final EditText nameInput;
    @NonNull
    public final Group contentGroup;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final EditText addressInput;
    @NonNull
    public final TextView addressLabel;
    @NonNull
    public final TextInputLayout passwordLayout;
    @NonNull
    public final EditText passwordEditText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final TextInputLayout nameLayout;
    @NonNull
    public final ImageView scanIcon;
    @NonNull
    public final TextInputLayout keyLayout;
    @NonNull
    public final TextView keyLabel;
    @NonNull
    public final TextView tipText;
    @NonNull
    public final LinearLayout buttonBar;
    @NonNull
    public final TextView errorText;
    @NonNull
    public final EditText keyInput;
    @NonNull
    public final Group keyGroup;
    @NonNull
    public final TextView keyHint;
    @NonNull
    public final EditText mnemonicInput;
    @NonNull
    public final TextView mnemonicLabel;
    @NonNull
    public final TextInputLayout mnemonicLayout;
    @NonNull
    public final EditText wifInput;
    @NonNull
    public final TextInputLayout wifLayout;
    @NonNull
    public final EditText nep6Input;
    @NonNull
    public final TextView nep6Label;
    @NonNull
    public final TextInputLayout nep6Layout;
    @NonNull
    public final EditText confirmInput;
    @NonNull
    public final ImageView confirmIcon;
    @NonNull
    public final LinearLayout footerBar;
    @NonNull
    public final TextInputLayout footerLayout;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final EditText extraInput;
    @NonNull
    public final Group extraGroup;
    @NonNull
    public final TextView extraLabel;
    @NonNull
    public final EditText extraEdit;
    @NonNull
    public final TextView extraHint;
    @NonNull
    public final TextInputLayout extraLayout;
    @NonNull
    public final EditText pathInput;
    @NonNull
    public final TextInputLayout pathLayout;
    @NonNull
    public final EditText pathEdit;
    @NonNull
    public final TextView pathLabel;
    @NonNull
    public final TextInputLayout pathContainer;
    @NonNull
    public final ImageView pathIcon;
    @NonNull
    public final TextInputLayout helpLayout;
    @NonNull
    public final TextView helpText;
    @Bindable
    protected HecoWalletImportViewModel viewModel;

    /**
     * Each view must be passed in the same position as its parameter here. Views with matching
     * types, such as the many EditTexts, would otherwise be assigned to the wrong field without
     * any error.
     */
    protected FragmentHecoWalletImportBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Barrier barrier, EditText nameInput, Group contentGroup,
        TextView titleText, EditText addressInput, TextView addressLabel,
        TextInputLayout passwordLayout, EditText passwordEditText, TextView hintText,
        TextInputLayout nameLayout, ImageView scanIcon, TextInputLayout keyLayout,
        TextView keyLabel, TextView tipText, LinearLayout buttonBar,
        TextView errorText, EditText keyInput, Group keyGroup,
        TextView keyHint, EditText mnemonicInput, TextView mnemonicLabel,
        TextInputLayout mnemonicLayout, EditText wifInput, TextInputLayout wifLayout,
        EditText nep6Input, TextView nep6Label, TextInputLayout nep6Layout,
        EditText confirmInput, ImageView confirmIcon, LinearLayout footerBar,
        TextInputLayout footerLayout, NestedScrollView scrollView, EditText extraInput,
        Group extraGroup, TextView extraLabel, EditText extraEdit,
        TextView extraHint, TextInputLayout extraLayout, EditText pathInput,
        TextInputLayout pathLayout, EditText pathEdit, TextView pathLabel,
        TextInputLayout pathContainer, ImageView pathIcon, TextInputLayout helpLayout,
        TextView helpText) {
        // _localFieldCount is the number of observable fields that the subclass will register.
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.nameInput = nameInput;
        this.contentGroup = contentGroup;
        this.titleText = titleText;
        this.addressInput = addressInput;
        this.addressLabel = addressLabel;
        this.passwordLayout = passwordLayout;
        this.passwordEditText = passwordEditText;
        this.hintText = hintText;
        this.nameLayout = nameLayout;
        this.scanIcon = scanIcon;
        this.keyLayout = keyLayout;
        this.keyLabel = keyLabel;
        this.tipText = tipText;
        this.buttonBar = buttonBar;
        this.errorText = errorText;
        this.keyInput = keyInput;
        this.keyGroup = keyGroup;
        this.keyHint = keyHint;
        this.mnemonicInput = mnemonicInput;
        this.mnemonicLabel = mnemonicLabel;
        this.mnemonicLayout = mnemonicLayout;
        this.wifInput = wifInput;
        this.wifLayout = wifLayout;
        this.nep6Input = nep6Input;
        this.nep6Label = nep6Label;
        this.nep6Layout = nep6Layout;
        this.confirmInput = confirmInput;
        this.confirmIcon = confirmIcon;
        this.footerBar = footerBar;
        this.footerLayout = footerLayout;
        this.scrollView = scrollView;
        this.extraInput = extraInput;
        this.extraGroup = extraGroup;
        this.extraLabel = extraLabel;
        this.extraEdit = extraEdit;
        this.extraHint = extraHint;
        this.extraLayout = extraLayout;
        this.pathInput = pathInput;
        this.pathLayout = pathLayout;
        this.pathEdit = pathEdit;
        this.pathLabel = pathLabel;
        this.pathContainer = pathContainer;
        this.pathIcon = pathIcon;
        this.helpLayout = helpLayout;
        this.helpText = helpText;
    }

    /**
     * The subclass stores the view model and schedules a rebind. A null argument is allowed, per
     * the annotation.
     */
    public abstract void setViewModel(@Nullable HecoWalletImportViewModel viewModel);

}
