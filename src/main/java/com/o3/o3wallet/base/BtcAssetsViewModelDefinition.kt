/*
 * Koin definition that creates a BtcAssetsViewModel from the scope's BtcAssetRepository and
 * AssetRepository, ignoring any parameters passed at injection.
 */
package com.o3.o3wallet.base

import com.o3.o3wallet.api.repository.AssetRepository
import com.o3.o3wallet.api.repository.BtcAssetRepository
import com.o3.o3wallet.fragments.BtcAssetsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BtcAssetsViewModelDefinition: Function2<Scope, ParametersHolder, BtcAssetsViewModel> {

    override operator fun invoke(scope: Scope, parameters: ParametersHolder): BtcAssetsViewModel {
        // Each get throws from Koin if no definition for that type is available in the scope.
        return BtcAssetsViewModel(
            scope.get<BtcAssetRepository>(),
            scope.get<AssetRepository>()
        )
    }
}
