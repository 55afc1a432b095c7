/*
 * Hands a required mnemonic string to a navigation destination as NavArgs, held in a raw map under
 * "mnemonic". Reading goes through fromBundle, which fails with IllegalArgumentException if the
 * key is missing or its value null. Writing goes through Builder, which applies the same non-null
 * rule, and toBundle, which uses the same key so fromBundle accepts its output. Equality and
 * hashing depend only on that string.
 */
package com.o3.o3wallet.pages.wallet;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class DotBackupFragmentArgs implements NavArgs {
  /**
   * Argument name to value; because the map is untyped, getMnemonic casts the stored Object back
   * to String.
   */
  private final HashMap arguments = new HashMap();

  private DotBackupFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private DotBackupFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static DotBackupFragmentArgs fromBundle(@NonNull Bundle bundle) {
    DotBackupFragmentArgs __result = new DotBackupFragmentArgs();
    // Setting the class loader first lets the bundle resolve parcelled classes from this app.
    bundle.setClassLoader(DotBackupFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("mnemonic")) {
      String mnemonic;
      mnemonic = bundle.getString("mnemonic");
      // null here means the entry was null or not a String, since getString returns null in both
      // cases.
      if (mnemonic == null) {
        throw new IllegalArgumentException("Argument \"mnemonic\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("mnemonic", mnemonic);
    } else {
      // Absence cannot be filled from a default, so it ends construction with an exception.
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
    // Every instance built by fromBundle or Builder holds the key, so the string is always written
    // out.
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
    DotBackupFragmentArgs that = (DotBackupFragmentArgs) object;
    // A mismatch in presence settles inequality before the values are read.
    if (arguments.containsKey("mnemonic") != that.arguments.containsKey("mnemonic")) {
      return false;
    }
    // For instances made here neither value is null, so the comparison is String.equals and is
    // case-sensitive.
    if (getMnemonic() != null ? !getMnemonic().equals(that.getMnemonic()) : that.getMnemonic() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For mnemonic "c" (hash 99) the result is 31 × 1 + 99 = 130.
    result = 31 * result + (getMnemonic() != null ? getMnemonic().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "DotBackupFragmentArgs{"
        + "mnemonic=" + getMnemonic()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull String mnemonic) {
      // Null is refused here, as fromBundle refuses it when reading.
      if (mnemonic == null) {
        throw new IllegalArgumentException("Argument \"mnemonic\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mnemonic", mnemonic);
    }

    @NonNull
    public DotBackupFragmentArgs build() {
      // The private constructor copies the builder's entries into a map owned by the new instance.
      DotBackupFragmentArgs result = new DotBackupFragmentArgs(arguments);
      return result;
    }
  }
}
