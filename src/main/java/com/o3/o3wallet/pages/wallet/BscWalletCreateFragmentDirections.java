/*
 * Supplies the navigation action from the BSC wallet create screen to the backup screen, carrying
 * the new mnemonic as a required String argument. The action object keeps the mnemonic in a map,
 * rejects null on construction and in setMnemonic, and writes it into a new Bundle with putString
 * each time getArguments is called.
 */
package com.o3.o3wallet.pages.wallet;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.o3.o3wallet.R;

import java.util.HashMap;

public class BscWalletCreateFragmentDirections {
  private BscWalletCreateFragmentDirections() {
  }

  /**
   * Factory; a null mnemonic throws IllegalArgumentException before any navigation starts.
   */
  @NonNull
  public static ActionWalletCreateFragmentToBackupFragment actionWalletCreateFragmentToBackupFragment(
      @NonNull String mnemonic) {
    return new ActionWalletCreateFragmentToBackupFragment(mnemonic);
  }

  public static class ActionWalletCreateFragmentToBackupFragment implements NavDirections {
    /**
     * Holds only the "mnemonic" key, which the constructor always sets.
     */
    private final HashMap arguments = new HashMap();

    private ActionWalletCreateFragmentToBackupFragment(@NonNull String mnemonic) {
      if (mnemonic == null) {
        throw new IllegalArgumentException("Argument \"mnemonic\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mnemonic", mnemonic);
    }

    @NonNull
    public ActionWalletCreateFragmentToBackupFragment setMnemonic(@NonNull String mnemonic) {
      if (mnemonic == null) {
        throw new IllegalArgumentException("Argument \"mnemonic\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mnemonic", mnemonic);
      return this;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      // A new Bundle per call, so changes made by setMnemonic appear only in Bundles built
      // afterwards.
      Bundle __result = new Bundle();
      if (arguments.containsKey("mnemonic")) {
        String mnemonic = (String) arguments.get("mnemonic");
        __result.putString("mnemonic", mnemonic);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getMnemonic() {
      return (String) arguments.get("mnemonic");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }

      ActionWalletCreateFragmentToBackupFragment that = (ActionWalletCreateFragmentToBackupFragment) object;
      // Equal when key presence, mnemonic text and the constant action id all match.
      if (arguments.containsKey("mnemonic") != that.arguments.containsKey("mnemonic")) {
        return false;
      }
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
      // With mnemonic hash h and action id a, the result is 31 * (31 + h) + a in wrapping int
      // arithmetic.
      result = 31 * result + (getMnemonic() != null ? getMnemonic().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionWalletCreateFragmentToBackupFragment(actionId=" + getActionId() + "){"
          + "mnemonic=" + getMnemonic()
          + "}";
    }

    @Override
    public int getActionId() {
      // Same action id name as the BTC wallet create directions, so both resolve to one graph
      // action id.
      return R.id.action_walletCreateFragment_to_backupFragment;
    }
  }
}
