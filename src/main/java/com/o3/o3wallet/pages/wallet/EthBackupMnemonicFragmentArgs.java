/*
 * Carries the one required argument of the mnemonic backup screen, the mnemonic string. fromBundle
 * insists that the key exists and holds a non-null string, and throws IllegalArgumentException
 * otherwise. The Builder applies the same null rule in code, and toBundle writes the value back
 * under the same key. Equality and hashing follow the mnemonic text.
 */
package com.o3.o3wallet.pages.wallet;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class EthBackupMnemonicFragmentArgs implements NavArgs {
  /**
   * Keyed by argument name; holds only "mnemonic".
   */
  private final HashMap arguments = new HashMap();

  private EthBackupMnemonicFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private EthBackupMnemonicFragmentArgs(HashMap argumentsMap) {
    // Copies the Builder's map, so the built object is independent of later Builder calls.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static EthBackupMnemonicFragmentArgs fromBundle(@NonNull Bundle bundle) {
    EthBackupMnemonicFragmentArgs __result = new EthBackupMnemonicFragmentArgs();
    // The class loader is set before any read, so unparceling uses this app's classes.
    bundle.setClassLoader(EthBackupMnemonicFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("mnemonic")) {
      String mnemonic;
      mnemonic = bundle.getString("mnemonic");
      // A present key whose value is null fails here, separately from the missing-key case below.
      if (mnemonic == null) {
        throw new IllegalArgumentException("Argument \"mnemonic\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("mnemonic", mnemonic);
    } else {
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
    // Both ways of creating the object store the mnemonic, so this branch always writes it.
    if (arguments.containsKey("mnemonic")) {
      String mnemonic = (String) arguments.get("mnemonic");
      __result.putString("mnemonic", mnemonic);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    EthBackupMnemonicFragmentArgs that = (EthBackupMnemonicFragmentArgs) object;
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
    // The mnemonic "a" hashes to 31 + 97 = 128.
    result = 31 * result + (getMnemonic() != null ? getMnemonic().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "EthBackupMnemonicFragmentArgs{"
        + "mnemonic=" + getMnemonic()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String mnemonic) {
      if (mnemonic == null) {
        throw new IllegalArgumentException("Argument \"mnemonic\" is marked as non-null but was passed a null value.");
      }
      // The mnemonic is required at construction, so a Builder can never build arguments without
      // it; setMnemonic only replaces the value.
      this.arguments.put("mnemonic", mnemonic);
    }

    @NonNull
    public EthBackupMnemonicFragmentArgs build() {
      EthBackupMnemonicFragmentArgs result = new EthBackupMnemonicFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setMnemonic(@NonNull String mnemonic) {
      if (mnemonic == null) {
        throw new IllegalArgumentException("Argument \"mnemonic\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mnemonic", mnemonic);
      return this;
    }
  }
}
