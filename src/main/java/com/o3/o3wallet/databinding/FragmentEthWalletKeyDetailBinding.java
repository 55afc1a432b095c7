/*
 * Holds typed references to the views of the fragment_eth_wallet_key_detail layout. inflate builds
 * the layout and passes its root to bind, which looks up seven child views by id. If any is
 * missing, bind throws a NullPointerException naming the first missing id; otherwise it constructs
 * the immutable holder, whose root is exposed through getRoot.
 */
package com.o3.o3wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.o3.o3wallet.R;
import com.o3.o3wallet.components.StatusSpaceView;
import com.o3.o3wallet.components.TitleBarView;

public final class FragmentEthWalletKeyDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final StatusSpaceView statusSpace;

    @NonNull
    public final TitleBarView titleBar;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView addressText;

    @NonNull
    public final TextView hintText;

    /**
     * Reached only through bind after every view has been found non-null, so the public fields
     * never hold null.
     */
    private FragmentEthWalletKeyDetailBinding(@NonNull LinearLayout rootLayout, @NonNull TextView labelText,
                                              @NonNull LinearLayout contentLayout, @NonNull StatusSpaceView statusSpace,
                                              @NonNull TitleBarView titleBar, @NonNull TextView valueText,
                                              @NonNull TextView addressText, @NonNull TextView hintText) {
        this.rootLayout = rootLayout;
        this.labelText = labelText;
        this.contentLayout = contentLayout;
        this.statusSpace = statusSpace;
        this.titleBar = titleBar;
        this.valueText = valueText;
        this.addressText = addressText;
        this.hintText = hintText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentEthWalletKeyDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the layout root's XML layout params are not resolved
        // against any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEthWalletKeyDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false and adds the view afterwards, so the binding
        // wraps the layout root rather than the parent. The parent must be non-null when
        // attachToParent is true, or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.fragment_eth_wallet_key_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEthWalletKeyDetailBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: each lookup stores its id before searching, so a break leaves id naming
        // the view that was not found. For example, a missing title_bar exits with id set to
        // R.id.title_bar after the first three checks have passed.
        missingId: {
            id = R.id.label_text;
            TextView labelText = (TextView) rootView.findViewById(id);
            if (labelText == null) {
                break missingId;
            }

            id = R.id.content_layout;
            LinearLayout contentLayout = (LinearLayout) rootView.findViewById(id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.status_space;
            StatusSpaceView statusSpace = (StatusSpaceView) rootView.findViewById(id);
            if (statusSpace == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBarView titleBar = (TitleBarView) rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.value_text;
            TextView valueText = (TextView) rootView.findViewById(id);
            if (valueText == null) {
                break missingId;
            }

            id = R.id.address_text;
            TextView addressText = (TextView) rootView.findViewById(id);
            if (addressText == null) {
                break missingId;
            }

            id = R.id.hint_text;
            TextView hintText = (TextView) rootView.findViewById(id);
            if (hintText == null) {
                break missingId;
            }

            // rootView is cast to LinearLayout without a check, so a root of any other type throws
            // a ClassCastException.
            return new FragmentEthWalletKeyDetailBinding((LinearLayout) rootView, labelText, contentLayout,
                    statusSpace, titleBar, valueText, addressText, hintText);
        }
        // getResourceName turns the numeric id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
