/*
 * Binds the activity_eth_nft_transaction_detail layout to typed fields. inflate creates the tree
 * detached and passes its root to bind. bind looks up twenty-two child views by id in a fixed
 * order and stops at the first one that is missing. The root ConstraintLayout is stored twice, as
 * rootView for getRoot and as contentLayout, so both fields refer to the same object. The result
 * holds containers, labels, a divider, a scroll view, an icon, a Lottie animation view and the
 * title bar for the activity to fill in.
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

public final class ActivityEthNftTransactionDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout firstContainer;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final TextView fourthLabel;

  @NonNull
  public final LinearLayout secondContainer;

  @NonNull
  public final LinearLayout thirdContainer;

  @NonNull
  public final TextView fifthLabel;

  @NonNull
  public final TextView sixthLabel;

  @NonNull
  public final TextView seventhLabel;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final LinearLayout fourthContainer;

  @NonNull
  public final TextView eighthLabel;

  @NonNull
  public final TextView ninthLabel;

  @NonNull
  public final TextView tenthLabel;

  /**
   * Typed as a plain View, so a view of any class with this id passes the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout fifthContainer;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView eleventhLabel;

  /**
   * Filled by the lookup of the icon id and typed as an ImageView.
   */
  @NonNull
  public final ImageView icon;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView twelfthLabel;

  /**
   * Same object as rootView; bind takes it from the root itself rather than looking it up by id.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; none of the fields
   * is null.
   */
  private ActivityEthNftTransactionDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout firstContainer, @NonNull TextView firstLabel,
      @NonNull TextView secondLabel, @NonNull TextView thirdLabel, @NonNull TextView fourthLabel,
      @NonNull LinearLayout secondContainer, @NonNull LinearLayout thirdContainer,
      @NonNull TextView fifthLabel, @NonNull TextView sixthLabel, @NonNull TextView seventhLabel,
      @NonNull TitleBarView titleBar, @NonNull LinearLayout fourthContainer,
      @NonNull TextView eighthLabel, @NonNull TextView ninthLabel, @NonNull TextView tenthLabel,
      @NonNull View divider, @NonNull LinearLayout fifthContainer, @NonNull ScrollView scrollView,
      @NonNull TextView eleventhLabel, @NonNull ImageView icon,
      @NonNull LottieAnimationView animationView, @NonNull TextView twelfthLabel,
      @NonNull ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.firstContainer = firstContainer;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
    this.secondContainer = secondContainer;
    this.thirdContainer = thirdContainer;
    this.fifthLabel = fifthLabel;
    this.sixthLabel = sixthLabel;
    this.seventhLabel = seventhLabel;
    this.titleBar = titleBar;
    this.fourthContainer = fourthContainer;
    this.eighthLabel = eighthLabel;
    this.ninthLabel = ninthLabel;
    this.tenthLabel = tenthLabel;
    this.divider = divider;
    this.fifthContainer = fifthContainer;
    this.scrollView = scrollView;
    this.eleventhLabel = eleventhLabel;
    this.icon = icon;
    this.animationView = animationView;
    this.twelfthLabel = twelfthLabel;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEthNftTransactionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEthNftTransactionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params. It is attached in the next step, so bind
    // receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.activity_eth_nft_transaction_detail, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEthNftTransactionDetailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and id is updated before each one, so a break leaves id
    // holding the first missing view. Views after it are never looked up.
    missingId: {
      id = R.id.firstContainer;
      LinearLayout firstContainer = rootView.findViewById(id);
      if (firstContainer == null) {
        break missingId;
      }

      id = R.id.firstLabel;
      TextView firstLabel = rootView.findViewById(id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.secondLabel;
      TextView secondLabel = rootView.findViewById(id);
      if (secondLabel == null) {
        break missingId;
      }

      id = R.id.thirdLabel;
      TextView thirdLabel = rootView.findViewById(id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = R.id.fourthLabel;
      TextView fourthLabel = rootView.findViewById(id);
      if (fourthLabel == null) {
        break missingId;
      }

      id = R.id.secondContainer;
      LinearLayout secondContainer = rootView.findViewById(id);
      if (secondContainer == null) {
        break missingId;
      }

      id = R.id.thirdContainer;
      LinearLayout thirdContainer = rootView.findViewById(id);
      if (thirdContainer == null) {
        break missingId;
      }

      id = R.id.fifthLabel;
      TextView fifthLabel = rootView.findViewById(id);
      if (fifthLabel == null) {
        break missingId;
      }

      id = R.id.sixthLabel;
      TextView sixthLabel = rootView.findViewById(id);
      if (sixthLabel == null) {
        break missingId;
      }

      id = R.id.seventhLabel;
      TextView seventhLabel = rootView.findViewById(id);
      if (seventhLabel == null) {
        break missingId;
      }

      // The title bar is looked up in the middle of the sequence, so a missing title bar is
      // reported only if the ten views before it were found.
      id = R.id.titleBar;
      TitleBarView titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.fourthContainer;
      LinearLayout fourthContainer = rootView.findViewById(id);
      if (fourthContainer == null) {
        break missingId;
      }

      id = R.id.eighthLabel;
      TextView eighthLabel = rootView.findViewById(id);
      if (eighthLabel == null) {
        break missingId;
      }

      id = R.id.ninthLabel;
      TextView ninthLabel = rootView.findViewById(id);
      if (ninthLabel == null) {
        break missingId;
      }

      id = R.id.tenthLabel;
      TextView tenthLabel = rootView.findViewById(id);
      if (tenthLabel == null) {
        break missingId;
      }

      // Only the divider's presence is checked, since any View type is accepted.
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fifthContainer;
      LinearLayout fifthContainer = rootView.findViewById(id);
      if (fifthContainer == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.eleventhLabel;
      TextView eleventhLabel = rootView.findViewById(id);
      if (eleventhLabel == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.animationView;
      // The type of findViewById's generic result is inferred from this variable. A view of
      // another class under this id throws ClassCastException here instead of taking the
      // missing-id path.
      LottieAnimationView animationView = rootView.findViewById(id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.twelfthLabel;
      TextView twelfthLabel = rootView.findViewById(id);
      if (twelfthLabel == null) {
        break missingId;
      }

      // contentLayout has no id of its own because it is the root itself, so a root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      return new ActivityEthNftTransactionDetailBinding((ConstraintLayout) rootView, firstContainer,
          firstLabel, secondLabel, thirdLabel, fourthLabel, secondContainer, thirdContainer,
          fifthLabel, sixthLabel, seventhLabel, titleBar, fourthContainer, eighthLabel, ninthLabel,
          tenthLabel, divider, fifthContainer, scrollView, eleventhLabel, icon, animationView,
          twelfthLabel, contentLayout);
    }
    // getResourceName gives the id's full package:type/name string, so the message says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
