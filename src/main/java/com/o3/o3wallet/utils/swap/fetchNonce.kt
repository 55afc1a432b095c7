/*
 * Gets the address's transaction count including pending ones, for use as the next nonce.
 */
package com.o3.o3wallet.utils.swap

import java.math.BigInteger
import org.web3j.protocol.core.DefaultBlockParameterName

suspend fun fetchNonce(address: String): BigInteger {
    return BSCPancakeBridgeUtils.web3j.ethGetTransactionCount(address, DefaultBlockParameterName.PENDING).send().transactionCount
}
