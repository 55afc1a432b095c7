package com.o3.o3wallet.utils.swap

import org.web3j.protocol.core.DefaultBlockParameterName
import org.web3j.protocol.core.methods.request.Transaction
import org.web3j.protocol.core.methods.response.EthCall

/**
 * Read-only call from owner to the contract at assetHash, run against the pending block; nothing
 * is broadcast.
 */
internal suspend fun HECOMdexBridgeUtils.allowanceCallResult(owner: String, assetHash: String, data: String): EthCall {
    return web3j
        .ethCall(
            Transaction.createEthCallTransaction(
                owner,
                assetHash,
                data
            ), DefaultBlockParameterName.PENDING
        ).send()
}
