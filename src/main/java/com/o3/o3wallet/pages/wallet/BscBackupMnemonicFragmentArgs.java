/*
 * Wraps a single required mnemonic string as NavArgs so it can travel to a navigation destination
 * inside a Bundle under the key "mnemonic". Incoming bundles are turned into an instance by
 * fromBundle, which throws IllegalArgumentException if the key is absent or holds null. Outgoing
 * arguments start in Builder, which enforces the same non-null rule, and leave through toBundle.
 * Identity rests on the stored text alone: equals, hashCode and toString all read the same entry.
 */
package com.o3.o3wallet.pages.wallet;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class BscBackupMnemonicFragmentArgs implements NavArgs {
  /**
   * Holds each argument by name; the raw type means getMnemonic and toBundle must cast the value
   * back to String.
   */
  private final HashMap arguments = new HashMap();

  private BscBackupMnemonicFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private BscBackupMnemonicFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static BscBackupMnemonicFragmentArgs fromBundle(@NonNull Bundle bundle) {
    BscBackupMnemonicFragmentArgs __result = new BscBackupMnemonicFragmentArgs();
    // Setting the class loader first lets the bundle unparcel its entries with this app's classes
    // before getString runs.
    bundle.setClassLoader(BscBackupMnemonicFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("mnemonic")) {
      String mnemonic;
      mnemonic = bundle.getString("mnemonic");
      // A non-String value under the key also comes back null from getString, so it fails here
      // with the same message.
      if (mnemonic == null) {
        throw new IllegalArgumentException("Argument \"mnemonic\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("mnemonic", mnemonic);
    } else {
      // Without a default value, absence of the key cannot be filled in and is reported instead.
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
    // Instances only come from fromBundle or Builder, both of which store the key, so the key is
    // always written.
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
    BscBackupMnemonicFragmentArgs that = (BscBackupMnemonicFragmentArgs) object;
    // Presence is compared first, so one side holding the key and the other not is unequal
    // regardless of values.
    if (arguments.containsKey("mnemonic") != that.arguments.containsKey("mnemonic")) {
      return false;
    }
    // The null branches cannot be reached by instances made here; in practice this is
    // String.equals on the two mnemonics.
    if (getMnemonic() != null ? !getMnemonic().equals(that.getMnemonic()) : that.getMnemonic() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For mnemonic "ab" (hash 97 × 31 + 98 = 3105) the result is 31 + 3105 = 3136.
    result = 31 * result + (getMnemonic() != null ? getMnemonic().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "BscBackupMnemonicFragmentArgs{"
        + "mnemonic=" + getMnemonic()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull String mnemonic) {
      // Rejects null at build time, matching the rule fromBundle applies on the receiving side.
      if (mnemonic == null) {
        throw new IllegalArgumentException("Argument \"mnemonic\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mnemonic", mnemonic);
    }

    @NonNull
    public BscBackupMnemonicFragmentArgs build() {
      // The new instance receives its own copy of the builder's map entries through putAll.
      BscBackupMnemonicFragmentArgs result = new BscBackupMnemonicFragmentArgs(arguments);
      return result;
    }
  }
}
