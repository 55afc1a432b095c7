/*
 * Gives one argument-free route from wallet creation to backup. Its action id is the same one the
 * chain-specific wallet-create classes send with a mnemonic.
 */
package com.o3.o3wallet.pages.wallet;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.o3.o3wallet.R;

public class WalletCreateFragmentDirections {
  private WalletCreateFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionWalletCreateFragmentToBackupFragment() {
    return new ActionOnlyNavDirections(R.id.action_walletCreateFragment_to_backupFragment);
  }
}
