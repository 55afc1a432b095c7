/*
 * Builds an Ethereum transaction from the first dapp call parameter and passes it to the password
 * step. The nonce is fetched on the IO dispatcher first, and if the transaction cannot be created
 * the request ends in internalError.
 */
package com.o3.o3wallet.components

import com.o3.o3wallet.api.eth.EthRepository
import com.o3.o3wallet.models.EthCallParameters
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.CommonUtils
import com.o3.o3wallet.utils.eth.EthUtils

import java.math.BigInteger

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.web3j.crypto.RawTransaction

suspend fun EthTransaction.sendTransactionBody(gasPrice: String,
                                               parameters: ArrayList<EthCallParameters>,
                                               isBroad: Boolean) {

    val nonceResult: O3Result<BigInteger> = withContext(Dispatchers.IO) {
        EthRepository().ethGetTransactionLatestCount(AppPreferences.chosenAddress, AppPreferences.walletType)
    }
    // If the lookup fails, nonce keeps its earlier value.
    if (nonceResult is O3Result.Success) {
        nonce = nonceResult.data
    }

    val rawTransaction: RawTransaction? = try {
        gasPriceResult = gasPrice
        // The dapp's value, gas and nonce win over the defaults and the fetched nonce. The fetched
        // nonce is passed as bare hex, so 26 becomes "1a". An empty list throws here and is caught
        // below.
        EthUtils.createDappTransaction(
                parameters[0].from,
                parameters[0].to,
                parameters[0].value ?: "0x0",
                gasPrice,
                parameters[0].gas ?: "0x15f90",
                parameters[0].data,
                parameters[0].nonce ?: nonce?.toString(16))

    } catch (e: Throwable) {
        CommonUtils.logError(e.toString())
        null
    }

    if (rawTransaction == null) {
        internalError()
        return
    }

    withContext(Dispatchers.Main) {
        showTransferPass(isBroad, rawTransaction, parameters)
    }
}
