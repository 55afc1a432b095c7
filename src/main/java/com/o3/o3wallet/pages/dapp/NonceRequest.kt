package com.o3.o3wallet.pages.dapp

import com.o3.o3wallet.api.eth.EthRepository
import com.o3.o3wallet.models.ChainEnum
import com.o3.o3wallet.utils.AppPreferences

/**
 * Nonce for the current wallet address on BSC.
 */
internal suspend fun fetchNonce() =
    EthRepository().ethGetTransactionPendingCount(AppPreferences.chosenAddress, ChainEnum.BSC.name)

internal class NonceRequest {
    /**
     * Reads AppPreferences.chosenAddress at each call and asks for its nonce on HECO.
     */
    suspend operator fun invoke() = EthRepository().ethGetTransactionPendingCount(AppPreferences.chosenAddress, ChainEnum.HECO.name)
}
