package com.o3.o3wallet.services

import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.database.O3Database
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.utils.AesKeyStoreCipher
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.BtcUtils
import com.o3.o3wallet.utils.CommonUtils

internal suspend fun RegisterWalletService.registerBtcWallet(isBind: Boolean, address: String) {
    val db = O3Database.getInstance(BaseApplication.CONTEXT)
    val wallet = db.btcWalletDao.getAll().lastOrNull { it.address == address } ?: return
    val result = homeRepository.bindBtcAddress(wallet.address, BtcUtils.decryptWifKey(wallet), isBind)
    if (result is O3Result.Success) {
        if (isBind) {
            wallet.registerStatus = 1
            db.btcWalletDao.insert(wallet)
        } else {
            db.btcWalletDao.delete(wallet)
        }
    }
    if (result is O3Result.Error) {
        CommonUtils.showToast(if (isBind) "bind fail" else "unbind fail")
        AppPreferences.putBoolean("walletAllRegister", false)
    }
}

/**
 * A child key saved by deriveChildWallet is encrypted (its IV is set); one from deriveWallet is a
 * plain WIF.
 */
internal suspend fun RegisterWalletService.registerBtcChildWallet(isBind: Boolean, address: String) {
    val db = O3Database.getInstance(BaseApplication.CONTEXT)
    val child = db.childAddressDao.getAll().lastOrNull { it.address == address } ?: return
    val wif = child.privateKeyIv?.let { AesKeyStoreCipher.decrypt(child.privateKey, it) } ?: child.privateKey
    val result = homeRepository.bindBtcAddress(child.address, wif, isBind)
    if (result is O3Result.Success) {
        if (isBind) {
            child.registerStatus = 1
            db.childAddressDao.insert(child)
        } else {
            db.childAddressDao.delete(child)
        }
    }
    if (result is O3Result.Error) {
        CommonUtils.showToast(if (isBind) "bind fail" else "unbind fail")
        AppPreferences.putBoolean("walletAllRegister", false)
    }
}
