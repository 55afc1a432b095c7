/*
 * Queries the shared web3j client for the node's current gas price.
 */
package com.o3.o3wallet.utils.swap

import java.math.BigInteger

suspend fun fetchGasPrice(): BigInteger {
    return BSCPancakeBridgeUtils.web3j.ethGasPrice().send().gasPrice
}
