/*
 * Holds an address's confirmed and unconfirmed balances and transaction counts as one immutable
 * value.
 */
package com.o3.o3wallet.models

data class BtcBalances(

        val address: String = "",
        val balance: String = "",
        val image_url: String = "",
        val txs: Long = 0,
        val unconfirmed_balance: String = "",
        val unconfirmed_txs: Long = 0
)
