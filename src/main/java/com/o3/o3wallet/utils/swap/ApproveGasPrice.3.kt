package com.o3.o3wallet.utils.swap

import java.math.BigInteger

/**
 * Node's current gas price in wei; send() blocks the calling thread.
 */
internal fun ETHUniBridgeUtils.approveGasPrice(): BigInteger {
    return ETHUniBridgeUtils
            .web3j
            .ethGasPrice()
            .send()
            .gasPrice
}
