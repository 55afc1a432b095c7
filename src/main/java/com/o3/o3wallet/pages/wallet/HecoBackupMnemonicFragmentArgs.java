/*
 * Represents one required mnemonic string passed to a navigation destination as NavArgs, stored
 * under the key "mnemonic". Incoming bundles become instances through fromBundle, which throws
 * IllegalArgumentException when the key is absent or holds null. Outgoing arguments are made with
 * Builder, which requires a non-null value, and toBundle, which writes it under the same key so
 * fromBundle reads it back unchanged. equals, hashCode and toString all depend on this single
 * entry.
 */
package com.o3.o3wallet.pages.wallet;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class HecoBackupMnemonicFragmentArgs implements NavArgs {
  /**
   * Raw map from argument name to value; the String type is restored by casts in getMnemonic and
   * toBundle.
   */
  private final HashMap arguments = new HashMap();

  private HecoBackupMnemonicFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private HecoBackupMnemonicFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static HecoBackupMnemonicFragmentArgs fromBundle(@NonNull Bundle bundle) {
    HecoBackupMnemonicFragmentArgs __result = new HecoBackupMnemonicFragmentArgs();
    // The class loader is assigned before reading so the bundle can unparcel with this app's
    // classes.
    bundle.setClassLoader(HecoBackupMnemonicFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("mnemonic")) {
      String mnemonic;
      mnemonic = bundle.getString("mnemonic");
      // A null result covers both an explicit null and a value of another type under the key.
      if (mnemonic == null) {
        throw new IllegalArgumentException("Argument \"mnemonic\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("mnemonic", mnemonic);
    } else {
      // With no default to apply, a missing key stops construction with an exception.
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
    // True for every instance made through fromBundle or Builder, which both store the key.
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
    HecoBackupMnemonicFragmentArgs that = (HecoBackupMnemonicFragmentArgs) object;
    // Unequal if only one side holds the key; values are compared only when presence matches.
    if (arguments.containsKey("mnemonic") != that.arguments.containsKey("mnemonic")) {
      return false;
    }
    // This is a plain exact String.equals for instances made here, since their values are never
    // null.
    if (getMnemonic() != null ? !getMnemonic().equals(that.getMnemonic()) : that.getMnemonic() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For mnemonic "f" (hash 102) the result is 31 + 102 = 133.
    result = 31 * result + (getMnemonic() != null ? getMnemonic().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "HecoBackupMnemonicFragmentArgs{"
        + "mnemonic=" + getMnemonic()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull String mnemonic) {
      // Applies the same non-null rule as fromBundle, so either path rejects a null mnemonic.
      if (mnemonic == null) {
        throw new IllegalArgumentException("Argument \"mnemonic\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mnemonic", mnemonic);
    }

    @NonNull
    public HecoBackupMnemonicFragmentArgs build() {
      // The private constructor copies the builder's entries into the instance's own map.
      HecoBackupMnemonicFragmentArgs result = new HecoBackupMnemonicFragmentArgs(arguments);
      return result;
    }
  }
}
