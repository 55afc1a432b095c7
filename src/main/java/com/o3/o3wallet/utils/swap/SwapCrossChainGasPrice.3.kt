package com.o3.o3wallet.utils.swap

import java.math.BigInteger

suspend fun HECOMdexBridgeUtils.swapCrossChainGasPrice(): BigInteger? {
    val web3j = web3j
    // Blocking RPC call that returns the node's current gas price in wei.
    val ethGasPrice = web3j.ethGasPrice().send()
    return ethGasPrice.gasPrice
}
