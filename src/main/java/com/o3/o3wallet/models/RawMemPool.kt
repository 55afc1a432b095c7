/*
 * Holds a block height with verified and unverified string lists, all defaulting to zero or empty.
 */
package com.o3.o3wallet.models

data class RawMemPool(
        val height : Long = 0,
        val verified : ArrayList<String> = arrayListOf(),
        val unverified : ArrayList<String> = arrayListOf()
)
