/*
 * Carries the ETH wallet detail screen's only argument, an optional int showKeyType with default
 * 0. Reading a bundle never throws: fromBundle takes the stored int or falls back to 0. toBundle
 * always emits the key, and equality and hashing rest on that value alone.
 */
package com.o3.o3wallet.pages.wallet;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class EthWalletDetailFragmentArgs implements NavArgs {
  /**
   * Maps argument names to boxed values; only "showKeyType" is ever stored.
   */
  private final HashMap arguments = new HashMap();

  private EthWalletDetailFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private EthWalletDetailFragmentArgs(HashMap argumentsMap) {
    // Copies the Builder's entries, so the result is not tied to the Builder's map.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static EthWalletDetailFragmentArgs fromBundle(@NonNull Bundle bundle) {
    EthWalletDetailFragmentArgs __result = new EthWalletDetailFragmentArgs();
    // Assigned before reading so unparceling resolves classes through this app's loader.
    bundle.setClassLoader(EthWalletDetailFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("showKeyType")) {
      int showKeyType;
      showKeyType = bundle.getInt("showKeyType");
      __result.arguments.put("showKeyType", showKeyType);
    } else {
      // A bundle without the key still yields a stored 0, so the unboxing getter has an entry to
      // read after fromBundle.
      __result.arguments.put("showKeyType", 0);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getShowKeyType() {
    return (int) arguments.get("showKeyType");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("showKeyType")) {
      int showKeyType = (int) arguments.get("showKeyType");
      __result.putInt("showKeyType", showKeyType);
    } else {
      // Falls back to 0 when nothing was set, matching the default in fromBundle.
      __result.putInt("showKeyType", 0);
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
    EthWalletDetailFragmentArgs that = (EthWalletDetailFragmentArgs) object;
    if (arguments.containsKey("showKeyType") != that.arguments.containsKey("showKeyType")) {
      return false;
    }
    if (getShowKeyType() != that.getShowKeyType()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // A showKeyType of 0 hashes to 31 + 0 = 31; a value of 1 hashes to 32.
    result = 31 * result + getShowKeyType();
    return result;
  }

  @Override
  public String toString() {
    return "EthWalletDetailFragmentArgs{"
        + "showKeyType=" + getShowKeyType()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Needs no arguments, since showKeyType is optional.
     */
    @SuppressWarnings("unchecked")
    public Builder() {
    }

    @NonNull
    public EthWalletDetailFragmentArgs build() {
      EthWalletDetailFragmentArgs result = new EthWalletDetailFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setShowKeyType(int showKeyType) {
      this.arguments.put("showKeyType", showKeyType);
      return this;
    }
  }
}
