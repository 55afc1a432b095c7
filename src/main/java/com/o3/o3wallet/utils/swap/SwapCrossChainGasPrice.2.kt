package com.o3.o3wallet.utils.swap

/**
 * send() blocks the calling thread, and a failed RPC call throws rather than returning null.
 */
suspend fun ETHUniBridgeUtils.swapCrossChainGasPrice() =
    web3j.ethGasPrice().send().gasPrice
