/*
 * Gives typed access to the wallet key detail screen's views, found by id under one LinearLayout
 * root. inflate builds the layout and hands it to bind, which looks up seven required views in a
 * fixed order. The first view not found stops the lookup and is reported by resource name in a
 * NullPointerException. A finished binding therefore holds only non-null views.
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
import androidx.viewbinding.ViewBinding;

import com.o3.o3wallet.R;
import com.o3.o3wallet.components.StatusSpaceView;
import com.o3.o3wallet.components.TitleBarView;

public final class FragmentWalletKeyDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final StatusSpaceView statusSpace;

  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final TitleBarView titleBar;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private FragmentWalletKeyDetailBinding(@NonNull LinearLayout rootView,
      @NonNull StatusSpaceView statusSpace, @NonNull TitleBarView titleBar,
      @NonNull LinearLayout contentLayout, @NonNull TextView firstLabel,
      @NonNull TextView secondLabel, @NonNull TextView thirdLabel, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.statusSpace = statusSpace;
    this.titleBar = titleBar;
    this.contentLayout = contentLayout;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.icon = icon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalletKeyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalletKeyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the view afterwards, so the root is bound
    // the same way either way. parent must be non-null when attachToParent is true, or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_wallet_key_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalletKeyDetailBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the view that was not found
    int id;
    missingId: {
      // The order decides which id is reported: if both statusSpace and icon are absent, the
      // message names statusSpace's id, because the block is left at the first failure.
      id = 2131297428;
      StatusSpaceView statusSpace = rootView.findViewById(id);
      if (statusSpace == null) {
        break missingId;
      }

      id = 2131297548;
      TitleBarView titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.firstLabel;
      TextView firstLabel = rootView.findViewById(id);
      if (firstLabel == null) {
        break missingId;
      }

      id = 2131297816;
      TextView secondLabel = rootView.findViewById(id);
      if (secondLabel == null) {
        break missingId;
      }

      id = R.id.thirdLabel;
      TextView thirdLabel = rootView.findViewById(id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the view given to bind is not a LinearLayout.
      return new FragmentWalletKeyDetailBinding((LinearLayout) rootView, statusSpace, titleBar,
          contentLayout, firstLabel, secondLabel, thirdLabel, icon);
    }
    // getResourceName turns the failing id into a readable name for the message, and itself throws
    // Resources.NotFoundException if the id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
