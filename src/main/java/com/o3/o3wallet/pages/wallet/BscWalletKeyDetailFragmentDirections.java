/*
 * Supplies the single navigation action, with no arguments, from the BSC wallet key detail screen
 * to the BSC wallet QR detail screen.
 */
package com.o3.o3wallet.pages.wallet;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.o3.o3wallet.R;

public class BscWalletKeyDetailFragmentDirections {
  /**
   * Private constructor; the class offers only the static factory.
   */
  private BscWalletKeyDetailFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionBscWalletKeyDetailFragmentToBscWalletQRDetailFragment() {
    return new ActionOnlyNavDirections(R.id.action_bscWalletKeyDetailFragment_to_bscWalletQRDetailFragment);
  }
}
