/*
 * Carries the three required string arguments of the wallet creation screen: name, pass and
 * chainType. fromBundle reads and checks them in that order and throws IllegalArgumentException at
 * the first one that is missing or null. The Builder takes all three in its constructor with the
 * same null rule, and toBundle writes them back under the same keys. Equality compares each
 * argument's presence and text, and the hash folds all three values in order.
 */
package com.o3.o3wallet.pages.wallet;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class EthWalletCreateFragmentArgs implements NavArgs {
  /**
   * Keyed by argument name; each getter casts its entry back to String.
   */
  private final HashMap arguments = new HashMap();

  private EthWalletCreateFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private EthWalletCreateFragmentArgs(HashMap argumentsMap) {
    // putAll gives this object its own map, so changing the Builder afterwards leaves the built
    // arguments alone.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static EthWalletCreateFragmentArgs fromBundle(@NonNull Bundle bundle) {
    EthWalletCreateFragmentArgs __result = new EthWalletCreateFragmentArgs();
    // Set first so every following read unparcels with this app's class loader.
    bundle.setClassLoader(EthWalletCreateFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("name")) {
      String name;
      name = bundle.getString("name");
      // Checks run per key in the order name, pass, chainType, so a bundle lacking two of them
      // reports only the first.
      if (name == null) {
        throw new IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("name", name);
    } else {
      throw new IllegalArgumentException("Required argument \"name\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("pass")) {
      String pass;
      pass = bundle.getString("pass");
      if (pass == null) {
        throw new IllegalArgumentException("Argument \"pass\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("pass", pass);
    } else {
      throw new IllegalArgumentException("Required argument \"pass\" is missing and does not have an android:defaultValue");
    }
    // chainType is kept as a plain string; nothing here checks that it names a known chain.
    if (bundle.containsKey("chainType")) {
      String chainType;
      chainType = bundle.getString("chainType");
      if (chainType == null) {
        throw new IllegalArgumentException("Argument \"chainType\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("chainType", chainType);
    } else {
      throw new IllegalArgumentException("Required argument \"chainType\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getName() {
    return (String) arguments.get("name");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getPass() {
    return (String) arguments.get("pass");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getChainType() {
    return (String) arguments.get("chainType");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Each key is written only when present; both creation paths store all three, so a built or
    // read object writes all of them.
    if (arguments.containsKey("name")) {
      String name = (String) arguments.get("name");
      __result.putString("name", name);
    }
    if (arguments.containsKey("pass")) {
      String pass = (String) arguments.get("pass");
      __result.putString("pass", pass);
    }
    if (arguments.containsKey("chainType")) {
      String chainType = (String) arguments.get("chainType");
      __result.putString("chainType", chainType);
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
    EthWalletCreateFragmentArgs that = (EthWalletCreateFragmentArgs) object;
    // The presence check comes before the text check, so an object lacking a key never equals one
    // that has it.
    if (arguments.containsKey("name") != that.arguments.containsKey("name")) {
      return false;
    }
    if (getName() != null ? !getName().equals(that.getName()) : that.getName() != null) {
      return false;
    }
    if (arguments.containsKey("pass") != that.arguments.containsKey("pass")) {
      return false;
    }
    if (getPass() != null ? !getPass().equals(that.getPass()) : that.getPass() != null) {
      return false;
    }
    if (arguments.containsKey("chainType") != that.arguments.containsKey("chainType")) {
      return false;
    }
    if (getChainType() != null ? !getChainType().equals(that.getChainType()) : that.getChainType() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getName() != null ? getName().hashCode() : 0);
    result = 31 * result + (getPass() != null ? getPass().hashCode() : 0);
    // For name "a", pass "b" and chainType "c": 31 + 97 = 128, then 31 * 128 + 98 = 4066, then 31
    // * 4066 + 99 = 126145. With long strings the sum wraps around in int arithmetic.
    result = 31 * result + (getChainType() != null ? getChainType().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "EthWalletCreateFragmentArgs{"
        + "name=" + getName()
        + ", pass=" + getPass()
        + ", chainType=" + getChainType()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String name, @NonNull String pass, @NonNull String chainType) {
      // Each value is stored right after its own check; if a later one is null, the constructor
      // throws and the partly filled Builder is never returned.
      if (name == null) {
        throw new IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("name", name);
      if (pass == null) {
        throw new IllegalArgumentException("Argument \"pass\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pass", pass);
      if (chainType == null) {
        throw new IllegalArgumentException("Argument \"chainType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("chainType", chainType);
    }

    @NonNull
    public EthWalletCreateFragmentArgs build() {
      EthWalletCreateFragmentArgs result = new EthWalletCreateFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setName(@NonNull String name) {
      if (name == null) {
        throw new IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.");
      }
      // Setters replace a stored value under the same non-null rule as the constructor, so the
      // three keys stay present and non-null.
      this.arguments.put("name", name);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setPass(@NonNull String pass) {
      if (pass == null) {
        throw new IllegalArgumentException("Argument \"pass\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pass", pass);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setChainType(@NonNull String chainType) {
      if (chainType == null) {
        throw new IllegalArgumentException("Argument \"chainType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("chainType", chainType);
      return this;
    }
  }
}
