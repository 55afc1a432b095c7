/*
 * Builds the navigation actions that leave the NFT project screen: one to the receipt screen with
 * no arguments, and one to the item detail screen that must carry an NFT token. The token action
 * keeps its argument in a map and checks it for null on every write. It turns the token into a
 * Bundle only when the navigation library calls getArguments. Equality, hashing and toString all
 * read the same map plus the fixed action id.
 */
package com.o3.o3wallet.pages.nft;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.o3.o3wallet.R;
import com.o3.o3wallet.models.NFT;

import java.io.Serializable;
import java.util.HashMap;

public class NftProjectFragmentDirections {
  private NftProjectFragmentDirections() {
  }

  /**
   * Factory for the detail action; a null token fails at once with IllegalArgumentException from
   * the constructor.
   */
  @NonNull
  public static ActionNftProjectFragmentToNftItemDetailFragment actionNftProjectFragmentToNftItemDetailFragment(
      @NonNull NFT nftToken) {
    return new ActionNftProjectFragmentToNftItemDetailFragment(nftToken);
  }

  /**
   * The receipt action carries no arguments, so the library's ActionOnlyNavDirections is enough.
   */
  @NonNull
  public static NavDirections actionNftProjectFragmentToNftReceiptFragment() {
    return new ActionOnlyNavDirections(R.id.action_nftProjectFragment_to_nftReceiptFragment);
  }

  /**
   * Mutable action object: callers may replace the token with setNftToken before handing it to a
   * NavController.
   */
  public static class ActionNftProjectFragmentToNftItemDetailFragment implements NavDirections {
    /**
     * Raw map from argument name to value; "nftToken" is the only key ever put, and the
     * constructor puts it, so it is always present.
     */
    private final HashMap arguments = new HashMap();

    private ActionNftProjectFragmentToNftItemDetailFragment(@NonNull NFT nftToken) {
      if (nftToken == null) {
        throw new IllegalArgumentException("Argument \"nftToken\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("nftToken", nftToken);
    }

    /**
     * Same null rule as the constructor; returns this so calls can be chained.
     */
    @NonNull
    public ActionNftProjectFragmentToNftItemDetailFragment setNftToken(@NonNull NFT nftToken) {
      if (nftToken == null) {
        throw new IllegalArgumentException("Argument \"nftToken\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("nftToken", nftToken);
      return this;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      // A fresh Bundle is built on each call, so a later setter call shows up in the next Bundle
      // but not in one already returned.
      Bundle __result = new Bundle();
      if (arguments.containsKey("nftToken")) {
        NFT nftToken = (NFT) arguments.get("nftToken");
        // Prefer Parcelable, fall back to Serializable
        if (Parcelable.class.isAssignableFrom(NFT.class) || nftToken == null) {
          // The test is on the NFT class, not on the instance, so the same branch runs for every
          // token; a null token also lands here and is stored as a null Parcelable.
          __result.putParcelable("nftToken", Parcelable.class.cast(nftToken));
        } else if (Serializable.class.isAssignableFrom(NFT.class)) {
          __result.putSerializable("nftToken", Serializable.class.cast(nftToken));
        } else {
          // Reached only if NFT implements neither Parcelable nor Serializable, and then on every
          // call that carries a non-null token.
          throw new UnsupportedOperationException(NFT.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    /**
     * The cast cannot fail because only NFT values are ever put under this key.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public NFT getNftToken() {
      return (NFT) arguments.get("nftToken");
    }

    /**
     * Equal when both are this class, both have or lack the token key, the tokens match by
     * NFT.equals, and the action ids match.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }

      ActionNftProjectFragmentToNftItemDetailFragment that = (ActionNftProjectFragmentToNftItemDetailFragment) object;
      if (arguments.containsKey("nftToken") != that.arguments.containsKey("nftToken")) {
        return false;
      }
      if (getNftToken() != null ? !getNftToken().equals(that.getNftToken()) : that.getNftToken() != null) {
        return false;
      }
      // Both sides return the same constant, so this test never fails between two instances of
      // this class.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Hash over the token, then the action id: with token hash h and id a, the result is 31 *
      // (31 + h) + a, wrapping on int overflow.
      result = 31 * result + (getNftToken() != null ? getNftToken().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Renders as the class name with the action id, then the token through its own toString.
      return "ActionNftProjectFragmentToNftItemDetailFragment(actionId=" + getActionId() + "){"
          + "nftToken=" + getNftToken()
          + "}";
    }

    /**
     * Fixed resource id naming the graph action this object triggers.
     */
    @Override
    public int getActionId() {
      return R.id.action_nftProjectFragment_to_nftItemDetailFragment;
    }
  }
}
