/*
 * Gives one route from the DOT wallet detail screen to its key detail screen, as an
 * ActionOnlyNavDirections with no arguments.
 */
package com.o3.o3wallet.pages.wallet;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.o3.o3wallet.R;

public class DotWalletDetailFragmentDirections {
  private DotWalletDetailFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionDotWalletDetailFragmentToDotWalletKeyDetailFragment() {
    return new ActionOnlyNavDirections(R.id.action_dotWalletDetailFragment_to_dotWalletKeyDetailFragment);
  }
}
