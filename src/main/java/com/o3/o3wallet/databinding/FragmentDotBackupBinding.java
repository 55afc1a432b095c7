/*
 * Gives typed access to the views of the fragment_dot_backup layout, whose root is a LinearLayout
 * holding seven required child views. inflate builds the view tree from the layout resource and
 * hands its root to bind. bind looks up each child by ID and passes the views to the private
 * constructor, which stores them in final fields. If any ID is not found, bind stops at that view
 * and throws a NullPointerException naming its resource.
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

public final class FragmentDotBackupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final StatusSpaceView statusSpace;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final TextView titleText;

  /**
   * Parameter order differs from field order: subtitleText comes before iconImage. Several
   * parameters share the TextView type, so passing them in the wrong position would still compile
   * and quietly bind the wrong views.
   */
  private FragmentDotBackupBinding(@NonNull LinearLayout rootView, @NonNull TextView actionText,
      @NonNull TextView bodyText, @NonNull TextView subtitleText, @NonNull ImageView iconImage,
      @NonNull TextView titleText, @NonNull StatusSpaceView statusSpace,
      @NonNull TitleBarView titleBar) {
    this.rootView = rootView;
    this.actionText = actionText;
    this.bodyText = bodyText;
    this.iconImage = iconImage;
    this.statusSpace = statusSpace;
    this.subtitleText = subtitleText;
    this.titleBar = titleBar;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDotBackupBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the layout root's layout params are not resolved against any container
    // and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDotBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. The parent only supplies layout params, so the View returned
    // is the layout's own root and not the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_dot_backup, parent, false);
    // Attaching is done by hand after inflation, so attachToParent set to true requires a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDotBackupBinding bind(@NonNull View rootView) {
    // id is updated before every lookup, so when a break leaves the labeled block it still holds
    // the ID of the first view that was not found.
    int id;
    missingId: {
      id = R.id.actionText;
      TextView actionText = rootView.findViewById(id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.bodyText;
      TextView bodyText = rootView.findViewById(id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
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

      // The cast assumes the layout's root is a LinearLayout; any other root type would throw
      // ClassCastException here.
      return new FragmentDotBackupBinding((LinearLayout) rootView, actionText, bodyText,
          subtitleText, iconImage, titleText, statusSpace, titleBar);
    }
    // Turns the numeric ID into its full resource name so the error message names the view by name
    // rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
