/*
 * Holds typed references to the wallet backup screen's views: a LinearLayout root and eight
 * children, including a status spacer, a title bar, title, message, warning and action texts, an
 * icon and a content layout. inflate creates the layout and hands its root to bind. bind finds
 * each child by id, then either builds the binding or throws, naming the first id it could not
 * find. Callers then read the public fields and getRoot.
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

import com.o3.o3wallet.components.StatusSpaceView;
import com.o3.o3wallet.components.TitleBarView;

public final class FragmentWalletBackupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final StatusSpaceView statusSpace;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final TextView warningText;

  private FragmentWalletBackupBinding(@NonNull LinearLayout rootView, @NonNull TextView actionText,
      @NonNull LinearLayout contentLayout, @NonNull ImageView iconImage,
      @NonNull TextView messageText, @NonNull StatusSpaceView statusSpace,
      @NonNull TextView titleText, @NonNull TitleBarView titleBar, @NonNull TextView warningText) {
    this.rootView = rootView;
    this.actionText = actionText;
    this.contentLayout = contentLayout;
    this.iconImage = iconImage;
    this.messageText = messageText;
    this.statusSpace = statusSpace;
    this.titleText = titleText;
    this.titleBar = titleBar;
    this.warningText = warningText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalletBackupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is created detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalletBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand only when asked, so bind always receives
    // the layout's root. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(2131493099, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalletBackupBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and each sets id first, so a failure reports the first missing
    // view. For example, with the title bar absent, the message names its id even if later views
    // are missing too.
    missingId: {
      id = 2131297428;
      StatusSpaceView statusSpace = (StatusSpaceView) rootView.findViewById(id);
      if (statusSpace == null) {
        break missingId;
      }

      id = 2131297548;
      TitleBarView titleBar = (TitleBarView) rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = com.o3.o3wallet.R.id.titleText;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = com.o3.o3wallet.R.id.contentLayout;
      // Found as a child by id, so contentLayout is a different view from the root returned by
      // getRoot.
      LinearLayout contentLayout = (LinearLayout) rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = com.o3.o3wallet.R.id.messageText;
      TextView messageText = (TextView) rootView.findViewById(id);
      if (messageText == null) {
        break missingId;
      }

      id = 2131297644;
      TextView warningText = (TextView) rootView.findViewById(id);
      if (warningText == null) {
        break missingId;
      }

      id = com.o3.o3wallet.R.id.iconImage;
      ImageView iconImage = (ImageView) rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131297646;
      TextView actionText = (TextView) rootView.findViewById(id);
      if (actionText == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The root is cast to LinearLayout, so bind
      // must be given this layout's root.
      return new FragmentWalletBackupBinding((LinearLayout) rootView, actionText, contentLayout,
          iconImage, messageText, statusSpace, titleText, titleBar, warningText);
    }
    // getResourceName turns the numeric id into a readable name for the message. The exception is
    // thrown instead of returning a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
