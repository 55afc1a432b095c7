/*
 * Supplies one navigation action with no arguments from the BSC add-assets home screen to the
 * result screen.
 */
package com.o3.o3wallet.pages.asset;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.o3.o3wallet.R;

public class BscAddAssetsHomeFragmentDirections {
  /**
   * Private constructor; the class offers only the static factory.
   */
  private BscAddAssetsHomeFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionAddAssetsHomeFragmentToAddAssetsResultFragment() {
    // Uses the same action id name as the other add-assets direction classes, so the same graph
    // action is triggered.
    return new ActionOnlyNavDirections(R.id.action_addAssetsHomeFragment_to_addAssetsResultFragment);
  }
}
