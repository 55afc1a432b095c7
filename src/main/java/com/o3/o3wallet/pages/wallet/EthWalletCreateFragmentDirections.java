/*
 * Builds the navigation request from the ETH wallet creation screen to the backup screen, with the
 * mnemonic text as its only argument. The factory creates the instance, setMnemonic can replace
 * the text, and the navigation controller reads the action id and the Bundle from getArguments.
 */
package com.o3.o3wallet.pages.wallet;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.o3.o3wallet.R;

import java.util.HashMap;

public class EthWalletCreateFragmentDirections {
  private EthWalletCreateFragmentDirections() {
  }

  @NonNull
  public static ActionWalletCreateFragmentToBackupFragment actionWalletCreateFragmentToBackupFragment(
      @NonNull String mnemonic) {
    return new ActionWalletCreateFragmentToBackupFragment(mnemonic);
  }

  public static class ActionWalletCreateFragmentToBackupFragment implements NavDirections {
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
      // Replaces the text and returns this, allowing chained calls.
      this.arguments.put("mnemonic", mnemonic);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      // Always true, since the key is never removed, so the Bundle always has a "mnemonic" string.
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
      // The DOT and Heco wallet-create classes and WalletCreateFragmentDirections return this same
      // action id, so they share one route and differ only in what they pass.
      return R.id.action_walletCreateFragment_to_backupFragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      // The getClass test keeps this from equalling another class's instance, even one with
      // matching text and action id.
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionWalletCreateFragmentToBackupFragment that = (ActionWalletCreateFragmentToBackupFragment) object;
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
      // Example: "a" hashes to 97, giving 31 * (31 + 97) + id = 3968 + id, wrapping on int
      // overflow.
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
  }
}
