/*
 * Pairs a gas price with a height; both are required and have no defaults.
 */
package com.o3.o3wallet.models

data class ONTGasPrice(
        val gasprice:Long,
        val height:Long
)
