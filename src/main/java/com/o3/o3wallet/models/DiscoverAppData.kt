/*
 * Banners, dapp types and dapp lists grouped by string key; every field defaults to empty.
 */
package com.o3.o3wallet.models

data class DiscoverAppData (
    val banners: ArrayList<Banner> = ArrayList(),
    val dapp_type: ArrayList<String> = ArrayList(),
    val dapps: Map<String, ArrayList<AppItem>> = mapOf()
)
