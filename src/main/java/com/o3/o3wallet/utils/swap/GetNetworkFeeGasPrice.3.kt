package com.o3.o3wallet.utils.swap

import java.math.BigInteger

/**
 * Same gas price query as swapGasPrice, fetched fresh on every call.
 */
internal suspend fun getNetworkFeeGasPrice(): BigInteger {
    return HECOMdexBridgeUtils.getWeb3j().ethGasPrice().send().gasPrice
}
