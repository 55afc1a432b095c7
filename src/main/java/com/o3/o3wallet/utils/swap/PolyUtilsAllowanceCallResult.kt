/*
 * Runs a read-only eth_call of data from owner to the assetHash contract at the pending block and
 * returns the raw EthCall for the caller to decode.
 */
package com.o3.o3wallet.utils.swap

import org.web3j.protocol.Web3j
import org.web3j.protocol.core.DefaultBlockParameterName
import org.web3j.protocol.core.methods.request.Transaction
import org.web3j.protocol.core.methods.response.EthCall

suspend fun PolyUtils.allowanceCallResult (
    web3: Web3j,
    owner: String,
    assetHash: String,
    data: String

): EthCall {
    return web3.ethCall(
        Transaction.createEthCallTransaction(
            owner,
            assetHash,
            data
        ),
        DefaultBlockParameterName.PENDING
    ).send()

}
