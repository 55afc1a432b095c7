/*
 * Builds the raw transaction for a dapp request from its first call parameters. It refreshes the
 * activity's nonce on the IO dispatcher first and stores the chosen gas price and limit on the
 * activity; any build failure is logged and yields null.
 */
package com.o3.o3wallet.pages.dapp

import com.o3.o3wallet.models.EthCallParameters
import com.o3.o3wallet.models.EthDappMessage
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.utils.CommonUtils
import com.o3.o3wallet.utils.eth.EthUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.web3j.crypto.RawTransaction
import java.math.BigInteger

suspend fun EthDappBrowserActivity.prepareDappTransaction(gasPrice: String, gasLimit: String?, ethCallParameters: ArrayList<EthCallParameters>, ethDappMessage: EthDappMessage): RawTransaction? {
    return withContext(Dispatchers.IO) { fetchNonce() }.let {
        // A failed nonce fetch leaves the previously stored nonce in place.
        if (it is O3Result.Success) nonce = it.data
        try {
            this.gasPrice = gasPrice
            // A decimal limit such as "21000" becomes "0x5208"; a null or blank limit falls back
            // to the dapp's own gas field.
            this.gasLimit = (gasLimit?.takeIf { it.isNotBlank() }?.let { CommonUtils.addHexPrefix(BigInteger(it, 10).toString(16)) }
                    ?: ethCallParameters[0].gas)
            // A nonce supplied by the dapp takes precedence over the fetched one.
            val txData = EthUtils.createDappTransaction(ethCallParameters[0].from, ethCallParameters[0].to, ethCallParameters[0].value ?: "0x0", gasPrice, this.gasLimit, ethCallParameters[0].data, ethCallParameters[0].nonce ?: nonce?.toString(16), chainType)
            return@let txData
        } catch (e: Throwable) {
            CommonUtils.log(e.toString())
            return@let null
        }
    }
}
