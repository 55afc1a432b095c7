/*
 * Turns the fragment_settings layout, rooted in a ConstraintLayout, into an object with one final
 * field per child view, including a StatusSpaceView from the components package. inflate loads the
 * layout and hands the root to bind. bind resolves six children in a fixed order and either builds
 * the binding or throws with the resource name of the first one missing.
 */
package com.o3.o3wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.o3.o3wallet.R;
import com.o3.o3wallet.components.StatusSpaceView;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final StatusSpaceView statusSpace;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView versionText;

  /**
   * Parameters follow bind's lookup order rather than the field order, so recyclerView comes
   * second.
   */
  private FragmentSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowImage, @NonNull RecyclerView recyclerView,
      @NonNull ImageView avatarImage, @NonNull TextView titleText,
      @NonNull TextView versionText, @NonNull StatusSpaceView statusSpace) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.avatarImage = avatarImage;
    this.recyclerView = recyclerView;
    this.statusSpace = statusSpace;
    this.titleText = titleText;
    this.versionText = versionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. attachToParent true needs a non-null parent because
    // addView is called on it.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Every lookup must succeed to reach the return inside this labeled block; the first null
    // breaks out to the throw after it.
    missingId: {
      id = R.id.arrowImage;
      ImageView arrowImage = (ImageView) rootView.findViewById(id);
      if (arrowImage == null) {
        break missingId;
      }

      id = 2131297197;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.avatarImage;
      ImageView avatarImage = (ImageView) rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131297372;
      TextView versionText = (TextView) rootView.findViewById(id);
      if (versionText == null) {
        break missingId;
      }

      id = 2131297428;
      // The view with this id must be a StatusSpaceView or a subclass of it. Otherwise the cast
      // throws ClassCastException instead of the missing-view error.
      StatusSpaceView statusSpace = (StatusSpaceView) rootView.findViewById(id);
      if (statusSpace == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so it must be a ConstraintLayout.
      return new FragmentSettingsBinding((ConstraintLayout) rootView, arrowImage, recyclerView,
          avatarImage, titleText, versionText, statusSpace);
    }
    // id names the first failed lookup; for example, avatarImage is reported when both it and
    // versionText are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
