/*
 * Binds R.layout.dialog_btc_transfer_fee to thirteen typed child fields plus its LinearLayout
 * root. inflate builds the tree and optionally attaches it; bind then resolves the children one at
 * a time in a fixed order. bind calls the private constructor only once all of them were found, so
 * the holder's fields are never null. Any lookup that returns null stops the sequence and raises a
 * NullPointerException whose message is the missing view's resource name; later views are not
 * examined.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.o3.o3wallet.R;

public final class DialogBtcTransferFeeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView firstText;

  /**
   * A ConstraintLayout Group, which applies visibility and elevation to the views it references
   * rather than holding children itself.
   */
  @NonNull
  public final Group group;

  /**
   * firstView, secondView and view are typed as plain View, so their lookups accept any widget
   * class.
   */
  @NonNull
  public final View firstView;

  @NonNull
  public final View secondView;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvDialogBtcTransferFeeAdvanced;

  @NonNull
  public final TextView tvDialogBtcTransferFeeTitle;

  @NonNull
  public final View view;

  /**
   * Parameters arrive in the same order in which bind resolves the views; swapping two of the same
   * type would still compile but would assign the wrong fields.
   */
  private DialogBtcTransferFeeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView, @NonNull ConstraintLayout constraintLayout,
      @NonNull TextView firstText, @NonNull Group group, @NonNull View firstView,
      @NonNull View secondView, @NonNull TextView secondText, @NonNull EditText editText,
      @NonNull TextView thirdText, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvDialogBtcTransferFeeAdvanced,
      @NonNull TextView tvDialogBtcTransferFeeTitle, @NonNull View view) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.constraintLayout = constraintLayout;
    this.firstText = firstText;
    this.group = group;
    this.firstView = firstView;
    this.secondView = secondView;
    this.secondText = secondText;
    this.editText = editText;
    this.thirdText = thirdText;
    this.recyclerView = recyclerView;
    this.tvDialogBtcTransferFeeAdvanced = tvDialogBtcTransferFeeAdvanced;
    this.tvDialogBtcTransferFeeTitle = tvDialogBtcTransferFeeTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBtcTransferFeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBtcTransferFeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the return value is the inflated root; with true it would be the
    // parent instead.
    View root = inflater.inflate(R.layout.dialog_btc_transfer_fee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBtcTransferFeeBinding bind(@NonNull View rootView) {
    int id;
    // Example: if group and editText are both absent, the break at group leaves id holding group's
    // id, so only group is named and editText is never searched for.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.firstText;
      TextView firstText = rootView.findViewById(id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131296613;
      Group group = rootView.findViewById(id);
      if (group == null) {
        break missingId;
      }

      id = 2131296614;
      View firstView = rootView.findViewById(id);
      if (firstView == null) {
        break missingId;
      }

      id = 2131296616;
      View secondView = rootView.findViewById(id);
      if (secondView == null) {
        break missingId;
      }

      id = R.id.secondText;
      TextView secondText = rootView.findViewById(id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131296620;
      // The assignment casts to EditText; a view of another class under this id throws
      // ClassCastException rather than reaching the null check.
      EditText editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = 2131296621;
      TextView thirdText = rootView.findViewById(id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131296623;
      TextView tvDialogBtcTransferFeeAdvanced = rootView.findViewById(id);
      if (tvDialogBtcTransferFeeAdvanced == null) {
        break missingId;
      }

      id = 2131296631;
      TextView tvDialogBtcTransferFeeTitle = rootView.findViewById(id);
      if (tvDialogBtcTransferFeeTitle == null) {
        break missingId;
      }

      id = 2131296632;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout requires the bound view to be that type, so the layout
      // root must stay a LinearLayout.
      return new DialogBtcTransferFeeBinding((LinearLayout) rootView, imageView, constraintLayout,
          firstText, group, firstView, secondView, secondText, editText, thirdText, recyclerView,
          tvDialogBtcTransferFeeAdvanced, tvDialogBtcTransferFeeTitle, view);
    }
    // getResourceName converts the failing int id into its package:type/entry name for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
