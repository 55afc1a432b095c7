package com.o3.o3wallet.utils.swap

import org.web3j.protocol.core.methods.response.EthSendTransaction

/**
 * Broadcasts an already signed hex transaction; node rejections come back in the response instead
 * of being thrown.
 */
suspend fun ETHUniBridgeUtils.swapCrossChainResponse(
    hexValue: String
): EthSendTransaction = web3j
    .ethSendRawTransaction(
        hexValue
    )
    .send()
