/*
 * Carries one required navigation argument, assetId, taken from a Bundle by fromBundle. That
 * method is the sole factory, since the constructor is private, and it yields an instance with a
 * non-null assetId or throws.
 */
package com.o3.o3wallet.pages.nft;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class NftProjectFragmentArgs implements NavArgs {
    private final HashMap arguments = new HashMap();

    private NftProjectFragmentArgs() {
    }

    @NonNull
    public static NftProjectFragmentArgs fromBundle(@NonNull Bundle bundle) {
        NftProjectFragmentArgs __result = new NftProjectFragmentArgs();
        // Uses this class's loader for the bundle before reading, so values inside are rebuilt
        // with the app's classes.
        bundle.setClassLoader(NftProjectFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("assetId")) {
            String assetId;
            assetId = bundle.getString("assetId");
            // getString gives null both for a stored null and for a non-string value, and either
            // case throws here.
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
        NftProjectFragmentArgs that = (NftProjectFragmentArgs) object;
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
        // assetId is never null in any instance, so the result is 31 plus its hash; for example,
        // "ab" gives 31 + 3105 = 3136.
        result = 31 * result + (getAssetId() != null ? getAssetId().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "NftProjectFragmentArgs{"
            + "assetId=" + getAssetId()
            + "}";
    }
}
