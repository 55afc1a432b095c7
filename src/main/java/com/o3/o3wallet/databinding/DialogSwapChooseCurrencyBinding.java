/*
 * Provides typed access to the dialog_swap_choose_currency layout: a search input, a RecyclerView
 * list, a label, five icons and two inner LinearLayouts named container and footer. An instance
 * comes from inflate, which inflates the layout and then calls bind, or from bind directly on a
 * tree that is already inflated. bind resolves every required child, throws on the first one that
 * is missing, and then passes them all to the private constructor. The references are final from
 * then on.
 */
package com.o3.o3wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.o3.o3wallet.R;

public final class DialogSwapChooseCurrencyBinding implements ViewBinding {
  /**
   * Holds the bound view after bind casts it to LinearLayout. A layout with another root class
   * throws ClassCastException in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ImageView fourthIcon;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final TextView label;

  /**
   * An EditText, so callers can attach text watchers or read the typed query directly, without
   * casting.
   */
  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ImageView fifthIcon;

  /**
   * Parameter order does not follow the lookup order in bind, and six of the parameters are
   * ImageViews. A swapped argument would compile and silently mix up icons.
   */
  private DialogSwapChooseCurrencyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView thirdIcon, @NonNull RecyclerView list, @NonNull ImageView fourthIcon,
      @NonNull LinearLayout container, @NonNull ImageView firstIcon, @NonNull ImageView secondIcon,
      @NonNull LinearLayout footer, @NonNull TextView label, @NonNull EditText searchInput,
      @NonNull ImageView fifthIcon) {
    this.rootView = rootView;
    this.thirdIcon = thirdIcon;
    this.list = list;
    this.fourthIcon = fourthIcon;
    this.container = container;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.footer = footer;
    this.label = label;
    this.searchInput = searchInput;
    this.fifthIcon = fifthIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSwapChooseCurrencyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is left detached and gets no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSwapChooseCurrencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated root, not the parent, is what bind receives.
    // When attachToParent is true, the caller must supply a parent, because addView is called on
    // it.
    View root = inflater.inflate(R.layout.dialog_swap_choose_currency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSwapChooseCurrencyBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup jumps past the constructor call to the throw, with id left on the view
    // that was missing.
    missingId: {
      id = R.id.firstIcon;
      ImageView firstIcon = (ImageView) rootView.findViewById(id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.container;
      // The container and footer must be LinearLayouts, since the casts here throw
      // ClassCastException for any other type with these IDs.
      LinearLayout container = (LinearLayout) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.secondIcon;
      ImageView secondIcon = (ImageView) rootView.findViewById(id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = (TextView) rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      id = R.id.thirdIcon;
      ImageView thirdIcon = (ImageView) rootView.findViewById(id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = R.id.fourthIcon;
      ImageView fourthIcon = (ImageView) rootView.findViewById(id);
      if (fourthIcon == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = (RecyclerView) rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.fifthIcon;
      ImageView fifthIcon = (ImageView) rootView.findViewById(id);
      if (fifthIcon == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayout footer = (LinearLayout) rootView.findViewById(id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.searchInput;
      EditText searchInput = (EditText) rootView.findViewById(id);
      if (searchInput == null) {
        break missingId;
      }

      return new DialogSwapChooseCurrencyBinding((LinearLayout) rootView, thirdIcon, list,
          fourthIcon, container, firstIcon, secondIcon, footer, label, searchInput, fifthIcon);
    }
    // The error message carries the full resource name of the first view that was not found, for
    // example the searchInput ID if that is the only absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
