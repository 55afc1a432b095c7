package com.o3.o3wallet.utils.swap

import java.math.BigInteger

/**
 * Node's current gas price in wei; send() blocks the calling thread.
 */
internal fun approveGasPrice(): BigInteger {
    return ETHUniBridgeUtils
            .getWeb3j()
            .ethGasPrice()
            .send()
            .gasPrice
}
