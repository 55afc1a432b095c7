/*
 * Returns the next nonce for address as the transaction count at the pending block. Sent but
 * unmined transactions are included, so the next send does not reuse a nonce.
 */
package com.o3.o3wallet.utils.swap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.web3j.protocol.Web3j
import org.web3j.protocol.core.DefaultBlockParameterName
import org.web3j.protocol.core.methods.response.EthGetTransactionCount
import java.math.BigInteger

suspend fun approveNonce(web3: Web3j, address: String): BigInteger {
    val ethCall = withContext(Dispatchers.IO) {
        web3.ethGetTransactionCount(address, DefaultBlockParameterName.PENDING)
            .send()
    } as EthGetTransactionCount
    return ethCall.transactionCount
}
