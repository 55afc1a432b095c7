/*
 * Gets the nonce for the next swap from address and counts pending transactions, so a transaction
 * still waiting to be mined does not have its nonce reused.
 */
package com.o3.o3wallet.utils.swap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.web3j.protocol.Web3j
import org.web3j.protocol.core.DefaultBlockParameterName
import org.web3j.protocol.core.methods.response.EthGetTransactionCount
import java.math.BigInteger

suspend fun swapNonce(web3: Web3j, address: String): BigInteger {
    val ethCall = withContext(Dispatchers.IO) {
        web3.ethGetTransactionCount(address, DefaultBlockParameterName.PENDING)
            .send()
    } as EthGetTransactionCount
    return ethCall.transactionCount
}
