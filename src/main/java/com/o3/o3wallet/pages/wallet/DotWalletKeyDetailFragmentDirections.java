/*
 * Gives one argument-free route from the DOT key detail screen to its QR detail screen, holding
 * only the fixed action id.
 */
package com.o3.o3wallet.pages.wallet;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.o3.o3wallet.R;

public class DotWalletKeyDetailFragmentDirections {
  private DotWalletKeyDetailFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionDotWalletKeyDetailFragmentToDotWalletQRDetailFragment() {
    return new ActionOnlyNavDirections(R.id.action_dotWalletKeyDetailFragment_to_dotWalletQRDetailFragment);
  }
}
