package com.o3.o3wallet.utils.swap

import java.math.BigInteger

/**
 * Asks the node for its current gas price on every call; nothing is cached.
 */
internal suspend fun HECOMdexBridgeUtils.approveGasPrice(): BigInteger {
    return web3j.ethGasPrice().send().gasPrice
}
