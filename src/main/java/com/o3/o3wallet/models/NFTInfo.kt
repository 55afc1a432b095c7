/*
 * Name, image and description strings; Serializable so that it can sit in NFT's info field when an
 * NFT is serialized.
 */
package com.o3.o3wallet.models

import java.io.Serializable

data class NFTInfo(
    val name: String = "",
    val image: String = "",
    val description: String = ""
) : Serializable
