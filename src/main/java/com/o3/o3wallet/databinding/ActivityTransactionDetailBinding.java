/*
 * Holds typed references to the views of the transaction detail layout, so callers can reach them
 * without repeated lookups. Both inflate overloads end in bind, which looks up each required child
 * by id in a fixed order and passes the found views to the private constructor. The first id that
 * is not found stops the search and is reported by resource name in a NullPointerException. The
 * root must be a LinearLayout, and getRoot returns that same root object. Apart from these final
 * references, an instance holds no state.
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

import com.o3.o3wallet.R;

public final class ActivityTransactionDetailBinding implements ViewBinding {
  /**
   * Returned through getRoot; it is the same object as rootLayout, since bind passes the one root
   * view for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout amountLayout;

  @NonNull
  public final LinearLayout blockLayout;

  @NonNull
  public final TextView blockText;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Looked up as a plain View, so bind accepts any view type under this id; separator is handled
   * the same way.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView feeText;

  @NonNull
  public final LinearLayout fromLayout;

  @NonNull
  public final TextView fromText;

  @NonNull
  public final TextView hashText;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout noteLayout;

  @NonNull
  public final TextView noteText;

  // The root layout, exposed a second time under its own id.
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView toText;

  @NonNull
  public final TextView typeText;

  @NonNull
  public final TextView valueText;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   * Parameters follow the lookup order in bind rather than the field order, so a reorder must be
   * matched at that single call site. Swapping two arguments of the same type would still compile
   * but store the wrong view.
   */
  private ActivityTransactionDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout amountLayout, @NonNull TextView valueText,
      @NonNull LinearLayout blockLayout, @NonNull TextView blockText, @NonNull TextView feeText,
      @NonNull TextView hashText, @NonNull TextView timeText, @NonNull LinearLayout contentLayout,
      @NonNull LinearLayout fromLayout, @NonNull View divider, @NonNull TextView fromText,
      @NonNull LinearLayout noteLayout, @NonNull View separator, @NonNull TextView noteText,
      @NonNull TextView toText, @NonNull LinearLayout headerLayout, @NonNull TextView headerText,
      @NonNull TextView statusText, @NonNull ImageView icon, @NonNull TextView typeText,
      @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.amountLayout = amountLayout;
    this.blockLayout = blockLayout;
    this.blockText = blockText;
    this.contentLayout = contentLayout;
    this.divider = divider;
    this.feeText = feeText;
    this.fromLayout = fromLayout;
    this.fromText = fromText;
    this.hashText = hashText;
    this.headerLayout = headerLayout;
    this.headerText = headerText;
    this.icon = icon;
    this.noteLayout = noteLayout;
    this.noteText = noteText;
    this.rootLayout = rootLayout;
    this.separator = separator;
    this.statusText = statusText;
    this.timeText = timeText;
    this.toText = toText;
    this.typeText = typeText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransactionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root element's layout parameters are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransactionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes root the inflated layout itself, which bind needs as its
    // LinearLayout root; when attaching, LayoutInflater would return the parent instead. Passing
    // attachToParent true with a null parent fails with a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_transaction_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The full lookup runs here, so a layout without a required id fails at inflation rather than
    // on first use of that view.
    return bind(root);
  }

  @NonNull
  public static ActivityTransactionDetailBinding bind(@NonNull View rootView) {
    // After each step id holds the id of the latest lookup, so after a break it names the view
    // that was missing.
    int id;
    // Every failed lookup breaks out of this block, and the return inside it runs only when all
    // lookups succeed. Reaching the code after the block therefore means a view is missing.
    // Example: if blockText is absent, the search stops with id set to R.id.blockText, and the
    // later ids are never looked up.
    missingId: {
      id = R.id.amountLayout;
      LinearLayout amountLayout = rootView.findViewById(id);
      if (amountLayout == null) {
        break missingId;
      }

      id = R.id.valueText;
      TextView valueText = rootView.findViewById(id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.blockLayout;
      LinearLayout blockLayout = rootView.findViewById(id);
      if (blockLayout == null) {
        break missingId;
      }

      id = R.id.blockText;
      TextView blockText = rootView.findViewById(id);
      if (blockText == null) {
        break missingId;
      }

      id = R.id.feeText;
      TextView feeText = rootView.findViewById(id);
      if (feeText == null) {
        break missingId;
      }

      id = R.id.hashText;
      TextView hashText = rootView.findViewById(id);
      if (hashText == null) {
        break missingId;
      }

      // Some lookups use a literal id rather than an R.id constant; they fail and report in
      // exactly the same way.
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

      id = 2131296594;
      LinearLayout fromLayout = rootView.findViewById(id);
      if (fromLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fromText;
      TextView fromText = rootView.findViewById(id);
      if (fromText == null) {
        break missingId;
      }

      id = R.id.noteLayout;
      LinearLayout noteLayout = rootView.findViewById(id);
      if (noteLayout == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      id = 2131296599;
      TextView noteText = rootView.findViewById(id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.toText;
      TextView toText = rootView.findViewById(id);
      if (toText == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      LinearLayout headerLayout = rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.headerText;
      TextView headerText = rootView.findViewById(id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      id = 2131297622;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.typeText;
      TextView typeText = rootView.findViewById(id);
      if (typeText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout; no null check is
      // needed because this is the argument itself.
      LinearLayout rootLayout = (LinearLayout) rootView;

      return new ActivityTransactionDetailBinding((LinearLayout) rootView, amountLayout,
          valueText, blockLayout, blockText, feeText, hashText, timeText, contentLayout,
          fromLayout, divider, fromText, noteLayout, separator, noteText, toText, headerLayout,
          headerText, statusText, icon, typeText, rootLayout);
    }
    // getResourceName turns the numeric id back into its package:type/name form for the message;
    // if the id is unknown to these resources it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
