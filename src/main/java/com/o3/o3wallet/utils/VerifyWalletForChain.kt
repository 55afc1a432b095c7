/*
 * Looks up a wallet by password and address through the ETH, BSC or HECO helper chosen by
 * chainType, and returns it untyped, so callers must cast it.
 */
package com.o3.o3wallet.utils

import android.content.Context
import com.o3.o3wallet.models.ChainEnum
import com.o3.o3wallet.utils.eth.EthUtils

/**
 * Returns null for chains other than ETH, BSC and HECO.
 */
suspend fun verifyWalletForChain(chainType: String, context: Context, pwd: String, address: String): Any?{

    return if (chainType == ChainEnum.ETH.name) {
        EthUtils.getWallet(context, pwd, address)
    } else if (chainType == ChainEnum.BSC.name) {
        BscUtils.findWallet(context, pwd, address)
    } else if (chainType == ChainEnum.HECO.name) {
        HecoUtils.loadWallet(context, pwd, address)
    }else {
        // A null from the ETH or BSC lookup looks the same as this unknown-chain null.
        null
    }
}
