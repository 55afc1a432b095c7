/*
 * Pairs an address with a flag telling whether it passed validation.
 */
package com.o3.o3wallet.models

data class ValidatedAddress(
        val address: String,
        val isvalid: Boolean
)
