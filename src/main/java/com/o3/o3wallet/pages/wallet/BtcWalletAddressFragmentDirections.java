/*
 * Supplies the single navigation action, with no arguments, from the BTC wallet address screen to
 * the BTC wallet key detail screen.
 */
package com.o3.o3wallet.pages.wallet;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.o3.o3wallet.R;

public class BtcWalletAddressFragmentDirections {
  /**
   * Private constructor; the class offers only the static factory.
   */
  private BtcWalletAddressFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionBtcWalletAddressFragmentToBtcWalletKeyDetailFragment() {
    return new ActionOnlyNavDirections(R.id.action_btcWalletAddressFragment_to_btcWalletKeyDetailFragment);
  }
}
