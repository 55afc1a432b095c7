package com.o3.o3wallet.utils.swap

import org.web3j.protocol.core.methods.response.EthSendTransaction

suspend fun HECOMdexBridgeUtils.Companion.swapCrossChainResponse(hexValue: String): EthSendTransaction {
    val web3j = getWeb3j()
    // Blocking send. Node-side rejections come back in the response's error field and are not
    // thrown.
    return web3j.ethSendRawTransaction(hexValue).send()
}
