/*
 * Builds the navigation request from the backup screen to the ETH mnemonic screen, with the
 * mnemonic text as its only argument. A caller takes an instance from the static factory, may swap
 * the text with setMnemonic, and hands it to the navigation controller. The controller uses
 * getActionId for the route and getArguments for the target's Bundle.
 */
package com.o3.o3wallet.pages.wallet;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.o3.o3wallet.R;

import java.util.HashMap;

public class EthBackupFragmentDirections {
  /**
   * Private, so only the static factory is used.
   */
  private EthBackupFragmentDirections() {
  }

  @NonNull
  public static ActionBackupFragmentToEthBackupMnemonicFragment actionBackupFragmentToEthBackupMnemonicFragment(
      @NonNull String mnemonic) {
    return new ActionBackupFragmentToEthBackupMnemonicFragment(mnemonic);
  }

  public static class ActionBackupFragmentToEthBackupMnemonicFragment implements NavDirections {
    /**
     * Raw map from argument name to value. "mnemonic" is put in by the constructor and never
     * removed, so the getters always find it.
     */
    private final HashMap arguments = new HashMap();

    private ActionBackupFragmentToEthBackupMnemonicFragment(@NonNull String mnemonic) {
      // Annotations are not enforced at run time, so this test is what turns a null into an
      // IllegalArgumentException before it is stored.
      if (mnemonic == null) {
        throw new IllegalArgumentException("Argument \"mnemonic\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mnemonic", mnemonic);
    }

    @NonNull
    public ActionBackupFragmentToEthBackupMnemonicFragment setMnemonic(@NonNull String mnemonic) {
      if (mnemonic == null) {
        throw new IllegalArgumentException("Argument \"mnemonic\" is marked as non-null but was passed a null value.");
      }
      // Overwrites the earlier text and returns this same object for chaining.
      this.arguments.put("mnemonic", mnemonic);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      // The key is always present, so the Bundle always gets a "mnemonic" string.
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
      return R.id.action_backupFragment_to_ethBackupMnemonicFragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionBackupFragmentToEthBackupMnemonicFragment that = (ActionBackupFragmentToEthBackupMnemonicFragment) object;
      if (arguments.containsKey("mnemonic") != that.arguments.containsKey("mnemonic")) {
        return false;
      }
      // Equal only for the same class, equal mnemonic text, and the same action id.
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
      // For mnemonic "a" (hash 97), this yields 31 * (31 + 97) + id = 3968 + id, with int overflow
      // wrapping.
      result = 31 * result + (getMnemonic() != null ? getMnemonic().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionBackupFragmentToEthBackupMnemonicFragment(actionId=" + getActionId() + "){"
          + "mnemonic=" + getMnemonic()
          + "}";
    }
  }
}
