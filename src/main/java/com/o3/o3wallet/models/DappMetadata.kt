/*
 * Optional title, icon URL and description for a dapp; any may be null.
 */
package com.o3.o3wallet.models

data class DappMetadata (
    val title: String?,
    val iconURL: String?,
    val description: String?
)
