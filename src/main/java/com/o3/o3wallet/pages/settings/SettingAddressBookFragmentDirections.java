/*
 * Supplies the single navigation action, with no arguments, from the address book settings screen
 * to the add-contact-address screen.
 */
package com.o3.o3wallet.pages.settings;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.o3.o3wallet.R;

public class SettingAddressBookFragmentDirections {
  /**
   * Private constructor; the class offers only the static factory.
   */
  private SettingAddressBookFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionSettingAddressBookFragmentToSettingAddContactAddressFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_settingAddressBookFragment_to_settingAddContactAddressFragment);
  }
}
