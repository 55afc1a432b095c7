/*
 * Wraps EthUtils.getWallet for a password and address; it suspends, so it must be called from a
 * coroutine.
 */
package com.o3.o3wallet.utils

import android.content.Context
import com.o3.o3wallet.database.EthWallet
import com.o3.o3wallet.utils.eth.EthUtils

suspend fun loadEthWallet(context: Context, pwd: String, address: String): EthWallet? {
    return EthUtils.getWallet(context, pwd, address)
}
