/*
 * Wraps one inflated layout whose root is a ConstraintLayout and holds direct references to its
 * twelve child views, so callers need no findViewById calls of their own. Both inflate overloads
 * inflate the layout resource and hand the root to bind. bind looks up each child by ID and builds
 * the instance, and it can also be called directly on a root view inflated elsewhere. All
 * references are final and set once in the private constructor, so an instance only reflects the
 * view tree it was bound to.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

public final class AdapterHecoGasPriceSelectItemBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which meets the ViewBinding contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final Group detailsGroup;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView gasText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final Group extraGroup;

  @NonNull
  public final View separator;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final View selectedIndicator;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null. Arguments are positional, so a new view must be added here and in the constructor call
   * at the end of bind in the same position.
   */
  private AdapterHecoGasPriceSelectItemBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageView iconImage, @NonNull TextView primaryText, @NonNull TextView secondaryText,
      @NonNull Group detailsGroup, @NonNull TextView priceText, @NonNull TextView gasText,
      @NonNull TextView timeText, @NonNull Group extraGroup, @NonNull View separator,
      @NonNull ImageView statusIcon, @NonNull View selectedIndicator) {
    this.rootView = rootView;
    this.divider = divider;
    this.iconImage = iconImage;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.detailsGroup = detailsGroup;
    this.priceText = priceText;
    this.gasText = gasText;
    this.timeText = timeText;
    this.extraGroup = extraGroup;
    this.separator = separator;
    this.statusIcon = statusIcon;
    this.selectedIndicator = selectedIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHecoGasPriceSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHecoGasPriceSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // attachToRoot is false, so the call returns the layout root itself rather than the parent,
    // which is what bind needs.
    View root = inflater.inflate(2131492955, parent, false);
    // Because attaching is done by hand, parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHecoGasPriceSelectItemBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so that when a view is missing, the code after the
    // labeled block can report exactly which one.
    int id;
    // Each failed lookup breaks out of this block with id still set, and the lookups run in a
    // fixed order, so only the first missing view is reported. Example: if divider is found but
    // separator is not, id holds the separator ID when control reaches the error path.
    missingId: {
      id = com.o3.o3wallet.R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = com.o3.o3wallet.R.id.separator;
      View separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      id = com.o3.o3wallet.R.id.primaryText;
      TextView primaryText = rootView.findViewById(id);
      if (primaryText == null) {
        break missingId;
      }

      id = com.o3.o3wallet.R.id.detailsGroup;
      Group detailsGroup = rootView.findViewById(id);
      if (detailsGroup == null) {
        break missingId;
      }

      id = com.o3.o3wallet.R.id.iconImage;
      ImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      // findViewById is generic, so the Group type comes from the variable. A view of another type
      // under this ID throws ClassCastException here rather than taking the missing-view path.
      id = 2131297050;
      Group extraGroup = rootView.findViewById(id);
      if (extraGroup == null) {
        break missingId;
      }

      id = com.o3.o3wallet.R.id.secondaryText;
      TextView secondaryText = rootView.findViewById(id);
      if (secondaryText == null) {
        break missingId;
      }

      id = 2131297052;
      View selectedIndicator = rootView.findViewById(id);
      if (selectedIndicator == null) {
        break missingId;
      }

      id = com.o3.o3wallet.R.id.priceText;
      TextView priceText = rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      id = 2131297054;
      TextView gasText = rootView.findViewById(id);
      if (gasText == null) {
        break missingId;
      }

      id = 2131297055;
      ImageView statusIcon = rootView.findViewById(id);
      if (statusIcon == null) {
        break missingId;
      }

      id = com.o3.o3wallet.R.id.timeText;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout, and that
      // check happens only after all twelve lookups succeed.
      return new AdapterHecoGasPriceSelectItemBinding((ConstraintLayout) rootView, divider,
          iconImage, primaryText, secondaryText, detailsGroup, priceText, gasText, timeText,
          extraGroup, separator, statusIcon, selectedIndicator);
    }
    // Reached only through a break; the numeric ID is turned into its resource name so the
    // exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
