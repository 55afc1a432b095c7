/*
 * Turns the fragment_swap layout, rooted in a ConstraintLayout, into an object with final fields
 * for its StatusSpaceView, ViewPager2, TabLayout, divider View and title TextView. inflate loads
 * the layout and passes the root to bind. bind resolves the five children in a fixed order and
 * builds the binding or throws with the resource name of the first one missing.
 */
package com.o3.o3wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.o3.o3wallet.R;
import com.o3.o3wallet.components.StatusSpaceView;

public final class FragmentSwapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final StatusSpaceView statusSpace;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Parameters follow bind's lookup order, starting with statusSpace.
   */
  private FragmentSwapBinding(@NonNull ConstraintLayout rootView,
      @NonNull StatusSpaceView statusSpace, @NonNull ViewPager2 viewPager,
      @NonNull TabLayout tabLayout, @NonNull View divider, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.divider = divider;
    this.statusSpace = statusSpace;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSwapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSwapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_swap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSwapBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // The first null lookup breaks out of this labeled block, so the return inside it runs only
    // when all five views exist.
    missingId: {
      id = 2131297428;
      StatusSpaceView statusSpace = (StatusSpaceView) rootView.findViewById(id);
      if (statusSpace == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = (ViewPager2) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = (TabLayout) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      // divider is fetched as a plain View, so any view type with this id is accepted.
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so it must be a ConstraintLayout.
      return new FragmentSwapBinding((ConstraintLayout) rootView, statusSpace, viewPager,
          tabLayout, divider, titleText);
    }
    // id names the failed lookup; for example, tabLayout is reported when it and titleText are
    // both missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
