/*
 * Forwards password and address to BtcUtils.findWallet and returns its nullable BtcWallet.
 */
package com.o3.o3wallet.utils

import android.content.Context
import com.o3.o3wallet.database.BtcWallet

suspend fun loadBtcWallet(context: Context, pwd: String, address: String): BtcWallet? {
    return BtcUtils.findWallet(context, pwd, address)
}
