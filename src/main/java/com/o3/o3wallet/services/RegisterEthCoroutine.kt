/*
 * Sends one stored ETH wallet's bind or unbind to the server and mirrors the outcome locally, in
 * the same steps as the DOT path: success on bind sets registerStatus to 1 and saves the record,
 * success on unbind deletes it, and an Error shows a toast and sets "walletAllRegister" to false.
 */
package com.o3.o3wallet.services

import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.database.O3Database
import com.o3.o3wallet.models.ChainEnum
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.CommonUtils
import com.o3.o3wallet.utils.eth.EthUtils

// Binds or unbinds the last stored ETH wallet with this address and updates its local record.
internal suspend fun RegisterWalletService.registerEthWallet(isBind: Boolean, address: String) {
    val db = O3Database.getInstance(BaseApplication.CONTEXT) ?: return
    val wallet = db.ethWalletDao?.getAllWallets()?.lastOrNull { it.address == address } ?: return
    // Only the address, the key from EthUtils.decryptPrivateKey and the ETH chain name are sent,
    // not the wallet object.
    val result = homeRepository.bindEthAddress(
        wallet.address,
        EthUtils.decryptPrivateKey(wallet),
        isBind,
        ChainEnum.ETH.name
    )
    if (isBind) {
        if (result is O3Result.Success) {
            wallet.registerStatus = 1
            db.ethWalletDao.insert(wallet)
        }
        if (result is O3Result.Error) {
            CommonUtils.showToast("bind fail")
            AppPreferences.putBoolean("walletAllRegister", false)
        }
    } else {
        if (result is O3Result.Success) {
            db.ethWalletDao.delete(wallet)
            CommonUtils.showToast("unbind success")
        }
        if (result is O3Result.Error) {
            CommonUtils.showToast("unbind fail")
            AppPreferences.putBoolean("walletAllRegister", false)
        }
    }
}
