/*
 * Holds a hash and an integer index as one immutable value.
 */
package com.o3.o3wallet.models

data class InputModel (
    val hash: String,
    val index: Int
)
