/*
 * Carries the single optional argument of the HECO wallet detail screen, an int showKeyType that
 * defaults to 0. fromBundle stores the bundle's value or 0 and never throws, and the Builder sets
 * the value only on request. toBundle writes the key back every time, so a round trip keeps it.
 * Equality and the hash depend on that value alone.
 */
package com.o3.o3wallet.pages.wallet;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class HecoWalletDetailFragmentArgs implements NavArgs {
  /**
   * Holds the boxed showKeyType under its argument name.
   */
  private final HashMap arguments = new HashMap();

  private HecoWalletDetailFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private HecoWalletDetailFragmentArgs(HashMap argumentsMap) {
    // putAll copies the Builder's entries, so building leaves no link to the Builder's map.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static HecoWalletDetailFragmentArgs fromBundle(@NonNull Bundle bundle) {
    HecoWalletDetailFragmentArgs __result = new HecoWalletDetailFragmentArgs();
    // Set before any read so the bundle unparcels with this app's class loader.
    bundle.setClassLoader(HecoWalletDetailFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("showKeyType")) {
      int showKeyType;
      showKeyType = bundle.getInt("showKeyType");
      __result.arguments.put("showKeyType", showKeyType);
    } else {
      // The missing-key case stores 0 rather than leaving the entry out.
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
      // Writes the default 0 when unset, so the destination's fromBundle reads the same value it
      // would assume anyway.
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
    HecoWalletDetailFragmentArgs that = (HecoWalletDetailFragmentArgs) object;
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
    // A showKeyType of 3 hashes to 31 + 3 = 34.
    result = 31 * result + getShowKeyType();
    return result;
  }

  @Override
  public String toString() {
    return "HecoWalletDetailFragmentArgs{"
        + "showKeyType=" + getShowKeyType()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder() {
    }

    @NonNull
    public HecoWalletDetailFragmentArgs build() {
      HecoWalletDetailFragmentArgs result = new HecoWalletDetailFragmentArgs(arguments);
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
