/*
 * Builds the navigation request from the backup screen to the Heco mnemonic screen, with the
 * mnemonic text as its only argument. Callers get it from the static factory, may change the text
 * with setMnemonic, and pass it to the navigation controller. The controller reads getActionId to
 * pick the route and getArguments to fill the target screen's Bundle.
 */
package com.o3.o3wallet.pages.wallet;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.o3.o3wallet.R;

import java.util.HashMap;

public class HecoBackupFragmentDirections {
  /**
   * Private, so the class is used only through its static factory.
   */
  private HecoBackupFragmentDirections() {
  }

  @NonNull
  public static ActionBackupFragmentToHecoBackupMnemonicFragment actionBackupFragmentToHecoBackupMnemonicFragment(
      @NonNull String mnemonic) {
    return new ActionBackupFragmentToHecoBackupMnemonicFragment(mnemonic);
  }

  public static class ActionBackupFragmentToHecoBackupMnemonicFragment implements NavDirections {
    /**
     * Raw map keyed by argument name. The constructor always adds "mnemonic" and nothing removes
     * it, so the key is present for the object's whole life.
     */
    private final HashMap arguments = new HashMap();

    private ActionBackupFragmentToHecoBackupMnemonicFragment(@NonNull String mnemonic) {
      // @NonNull is not enforced at run time, so this check is what rejects null with an
      // IllegalArgumentException before the value is stored.
      if (mnemonic == null) {
        throw new IllegalArgumentException("Argument \"mnemonic\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mnemonic", mnemonic);
    }

    @NonNull
    public ActionBackupFragmentToHecoBackupMnemonicFragment setMnemonic(@NonNull String mnemonic) {
      if (mnemonic == null) {
        throw new IllegalArgumentException("Argument \"mnemonic\" is marked as non-null but was passed a null value.");
      }
      // Overwrites the stored text and hands back this same object for chaining.
      this.arguments.put("mnemonic", mnemonic);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      // The key is always stored, so the Bundle always receives a "mnemonic" string.
      if (arguments.containsKey("mnemonic")) {
        String mnemonic = (String) arguments.get("mnemonic");
        __outBundle.putString("mnemonic", mnemonic);
      }
      return __outBundle;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getMnemonic() {
      return (String) arguments.get("mnemonic");
    }

    @Override
    public int getActionId() {
      return R.id.action_backupFragment_to_hecoBackupMnemonicFragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionBackupFragmentToHecoBackupMnemonicFragment that = (ActionBackupFragmentToHecoBackupMnemonicFragment) object;
      if (arguments.containsKey("mnemonic") != that.arguments.containsKey("mnemonic")) {
        return false;
      }
      // Instances are equal only when they are this same class, hold equal mnemonic text, and
      // share an action id.
      if (getMnemonic() != null ? !getMnemonic().equals(that.getMnemonic()) : that.getMnemonic() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // For mnemonic "a" (hash 97), the result is 31 * (31 + 97) + id = 3968 + id, and int
      // overflow wraps.
      result = 31 * result + (getMnemonic() != null ? getMnemonic().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionBackupFragmentToHecoBackupMnemonicFragment(actionId=" + getActionId() + "){"
          + "mnemonic=" + getMnemonic()
          + "}";
    }
  }
}
