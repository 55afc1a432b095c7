/*
 * Reads one required mnemonic string out of a navigation Bundle as NavArgs. Its only constructor
 * is private and takes no map, so fromBundle is the sole way to get an instance, and it throws
 * IllegalArgumentException when the key is missing or holds null. After that the stored string is
 * only read: by getMnemonic, by equals and hashCode, which both depend on it alone, and by
 * toString.
 */
package com.o3.o3wallet.pages.wallet;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class BtcBackupMnemonicFragmentArgs implements NavArgs {
  /**
   * The map is filled once in fromBundle and never changed afterwards.
   */
  private final HashMap arguments = new HashMap();

  private BtcBackupMnemonicFragmentArgs() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static BtcBackupMnemonicFragmentArgs fromBundle(@NonNull Bundle bundle) {
    BtcBackupMnemonicFragmentArgs __result = new BtcBackupMnemonicFragmentArgs();
    // Set first so the bundle unparcels its contents with this app's class loader.
    bundle.setClassLoader(BtcBackupMnemonicFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("mnemonic")) {
      String mnemonic;
      mnemonic = bundle.getString("mnemonic");
      // A value of another type under the key also reads back as null and fails here.
      if (mnemonic == null) {
        throw new IllegalArgumentException("Argument \"mnemonic\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("mnemonic", mnemonic);
    } else {
      // No default exists, so a missing key cannot yield an instance.
      throw new IllegalArgumentException("Required argument \"mnemonic\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getMnemonic() {
    return (String) arguments.get("mnemonic");
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    BtcBackupMnemonicFragmentArgs that = (BtcBackupMnemonicFragmentArgs) object;
    // Presence is checked before values, though every instance made by fromBundle holds the key.
    if (arguments.containsKey("mnemonic") != that.arguments.containsKey("mnemonic")) {
      return false;
    }
    if (getMnemonic() != null ? !getMnemonic().equals(that.getMnemonic()) : that.getMnemonic() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For mnemonic "b" (hash 98) the result is 31 + 98 = 129.
    result = 31 * result + (getMnemonic() != null ? getMnemonic().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // The full mnemonic text is included in the returned string.
    return "BtcBackupMnemonicFragmentArgs{"
        + "mnemonic=" + getMnemonic()
        + "}";
  }
}
