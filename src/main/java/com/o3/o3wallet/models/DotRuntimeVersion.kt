/*
 * Holds a runtime version record; every field has a default, so it can be built with no arguments.
 */
package com.o3.o3wallet.models

import java.util.ArrayList

data class DotRuntimeVersion(
    val apis: ArrayList<Any> = arrayListOf(),
    val authoringVersion: Long = 0,
    val implName: String = "parity-polkadot",
    val implVersion: Long = 0,
    val specName: String = "polkadot",
    val specVersion: Long = 26,
    val transactionVersion: Long = 5
)
