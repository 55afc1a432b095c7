/*
 * Gives one argument-free route from the ETH key detail screen to its QR detail screen, holding
 * only the fixed action id.
 */
package com.o3.o3wallet.pages.wallet;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.o3.o3wallet.R;

public class EthWalletKeyDetailFragmentDirections {
  private EthWalletKeyDetailFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionEthWalletKeyDetailFragmentToEthWalletQRDetailFragment() {
    return new ActionOnlyNavDirections(R.id.action_ethWalletKeyDetailFragment_to_ethWalletQRDetailFragment);
  }
}
