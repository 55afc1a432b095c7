/*
 * Creates an EthAssetDetailViewModel for Koin from four scope-resolved dependencies: the three
 * repository-package types plus EthRepository from the eth API package. Parameters go unused.
 */
package com.o3.o3wallet.base

import com.o3.o3wallet.api.eth.EthRepository
import com.o3.o3wallet.api.repository.AssetRepository
import com.o3.o3wallet.api.repository.EthAssetRepository
import com.o3.o3wallet.api.repository.EthTransactionRepository
import com.o3.o3wallet.pages.asset.EthAssetDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EthAssetDetailViewModelDefinition : Function2<Scope, ParametersHolder, EthAssetDetailViewModel> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): EthAssetDetailViewModel {
        // The gets run in argument order, so if a type is missing, Koin fails on the first
        // unresolved one and the later lookups never happen.
        return EthAssetDetailViewModel(
            scope.get<AssetRepository>(),
            scope.get<EthTransactionRepository>(),
            scope.get<EthAssetRepository>(),
            scope.get<EthRepository>()
        )
    }
}
