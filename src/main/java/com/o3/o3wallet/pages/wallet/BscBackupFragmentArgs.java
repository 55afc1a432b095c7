/*
 * Carries one required mnemonic string between navigation destinations as NavArgs, kept in a raw
 * map under the key "mnemonic". The receiving side rebuilds it with fromBundle, which rejects a
 * missing or null value. The sending side creates it through Builder and turns it into a Bundle
 * with toBundle, using the same key so the two directions round-trip. equals and hashCode depend
 * only on that one entry, so two instances holding the same text compare equal.
 */
package com.o3.o3wallet.pages.wallet;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class BscBackupFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name; values come back as Object and are cast on read, so "mnemonic"
   * must always map to a String.
   */
  private final HashMap arguments = new HashMap();

  private BscBackupFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private BscBackupFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static BscBackupFragmentArgs fromBundle(@NonNull Bundle bundle) {
    BscBackupFragmentArgs __result = new BscBackupFragmentArgs();
    // The class loader is set before any read so the bundle can unparcel its contents with this
    // app's classes.
    bundle.setClassLoader(BscBackupFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("mnemonic")) {
      String mnemonic;
      mnemonic = bundle.getString("mnemonic");
      // getString yields null both for an explicit null entry and for a non-String value stored
      // under the key, and either case is rejected here.
      if (mnemonic == null) {
        throw new IllegalArgumentException("Argument \"mnemonic\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("mnemonic", mnemonic);
    } else {
      // A missing key is an error because the argument has no default to fall back on.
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
    // Every construction path stores the key or throws, so this holds for any instance made here;
    // the check only keeps the key out of the bundle otherwise.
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
    BscBackupFragmentArgs that = (BscBackupFragmentArgs) object;
    // A difference in presence decides inequality before any value is compared.
    if (arguments.containsKey("mnemonic") != that.arguments.containsKey("mnemonic")) {
      return false;
    }
    // Both values are non-null for instances built here, so this reduces to a case-sensitive
    // String.equals: "abc" and "ABC" are unequal.
    if (getMnemonic() != null ? !getMnemonic().equals(that.getMnemonic()) : that.getMnemonic() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Seeded with 1, the result is 31 plus the string hash; for mnemonic "a" (hash 97) it is 31 +
    // 97 = 128.
    result = 31 * result + (getMnemonic() != null ? getMnemonic().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "BscBackupFragmentArgs{"
        + "mnemonic=" + getMnemonic()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull String mnemonic) {
      if (mnemonic == null) {
        throw new IllegalArgumentException("Argument \"mnemonic\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mnemonic", mnemonic);
    }

    @NonNull
    public BscBackupFragmentArgs build() {
      // The constructor copies the builder's entries into the new instance's own map.
      BscBackupFragmentArgs result = new BscBackupFragmentArgs(arguments);
      return result;
    }
  }
}
