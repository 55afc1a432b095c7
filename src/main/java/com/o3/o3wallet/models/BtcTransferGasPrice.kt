/*
 * Holds three fee tiers as strings, with fixed defaults for any omitted argument.
 */
package com.o3.o3wallet.models

data class BtcTransferGasPrice(
        val fastest_fee: String="52",
        val half_hour_fee: String="45",
        val hour_fee: String="24"
)
