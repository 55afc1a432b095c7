package com.o3.o3wallet.services

import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.database.O3Database
import com.o3.o3wallet.models.ChainEnum
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.BscUtils
import com.o3.o3wallet.utils.CommonUtils

internal suspend fun RegisterWalletService.registerBscWallet(isBind: Boolean, address: String) {
    val db = O3Database.getInstance(BaseApplication.CONTEXT)
    val wallet = db.walletDao.getAll().lastOrNull { it.address == address } ?: return
    val result = homeRepository.bindEthAddress(wallet.address, BscUtils.decryptPrivateKey(wallet), isBind, ChainEnum.BSC.name)
    if (result is O3Result.Success) {
        if (isBind) {
            wallet.registerStatus = 1
            db.walletDao.insert(wallet)
        } else {
            db.walletDao.delete(wallet)
        }
    }
    if (result is O3Result.Error) {
        CommonUtils.showToast(if (isBind) "bind fail" else "unbind fail")
        AppPreferences.putBoolean("walletAllRegister", false)
    }
}
