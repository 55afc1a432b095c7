/*
 * Two required Booleans with no defaults, so both must be supplied at construction.
 */
package com.o3.o3wallet.models

data class ContractProperties(
        val storage: Boolean,
        val dynamic_invoke: Boolean
)
