package com.o3.o3wallet.utils.swap

import java.math.BigInteger

/**
 * Same gas price query as swapGasPrice, fetched fresh on every call.
 */
internal suspend fun HECOMdexBridgeUtils.getNetworkFeeGasPrice(): BigInteger {
    return web3j.ethGasPrice().send().gasPrice
}
