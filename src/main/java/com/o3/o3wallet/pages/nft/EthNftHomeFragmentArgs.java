/*
 * Holds one required navigation argument, assetId, read from a Bundle by fromBundle. The
 * constructor is private, so fromBundle is the only way to build an instance, and it either
 * returns args with a non-null assetId or throws.
 */
package com.o3.o3wallet.pages.nft;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class EthNftHomeFragmentArgs implements NavArgs {
    private final HashMap arguments = new HashMap();

    private EthNftHomeFragmentArgs() {
    }

    @NonNull
    public static EthNftHomeFragmentArgs fromBundle(@NonNull Bundle bundle) {
        EthNftHomeFragmentArgs __result = new EthNftHomeFragmentArgs();
        // Points the bundle at this class's loader before reading, so stored values are rebuilt
        // with the app's classes.
        bundle.setClassLoader(EthNftHomeFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("assetId")) {
            String assetId;
            assetId = bundle.getString("assetId");
            // A present key holding null is rejected just like a missing key; both throw
            // IllegalArgumentException.
            if (assetId == null) {
                throw new IllegalArgumentException("Argument \"assetId\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("assetId", assetId);
        } else {
            throw new IllegalArgumentException("Required argument \"assetId\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @NonNull
    public String getAssetId() {
        return (String) arguments.get("assetId");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        EthNftHomeFragmentArgs that = (EthNftHomeFragmentArgs) object;
        if (arguments.containsKey("assetId") != that.arguments.containsKey("assetId")) {
            return false;
        }
        if (getAssetId() != null ? !getAssetId().equals(that.getAssetId()) : that.getAssetId() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Every instance holds a non-null assetId, so the 0 branch is never taken; for example,
        // "ab" gives 31 * 1 + 3105 = 3136.
        result = 31 * result + (getAssetId() != null ? getAssetId().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "EthNftHomeFragmentArgs{"
            + "assetId=" + getAssetId()
            + "}";
    }
}
