/*
 * Gives one route from the Heco wallet detail screen to its key detail screen, as an
 * ActionOnlyNavDirections with no arguments.
 */
package com.o3.o3wallet.pages.wallet;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.o3.o3wallet.R;

public class HecoWalletDetailFragmentDirections {
  private HecoWalletDetailFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionHecoWalletDetailFragmentToHecoWalletKeyDetailFragment() {
    return new ActionOnlyNavDirections(R.id.action_hecoWalletDetailFragment_to_hecoWalletKeyDetailFragment);
  }
}
