/*
 * Reads the node's current gas price through a blocking web3j send().
 */
package com.o3.o3wallet.utils.swap

import java.math.BigInteger
import org.web3j.protocol.Web3j

suspend fun swapEthGasPrice(web3: Web3j): BigInteger {
    return web3.ethGasPrice().send().gasPrice
}
