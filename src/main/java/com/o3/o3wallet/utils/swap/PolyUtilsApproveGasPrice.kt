/*
 * Fetches the node's current gas price through eth_gasPrice.
 */
package com.o3.o3wallet.utils.swap

import java.math.BigInteger

import org.web3j.protocol.Web3j

suspend fun PolyUtils.approveGasPrice(
    web3: Web3j
): BigInteger {

    return web3.ethGasPrice().send().gasPrice

}
