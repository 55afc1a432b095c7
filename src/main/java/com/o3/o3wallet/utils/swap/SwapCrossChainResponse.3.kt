package com.o3.o3wallet.utils.swap

import org.web3j.protocol.core.methods.response.EthSendTransaction

suspend fun HECOMdexBridgeUtils.swapCrossChainResponse(hexValue: String): EthSendTransaction {
    val web3j = web3j
    // Blocking send. Node-side rejections come back in the response's error field and are not
    // thrown.
    return web3j.ethSendRawTransaction(hexValue).send()
}
