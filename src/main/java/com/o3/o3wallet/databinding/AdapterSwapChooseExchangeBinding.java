/*
 * Binds a row layout whose ConstraintLayout root is exposed both as the root and as the content
 * field, along with a title, a subtitle, a flexbox tags container and an arrow image. inflate
 * builds the view tree from a layout resource, and bind resolves the four child IDs in order. It
 * returns the binding, or throws for the first ID it cannot find.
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
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;

public final class AdapterSwapChooseExchangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object getRoot returns, since bind assigns the root itself to this field.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final FlexboxLayout tagsLayout;

  @NonNull
  public final ImageView arrow;

  private AdapterSwapChooseExchangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull TextView title, @NonNull TextView subtitle,
      @NonNull FlexboxLayout tagsLayout, @NonNull ImageView arrow) {
    this.rootView = rootView;
    this.content = content;
    this.title = title;
    this.subtitle = subtitle;
    this.tagsLayout = tagsLayout;
    this.arrow = arrow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSwapChooseExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSwapChooseExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation; a null parent with attachToParent set to true
    // makes addView fail.
    View root = inflater.inflate(2131492964, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSwapChooseExchangeBinding bind(@NonNull View rootView) {
    int id;
    // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
    // ClassCastException before any ID is checked.
    missingId: {
      // The root view itself is the content layout
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = com.o3.o3wallet.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = com.o3.o3wallet.R.id.subtitle;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = 2131296426;
      FlexboxLayout tagsLayout = rootView.findViewById(id);
      if (tagsLayout == null) {
        break missingId;
      }

      id = com.o3.o3wallet.R.id.arrow;
      ImageView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      return new AdapterSwapChooseExchangeBinding((ConstraintLayout) rootView, content, title,
          subtitle, tagsLayout, arrow);
    }
    // After a break, id still holds the ID that failed; for example, a missing tags container
    // leaves id at that lookup's value, and the message names its resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
