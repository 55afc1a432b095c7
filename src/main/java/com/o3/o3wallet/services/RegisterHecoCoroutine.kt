/*
 * Sends one HECO account's bind or unbind to the server and mirrors the outcome locally, following
 * the ETH path but reading and writing accountDao records. A successful bind sets registerStatus
 * to 1 and saves the record, a successful unbind deletes it, and an Error shows a toast and sets
 * "walletAllRegister" to false.
 */
package com.o3.o3wallet.services

import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.database.O3Database
import com.o3.o3wallet.models.ChainEnum
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.CommonUtils
import com.o3.o3wallet.utils.HecoUtils

// Binds or unbinds the last stored HECO wallet with this address and updates its local record.
internal suspend fun RegisterWalletService.registerHecoWallet(isBind: Boolean, address: String) {
    val db = O3Database.getInstance(BaseApplication.CONTEXT) ?: return
    val wallet = db.accountDao?.getAll()?.lastOrNull { it.address == address } ?: return
    // HECO reuses bindEthAddress, so only the HecoUtils key and the HECO chain name tell the two
    // chains apart.
    val result = homeRepository.bindEthAddress(
        wallet.address,
        HecoUtils.decryptPrivateKey(wallet),
        isBind,
        ChainEnum.HECO.name
    )
    if (isBind) {
        if (result is O3Result.Success) {
            wallet.registerStatus = 1
            db.accountDao.insert(wallet)
        }
        if (result is O3Result.Error) {
            CommonUtils.showToast("bind fail")
            AppPreferences.putBoolean("walletAllRegister", false)
        }
    } else {
        if (result is O3Result.Success) {
            db.accountDao.delete(wallet)
            CommonUtils.showToast("unbind success")
        }
        if (result is O3Result.Error) {
            CommonUtils.showToast("unbind fail")
            AppPreferences.putBoolean("walletAllRegister", false)
        }
    }
}
