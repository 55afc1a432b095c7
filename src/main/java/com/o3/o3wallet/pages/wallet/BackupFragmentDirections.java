/*
 * Supplies the single navigation action, with no arguments, from the backup screen to the wallet
 * backup screen.
 */
package com.o3.o3wallet.pages.wallet;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.o3.o3wallet.R;

public class BackupFragmentDirections {
  /**
   * Private constructor; the class offers only the static factory.
   */
  private BackupFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionBackupFragmentToWalletBackupFragment() {
    return new ActionOnlyNavDirections(R.id.action_backupFragment_to_walletBackupFragment);
  }
}
