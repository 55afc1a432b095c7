/*
 * Gives one argument-free route from the Heco key detail screen to its QR detail screen, holding
 * only the fixed action id.
 */
package com.o3.o3wallet.pages.wallet;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.o3.o3wallet.R;

public class HecoWalletKeyDetailFragmentDirections {
  private HecoWalletKeyDetailFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionHecoWalletKeyDetailFragmentToHecoWalletQRDetailFragment() {
    return new ActionOnlyNavDirections(R.id.action_hecoWalletKeyDetailFragment_to_hecoWalletQRDetailFragment);
  }
}
