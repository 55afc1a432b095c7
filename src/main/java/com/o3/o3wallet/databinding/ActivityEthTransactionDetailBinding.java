/*
 * Holds typed references to the views of a transaction detail screen, each looked up once from an
 * inflated layout. inflate builds the view tree from the layout resource and passes it to bind.
 * bind finds each child by id in a fixed order and hands them all to the private constructor, so a
 * binding exists only when every lookup succeeds. The root view is kept apart and returned by
 * getRoot, and rootLayout refers to that same root object.
 */
package com.o3.o3wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.o3.o3wallet.R;
import com.o3.o3wallet.components.TitleBarView;

public final class ActivityEthTransactionDetailBinding implements ViewBinding {
  /**
   * Top-level view of the inflated layout, kept private and handed out only through getRoot, which
   * the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout fromAddressText;

  @NonNull
  public final LinearLayout toAddressText;

  @NonNull
  public final TextView txidText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout feeLayout;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView nonceText;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final TextView gasText;

  @NonNull
  public final TextView gasPriceText;

  @NonNull
  public final TextView dataText;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView copyText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final TextView errorText;

  /**
   * The same object as rootView: bind casts the root instead of searching for an id, so this field
   * can never be reported missing.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView symbolText;

  @NonNull
  public final TextView explorerText;

  /**
   * Private, so instances come only from bind, which passes in views it has already found in the
   * tree.
   */
  private ActivityEthTransactionDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout container, @NonNull LinearLayout fromAddressText,
      @NonNull LinearLayout toAddressText, @NonNull TextView txidText, @NonNull TextView timeText,
      @NonNull LinearLayout contentLayout, @NonNull LinearLayout feeLayout,
      @NonNull TextView statusText, @NonNull TextView valueText, @NonNull TextView nonceText,
      @NonNull TitleBarView titleBar, @NonNull LinearLayout statusLayout,
      @NonNull TextView gasText, @NonNull TextView gasPriceText, @NonNull TextView dataText,
      @NonNull View divider, @NonNull LinearLayout detailsLayout,
      @NonNull ScrollView scrollView, @NonNull TextView copyText, @NonNull ImageView icon,
      @NonNull LottieAnimationView loadingAnimation, @NonNull TextView errorText,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView amountText, @NonNull TextView symbolText, @NonNull TextView explorerText) {
    this.rootView = rootView;
    this.container = container;
    this.fromAddressText = fromAddressText;
    this.toAddressText = toAddressText;
    this.txidText = txidText;
    this.timeText = timeText;
    this.contentLayout = contentLayout;
    this.feeLayout = feeLayout;
    this.statusText = statusText;
    this.valueText = valueText;
    this.nonceText = nonceText;
    this.titleBar = titleBar;
    this.statusLayout = statusLayout;
    this.gasText = gasText;
    this.gasPriceText = gasPriceText;
    this.dataText = dataText;
    this.divider = divider;
    this.detailsLayout = detailsLayout;
    this.scrollView = scrollView;
    this.copyText = copyText;
    this.icon = icon;
    this.loadingAnimation = loadingAnimation;
    this.errorText = errorText;
    this.rootLayout = rootLayout;
    this.amountText = amountText;
    this.symbolText = symbolText;
    this.explorerText = explorerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEthTransactionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEthTransactionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater and adds the view by hand below. When attachToParent is true,
    // parent must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_eth_transaction_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs the lookups even when the view was just inflated, so a layout lacking any listed
    // id fails here instead of returning a partial binding.
    return bind(root);
  }

  @NonNull
  public static ActivityEthTransactionDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Labelled block: a failed lookup breaks out of it and skips the constructor call. Control
    // then falls to the error path with id still holding the id that failed. Lookups run in field
    // order, so only the first missing view is reported. For example, if container and
    // fromAddressText are found but toAddressText is not, id equals R.id.toAddressText when the
    // block exits.
    missingId: {
      id = R.id.container;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.fromAddressText;
      LinearLayout fromAddressText = rootView.findViewById(id);
      if (fromAddressText == null) {
        break missingId;
      }

      id = R.id.toAddressText;
      LinearLayout toAddressText = rootView.findViewById(id);
      if (toAddressText == null) {
        break missingId;
      }

      id = R.id.txidText;
      TextView txidText = rootView.findViewById(id);
      if (txidText == null) {
        break missingId;
      }

      // Numeric ids are used as they stand. The failure message still resolves them to a resource
      // name through getResourceName at that point.
      id = 2131296592;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      id = 2131296593;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131296597;
      LinearLayout feeLayout = rootView.findViewById(id);
      if (feeLayout == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.valueText;
      TextView valueText = rootView.findViewById(id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.nonceText;
      TextView nonceText = rootView.findViewById(id);
      if (nonceText == null) {
        break missingId;
      }

      id = 2131297548;
      TitleBarView titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.statusLayout;
      LinearLayout statusLayout = rootView.findViewById(id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.gasText;
      TextView gasText = rootView.findViewById(id);
      if (gasText == null) {
        break missingId;
      }

      id = R.id.gasPriceText;
      TextView gasPriceText = rootView.findViewById(id);
      if (gasPriceText == null) {
        break missingId;
      }

      id = 2131297617;
      TextView dataText = rootView.findViewById(id);
      if (dataText == null) {
        break missingId;
      }

      id = R.id.divider;
      // Typed as a plain View, so a view of any class carrying this id satisfies the lookup.
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.detailsLayout;
      LinearLayout detailsLayout = rootView.findViewById(id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131297621;
      TextView copyText = rootView.findViewById(id);
      if (copyText == null) {
        break missingId;
      }

      id = 2131297622;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.loadingAnimation;
      LottieAnimationView loadingAnimation = rootView.findViewById(id);
      if (loadingAnimation == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = rootView.findViewById(id);
      if (errorText == null) {
        break missingId;
      }

      // No lookup here: the root itself is cast. If the layout's root is not a ConstraintLayout,
      // this throws ClassCastException instead of the missing-view error.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.amountText;
      TextView amountText = rootView.findViewById(id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.symbolText;
      TextView symbolText = rootView.findViewById(id);
      if (symbolText == null) {
        break missingId;
      }

      id = R.id.explorerText;
      TextView explorerText = rootView.findViewById(id);
      if (explorerText == null) {
        break missingId;
      }

      // rootView is cast again for the constructor, so getRoot() and rootLayout return the same
      // instance.
      return new ActivityEthTransactionDetailBinding((ConstraintLayout) rootView, container,
          fromAddressText, toAddressText, txidText, timeText, contentLayout, feeLayout,
          statusText, valueText, nonceText, titleBar, statusLayout, gasText, gasPriceText,
          dataText, divider, detailsLayout, scrollView, copyText, icon, loadingAnimation,
          errorText, rootLayout, amountText, symbolText, explorerText);
    }
    // Reached only through a break. getResourceName turns the integer id into its resource name;
    // if the id is unknown to the resources, it throws Resources.NotFoundException, which then
    // replaces the message below.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails the whole bind with NullPointerException, which keeps every public field non-null on
    // any binding that does get built.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
