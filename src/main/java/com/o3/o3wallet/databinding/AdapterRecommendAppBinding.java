/*
 * Binds a layout with a LinearLayout root to four references: the root itself as container, an
 * icon, and description and title text views. inflate creates the tree and hands its root to bind.
 * bind looks up the three children and throws with the resource name of the first one it cannot
 * find.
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

public final class AdapterRecommendAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  private AdapterRecommendAppBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView description, @NonNull ImageView icon,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.container = container;
    this.description = description;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterRecommendAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterRecommendAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the LinearLayout root; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(2131492961, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterRecommendAppBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.o3.o3wallet.R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      // The cast sits between lookups: icon is checked first, then a root that is not a
      // LinearLayout throws ClassCastException before description and title are looked up.
      LinearLayout container = (LinearLayout) rootView;

      id = 2131296407;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = com.o3.o3wallet.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // container fills both the root and the container parameters.
      return new AdapterRecommendAppBinding(container, container, description, icon,
          title);
    }
    // id still holds the first failed lookup, which is resolved to a resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
