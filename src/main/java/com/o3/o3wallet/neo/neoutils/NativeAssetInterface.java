/*
 * Declares no methods; NativeAsset implements it as a marker type.
 */
package com.o3.o3wallet.neo.neoutils;

public interface NativeAssetInterface {
}
