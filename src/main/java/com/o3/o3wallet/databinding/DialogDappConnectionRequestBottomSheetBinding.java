/*
 * Binds R.layout.dialog_dapp_connection_request_bottom_sheet to eleven typed fields plus its
 * LinearLayout root. The inflate overloads create the tree, attach it to a parent only on request,
 * and pass it to bind. bind checks each id in declaration order and calls the private constructor
 * once none is null. The first id that resolves to nothing aborts binding with a
 * NullPointerException built from that view's resource name, so callers never see a partly filled
 * holder.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.o3.o3wallet.R;

public final class DialogDappConnectionRequestBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final View view;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final TextView sixthText;

  /**
   * Held separately from rootView and resolved by its own id, so it is whichever LinearLayout in
   * the tree carries that id.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView seventhText;

  /**
   * Takes eleven children plus the root, in the order bind resolves them; several share the
   * TextView type, so argument order is checked only by position.
   */
  private DialogDappConnectionRequestBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText,
      @NonNull View view, @NonNull CardView cardView, @NonNull ImageView imageView,
      @NonNull TextView fourthText, @NonNull TextView fifthText, @NonNull TextView sixthText,
      @NonNull LinearLayout linearLayout, @NonNull TextView seventhText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.view = view;
    this.cardView = cardView;
    this.imageView = imageView;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.sixthText = sixthText;
    this.linearLayout = linearLayout;
    this.seventhText = seventhText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDappConnectionRequestBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDappConnectionRequestBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so root is the layout's root view, which bind needs; attaching is done
    // below only when asked.
    View root = inflater.inflate(R.layout.dialog_dapp_connection_request_bottom_sheet, parent, 
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDappConnectionRequestBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id first and then searches; a null result breaks out with id naming the
    // first missing child. Example: a layout without cardView fails at the fifth lookup, and the
    // exception reports cardView's name.
    missingId: {
      id = R.id.firstText;
      TextView firstText = rootView.findViewById(id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.secondText;
      TextView secondText = rootView.findViewById(id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.thirdText;
      TextView thirdText = rootView.findViewById(id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      id = 2131296766;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.fourthText;
      TextView fourthText = rootView.findViewById(id);
      if (fourthText == null) {
        break missingId;
      }

      id = 2131296769;
      TextView fifthText = rootView.findViewById(id);
      if (fifthText == null) {
        break missingId;
      }

      id = 2131296770;
      TextView sixthText = rootView.findViewById(id);
      if (sixthText == null) {
        break missingId;
      }

      id = 2131296771;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131296772;
      TextView seventhText = rootView.findViewById(id);
      if (seventhText == null) {
        break missingId;
      }

      // The cast demands a LinearLayout root; any other root type fails here with
      // ClassCastException after all lookups have passed.
      return new DialogDappConnectionRequestBottomSheetBinding((LinearLayout) rootView, firstText,
          secondText, thirdText, view, cardView, imageView, fourthText, fifthText, sixthText,
          linearLayout, seventhText);
    }
    // getResourceName yields the package, type and entry of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
