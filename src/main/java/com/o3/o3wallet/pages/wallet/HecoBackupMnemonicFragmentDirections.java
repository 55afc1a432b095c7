/*
 * Offers two argument-free routes from the Heco mnemonic screen, one back to wallet creation and
 * one to mnemonic confirmation. Each call wraps a fixed action id in a new ActionOnlyNavDirections
 * with an empty Bundle.
 */
package com.o3.o3wallet.pages.wallet;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.o3.o3wallet.R;

public class HecoBackupMnemonicFragmentDirections {
  private HecoBackupMnemonicFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionHecoBackupMnemonicFragmentToWalletCreateFragment() {
    return new ActionOnlyNavDirections(R.id.action_hecoBackupMnemonicFragment_to_walletCreateFragment);
  }

  @NonNull
  public static NavDirections actionHecoBackupMnemonicFragmentToHecoBackupMnemonicConfirmFragment() {
    return new ActionOnlyNavDirections(R.id.action_hecoBackupMnemonicFragment_to_hecoBackupMnemonicConfirmFragment);
  }
}
