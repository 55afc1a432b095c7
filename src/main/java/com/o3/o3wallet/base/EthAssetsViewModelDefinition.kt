/*
 * Koin definition producing an EthAssetsViewModel from AssetRepository and EthAssetRepository,
 * resolved from the scope with parameters ignored.
 */
package com.o3.o3wallet.base

import com.o3.o3wallet.api.repository.AssetRepository
import com.o3.o3wallet.api.repository.EthAssetRepository
import com.o3.o3wallet.fragments.EthAssetsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EthAssetsViewModelDefinition : Function2<Scope, ParametersHolder, EthAssetsViewModel> {

    override operator fun invoke(scope: Scope, parameters: ParametersHolder): EthAssetsViewModel {
        // AssetRepository comes first here, the reverse of BtcAssetsViewModelDefinition, which
        // passes its chain-specific repository first.
        return EthAssetsViewModel(
            scope.get<AssetRepository>(),
            scope.get<EthAssetRepository>()
        )
    }
}
