/*
 * Carries one required navigation argument, nftToken, taken from a Bundle by fromBundle. With the
 * constructor private, fromBundle is the sole factory, and it yields args with a non-null NFT or
 * throws. Equality and hashing defer to NFT's equals and hashCode.
 */
package com.o3.o3wallet.pages.nft;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.o3.o3wallet.models.NFT;

import java.io.Serializable;
import java.util.HashMap;

public class NftItemDetailFragmentArgs implements NavArgs {
    private final HashMap arguments = new HashMap();

    private NftItemDetailFragmentArgs() {
    }

    @NonNull
    public static NftItemDetailFragmentArgs fromBundle(@NonNull Bundle bundle) {
        NftItemDetailFragmentArgs __result = new NftItemDetailFragmentArgs();
        // The bundle must use the app's class loader before reading, or it cannot rebuild the NFT
        // stored in it.
        bundle.setClassLoader(NftItemDetailFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("nftToken")) {
            NFT nftToken;
            // Checks at runtime that NFT is Parcelable or Serializable; otherwise it throws
            // UnsupportedOperationException before reading anything.
            if (Parcelable.class.isAssignableFrom(NFT.class) || Serializable.class.isAssignableFrom(NFT.class)) {
                // The untyped bundle.get result is cast, so a wrongly typed value under this key
                // throws ClassCastException.
                nftToken = (NFT) bundle.get("nftToken");
            } else {
                throw new UnsupportedOperationException(NFT.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            // A key mapped to null counts as an error, the same as an absent key.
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
        NftItemDetailFragmentArgs that = (NftItemDetailFragmentArgs) object;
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
        return "NftItemDetailFragmentArgs{"
            + "nftToken=" + getNftToken()
            + "}";
    }
}
