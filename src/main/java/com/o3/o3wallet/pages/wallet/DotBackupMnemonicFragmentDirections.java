/*
 * Offers two argument-free routes out of the DOT mnemonic screen: one back to wallet creation and
 * one on to mnemonic confirmation. Each call wraps a fixed action id in a new
 * ActionOnlyNavDirections, whose argument Bundle is empty.
 */
package com.o3.o3wallet.pages.wallet;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.o3.o3wallet.R;

public class DotBackupMnemonicFragmentDirections {
  private DotBackupMnemonicFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionDotBackupMnemonicFragmentToWalletCreateFragment() {
    return new ActionOnlyNavDirections(R.id.action_dotBackupMnemonicFragment_to_walletCreateFragment);
  }

  @NonNull
  public static NavDirections actionDotBackupMnemonicFragmentToDotBackupMnemonicConfirmFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_dotBackupMnemonicFragment_to_dotBackupMnemonicConfirmFragment);
  }
}
