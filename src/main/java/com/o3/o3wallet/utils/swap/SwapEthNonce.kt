/*
 * Returns the address's transaction count including pending transactions, for use as the next
 * nonce; send() blocks the thread.
 */
package com.o3.o3wallet.utils.swap

import java.math.BigInteger
import org.web3j.protocol.Web3j
import org.web3j.protocol.core.DefaultBlockParameterName

suspend fun swapEthNonce(web3: Web3j, address: String): BigInteger {
    return web3.ethGetTransactionCount(address, DefaultBlockParameterName.PENDING).send().transactionCount
}
