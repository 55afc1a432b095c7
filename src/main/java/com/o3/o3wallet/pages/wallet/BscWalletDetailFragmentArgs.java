/*
 * Passes an optional integer, showKeyType, between navigation destinations as NavArgs. fromBundle
 * copies the value only when the bundle has the key, and Builder sets it only through
 * setShowKeyType, so an instance may hold no entry at all. toBundle writes the entry back only
 * when present. equals, hashCode and toString treat absence as its own state rather than as a
 * value.
 */
package com.o3.o3wallet.pages.wallet;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class BscWalletDetailFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private BscWalletDetailFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private BscWalletDetailFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static BscWalletDetailFragmentArgs fromBundle(@NonNull Bundle bundle) {
    BscWalletDetailFragmentArgs __result = new BscWalletDetailFragmentArgs();
    // The class loader is set before reading so the bundle can unparcel with this app's classes.
    bundle.setClassLoader(BscWalletDetailFragmentArgs.class.getClassLoader());
    // A missing key raises no error: the argument is optional and the map simply stays empty.
    if (bundle.containsKey("showKeyType")) {
      int showKeyType;
      showKeyType = bundle.getInt("showKeyType");
      __result.arguments.put("showKeyType", showKeyType);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getShowKeyType() {
    // Unboxes the stored Integer; with no entry, casting null to int throws NullPointerException,
    // so call it only when the value was set.
    return (int) arguments.get("showKeyType");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("showKeyType")) {
      int showKeyType = (int) arguments.get("showKeyType");
      __result.putInt("showKeyType", showKeyType);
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
    BscWalletDetailFragmentArgs that = (BscWalletDetailFragmentArgs) object;
    if (arguments.containsKey("showKeyType") != that.arguments.containsKey("showKeyType")) {
      return false;
    }
    // Values are compared only when both sides hold the key, which the previous check has already
    // made equal.
    if (arguments.containsKey("showKeyType") && getShowKeyType() != that.getShowKeyType()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Absent gives 31 and a stored 2 gives 31 + 2 = 33; absent and a stored 0 both give 31, but
    // equals still tells them apart.
    result = 31 * result + (arguments.containsKey("showKeyType") ? getShowKeyType() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Reads the map directly instead of through the getter, so an absent value prints as "null"
    // without unboxing.
    return "BscWalletDetailFragmentArgs{"
        + "showKeyType=" + arguments.get("showKeyType")
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Starts empty; until setShowKeyType is called, build yields an instance without the entry.
     */
    public Builder() {
    }

    @NonNull
    public BscWalletDetailFragmentArgs build() {
      BscWalletDetailFragmentArgs result = new BscWalletDetailFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setShowKeyType(int showKeyType) {
      // Returns the builder itself so calls can chain; a later call overwrites the earlier value.
      this.arguments.put("showKeyType", showKeyType);
      return this;
    }
  }
}
