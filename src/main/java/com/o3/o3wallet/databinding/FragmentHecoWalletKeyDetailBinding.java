/*
 * Wraps the fragment_heco_wallet_key_detail layout in typed non-null references. Its LinearLayout
 * root holds a title, a key container, a status space, a title bar and address, key and hint
 * texts. Both inflate overloads end in bind, which resolves all seven children by ID and only then
 * calls the private constructor, so no instance is ever partly bound.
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

public final class FragmentHecoWalletKeyDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout keyContainer;

  @NonNull
  public final StatusSpaceView statusSpace;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView keyText;

  @NonNull
  public final TextView hintText;

  private FragmentHecoWalletKeyDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView titleText, @NonNull LinearLayout keyContainer,
      @NonNull StatusSpaceView statusSpace, @NonNull TitleBarView titleBar,
      @NonNull TextView addressText, @NonNull TextView keyText, @NonNull TextView hintText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.keyContainer = keyContainer;
    this.statusSpace = statusSpace;
    this.titleBar = titleBar;
    this.addressText = addressText;
    this.keyText = keyText;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHecoWalletKeyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent skips both attaching and parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHecoWalletKeyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches by itself, since it would then return the parent. addView
    // attaches the root instead and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_heco_wallet_key_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHecoWalletKeyDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // id always holds the ID of the lookup in progress, so a break names the first missing view.
    // For example, with titleText and keyContainer present but status_space absent, the message
    // names status_space and the four later IDs are not searched.
    missingId: {
      id = R.id.titleText;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.keyContainer;
      LinearLayout keyContainer = rootView.findViewById(id);
      if (keyContainer == null) {
        break missingId;
      }

      id = R.id.status_space;
      StatusSpaceView statusSpace = rootView.findViewById(id);
      if (statusSpace == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarView titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.addressText;
      TextView addressText = rootView.findViewById(id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.keyText;
      TextView keyText = rootView.findViewById(id);
      if (keyText == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = rootView.findViewById(id);
      if (hintText == null) {
        break missingId;
      }

      // Runs only after all seven lookups succeed. A root other than a LinearLayout makes this
      // cast throw ClassCastException.
      return new FragmentHecoWalletKeyDetailBinding((LinearLayout) rootView, titleText,
          keyContainer, statusSpace, titleBar, addressText, keyText, hintText);
    }
    // getResourceName gives the readable name of the missing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
