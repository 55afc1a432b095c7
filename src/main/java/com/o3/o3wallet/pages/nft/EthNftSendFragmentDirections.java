/*
 * Builds the navigation action that returns to the home destination with a required asset id. The
 * static factory is the only way to create the action. The action keeps the id in a map, hands it
 * out through getArguments as a string extra, and compares and hashes by both id and action id.
 */
package com.o3.o3wallet.pages.nft;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.o3.o3wallet.R;

import java.util.HashMap;

/** Directions from EthNftSendFragment, as the navigation compiler writes them: back to the home with the asset id. */
public class EthNftSendFragmentDirections {
    private EthNftSendFragmentDirections() {
    }

    @NonNull
    public static BackToHomeFragment backToHomeFragment(@NonNull String assetId) {
        // Goes through the private constructor, so a null asset id fails here with
        // IllegalArgumentException before any navigation happens.
        return new BackToHomeFragment(assetId);
    }

    public static class BackToHomeFragment implements NavDirections {
        /**
         * Keyed by argument name; holds the single "assetId" entry once construction succeeds.
         */
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private BackToHomeFragment(@NonNull String assetId) {
            // The @NonNull annotation is not enforced at run time, so Java callers could still
            // pass null; this check rejects it.
            if (assetId == null) {
                throw new IllegalArgumentException("Argument \"assetId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("assetId", assetId);
        }

        @SuppressWarnings("unchecked")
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
            BackToHomeFragment that = (BackToHomeFragment) object;
            // Key presence is compared first, so an action without the id never equals one that
            // has it.
            if (arguments.containsKey("assetId") != that.arguments.containsKey("assetId")) {
                return false;
            }
            if (getAssetId() != null ? !getAssetId().equals(that.getAssetId()) : that.getAssetId() != null) {
                return false;
            }
            // The action id is part of equality and of the hash below.
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getAssetId() != null ? getAssetId().hashCode() : 0);
            // For assetId "a": 31 * (31 + 97) + actionId = 3968 + actionId.
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // An absent key leaves the bundle empty rather than storing a null string.
            if (arguments.containsKey("assetId")) {
                String assetId = (String) arguments.get("assetId");
                __result.putString("assetId", assetId);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // Identifies this action in the navigation graph; NavController resolves the
            // destination from this id when navigating with these directions.
            return R.id.backToHomeFragment;
        }

        @Override
        public String toString() {
            return "BackToHomeFragment(actionId=" + getActionId() + "){"
                + "assetId=" + getAssetId()
                + "}";
        }
    }
}
