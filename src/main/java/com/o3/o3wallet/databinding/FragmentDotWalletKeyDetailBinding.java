/*
 * Holds typed references to the views of the key-detail layout. inflate inflates the layout
 * unattached, optionally adds it to the parent, and then hands it to bind. bind looks up each
 * required view by id in a fixed order and builds the holder, or throws naming the first id it
 * could not find.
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

public final class FragmentDotWalletKeyDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCopyKey;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final StatusSpaceView statusSpaceView;

  @NonNull
  public final TitleBarView titleBarView;

  @NonNull
  public final TextView tvKey;

  @NonNull
  public final TextView tvKeyName;

  @NonNull
  public final TextView warnPrivate;

  private FragmentDotWalletKeyDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCopyKey, @NonNull LinearLayout containerLayout,
      @NonNull StatusSpaceView statusSpaceView, @NonNull TitleBarView titleBarView,
      @NonNull TextView tvKey, @NonNull TextView tvKeyName, @NonNull TextView warnPrivate) {
    this.rootView = rootView;
    this.btnCopyKey = btnCopyKey;
    this.containerLayout = containerLayout;
    this.statusSpaceView = statusSpaceView;
    this.titleBarView = titleBarView;
    this.tvKey = tvKey;
    this.tvKeyName = tvKeyName;
    this.warnPrivate = warnPrivate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDotWalletKeyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDotWalletKeyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dot_wallet_key_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDotWalletKeyDetailBinding bind(@NonNull View rootView) {
    // id keeps the first view id that could not be found, for the error message
    int id;
    // Each lookup records its id before searching, so breaking out of this block leaves id naming
    // the view that failed.
    missingId: {
      id = R.id.btn_copyKey;
      TextView btnCopyKey = rootView.findViewById(R.id.btn_copyKey);
      if (btnCopyKey == null) {
        break missingId;
      }

      id = R.id.containerLayout;
      LinearLayout containerLayout = rootView.findViewById(R.id.containerLayout);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.statusSpaceView;
      StatusSpaceView statusSpaceView = rootView.findViewById(R.id.statusSpaceView);
      if (statusSpaceView == null) {
        break missingId;
      }

      id = R.id.titleBarView;
      TitleBarView titleBarView = rootView.findViewById(R.id.titleBarView);
      if (titleBarView == null) {
        break missingId;
      }

      id = R.id.tv_key;
      TextView tvKey = rootView.findViewById(R.id.tv_key);
      if (tvKey == null) {
        break missingId;
      }

      id = R.id.tv_keyName;
      TextView tvKeyName = rootView.findViewById(R.id.tv_keyName);
      if (tvKeyName == null) {
        break missingId;
      }

      id = R.id.warnPrivate;
      TextView warnPrivate = rootView.findViewById(R.id.warnPrivate);
      if (warnPrivate == null) {
        break missingId;
      }

      return new FragmentDotWalletKeyDetailBinding((LinearLayout) rootView, btnCopyKey,
          containerLayout, statusSpaceView, titleBarView, tvKey, tvKeyName, warnPrivate);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
