/*
 * Supplies two navigation actions with no arguments from the BTC wallet detail screen: one to the
 * key detail screen and one to the address screen.
 */
package com.o3.o3wallet.pages.wallet;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.o3.o3wallet.R;

public class BtcWalletDetailFragmentDirections {
  /**
   * Private constructor; the class offers only static factories.
   */
  private BtcWalletDetailFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionBtcWalletDetailFragmentToBtcWalletKeyDetailFragment() {
    return new ActionOnlyNavDirections(R.id.action_btcWalletDetailFragment_to_btcWalletKeyDetailFragment);
  }

  @NonNull
  public static NavDirections actionBtcWalletDetailFragmentToBtcWalletAddressFragment() {
    // Leads to the address screen, which in turn has its own action to the key detail screen.
    return new ActionOnlyNavDirections(R.id.action_btcWalletDetailFragment_to_btcWalletAddressFragment);
  }
}
