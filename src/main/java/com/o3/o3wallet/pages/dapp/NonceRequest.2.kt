package com.o3.o3wallet.pages.dapp

import com.o3.o3wallet.api.eth.EthRepository
import com.o3.o3wallet.models.ChainEnum
import com.o3.o3wallet.utils.AppSettings

internal class NonceRequest {
    /**
     * Reads AppSettings.address at each call and asks for its nonce on HECO.
     */
    suspend operator fun invoke() = EthRepository().getNonce(AppSettings.address, ChainEnum.HECO.name)
}
