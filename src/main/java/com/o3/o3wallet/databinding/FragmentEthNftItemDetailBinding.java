/*
 * Exposes the seven views of the single-NFT detail layout, including a back button and a tip
 * button, as typed fields. inflate builds the tree and passes its root to bind. bind looks up
 * every view in declaration order and aborts with the resource name of the first one that is
 * missing.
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

/** Binds fragment_eth_nft_item_detail: image, name, token id, burned amount and description of one NFT. */
public final class FragmentEthNftItemDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nftItemDetailBackBtn;

  @NonNull
  public final ImageView nftItemDetailLogoIV;

  @NonNull
  public final TextView nftItemDetailNameTV;

  @NonNull
  public final TextView nftItemDetailTokenIdTV;

  @NonNull
  public final TextView nftItemDetailBurnedTV;

  @NonNull
  public final TextView nftItemDetailBurnedTipBtn;

  @NonNull
  public final TextView nftItemDetailDescTV;

  private FragmentEthNftItemDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView nftItemDetailBackBtn, @NonNull ImageView nftItemDetailLogoIV, @NonNull TextView nftItemDetailNameTV, @NonNull TextView nftItemDetailTokenIdTV, @NonNull TextView nftItemDetailBurnedTV, @NonNull TextView nftItemDetailBurnedTipBtn, @NonNull TextView nftItemDetailDescTV) {
    this.rootView = rootView;
    this.nftItemDetailBackBtn = nftItemDetailBackBtn;
    this.nftItemDetailLogoIV = nftItemDetailLogoIV;
    this.nftItemDetailNameTV = nftItemDetailNameTV;
    this.nftItemDetailTokenIdTV = nftItemDetailTokenIdTV;
    this.nftItemDetailBurnedTV = nftItemDetailBurnedTV;
    this.nftItemDetailBurnedTipBtn = nftItemDetailBurnedTipBtn;
    this.nftItemDetailDescTV = nftItemDetailDescTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEthNftItemDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEthNftItemDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params; with attachToParent true it must be
    // non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_eth_nft_item_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEthNftItemDetailBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups share one exit: id is overwritten before each findViewById, so a missing
    // nftItemDetailTokenIdTV stops the sequence with id equal to R.id.nftItemDetailTokenIdTV, and
    // the later views are never searched.
    missingId: {
      id = R.id.nftItemDetailBackBtn;
      TextView nftItemDetailBackBtn = rootView.findViewById(id);
      if (nftItemDetailBackBtn == null) {
        break missingId;
      }

      id = R.id.nftItemDetailLogoIV;
      ImageView nftItemDetailLogoIV = rootView.findViewById(id);
      if (nftItemDetailLogoIV == null) {
        break missingId;
      }

      id = R.id.nftItemDetailNameTV;
      TextView nftItemDetailNameTV = rootView.findViewById(id);
      if (nftItemDetailNameTV == null) {
        break missingId;
      }

      id = R.id.nftItemDetailTokenIdTV;
      TextView nftItemDetailTokenIdTV = rootView.findViewById(id);
      if (nftItemDetailTokenIdTV == null) {
        break missingId;
      }

      id = R.id.nftItemDetailBurnedTV;
      TextView nftItemDetailBurnedTV = rootView.findViewById(id);
      if (nftItemDetailBurnedTV == null) {
        break missingId;
      }

      id = R.id.nftItemDetailBurnedTipBtn;
      TextView nftItemDetailBurnedTipBtn = rootView.findViewById(id);
      if (nftItemDetailBurnedTipBtn == null) {
        break missingId;
      }

      id = R.id.nftItemDetailDescTV;
      TextView nftItemDetailDescTV = rootView.findViewById(id);
      if (nftItemDetailDescTV == null) {
        break missingId;
      }

      // All seven references are non-null here; the root must also be a LinearLayout or the cast
      // throws.
      return new FragmentEthNftItemDetailBinding((LinearLayout) rootView, nftItemDetailBackBtn, nftItemDetailLogoIV, nftItemDetailNameTV, nftItemDetailTokenIdTV, nftItemDetailBurnedTV, nftItemDetailBurnedTipBtn, nftItemDetailDescTV);
    }
    // The message combines the fixed prefix with getResourceName's package:id/name string for the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
