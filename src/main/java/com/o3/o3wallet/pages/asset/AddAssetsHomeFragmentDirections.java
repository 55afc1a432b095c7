/*
 * Supplies one navigation action, with no arguments, from the add-assets home screen to its result
 * screen, through a static factory.
 */
package com.o3.o3wallet.pages.asset;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.o3.o3wallet.R;

public class AddAssetsHomeFragmentDirections {
  /**
   * Private constructor; the class offers only static factories.
   */
  private AddAssetsHomeFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionAddAssetsHomeFragmentToAddAssetsResultFragment() {
    return new ActionOnlyNavDirections(R.id.action_addAssetsHomeFragment_to_addAssetsResultFragment);
  }
}
