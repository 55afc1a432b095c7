/*
 * Builds an EthTransactionTransferViewModel for Koin from EthAssetRepository, AssetRepository and
 * EthRepository, all looked up in the resolving scope.
 */
package com.o3.o3wallet.base

import com.o3.o3wallet.api.eth.EthRepository
import com.o3.o3wallet.api.repository.AssetRepository
import com.o3.o3wallet.api.repository.EthAssetRepository
import com.o3.o3wallet.pages.transaction.EthTransactionTransferViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EthTransactionTransferViewModelDefinition : Function2<Scope, ParametersHolder, EthTransactionTransferViewModel> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): EthTransactionTransferViewModel {
        // Parameters are not read, so values supplied at injection time cannot reach this view
        // model through this definition.
        return EthTransactionTransferViewModel(
            scope.get<EthAssetRepository>(),
            scope.get<AssetRepository>(),
            scope.get<EthRepository>()
        )
    }
}
