/*
 * Holds direct references to the views of the fragment_bsc_wallet_key_detail layout: a header
 * text, an inner content LinearLayout, a status spacer, a title bar and three wallet texts, all
 * under a LinearLayout root. Both inflate overloads inflate the layout detached and pass its root
 * to bind. bind checks every child in a fixed order and either builds the instance or throws,
 * naming the first child it could not find.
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

public final class FragmentBscWalletKeyDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headerText;

  /**
   * A nested LinearLayout found by id, distinct from rootView even though both share the type.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final StatusSpaceView statusSpace;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final TextView walletFirstText;

  @NonNull
  public final TextView walletSecondText;

  @NonNull
  public final TextView walletThirdText;

  private FragmentBscWalletKeyDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView headerText, @NonNull LinearLayout contentLayout,
      @NonNull StatusSpaceView statusSpace, @NonNull TitleBarView titleBar,
      @NonNull TextView walletFirstText, @NonNull TextView walletSecondText,
      @NonNull TextView walletThirdText) {
    this.rootView = rootView;
    this.headerText = headerText;
    this.contentLayout = contentLayout;
    this.statusSpace = statusSpace;
    this.titleBar = titleBar;
    this.walletFirstText = walletFirstText;
    this.walletSecondText = walletSecondText;
    this.walletThirdText = walletThirdText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view bind was given, which callers attach or display as the whole screen.
    return rootView;
  }

  @NonNull
  public static FragmentBscWalletKeyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the result has no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBscWalletKeyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root itself; with true, inflate would return the
    // parent and bind would search the wrong view.
    View root = inflater.inflate(R.layout.fragment_bsc_wallet_key_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBscWalletKeyDetailBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break falls through to the throw below, carrying the last assigned id.
    // For example, if walletSecondText is absent, id holds R.id.walletSecondText and
    // walletThirdText is never searched.
    missingId: {
      id = R.id.headerText;
      TextView headerText = rootView.findViewById(id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.statusSpace;
      StatusSpaceView statusSpace = rootView.findViewById(id);
      if (statusSpace == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBarView titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.walletFirstText;
      TextView walletFirstText = rootView.findViewById(id);
      if (walletFirstText == null) {
        break missingId;
      }

      id = R.id.walletSecondText;
      TextView walletSecondText = rootView.findViewById(id);
      if (walletSecondText == null) {
        break missingId;
      }

      id = R.id.walletThirdText;
      TextView walletThirdText = rootView.findViewById(id);
      if (walletThirdText == null) {
        break missingId;
      }

      // All seven children exist at this point. The cast fails with ClassCastException if the
      // layout root is not a LinearLayout.
      return new FragmentBscWalletKeyDetailBinding((LinearLayout) rootView, headerText,
          contentLayout, statusSpace, titleBar, walletFirstText, walletSecondText, walletThirdText);
    }
    // The readable resource name makes the NullPointerException identify the missing view instead
    // of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
