/*
 * Fetches the current gas price in wei for a swap transaction, with the blocking request running
 * on the IO dispatcher.
 */
package com.o3.o3wallet.utils.swap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.web3j.protocol.Web3j
import org.web3j.protocol.core.methods.response.EthGasPrice
import java.math.BigInteger

suspend fun swapGasPrice(web3 : Web3j): BigInteger {
    val ethCall =
        withContext(Dispatchers.IO) {
            web3.ethGasPrice()
                .send()
        } as EthGasPrice
    return ethCall.gasPrice
}
