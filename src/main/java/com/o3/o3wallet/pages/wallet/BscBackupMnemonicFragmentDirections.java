/*
 * Supplies two navigation actions with no arguments from the BSC mnemonic backup screen: one to
 * its confirm screen and one to the wallet create screen.
 */
package com.o3.o3wallet.pages.wallet;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.o3.o3wallet.R;

public class BscBackupMnemonicFragmentDirections {
  /**
   * Private constructor; the class offers only static factories.
   */
  private BscBackupMnemonicFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionBscBackupMnemonicFragmentToBscBackupMnemonicConfirmFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_bscBackupMnemonicFragment_to_bscBackupMnemonicConfirmFragment);
  }

  @NonNull
  public static NavDirections actionBscBackupMnemonicFragmentToWalletCreateFragment() {
    // Leads to the wallet create screen rather than to a confirm step.
    return new ActionOnlyNavDirections(R.id.action_bscBackupMnemonicFragment_to_walletCreateFragment);
  }
}
