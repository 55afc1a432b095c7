/*
 * Gives typed access to the layout_apps_block views: an image, a ViewPager2 and a title text under
 * a LinearLayout root. inflate builds the layout and bind looks up the three views in order. The
 * first one missing is reported by resource name in a NullPointerException, so a built binding
 * never holds a null view.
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
import androidx.viewpager2.widget.ViewPager2;

import com.o3.o3wallet.R;

public final class LayoutAppsBlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TextView titleText;

  private LayoutAppsBlockBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull ViewPager2 pager, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.pager = pager;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppsBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppsBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root afterwards; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_apps_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppsBlockBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the view that was not found
    int id;
    missingId: {
      // Only the first missing view in this order is reported; e.g. if imageView and titleText are
      // both absent, the message names imageView.
      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131296515;
      ViewPager2 pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root view is not a LinearLayout.
      return new LayoutAppsBlockBinding((LinearLayout) rootView, imageView, pager, titleText);
    }
    // getResourceName throws Resources.NotFoundException instead when the id is unknown to the
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
