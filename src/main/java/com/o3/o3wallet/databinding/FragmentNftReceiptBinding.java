/*
 * Turns the fragment_nft_receipt layout, rooted in a LinearLayout, into an object with one final
 * field per view. inflate loads the layout, and bind resolves seven children by id in a fixed
 * order, building the binding or throwing with the resource name of the first one missing.
 * contentLayout is not looked up at all: it is the root view itself, so it is always the same
 * object getRoot returns.
 */
package com.o3.o3wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.o3.o3wallet.R;

public final class FragmentNftReceiptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView qrImage;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView titleText;

  /**
   * Parameter order follows the steps in bind, with contentLayout taken between scrollView and
   * titleText.
   */
  private FragmentNftReceiptBinding(@NonNull LinearLayout rootView, @NonNull TextView amountText,
      @NonNull TextView dateText, @NonNull TextView statusText, @NonNull ImageView qrImage,
      @NonNull ScrollView scrollView, @NonNull LinearLayout contentLayout,
      @NonNull TextView titleText, @NonNull View divider) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.contentLayout = contentLayout;
    this.dateText = dateText;
    this.divider = divider;
    this.qrImage = qrImage;
    this.scrollView = scrollView;
    this.statusText = statusText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNftReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNftReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only supplies layout
    // params. attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_nft_receipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNftReceiptBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Each null lookup breaks out of the block, so reaching the return means all seven lookups
    // succeeded.
    missingId: {
      id = R.id.amountText;
      TextView amountText = (TextView) rootView.findViewById(id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = (TextView) rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = (TextView) rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      id = 2131297281;
      ImageView qrImage = (ImageView) rootView.findViewById(id);
      if (qrImage == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = (ScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      // This step cannot fail and sets no id. It also ties contentLayout to the root's class,
      // which must be LinearLayout or the cast throws.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.titleText;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131297843;
      // Fetched as a plain View, so any view type with this id is accepted and no cast can fail
      // here.
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      return new FragmentNftReceiptBinding((LinearLayout) rootView, amountText, dateText,
          statusText, qrImage, scrollView, contentLayout, titleText, divider);
    }
    // id is the lookup that broke the block. For example, a missing statusText is reported even if
    // qrImage is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
