/*
 * Sends one stored DOT wallet's bind or unbind to the server through homeRepository and mirrors
 * the outcome locally: a successful bind marks the record registered, a successful unbind deletes
 * it, and an Error shows a toast and sets "walletAllRegister" to false.
 */
package com.o3.o3wallet.services

import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.database.O3Database
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.CommonUtils

// Binds or unbinds the last stored DOT wallet with this address and updates its local record.
internal suspend fun RegisterWalletService.registerDotWallet(isBind: Boolean, address: String) {
    val db = O3Database.getInstance(BaseApplication.CONTEXT) ?: return
    // Without a matching wallet the call ends before any server request, and when several share
    // the address the last match wins.
    val wallet = db.dotWalletDao?.getAllWallets()?.lastOrNull { it.address == address } ?: return
    val result = homeRepository.bindDotAddress(wallet, isBind)
    if (isBind) {
        if (result is O3Result.Success) {
            wallet.registerStatus = 1
            db.dotWalletDao.insert(wallet)
        }
        if (result is O3Result.Error) {
            CommonUtils.showToast("bind fail")
            AppPreferences.putBoolean("walletAllRegister", false)
        }
    } else {
        if (result is O3Result.Success) {
            db.dotWalletDao.delete(wallet)
            CommonUtils.showToast("unbind success")
        }
        if (result is O3Result.Error) {
            CommonUtils.showToast("unbind fail")
            AppPreferences.putBoolean("walletAllRegister", false)
        }
    }
}
