/*
 * Holds three numeric parameters n, r and p, defaulting to 16384, 8 and 8.
 */
package com.o3.o3wallet.models

data class ScryptModel(
        val n: Long = 16384,
        val r: Long = 8,
        val p: Long = 8
)
