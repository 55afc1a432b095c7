/*
 * Looks up the views of a BTC transaction detail layout by id and keeps them in final fields for
 * direct access, with no data binding or observers. inflate creates the layout and then hands it
 * to bind. bind finds each required view in a fixed order and either returns a complete binding or
 * throws, naming the first id it could not find. The private constructor only stores what bind
 * passes, so each instance comes from bind with every view reference found.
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

public final class ActivityBtcTransactionDetailBinding implements ViewBinding {
  /**
   * This is the same object as layoutFifth; both fields hold the layout's root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutFirst;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final LinearLayout layoutSecond;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TextView textThird;

  @NonNull
  public final TextView textFourth;

  @NonNull
  public final LinearLayout layoutThird;

  @NonNull
  public final TextView textFifth;

  @NonNull
  public final TextView textSixth;

  @NonNull
  public final LinearLayout layoutFourth;

  @NonNull
  public final TextView textSeventh;

  @NonNull
  public final TextView textEighth;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView textNinth;

  @NonNull
  public final LinearLayout layoutFifth;

  private ActivityBtcTransactionDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutFirst, @NonNull TextView textFirst,
      @NonNull LinearLayout layoutSecond, @NonNull TextView textSecond,
      @NonNull TextView textThird, @NonNull TextView textFourth,
      @NonNull LinearLayout layoutThird, @NonNull TextView textFifth,
      @NonNull TextView textSixth, @NonNull LinearLayout layoutFourth,
      @NonNull TextView textSeventh, @NonNull TextView textEighth, @NonNull ImageView iconView,
      @NonNull TextView textNinth, @NonNull LinearLayout layoutFifth) {
    this.rootView = rootView;
    this.layoutFirst = layoutFirst;
    this.textFirst = textFirst;
    this.layoutSecond = layoutSecond;
    this.textSecond = textSecond;
    this.textThird = textThird;
    this.textFourth = textFourth;
    this.layoutThird = layoutThird;
    this.textFifth = textFifth;
    this.textSixth = textSixth;
    this.layoutFourth = layoutFourth;
    this.textSeventh = textSeventh;
    this.textEighth = textEighth;
    this.iconView = iconView;
    this.textNinth = textNinth;
    this.layoutFifth = layoutFifth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root LinearLayout, which is also exposed as layoutFifth.
    return rootView;
  }

  @NonNull
  public static ActivityBtcTransactionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBtcTransactionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout params without attaching;
    // attaching happens next. When attachToParent is true, parent must be non-null, or addView
    // throws.
    View root = inflater.inflate(2131492899, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the root in both cases, so it searches the same view tree whether or not the
    // root is attached.
    return bind(root);
  }

  @NonNull
  public static ActivityBtcTransactionDetailBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it identifies the view that was missing.
    int id;
    // Each lookup that returns null breaks out of this labelled block; a binding is returned only
    // if the end is reached. The label and the String below share the name missingId, which Java
    // allows because labels have their own namespace.
    missingId: {
      id = 2131296586;
      LinearLayout layoutFirst = rootView.findViewById(id);
      if (layoutFirst == null) {
        break missingId;
      }

      id = 2131296587;
      TextView textFirst = rootView.findViewById(id);
      if (textFirst == null) {
        break missingId;
      }

      id = 2131296588;
      LinearLayout layoutSecond = rootView.findViewById(id);
      if (layoutSecond == null) {
        break missingId;
      }

      id = 2131296589;
      TextView textSecond = rootView.findViewById(id);
      if (textSecond == null) {
        break missingId;
      }

      id = 2131296590;
      TextView textThird = rootView.findViewById(id);
      if (textThird == null) {
        break missingId;
      }

      id = com.o3.o3wallet.R.id.textFourth;
      TextView textFourth = rootView.findViewById(id);
      if (textFourth == null) {
        break missingId;
      }

      id = com.o3.o3wallet.R.id.layoutThird;
      LinearLayout layoutThird = rootView.findViewById(id);
      if (layoutThird == null) {
        break missingId;
      }

      id = 2131296600;
      TextView textFifth = rootView.findViewById(id);
      if (textFifth == null) {
        break missingId;
      }

      id = 2131297247;
      TextView textSixth = rootView.findViewById(id);
      if (textSixth == null) {
        break missingId;
      }

      id = 2131297614;
      LinearLayout layoutFourth = rootView.findViewById(id);
      if (layoutFourth == null) {
        break missingId;
      }

      id = 2131297615;
      TextView textSeventh = rootView.findViewById(id);
      if (textSeventh == null) {
        break missingId;
      }

      id = 2131297616;
      TextView textEighth = rootView.findViewById(id);
      if (textEighth == null) {
        break missingId;
      }

      id = com.o3.o3wallet.R.id.iconView;
      ImageView iconView = rootView.findViewById(id);
      if (iconView == null) {
        break missingId;
      }

      id = 2131297624;
      TextView textNinth = rootView.findViewById(id);
      if (textNinth == null) {
        break missingId;
      }

      // the root layout itself is also exposed as layoutFifth
      LinearLayout layoutFifth = (LinearLayout) rootView;

      // rootView is passed twice, as rootView and as layoutFifth. The earlier cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new ActivityBtcTransactionDetailBinding((LinearLayout) rootView, layoutFirst,
          textFirst, layoutSecond, textSecond, textThird, textFourth, layoutThird, textFifth,
          textSixth, layoutFourth, textSeventh, textEighth, iconView, textNinth, layoutFifth);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the view rather than giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
