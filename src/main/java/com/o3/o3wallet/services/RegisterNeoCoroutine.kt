package com.o3.o3wallet.services

import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.database.O3Database
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.CommonUtils

internal suspend fun RegisterWalletService.registerNeoWallet(isBind: Boolean, address: String) {
    val db = O3Database.getInstance(BaseApplication.CONTEXT)
    val wallet = db.transactionDao.getAll().lastOrNull { it.address == address } ?: return
    val result = homeRepository.bindAddress(wallet.address, wallet.wif, isBind, wallet.tag)
    if (result is O3Result.Success) {
        if (isBind) {
            wallet.registerStatus = 1
            db.transactionDao.insert(wallet)
        } else {
            db.transactionDao.delete(wallet)
        }
    }
    if (result is O3Result.Error) {
        CommonUtils.showToast(if (isBind) "bind fail" else "unbind fail")
        AppPreferences.putBoolean("walletAllRegister", false)
    }
}
