/*
 * Supplies the single navigation action, with no arguments, from the NFT item detail screen to the
 * NFT send screen.
 */
package com.o3.o3wallet.pages.nft;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.o3.o3wallet.R;

public class NftItemDetailFragmentDirections {
  /**
   * Private constructor; the class offers only the static factory.
   */
  private NftItemDetailFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionNftItemDetailFragmentToNftSendFragment() {
    return new ActionOnlyNavDirections(R.id.action_nftItemDetailFragment_to_nftSendFragment);
  }
}
