/*
 * Binds a layout with a ConstraintLayout root to eleven typed child references, which include a
 * Barrier and two Groups alongside text and image views. inflate creates the view tree and
 * delegates to bind, which resolves each child by ID in a fixed order and stops at the first one
 * absent. An instance only holds references; it keeps no other state and does not change the
 * views.
 */
package com.o3.o3wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

public final class AdapterNewsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView authorText;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView image;

  /**
   * Changing a Group's visibility applies to every view it references in the layout.
   */
  @NonNull
  public final Group contentGroup;

  @NonNull
  public final Group detailsGroup;

  @NonNull
  public final TextView sourceText;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView dateText;

  private AdapterNewsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView authorText,
      @NonNull Barrier barrier, @NonNull ImageView image, @NonNull Group contentGroup,
      @NonNull Group detailsGroup, @NonNull TextView sourceText, @NonNull TextView summaryText,
      @NonNull ImageView thumbnail, @NonNull TextView timeText, @NonNull TextView titleText,
      @NonNull TextView dateText) {
    this.rootView = rootView;
    this.authorText = authorText;
    this.barrier = barrier;
    this.image = image;
    this.contentGroup = contentGroup;
    this.detailsGroup = detailsGroup;
    this.sourceText = sourceText;
    this.summaryText = summaryText;
    this.thumbnail = thumbnail;
    this.timeText = timeText;
    this.titleText = titleText;
    this.dateText = dateText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself; the parent, if given, only
    // provides layout parameters.
    View root = inflater.inflate(2131492957, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so it must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterNewsBinding bind(@NonNull View rootView) {
    int id;
    // The eleven lookups run in order barrier, contentGroup, image, authorText and so on to
    // dateText. The first null breaks out with id still naming that view.
    missingId: {
      id = com.o3.o3wallet.R.id.barrier;
      // findViewById is generic, so the Barrier type is inferred from the variable. A view of a
      // different type under this ID fails with ClassCastException instead of reaching the
      // missing-view path.
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = 2131296388;
      Group contentGroup = rootView.findViewById(id);
      if (contentGroup == null) {
        break missingId;
      }

      id = com.o3.o3wallet.R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = 2131296390;
      TextView authorText = rootView.findViewById(id);
      if (authorText == null) {
        break missingId;
      }

      id = 2131296391;
      TextView sourceText = rootView.findViewById(id);
      if (sourceText == null) {
        break missingId;
      }

      id = 2131296392;
      TextView summaryText = rootView.findViewById(id);
      if (summaryText == null) {
        break missingId;
      }

      id = 2131296393;
      Group detailsGroup = rootView.findViewById(id);
      if (detailsGroup == null) {
        break missingId;
      }

      id = 2131296394;
      ImageView thumbnail = rootView.findViewById(id);
      if (thumbnail == null) {
        break missingId;
      }

      id = com.o3.o3wallet.R.id.timeText;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      id = com.o3.o3wallet.R.id.titleText;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131296397;
      TextView dateText = rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      // The root cast assumes a ConstraintLayout; any other root type throws ClassCastException,
      // but only after every lookup has succeeded.
      return new AdapterNewsBinding((ConstraintLayout) rootView, authorText, barrier, image,
          contentGroup, detailsGroup, sourceText, summaryText, thumbnail, timeText, titleText,
          dateText);
    }
    // Reached only via a break; the resource name of the failing ID forms the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
