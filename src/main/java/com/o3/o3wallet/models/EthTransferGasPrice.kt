/*
 * Fast, proposed and safe gas prices, each paired with a time string, with preset defaults.
 */
package com.o3.o3wallet.models

data class
EthTransferGasPrice (
    val fast_gas_price: String = "52",
    val fast_time: String = "45",
    val propose_gas_price: String = "24",
    val propose_time: String = "450",
    val safe_gas_price: String = "20",
    val safe_time: String = "975"
)
