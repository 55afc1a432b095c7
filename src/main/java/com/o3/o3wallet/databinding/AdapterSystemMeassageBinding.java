/*
 * Binds a row layout whose LinearLayout root doubles as the content field, plus title, icon, time
 * and message views. inflate builds the tree from a layout resource, and bind resolves four child
 * IDs in order. It returns the binding, or throws a NullPointerException naming the first missing
 * ID.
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

public final class AdapterSystemMeassageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root returned by getRoot, since bind sets it from the root.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView message;

  private AdapterSystemMeassageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout content, @NonNull TextView title, @NonNull ImageView icon,
      @NonNull TextView time, @NonNull TextView message) {
    this.rootView = rootView;
    this.content = content;
    this.title = title;
    this.icon = icon;
    this.time = time;
    this.message = message;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSystemMeassageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSystemMeassageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(2131492967, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSystemMeassageBinding bind(@NonNull View rootView) {
    int id;
    // The root is cast before any lookup, so a root that is not a LinearLayout throws
    // ClassCastException ahead of any missing-view check.
    missingId: {
      // The root view itself is the content layout
      LinearLayout content = (LinearLayout) rootView;

      id = com.o3.o3wallet.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = com.o3.o3wallet.R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = 2131296385;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = 2131296386;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      return new AdapterSystemMeassageBinding((LinearLayout) rootView, content, title, icon, time,
          message);
    }
    // id still holds the lookup that failed; if title and icon exist but time is missing, the
    // message reports the time view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
