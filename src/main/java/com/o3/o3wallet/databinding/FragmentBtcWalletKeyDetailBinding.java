/*
 * Inflates a detail layout and looks up its content container, four text views, a status spacer
 * and a title bar by id, exposing them as final fields. Both inflate overloads end in bind, which
 * runs the lookups in a fixed order. bind throws NullPointerException naming the first id that is
 * not found, so a returned binding never holds a null view.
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

import com.o3.o3wallet.components.StatusSpaceView;
import com.o3.o3wallet.components.TitleBarView;

public final class FragmentBtcWalletKeyDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final TextView tertiaryText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final StatusSpaceView statusSpace;

  @NonNull
  public final TitleBarView titleBar;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private FragmentBtcWalletKeyDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull TextView primaryText,
      @NonNull TextView secondaryText, @NonNull TextView tertiaryText,
      @NonNull TextView valueText, @NonNull StatusSpaceView statusSpace,
      @NonNull TitleBarView titleBar) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.tertiaryText = tertiaryText;
    this.valueText = valueText;
    this.statusSpace = statusSpace;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBtcWalletKeyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root is inflated without parent-derived layout params and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBtcWalletKeyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; when attachToParent is true the root is added afterwards,
    // which throws NullPointerException if parent is null.
    View root = inflater.inflate(2131493062, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBtcWalletKeyDetailBinding bind(@NonNull View rootView) {
    // Tracks the id of the last looked-up view so a missing one can be reported
    int id;
    // Each step assigns id before its lookup, so breaking out of the block leaves id holding the
    // missing view; only getting through every lookup returns a binding.
    missingId: {
      id = com.o3.o3wallet.R.id.contentLayout;
      LinearLayout contentLayout = rootView.findViewById(com.o3.o3wallet.R.id.contentLayout);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131296643;
      TextView primaryText = rootView.findViewById(2131296643);
      if (primaryText == null) {
        break missingId;
      }

      id = 2131296644;
      TextView secondaryText = rootView.findViewById(2131296644);
      if (secondaryText == null) {
        break missingId;
      }

      id = 2131296646;
      TextView tertiaryText = rootView.findViewById(2131296646);
      if (tertiaryText == null) {
        break missingId;
      }

      id = com.o3.o3wallet.R.id.valueText;
      TextView valueText = rootView.findViewById(com.o3.o3wallet.R.id.valueText);
      if (valueText == null) {
        break missingId;
      }

      id = 2131297428;
      StatusSpaceView statusSpace = rootView.findViewById(2131297428);
      if (statusSpace == null) {
        break missingId;
      }

      id = 2131297548;
      TitleBarView titleBar = rootView.findViewById(2131297548);
      if (titleBar == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new FragmentBtcWalletKeyDetailBinding((LinearLayout) rootView, contentLayout,
          primaryText, secondaryText, tertiaryText, valueText, statusSpace, titleBar);
    }
    // Runs only after a failed lookup and turns the remembered id into a resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
