/*
 * Reads the node's current gas price with a blocking web3j request.
 */
package com.o3.o3wallet.utils.swap

import org.web3j.protocol.Web3j
import java.math.BigInteger

internal suspend fun swapCrossChainGasPrice(web3: Web3j): BigInteger {
    return web3.ethGasPrice().send().gasPrice
}
