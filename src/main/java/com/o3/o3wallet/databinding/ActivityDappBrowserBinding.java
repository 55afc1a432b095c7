/*
 * Binds the dapp browser layout: it resolves the two toolbar buttons, the title text, the progress
 * bar and the web view under the root. It either returns a binding that holds all five or throws
 * naming the first one missing.
 */
package com.o3.o3wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.o3.o3wallet.R;

/** Binds activity_dapp_browser: the toolbar buttons, the page title, the load progress and the web view. */
public final class ActivityDappBrowserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webView;

  private ActivityDappBrowserBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton, @NonNull ImageView shareButton, @NonNull TextView titleText, @NonNull ProgressBar progressBar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.shareButton = shareButton;
    this.titleText = titleText;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDappBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDappBrowserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so it gets the parent's layout params, and it is added only
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_dapp_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDappBrowserBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, backButton first and webView last, and id is set before each
    // one, so breaking out leaves the id of the first absent view.
    missingId: {
      id = R.id.backButton;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.shareButton;
      ImageView shareButton = rootView.findViewById(id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // All five views were found; findViewById also matches the root itself, and the root must be
      // a LinearLayout for the cast.
      return new ActivityDappBrowserBinding((LinearLayout) rootView, backButton, shareButton, titleText, progressBar, webView);
    }
    // For example, a layout that lacks only progressBar breaks with id equal to R.id.progressBar,
    // so the message ends with that id's resource name, ending in id/progressBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
