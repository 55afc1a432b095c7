package com.o3.o3wallet.pages.nft;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.o3.o3wallet.R;
import com.o3.o3wallet.models.NFT;

import java.io.Serializable;
import java.util.HashMap;

/** Directions from EthNftHomeFragment, as the navigation compiler writes them; the token is the only argument. */
public class EthNftHomeFragmentDirections {
    private EthNftHomeFragmentDirections() {
    }

    @NonNull
    public static ActionEthNftHomeFragmentToEthNftItemDetailFragment actionEthNftHomeFragmentToEthNftItemDetailFragment(@NonNull NFT nftToken) {
        return new ActionEthNftHomeFragmentToEthNftItemDetailFragment(nftToken);
    }

    public static class ActionEthNftHomeFragmentToEthNftItemDetailFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ActionEthNftHomeFragmentToEthNftItemDetailFragment(@NonNull NFT nftToken) {
            if (nftToken == null) {
                throw new IllegalArgumentException("Argument \"nftToken\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("nftToken", nftToken);
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public NFT getNftToken() {
            return (NFT) arguments.get("nftToken");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionEthNftHomeFragmentToEthNftItemDetailFragment that = (ActionEthNftHomeFragmentToEthNftItemDetailFragment) object;
            if (arguments.containsKey("nftToken") != that.arguments.containsKey("nftToken")) {
                return false;
            }
            if (getNftToken() != null ? !getNftToken().equals(that.getNftToken()) : that.getNftToken() != null) {
                return false;
            }
            // The action id counts toward equality, so directions with equal tokens but different
            // actions differ.
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getNftToken() != null ? getNftToken().hashCode() : 0);
            // Result is 31 * (31 + tokenHash) + actionId. A null token gives 31 * 31 + actionId.
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // With no token stored, the bundle goes out empty.
            if (arguments.containsKey("nftToken")) {
                NFT nftToken = (NFT) arguments.get("nftToken");
                // Parcelable is tried before Serializable. A null token also goes through
                // putParcelable, since casting null succeeds for any type.
                if (Parcelable.class.isAssignableFrom(NFT.class) || nftToken == null) {
                    __result.putParcelable("nftToken", Parcelable.class.cast(nftToken));
                } else if (Serializable.class.isAssignableFrom(NFT.class)) {
                    __result.putSerializable("nftToken", Serializable.class.cast(nftToken));
                } else {
                    // Reached only if NFT implements neither interface. It fails when the arguments
                    // are built, not when the class is compiled.
                    throw new UnsupportedOperationException(NFT.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return R.id.action_ethNftHomeFragment_to_ethNftItemDetailFragment;
        }

        @Override
        public String toString() {
            return "ActionEthNftHomeFragmentToEthNftItemDetailFragment(actionId=" + getActionId() + "){"
                + "nftToken=" + getNftToken()
                + "}";
        }
    }
}
