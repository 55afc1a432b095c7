package com.o3.o3wallet.utils.swap

import java.math.BigInteger

/**
 * Fresh node gas price per call; it may differ from the price read for approve.
 */
internal suspend fun HECOMdexBridgeUtils.swapGasPrice(): BigInteger {
    return web3j.ethGasPrice().send().gasPrice
}
