/*
 * Sets a new name on the current wallet of the ETH, BSC or HECO chain and writes it back through
 * that chain's own DAO insert. A null result means the database instance or the current wallet was
 * missing.
 */
package com.o3.o3wallet.utils

import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.database.O3Database
import com.o3.o3wallet.models.ChainEnum

/**
 * Returns null when the wallet of the given chain is not found.
 */
fun updateNameInDatabase(chainType: String, name: String): Unit? {
    val database = O3Database.getInstance(BaseApplication.CONTEXT)
    if (chainType == ChainEnum.ETH.name) {
        val wallet = database?.ethWalletDao?.getCurrentWallet()
        wallet?.let {
            it.name = name
            database!!.ethWalletDao.insert(it)
        } ?: return null
    } else if (chainType == ChainEnum.BSC.name) {
        val wallet = database?.walletDao?.getCurrentWallet()
        wallet?.let {
            it.name = name
            database!!.walletDao.insert(it)
        } ?: return null
    } else if (chainType == ChainEnum.HECO.name) {
        val wallet = database?.accountDao?.getCurrentWallet()
        wallet?.let {
            it.name = name
            database!!.accountDao.insert(it)
        } ?: return null
    }
    // Any other chainType skips every branch and also lands here, so it returns Unit without
    // changing anything.
    return Unit
}
