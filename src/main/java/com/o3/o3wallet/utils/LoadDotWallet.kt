/*
 * Passes context, password and address to DotUtils.findWalletByAddress and returns its nullable
 * DotWallet as is.
 */
package com.o3.o3wallet.utils

import android.content.Context
import com.o3.o3wallet.database.DotWallet
import com.o3.o3wallet.utils.dot.DotUtils

suspend fun loadDotWallet(context: Context, pwd: String, address: String): DotWallet? {
    return DotUtils.findWalletByAddress(context,pwd,address)
}
