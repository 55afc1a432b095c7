/*
 * Asks EthRepository for the latest transaction count of the chosen address on the view model's
 * chain type.
 */
package com.o3.o3wallet.pages.transaction

import com.o3.o3wallet.api.eth.EthRepository
import com.o3.o3wallet.utils.AppPreferences

internal suspend fun nonceLatestRequest(ethRepository: EthRepository, activity: EthTransactionTransferActivity) = ethRepository.ethGetTransactionLatestCount(
        AppPreferences.chosenAddress, activity.mViewModel.chainType
)
