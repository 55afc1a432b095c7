/*
 * Holds one address's balances and transaction counts, and flattens them into SimpleBalanceData
 * rows with the native coin first, then each token.
 */
package com.o3.o3wallet.models

import com.o3.o3wallet.utils.AppPreferences

data class EthBalances (
    val address : String = "",
    val balance : String = "",
    val image_url : String = "",
    val tokens : ArrayList<EthToken>? = ArrayList(),
    val txs : Long = 0,
    val unconfirmed_balance : String = "",
    val unconfirmed_txs : Long = 0) {

    fun simpleData() : ArrayList<SimpleBalanceData> {
        val result = ArrayList<SimpleBalanceData>()
        // The native row carries the stored wallet type; token rows omit it, and null tokens leave
        // only this row.
        result.add(SimpleBalanceData("0x0000000000000000000000000000000000000000", balance, AppPreferences.walletType))
        tokens?.forEach {
            result.add(SimpleBalanceData(it.contract, it.balance))
        }
        return result
    }
}
