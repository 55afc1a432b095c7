/*
 * Wraps the backup screen layout with typed references to its title bar and two text buttons.
 * inflate creates the tree and delegates to bind. bind finds each view by id in order and fails
 * with a NullPointerException naming the first one absent.
 */
package com.o3.o3wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.o3.o3wallet.R;
import com.o3.o3wallet.components.TitleBarView;

/** Binds fragment_eth_backup: the title bar and the two backup actions. */
public final class FragmentEthBackupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final TextView revealButton;

  @NonNull
  public final TextView createButton;

  private FragmentEthBackupBinding(@NonNull LinearLayout rootView, @NonNull TitleBarView titleBar, @NonNull TextView revealButton, @NonNull TextView createButton) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.revealButton = revealButton;
    this.createButton = createButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEthBackupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEthBackupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is only used for layout params here; it is added to explicitly afterwards, so
    // attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.fragment_eth_backup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEthBackupBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id last searched; if revealButton is missing, the break leaves id equal
    // to R.id.revealButton for the message below.
    missingId: {
      id = R.id.titleBar;
      TitleBarView titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.revealButton;
      TextView revealButton = rootView.findViewById(id);
      if (revealButton == null) {
        break missingId;
      }

      id = R.id.createButton;
      TextView createButton = rootView.findViewById(id);
      if (createButton == null) {
        break missingId;
      }

      // findViewById also matches the root itself, and the root must be a LinearLayout for the
      // cast to succeed.
      return new FragmentEthBackupBinding((LinearLayout) rootView, titleBar, revealButton, createButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
