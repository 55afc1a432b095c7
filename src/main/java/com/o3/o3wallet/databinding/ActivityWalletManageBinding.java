/*
 * Gives typed access to the views of the activity_wallet_manage layout: a title bar, a title, a
 * RecyclerView, a settings image and eight numbered setting images. inflate builds the tree from
 * that layout and calls bind. bind finds every view by id in a fixed order and stores each one in
 * a final field, or throws naming the first view it cannot find. Callers read the fields and show
 * getRoot; no other state is kept.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.o3.o3wallet.R;
import com.o3.o3wallet.components.TitleBarView;

public final class ActivityWalletManageBinding implements ViewBinding {
  /**
   * The LinearLayout root, returned by getRoot and obtained in bind by casting the given view.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Stored as found; this binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView setting1;

  @NonNull
  public final ImageView setting2;

  @NonNull
  public final ImageView setting3;

  @NonNull
  public final ImageView setting4;

  @NonNull
  public final ImageView setting5;

  @NonNull
  public final ImageView setting6;

  @NonNull
  public final ImageView setting7;

  @NonNull
  public final ImageView setting8;

  /**
   * A separate field from setting1 through setting8, each of which comes from its own id lookup.
   */
  @NonNull
  public final ImageView settings;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, after all twelve lookups succeeded, so every field is non-null.
   */
  private ActivityWalletManageBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull ImageView setting1, @NonNull ImageView setting2,
      @NonNull ImageView setting3, @NonNull ImageView setting4, @NonNull ImageView setting5,
      @NonNull ImageView setting6, @NonNull ImageView setting7, @NonNull ImageView setting8,
      @NonNull ImageView settings, @NonNull TitleBarView titleBar, @NonNull TextView title) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.setting1 = setting1;
    this.setting2 = setting2;
    this.setting3 = setting3;
    this.setting4 = setting4;
    this.setting5 = setting5;
    this.setting6 = setting6;
    this.setting7 = setting7;
    this.setting8 = setting8;
    this.settings = settings;
    this.titleBar = titleBar;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only; the root is attached by hand when attachToParent is
    // true, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.activity_wallet_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletManageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookup order is titleBar, settings, recyclerView, setting1 to setting8, then title; a null
    // at any step breaks out to the throw with id naming that view.
    missingId: {
      id = 2131297548;
      TitleBarView titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = 2131297820;
      ImageView settings = rootView.findViewById(id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131297822;
      ImageView setting1 = rootView.findViewById(id);
      if (setting1 == null) {
        break missingId;
      }

      id = 2131297823;
      ImageView setting2 = rootView.findViewById(id);
      if (setting2 == null) {
        break missingId;
      }

      id = 2131297824;
      ImageView setting3 = rootView.findViewById(id);
      if (setting3 == null) {
        break missingId;
      }

      id = 2131297825;
      ImageView setting4 = rootView.findViewById(id);
      if (setting4 == null) {
        break missingId;
      }

      id = 2131297826;
      ImageView setting5 = rootView.findViewById(id);
      if (setting5 == null) {
        break missingId;
      }

      id = 2131297827;
      ImageView setting6 = rootView.findViewById(id);
      if (setting6 == null) {
        break missingId;
      }

      id = 2131297828;
      ImageView setting7 = rootView.findViewById(id);
      if (setting7 == null) {
        break missingId;
      }

      id = 2131297829;
      ImageView setting8 = rootView.findViewById(id);
      if (setting8 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityWalletManageBinding((LinearLayout) rootView, recyclerView, setting1,
          setting2, setting3, setting4, setting5, setting6, setting7, setting8, settings, titleBar,
          title);
    }
    // Example: if the first five lookups succeed and setting3 is missing, id still holds the value
    // set for setting3, so the message names it, and setting4 onward and title are never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
