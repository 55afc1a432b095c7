/*
 * Offers two argument-free routes from the wallet detail screen, one to the edit screen and one to
 * the key detail screen. Each call returns a new ActionOnlyNavDirections holding only the fixed
 * action id.
 */
package com.o3.o3wallet.pages.wallet;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.o3.o3wallet.R;

public class WalletDetailFragmentDirections {
  private WalletDetailFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionWalletDetailFragmentToWalletEditFragment() {
    return new ActionOnlyNavDirections(R.id.action_walletDetailFragment_to_walletEditFragment);
  }

  @NonNull
  public static NavDirections actionWalletDetailFragmentToWalletKeyDetailFragment() {
    return new ActionOnlyNavDirections(R.id.action_walletDetailFragment_to_walletKeyDetailFragment);
  }
}
