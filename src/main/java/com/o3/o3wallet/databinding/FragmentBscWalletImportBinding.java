package com.o3.o3wallet.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the FragmentBscWalletImport layout and the bound view model. A subclass
 * supplies the views and implements setViewModel.
 */
public abstract class FragmentBscWalletImportBinding extends ViewDataBinding {

    @Bindable
    protected com.o3.o3wallet.pages.wallet.BscWalletImportViewModel mViewModel;

    /**
     * These are public, so callers reach the views through these fields rather than by id lookups.
     */
    public final androidx.constraintlayout.widget.Barrier barrier;
    public final android.widget.EditText editText1;
    public final androidx.constraintlayout.widget.Group group1;
    public final android.widget.TextView textView1;
    public final android.widget.EditText editText2;
    public final android.widget.TextView textView2;
    public final com.google.android.material.textfield.TextInputLayout inputLayout1;
    public final android.widget.EditText editText3;
    public final android.widget.TextView textView3;
    public final com.google.android.material.textfield.TextInputLayout inputLayout2;
    public final android.widget.ImageView imageView1;
    public final com.google.android.material.textfield.TextInputLayout inputLayout3;
    public final android.widget.TextView textView4;
    public final android.widget.TextView textView5;
    public final android.widget.LinearLayout layout1;
    public final android.widget.TextView textView6;
    public final android.widget.EditText editText4;
    public final androidx.constraintlayout.widget.Group group2;
    public final android.widget.TextView textView7;
    public final android.widget.EditText editText5;
    public final android.widget.TextView textView8;
    public final com.google.android.material.textfield.TextInputLayout inputLayout4;
    public final android.widget.EditText editText6;
    public final com.google.android.material.textfield.TextInputLayout inputLayout5;
    public final android.widget.EditText editText7;
    public final android.widget.TextView textView9;
    public final com.google.android.material.textfield.TextInputLayout inputLayout6;
    public final android.widget.EditText editText8;
    public final android.widget.ImageView imageView2;
    public final android.widget.LinearLayout layout2;
    public final com.google.android.material.textfield.TextInputLayout inputLayout7;
    public final androidx.core.widget.NestedScrollView scrollView;
    public final android.widget.EditText editText9;
    public final androidx.constraintlayout.widget.Group group3;
    public final android.widget.TextView textView10;
    public final android.widget.EditText editText10;
    public final android.widget.TextView textView11;
    public final com.google.android.material.textfield.TextInputLayout inputLayout8;
    public final android.widget.EditText editText11;
    public final com.google.android.material.textfield.TextInputLayout inputLayout9;
    public final android.widget.EditText editText12;
    public final android.widget.TextView textView12;
    public final com.google.android.material.textfield.TextInputLayout inputLayout10;
    public final android.widget.ImageView imageView3;
    public final com.google.android.material.textfield.TextInputLayout inputLayout11;
    public final android.widget.TextView textView13;
    /**
     * The arguments are positional, and many of them share a type such as EditText, TextView or
     * TextInputLayout. A reordered call still compiles but hands views to the wrong fields, so
     * keep the order in step with the subclass that calls this.
     */
    protected FragmentBscWalletImportBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.Barrier barrier
        , android.widget.EditText editText1
        , androidx.constraintlayout.widget.Group group1
        , android.widget.TextView textView1
        , android.widget.EditText editText2
        , android.widget.TextView textView2
        , com.google.android.material.textfield.TextInputLayout inputLayout1
        , android.widget.EditText editText3
        , android.widget.TextView textView3
        , com.google.android.material.textfield.TextInputLayout inputLayout2
        , android.widget.ImageView imageView1
        , com.google.android.material.textfield.TextInputLayout inputLayout3
        , android.widget.TextView textView4
        , android.widget.TextView textView5
        , android.widget.LinearLayout layout1
        , android.widget.TextView textView6
        , android.widget.EditText editText4
        , androidx.constraintlayout.widget.Group group2
        , android.widget.TextView textView7
        , android.widget.EditText editText5
        , android.widget.TextView textView8
        , com.google.android.material.textfield.TextInputLayout inputLayout4
        , android.widget.EditText editText6
        , com.google.android.material.textfield.TextInputLayout inputLayout5
        , android.widget.EditText editText7
        , android.widget.TextView textView9
        , com.google.android.material.textfield.TextInputLayout inputLayout6
        , android.widget.EditText editText8
        , android.widget.ImageView imageView2
        , android.widget.LinearLayout layout2
        , com.google.android.material.textfield.TextInputLayout inputLayout7
        , androidx.core.widget.NestedScrollView scrollView
        , android.widget.EditText editText9
        , androidx.constraintlayout.widget.Group group3
        , android.widget.TextView textView10
        , android.widget.EditText editText10
        , android.widget.TextView textView11
        , com.google.android.material.textfield.TextInputLayout inputLayout8
        , android.widget.EditText editText11
        , com.google.android.material.textfield.TextInputLayout inputLayout9
        , android.widget.EditText editText12
        , android.widget.TextView textView12
        , com.google.android.material.textfield.TextInputLayout inputLayout10
        , android.widget.ImageView imageView3
        , com.google.android.material.textfield.TextInputLayout inputLayout11
        , android.widget.TextView textView13
    ) {
        // _localFieldCount is the number of observable slots the subclass may register, and it has
        // to cover every slot id that subclass uses.
        super(_bindingComponent, _root, _localFieldCount);
        // Each field is final and set only here, so a view reference never changes for the life of
        // this binding.
        this.barrier = barrier;
        this.editText1 = editText1;
        this.group1 = group1;
        this.textView1 = textView1;
        this.editText2 = editText2;
        this.textView2 = textView2;
        this.inputLayout1 = inputLayout1;
        this.editText3 = editText3;
        this.textView3 = textView3;
        this.inputLayout2 = inputLayout2;
        this.imageView1 = imageView1;
        this.inputLayout3 = inputLayout3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.layout1 = layout1;
        this.textView6 = textView6;
        this.editText4 = editText4;
        this.group2 = group2;
        this.textView7 = textView7;
        this.editText5 = editText5;
        this.textView8 = textView8;
        this.inputLayout4 = inputLayout4;
        this.editText6 = editText6;
        this.inputLayout5 = inputLayout5;
        this.editText7 = editText7;
        this.textView9 = textView9;
        this.inputLayout6 = inputLayout6;
        this.editText8 = editText8;
        this.imageView2 = imageView2;
        this.layout2 = layout2;
        this.inputLayout7 = inputLayout7;
        this.scrollView = scrollView;
        this.editText9 = editText9;
        this.group3 = group3;
        this.textView10 = textView10;
        this.editText10 = editText10;
        this.textView11 = textView11;
        this.inputLayout8 = inputLayout8;
        this.editText11 = editText11;
        this.inputLayout9 = inputLayout9;
        this.editText12 = editText12;
        this.textView12 = textView12;
        this.inputLayout10 = inputLayout10;
        this.imageView3 = imageView3;
        this.inputLayout11 = inputLayout11;
        this.textView13 = textView13;
    }
    public abstract void setViewModel(@Nullable com.o3.o3wallet.pages.wallet.BscWalletImportViewModel ViewModel);
}
