/*
 * Returns the transaction count of address at the pending block, so transactions still in the
 * mempool are counted.
 */
package com.o3.o3wallet.utils.swap

import java.math.BigInteger

import org.web3j.protocol.Web3j
import org.web3j.protocol.core.DefaultBlockParameterName

suspend fun PolyUtils.approveNonce(
    web3: Web3j,
    address: String
): BigInteger {

    return web3.ethGetTransactionCount(
        address,
        DefaultBlockParameterName.PENDING
    ).send().transactionCount


}
