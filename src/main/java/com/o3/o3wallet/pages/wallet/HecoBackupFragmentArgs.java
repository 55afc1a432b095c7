/*
 * Transfers one required mnemonic string to a navigation destination as NavArgs, kept in a raw map
 * under "mnemonic". fromBundle accepts an incoming Bundle only if it holds a non-null string there
 * and throws IllegalArgumentException otherwise. Builder takes the same value for the outgoing
 * side, and toBundle writes it under the same key so that fromBundle reads it back. Only the
 * stored string feeds equals and hashCode.
 */
package com.o3.o3wallet.pages.wallet;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class HecoBackupFragmentArgs implements NavArgs {
  /**
   * Stores arguments by name as untyped values; readers cast them back to String.
   */
  private final HashMap arguments = new HashMap();

  private HecoBackupFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private HecoBackupFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static HecoBackupFragmentArgs fromBundle(@NonNull Bundle bundle) {
    HecoBackupFragmentArgs __result = new HecoBackupFragmentArgs();
    // Set before reading so parcelled entries resolve against this app's class loader.
    bundle.setClassLoader(HecoBackupFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("mnemonic")) {
      String mnemonic;
      mnemonic = bundle.getString("mnemonic");
      // getString gives null for an explicit null and for a value of another type, and both are
      // refused.
      if (mnemonic == null) {
        throw new IllegalArgumentException("Argument \"mnemonic\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("mnemonic", mnemonic);
    } else {
      // Required with no default, so a missing key is reported with an exception.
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
    // Both construction paths store the key, so the mnemonic is always copied into the bundle.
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
    HecoBackupFragmentArgs that = (HecoBackupFragmentArgs) object;
    // Instances that differ in holding the key are unequal before any value is read.
    if (arguments.containsKey("mnemonic") != that.arguments.containsKey("mnemonic")) {
      return false;
    }
    // Neither value can be null for instances made here, so this is a case-sensitive
    // String.equals.
    if (getMnemonic() != null ? !getMnemonic().equals(that.getMnemonic()) : that.getMnemonic() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For mnemonic "e" (hash 101) the result is 31 × 1 + 101 = 132.
    result = 31 * result + (getMnemonic() != null ? getMnemonic().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "HecoBackupFragmentArgs{"
        + "mnemonic=" + getMnemonic()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull String mnemonic) {
      // Null is rejected when building, the same rule fromBundle applies when reading.
      if (mnemonic == null) {
        throw new IllegalArgumentException("Argument \"mnemonic\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mnemonic", mnemonic);
    }

    @NonNull
    public HecoBackupFragmentArgs build() {
      // The new instance gets a copy of the builder's map entries.
      HecoBackupFragmentArgs result = new HecoBackupFragmentArgs(arguments);
      return result;
    }
  }
}
