/*
 * Packages one required mnemonic string as NavArgs for passing to a navigation destination in a
 * Bundle under "mnemonic". fromBundle is the receiving path and throws IllegalArgumentException
 * when the key is absent or null. Builder and toBundle form the sending path: Builder demands a
 * non-null value and toBundle writes it under the same key, so the result reads back through
 * fromBundle unchanged. equals, hashCode and toString all read just that entry.
 */
package com.o3.o3wallet.pages.wallet;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class DotBackupMnemonicFragmentArgs implements NavArgs {
  /**
   * Values are stored as Object under their argument name and cast back to String when read.
   */
  private final HashMap arguments = new HashMap();

  private DotBackupMnemonicFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private DotBackupMnemonicFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static DotBackupMnemonicFragmentArgs fromBundle(@NonNull Bundle bundle) {
    DotBackupMnemonicFragmentArgs __result = new DotBackupMnemonicFragmentArgs();
    // Done before any read so the bundle unparcels its data with this app's class loader.
    bundle.setClassLoader(DotBackupMnemonicFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("mnemonic")) {
      String mnemonic;
      mnemonic = bundle.getString("mnemonic");
      // Both an explicit null and a value that is not a String come back null from getString and
      // end here.
      if (mnemonic == null) {
        throw new IllegalArgumentException("Argument \"mnemonic\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("mnemonic", mnemonic);
    } else {
      // The argument has no default, so a missing key fails rather than producing an empty
      // instance.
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
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Always true for instances made by this class, since fromBundle and Builder both store the
    // key.
    if (arguments.containsKey("mnemonic")) {
      String mnemonic = (String) arguments.get("mnemonic");
      __result.putString("mnemonic", mnemonic);
    }
    return __result;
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
    DotBackupMnemonicFragmentArgs that = (DotBackupMnemonicFragmentArgs) object;
    // Differing presence means unequal without comparing values.
    if (arguments.containsKey("mnemonic") != that.arguments.containsKey("mnemonic")) {
      return false;
    }
    // Null branches aside, this compares the two strings exactly, so "x y" and "x  y" with two
    // spaces are unequal.
    if (getMnemonic() != null ? !getMnemonic().equals(that.getMnemonic()) : that.getMnemonic() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For mnemonic "d" (hash 100) the result is 31 + 100 = 131.
    result = 31 * result + (getMnemonic() != null ? getMnemonic().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "DotBackupMnemonicFragmentArgs{"
        + "mnemonic=" + getMnemonic()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull String mnemonic) {
      // Mirrors the null check in fromBundle so sending and receiving accept the same values.
      if (mnemonic == null) {
        throw new IllegalArgumentException("Argument \"mnemonic\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mnemonic", mnemonic);
    }

    @NonNull
    public DotBackupMnemonicFragmentArgs build() {
      // Entries are copied from the builder into the new instance's own map.
      DotBackupMnemonicFragmentArgs result = new DotBackupMnemonicFragmentArgs(arguments);
      return result;
    }
  }
}
