/*
 * Estimates the gas that a call from address to assetHash with the given data would consume, and
 * returns that estimate as a number.
 */
package com.o3.o3wallet.utils.swap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.web3j.protocol.Web3j
import org.web3j.protocol.core.methods.response.EthEstimateGas
import java.math.BigInteger

suspend fun approveGasLimit(web3: Web3j, address: String, assetHash: String, data: String) : BigInteger{
        // send() blocks the thread until the node replies, so the request runs on the IO
        // dispatcher.
        val ethCall = withContext(Dispatchers.IO) {
            web3.ethEstimateGas(
                org.web3j.protocol.core.methods.request.Transaction.createEthCallTransaction(
                    address,
                    assetHash,
                    data
                )
            )
                .send()
        } as EthEstimateGas
        // amountUsed decodes the hex quantity in the response into a BigInteger.
        return ethCall.amountUsed
}
