/*
 * Holds typed references to a title, a divider and a subtitle inside a LinearLayout row, built
 * either by inflating the row layout or by binding an already inflated view. Inflation delegates
 * to bind, which checks the three children in order and throws at the first absent one, so a
 * returned binding has every field set.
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

public final class AdapterBottomSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView subtitleText;

  private AdapterBottomSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView titleText, @NonNull View dividerView, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.dividerView = dividerView;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflater has no container from which to build layout params for
   * the root.
   */
  @NonNull
  public static AdapterBottomSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterBottomSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so the binding's root is the row itself, never the
    // parent. When attachToParent is true with a null parent, the call fails at addView.
    View root = inflater.inflate(R.layout.adapter_bottom_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterBottomSelectorBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first absent child. For example, if both
      // titleText and subtitleText are missing, only titleText is named.
      id = R.id.titleText;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131296369;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      // Casting the root requires the layout's top element to be a LinearLayout.
      return new AdapterBottomSelectorBinding((LinearLayout) rootView, titleText, dividerView,
          subtitleText);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
