/*
 * Carries the arguments of the BTC wallet detail screen: a required private key string and an int
 * showKeyType that defaults to 0. fromBundle reads them from a navigation bundle, and the Builder
 * assembles them in code. toBundle writes them back under the same keys, so a round trip keeps
 * both values. Values live in one untyped map, and equality, hashing and text output all go
 * through the typed getters.
 */
package com.o3.o3wallet.pages.wallet;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class BtcWalletDetailFragmentArgs implements NavArgs {
  /**
   * Keyed by argument name; the getters cast entries back to String or int.
   */
  private final HashMap arguments = new HashMap();

  private BtcWalletDetailFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private BtcWalletDetailFragmentArgs(HashMap argumentsMap) {
    // putAll copies the Builder's entries into this object's own map, so later Builder calls leave
    // the built arguments unchanged.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static BtcWalletDetailFragmentArgs fromBundle(@NonNull Bundle bundle) {
    BtcWalletDetailFragmentArgs __result = new BtcWalletDetailFragmentArgs();
    // Set before reading so the bundle unparcels its contents with this app's class loader.
    bundle.setClassLoader(BtcWalletDetailFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("privateKey")) {
      String privateKey;
      privateKey = bundle.getString("privateKey");
      // A key that is present but maps to null is rejected, just as a missing key is below.
      if (privateKey == null) {
        throw new IllegalArgumentException("Argument \"privateKey\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("privateKey", privateKey);
    } else {
      throw new IllegalArgumentException("Required argument \"privateKey\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("showKeyType")) {
      int showKeyType;
      showKeyType = bundle.getInt("showKeyType");
      __result.arguments.put("showKeyType", showKeyType);
    } else {
      // With no showKeyType in the bundle, the default 0 is stored so the getter has a value to
      // unbox.
      __result.arguments.put("showKeyType", 0);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getPrivateKey() {
    return (String) arguments.get("privateKey");
  }

  @SuppressWarnings("unchecked")
  public int getShowKeyType() {
    return (int) arguments.get("showKeyType");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("privateKey")) {
      String privateKey = (String) arguments.get("privateKey");
      __result.putString("privateKey", privateKey);
    }
    if (arguments.containsKey("showKeyType")) {
      int showKeyType = (int) arguments.get("showKeyType");
      __result.putInt("showKeyType", showKeyType);
    } else {
      // An absent showKeyType is written as 0, matching the default that fromBundle applies.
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
    BtcWalletDetailFragmentArgs that = (BtcWalletDetailFragmentArgs) object;
    if (arguments.containsKey("privateKey") != that.arguments.containsKey("privateKey")) {
      return false;
    }
    if (getPrivateKey() != null ? !getPrivateKey().equals(that.getPrivateKey()) : that.getPrivateKey() != null) {
      return false;
    }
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
    result = 31 * result + (getPrivateKey() != null ? getPrivateKey().hashCode() : 0);
    // For privateKey "a" and showKeyType 1: 31 * (31 + 97) + 1 = 3969.
    result = 31 * result + getShowKeyType();
    return result;
  }

  @Override
  public String toString() {
    return "BtcWalletDetailFragmentArgs{"
        + "privateKey=" + getPrivateKey()
        + ", showKeyType=" + getShowKeyType()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String privateKey) {
      // The constructor takes the only required argument, so every built object has a private key;
      // showKeyType is added only when setShowKeyType is called.
      if (privateKey == null) {
        throw new IllegalArgumentException("Argument \"privateKey\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("privateKey", privateKey);
    }

    @NonNull
    public BtcWalletDetailFragmentArgs build() {
      BtcWalletDetailFragmentArgs result = new BtcWalletDetailFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setPrivateKey(@NonNull String privateKey) {
      if (privateKey == null) {
        throw new IllegalArgumentException("Argument \"privateKey\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("privateKey", privateKey);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setShowKeyType(int showKeyType) {
      this.arguments.put("showKeyType", showKeyType);
      return this;
    }
  }
}
