/*
 * Runs the EVM transfer view model on HECO by overwriting the inherited chainType once the parent
 * constructor has finished; everything else comes from the parent.
 */
package com.o3.o3wallet.pages.transaction

import com.o3.o3wallet.api.eth.EthRepository
import com.o3.o3wallet.api.repository.AssetRepository
import com.o3.o3wallet.api.repository.EthAssetRepository
import com.o3.o3wallet.models.ChainEnum

/** The EVM transfer model, fixed on the HECO chain. */
class HecoTransactionTransferViewModel(ethAssetRepository: EthAssetRepository, assetRepository: AssetRepository, ethRepository: EthRepository) :
    EthTransactionTransferViewModel(ethAssetRepository, assetRepository, ethRepository) {
    init {
        chainType = ChainEnum.HECO.name
    }
}
