/*
 * Holds one required navigation argument, nftToken, an NFT pulled from a Bundle by fromBundle. The
 * private constructor makes fromBundle the only way in, and it either returns args with a non-null
 * token or throws. equals and hashCode rely on NFT's own equals and hashCode.
 */
package com.o3.o3wallet.pages.nft;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.o3.o3wallet.models.NFT;

import java.io.Serializable;
import java.util.HashMap;

public class EthNftItemDetailFragmentArgs implements NavArgs {
    private final HashMap arguments = new HashMap();

    private EthNftItemDetailFragmentArgs() {
    }

    @NonNull
    public static EthNftItemDetailFragmentArgs fromBundle(@NonNull Bundle bundle) {
        EthNftItemDetailFragmentArgs __result = new EthNftItemDetailFragmentArgs();
        // Sets the app class loader before any read, which the bundle needs to rebuild a parcelled
        // or serialized NFT.
        bundle.setClassLoader(EthNftItemDetailFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("nftToken")) {
            NFT nftToken;
            // Runtime check that NFT is Parcelable or Serializable; if it is neither, this throws
            // UnsupportedOperationException even when the key is present.
            if (Parcelable.class.isAssignableFrom(NFT.class) || Serializable.class.isAssignableFrom(NFT.class)) {
                // bundle.get returns Object, so a value of another type stored under this key
                // fails here with ClassCastException.
                nftToken = (NFT) bundle.get("nftToken");
            } else {
                throw new UnsupportedOperationException(NFT.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            // A null stored under the key throws just as a missing key does.
            if (nftToken == null) {
                throw new IllegalArgumentException("Argument \"nftToken\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("nftToken", nftToken);
        } else {
            throw new IllegalArgumentException("Required argument \"nftToken\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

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
        EthNftItemDetailFragmentArgs that = (EthNftItemDetailFragmentArgs) object;
        if (arguments.containsKey("nftToken") != that.arguments.containsKey("nftToken")) {
            return false;
        }
        if (getNftToken() != null ? !getNftToken().equals(that.getNftToken()) : that.getNftToken() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getNftToken() != null ? getNftToken().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "EthNftItemDetailFragmentArgs{"
            + "nftToken=" + getNftToken()
            + "}";
    }
}
