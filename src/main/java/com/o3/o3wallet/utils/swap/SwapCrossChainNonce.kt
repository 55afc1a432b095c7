/*
 * Returns the address's transaction count including pending ones, which gives the next nonce to
 * use.
 */
package com.o3.o3wallet.utils.swap

import org.web3j.protocol.Web3j
import org.web3j.protocol.core.DefaultBlockParameterName
import java.math.BigInteger

internal suspend fun swapCrossChainNonce(web3: Web3j, address: String): BigInteger {
    return web3.ethGetTransactionCount(address, DefaultBlockParameterName.PENDING).send().transactionCount
}
