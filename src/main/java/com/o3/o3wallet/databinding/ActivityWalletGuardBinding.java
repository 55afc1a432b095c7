/*
 * Gives typed access to the views of the activity_wallet_guard layout, whose root is a
 * ConstraintLayout. inflate creates the tree and calls bind, which looks up each of the fifteen
 * child views by id in a fixed order. It either returns a binding with every field set or throws
 * naming the first view that is missing. Callers use the fields to fill the screen and getRoot to
 * show it.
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

import com.o3.o3wallet.R;
import com.o3.o3wallet.components.StatusSpaceView;

public final class ActivityWalletGuardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group groupItem1;

  @NonNull
  public final Group groupItem2;

  @NonNull
  public final View item1Bottom;

  @NonNull
  public final View item2Bottom;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView item1Icon;

  @NonNull
  public final ImageView item2Icon;

  @NonNull
  public final ImageView item3Bottom;

  @NonNull
  public final StatusSpaceView statusSpace;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  @NonNull
  public final TextView text5;

  @NonNull
  public final TextView title;

  /**
   * Called only from bind, after every lookup has succeeded, so no field is ever null.
   */
  private ActivityWalletGuardBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupItem1, @NonNull Group groupItem2, @NonNull View item1Bottom,
      @NonNull View item2Bottom, @NonNull View divider, @NonNull ImageView item1Icon,
      @NonNull ImageView item2Icon, @NonNull ImageView item3Bottom,
      @NonNull StatusSpaceView statusSpace, @NonNull TextView text1, @NonNull TextView text2,
      @NonNull TextView text3, @NonNull TextView text4, @NonNull TextView text5,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.groupItem1 = groupItem1;
    this.groupItem2 = groupItem2;
    this.item1Bottom = item1Bottom;
    this.item2Bottom = item2Bottom;
    this.divider = divider;
    this.item1Icon = item1Icon;
    this.item2Icon = item2Icon;
    this.item3Bottom = item3Bottom;
    this.statusSpace = statusSpace;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletGuardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletGuardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the root its layout params, but attaching waits for the check
    // below; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_wallet_guard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletGuardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out to the code after this block, so the return is skipped and id
    // names the view that was not found.
    missingId: {
      id = 2131297428;
      StatusSpaceView statusSpace = rootView.findViewById(id);
      if (statusSpace == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = 2131297714;
      View item1Bottom = rootView.findViewById(id);
      if (item1Bottom == null) {
        break missingId;
      }

      id = 2131297715;
      View item2Bottom = rootView.findViewById(id);
      if (item2Bottom == null) {
        break missingId;
      }

      id = 2131297716;
      Group groupItem1 = rootView.findViewById(id);
      if (groupItem1 == null) {
        break missingId;
      }

      id = 2131297717;
      ImageView item1Icon = rootView.findViewById(id);
      if (item1Icon == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = 2131297720;
      Group groupItem2 = rootView.findViewById(id);
      if (groupItem2 == null) {
        break missingId;
      }

      id = 2131297721;
      ImageView item2Icon = rootView.findViewById(id);
      if (item2Icon == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = rootView.findViewById(id);
      if (text2 == null) {
        break missingId;
      }

      id = 2131297723;
      ImageView item3Bottom = rootView.findViewById(id);
      if (item3Bottom == null) {
        break missingId;
      }

      id = R.id.text3;
      TextView text3 = rootView.findViewById(id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.text4;
      TextView text4 = rootView.findViewById(id);
      if (text4 == null) {
        break missingId;
      }

      id = R.id.text5;
      TextView text5 = rootView.findViewById(id);
      if (text5 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException even though
      // every child was found.
      return new ActivityWalletGuardBinding((ConstraintLayout) rootView, groupItem1, groupItem2,
          item1Bottom, item2Bottom, divider, item1Icon, item2Icon, item3Bottom, statusSpace, text1,
          text2, text3, text4, text5, title);
    }
    // Example: if statusSpace, title and item1Bottom are found but item2Bottom is not, id keeps
    // the value assigned for item2Bottom, its resource name fills the message, and groupItem1 and
    // the later views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
