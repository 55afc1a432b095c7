package com.o3.o3wallet.utils.swap

import org.web3j.protocol.core.DefaultBlockParameterName
import org.web3j.protocol.core.methods.request.Transaction
import org.web3j.protocol.core.methods.response.EthCall

/**
 * Read-only eth_call against the pending block; send() blocks, so call it off the main thread.
 */
internal fun ETHUniBridgeUtils.allowanceCallResult(owner: String, assetHash: String, data: String): EthCall {
    return web3j
            .ethCall(
                    Transaction.createEthCallTransaction(owner, assetHash, data),
                    DefaultBlockParameterName.PENDING
            )
            .send()
}
