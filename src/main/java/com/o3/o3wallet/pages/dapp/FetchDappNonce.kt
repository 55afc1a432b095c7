/*
 * Looks up the chosen address's pending transaction count on the activity's chain, which the
 * caller stores as the nonce.
 */
package com.o3.o3wallet.pages.dapp

import com.o3.o3wallet.api.eth.EthRepository
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.utils.AppPreferences
import java.math.BigInteger

suspend fun EthDappBrowserActivity.fetchNonce(): O3Result<BigInteger> {
    return EthRepository().ethGetTransactionPendingCount(AppPreferences.chosenAddress, chainType)
}
