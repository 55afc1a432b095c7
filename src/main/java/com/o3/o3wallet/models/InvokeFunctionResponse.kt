/*
 * Holds a state, the gas consumed as a string, and a list of Stack entries.
 */
package com.o3.o3wallet.models

data class InvokeFunctionResponse(
    val state: String,
    val gas_consumed: String,
    val stack: List<Stack>
)
