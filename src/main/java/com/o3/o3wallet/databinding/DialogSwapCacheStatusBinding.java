/*
 * Binds the dialog_swap_cache_status layout into one object holding its text views, two icons, two
 * dividers, a constraint Barrier, a RecyclerView list and a Lottie animation view. The inflate
 * overloads create the tree, and bind then looks up each child by ID in a fixed order. The first
 * lookup that returns null ends the search with a NullPointerException naming that ID. The root
 * and every child reference are final, so they stay tied to the single tree that was bound.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.o3.o3wallet.R;

public final class DialogSwapCacheStatusBinding implements ViewBinding {
  /**
   * The bound view is cast to LinearLayout when it is stored here, so bind cannot be given a root
   * of any other type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final View divider;

  /**
   * A Barrier is a ConstraintLayout helper. It is still looked up by ID like any other view, so
   * bind fails if the layout does not declare it.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView firstIcon;

  /**
   * Only the RecyclerView is held here; setting its adapter and layout manager is left to the code
   * that uses this binding.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final View secondDivider;

  /**
   * This view class comes from the Lottie library, which must be present for the layout to inflate
   * and for the cast in bind to succeed.
   */
  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView fourthText;

  /**
   * The constructor is private so that bind, which rejects missing views, is the only path to an
   * instance.
   */
  private DialogSwapCacheStatusBinding(@NonNull LinearLayout rootView, @NonNull TextView fifthText,
      @NonNull View divider, @NonNull Barrier barrier, @NonNull ImageView firstIcon,
      @NonNull RecyclerView list, @NonNull TextView thirdText, @NonNull ImageView secondIcon,
      @NonNull View secondDivider, @NonNull LottieAnimationView animation,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView fourthText) {
    this.rootView = rootView;
    this.fifthText = fifthText;
    this.divider = divider;
    this.barrier = barrier;
    this.firstIcon = firstIcon;
    this.list = list;
    this.thirdText = thirdText;
    this.secondIcon = secondIcon;
    this.secondDivider = secondDivider;
    this.animation = animation;
    this.firstText = firstText;
    this.secondText = secondText;
    this.fourthText = fourthText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSwapCacheStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent and does not attach, which is equivalent to
    // calling inflate(inflater, null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSwapCacheStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the returned view the dialog root itself, which bind
    // needs. The optional parent only contributes layout params before the manual addView below.
    View root = inflater.inflate(R.layout.dialog_swap_cache_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSwapCacheStatusBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order, and the first missing one wins. If both firstIcon and fifthText
    // are absent, the error names firstIcon, because its break happens first and leaves id set to
    // it.
    missingId: {
      id = R.id.firstText;
      TextView firstText = (TextView) rootView.findViewById(id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = (Barrier) rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.firstIcon;
      ImageView firstIcon = (ImageView) rootView.findViewById(id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.secondIcon;
      ImageView secondIcon = (ImageView) rootView.findViewById(id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.secondText;
      TextView secondText = (TextView) rootView.findViewById(id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.divider;
      // The two dividers are fetched as plain Views with no cast, so any view type with these IDs
      // is accepted.
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = (RecyclerView) rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.secondDivider;
      View secondDivider = rootView.findViewById(id);
      if (secondDivider == null) {
        break missingId;
      }

      id = R.id.animation;
      LottieAnimationView animation = (LottieAnimationView) rootView.findViewById(id);
      if (animation == null) {
        break missingId;
      }

      id = R.id.thirdText;
      TextView thirdText = (TextView) rootView.findViewById(id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.fourthText;
      TextView fourthText = (TextView) rootView.findViewById(id);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.fifthText;
      TextView fifthText = (TextView) rootView.findViewById(id);
      if (fifthText == null) {
        break missingId;
      }

      return new DialogSwapCacheStatusBinding((LinearLayout) rootView, fifthText, divider, barrier,
          firstIcon, list, thirdText, secondIcon, secondDivider, animation, firstText, secondText,
          fourthText);
    }
    // Resolving the name requires the id to exist in the view's resources, which holds here
    // because every id comes from R.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
