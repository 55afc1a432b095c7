/*
 * Groups the asset and nep5 item lists; either list may be null when absent.
 */
package com.o3.o3wallet.models

data class AllAssets(
    var asset: ArrayList<AssetItem>? = null,
    var nep5: ArrayList<AssetItem>? = null
)
