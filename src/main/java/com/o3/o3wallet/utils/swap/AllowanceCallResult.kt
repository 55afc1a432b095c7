/*
 * Performs a read-only contract call with caller-encoded data and returns the raw EthCall
 * unparsed, so decoding the result is left to the caller.
 */
package com.o3.o3wallet.utils.swap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.web3j.protocol.Web3j
import org.web3j.protocol.core.DefaultBlockParameterName
import org.web3j.protocol.core.methods.response.EthCall

suspend fun allowanceCallResult(web3: Web3j, owner: String, assetHash: String, data: String) : EthCall{
    val ethCallTransaction = org.web3j.protocol.core.methods.request.Transaction.createEthCallTransaction(
        owner,
        assetHash,
        data
    )
    return withContext(Dispatchers.IO) {
        // The call is evaluated against the pending block, so transactions that are queued but not
        // yet mined are reflected.
        web3.ethCall(ethCallTransaction, DefaultBlockParameterName.PENDING).send()
    }
}
