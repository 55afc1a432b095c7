/*
 * Moves one required mnemonic string into a navigation destination as NavArgs, stored in a raw map
 * under "mnemonic". fromBundle reads it from an incoming Bundle and throws when it is missing or
 * null. Builder is the outgoing path, taking the same non-null value, and toBundle writes it back
 * under the same key so a bundle made here is accepted by fromBundle. equals and hashCode look
 * only at the stored string.
 */
package com.o3.o3wallet.pages.wallet;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class BtcBackupFragmentArgs implements NavArgs {
  /**
   * Maps argument name to value; because the map is raw, reads cast the value back to String.
   */
  private final HashMap arguments = new HashMap();

  private BtcBackupFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private BtcBackupFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static BtcBackupFragmentArgs fromBundle(@NonNull Bundle bundle) {
    BtcBackupFragmentArgs __result = new BtcBackupFragmentArgs();
    // Assigned before reading so any parcelled content resolves against this app's class loader.
    bundle.setClassLoader(BtcBackupFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("mnemonic")) {
      String mnemonic;
      mnemonic = bundle.getString("mnemonic");
      // getString returns null for an explicit null and for a value of another type, and both are
      // rejected here.
      if (mnemonic == null) {
        throw new IllegalArgumentException("Argument \"mnemonic\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("mnemonic", mnemonic);
    } else {
      // The argument is required and has no default, so an absent key throws rather than leaving
      // the map empty.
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
    // True for any instance made by fromBundle or Builder, since both store the key before
    // returning.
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
    BtcBackupFragmentArgs that = (BtcBackupFragmentArgs) object;
    // Unequal as soon as only one side holds the key; values are compared only after presence
    // matches.
    if (arguments.containsKey("mnemonic") != that.arguments.containsKey("mnemonic")) {
      return false;
    }
    // Stored values are never null here, so this is a plain case-sensitive String.equals.
    if (getMnemonic() != null ? !getMnemonic().equals(that.getMnemonic()) : that.getMnemonic() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Starting from 1, an empty mnemonic "" (hash 0) gives 31 × 1 + 0 = 31.
    result = 31 * result + (getMnemonic() != null ? getMnemonic().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "BtcBackupFragmentArgs{"
        + "mnemonic=" + getMnemonic()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull String mnemonic) {
      // The null check here matches the one fromBundle applies, so both paths reject the same
      // input.
      if (mnemonic == null) {
        throw new IllegalArgumentException("Argument \"mnemonic\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mnemonic", mnemonic);
    }

    @NonNull
    public BtcBackupFragmentArgs build() {
      // Builder entries are copied into the new instance's map by the private constructor.
      BtcBackupFragmentArgs result = new BtcBackupFragmentArgs(arguments);
      return result;
    }
  }
}
