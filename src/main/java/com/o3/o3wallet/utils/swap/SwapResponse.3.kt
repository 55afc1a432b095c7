package com.o3.o3wallet.utils.swap

import org.web3j.protocol.core.methods.response.EthSendTransaction

/**
 * Broadcasts an already signed raw transaction; send() blocks until the node answers.
 */
internal fun ETHUniBridgeUtils.swapResponse(hexValue: String): EthSendTransaction {
    return ETHUniBridgeUtils
            .web3j
            .ethSendRawTransaction(hexValue)
            .send()
}
