/*
 * Delegates BSC wallet lookup by password and address to BscUtils.findWallet unchanged.
 */
package com.o3.o3wallet.utils

import android.content.Context
import com.o3.o3wallet.database.BscWallet

suspend fun loadBscWallet(context: Context, pwd: String, address: String): BscWallet? {
    return BscUtils.findWallet(context, pwd, address)
}
