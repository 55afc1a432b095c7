/*
 * Provides two routes without arguments out of the ETH mnemonic screen: back to wallet creation,
 * or forward to mnemonic confirmation. Each call returns a new ActionOnlyNavDirections holding
 * just the action id.
 */
package com.o3.o3wallet.pages.wallet;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.o3.o3wallet.R;

public class EthBackupMnemonicFragmentDirections {
  private EthBackupMnemonicFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionEthBackupMnemonicFragmentToWalletCreateFragment() {
    return new ActionOnlyNavDirections(R.id.action_ethBackupMnemonicFragment_to_walletCreateFragment);
  }

  @NonNull
  public static NavDirections actionEthBackupMnemonicFragmentToEthBackupMnemonicConfirmFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_ethBackupMnemonicFragment_to_ethBackupMnemonicConfirmFragment);
  }
}
