/*
 * Hands Koin an EthAddAssetsViewModel built on the EthAssetRepository found in the resolving
 * scope, with parameters unused.
 */
package com.o3.o3wallet.base

import com.o3.o3wallet.api.repository.EthAssetRepository
import com.o3.o3wallet.pages.asset.EthAddAssetsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EthAddAssetsViewModelDefinition : Function2<Scope, ParametersHolder, EthAddAssetsViewModel> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): EthAddAssetsViewModel {
        // The repository is looked up at call time, so whether it is shared depends on how that
        // type is registered.
        return EthAddAssetsViewModel(
            scope.get<EthAssetRepository>()
        )
    }
}
