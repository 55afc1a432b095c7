/*
 * Binds a ConstraintLayout row with an icon, a Space and a word label, either by inflating the row
 * or by wrapping an existing root. bind looks up the three children in turn and throws naming the
 * first absent id, so a returned binding has every field non-null.
 */
package com.o3.o3wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.o3.o3wallet.R;

public final class AdapterEthMnemonicItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImage;

  /**
   * A Space draws nothing, but it is still required, so removing it from the layout makes bind
   * throw.
   */
  @NonNull
  public final Space spacer;

  @NonNull
  public final TextView wordText;

  private AdapterEthMnemonicItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconImage, @NonNull Space spacer, @NonNull TextView wordText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.spacer = spacer;
    this.wordText = wordText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterEthMnemonicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterEthMnemonicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root returned is the row; when attachToParent is true, parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.adapter_eth_mnemonic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterEthMnemonicItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.iconImage;
      ImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      // The Space is looked up by a literal id; a view with this id that is not a Space fails the
      // cast on assignment.
      id = 2131297002;
      Space spacer = rootView.findViewById(id);
      if (spacer == null) {
        break missingId;
      }

      id = 2131297003;
      TextView wordText = rootView.findViewById(id);
      if (wordText == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout.
      return new AdapterEthMnemonicItemBinding((ConstraintLayout) rootView, iconImage, spacer,
          wordText);
    }
    // id is the last one tried. For example, it holds the wordText literal when only that child is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
