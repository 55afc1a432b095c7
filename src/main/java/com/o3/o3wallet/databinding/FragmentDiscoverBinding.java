/*
 * Wraps a layout rooted in a ConstraintLayout that holds a ViewPager2, a TabLayout, a text view
 * and a status spacer. inflate loads the layout and passes the root to bind. bind requires all
 * four views and otherwise throws NullPointerException carrying the missing view's resource name.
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
import com.o3.o3wallet.components.StatusSpaceView;

public final class FragmentDiscoverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final StatusSpaceView statusSpace;

  /**
   * Reached only from bind, with every view already checked for null.
   */
  private FragmentDiscoverBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager2 viewPager,
      @NonNull TextView emptyText, @NonNull TabLayout tabLayout,
      @NonNull StatusSpaceView statusSpace) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.emptyText = emptyText;
    this.tabLayout = tabLayout;
    this.statusSpace = statusSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(2131493064, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoverBinding bind(@NonNull View rootView) {
    // Tracks the id of the last looked-up view so a missing one can be reported
    int id;
    // id is updated before each findViewById, so the message built after the block names the view
    // that broke the chain.
    missingId: {
      id = com.o3.o3wallet.R.id.viewPager;
      ViewPager2 viewPager = rootView.findViewById(com.o3.o3wallet.R.id.viewPager);
      if (viewPager == null) {
        break missingId;
      }

      id = com.o3.o3wallet.R.id.emptyText;
      TextView emptyText = rootView.findViewById(com.o3.o3wallet.R.id.emptyText);
      if (emptyText == null) {
        break missingId;
      }

      id = com.o3.o3wallet.R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(com.o3.o3wallet.R.id.tabLayout);
      if (tabLayout == null) {
        break missingId;
      }

      id = 2131297428;
      StatusSpaceView statusSpace = rootView.findViewById(2131297428);
      if (statusSpace == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; binding a root of another
      // type throws ClassCastException.
      return new FragmentDiscoverBinding((ConstraintLayout) rootView, viewPager, emptyText, tabLayout,
          statusSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
