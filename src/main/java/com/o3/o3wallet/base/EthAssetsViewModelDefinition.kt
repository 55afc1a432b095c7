package com.o3.o3wallet.base

import com.o3.o3wallet.api.repository.AssetRepository
import com.o3.o3wallet.api.repository.EthAssetRepository
import com.o3.o3wallet.fragments.EthAssetsViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object EthAssetsViewModelDefinition : Function2<Scope, DefinitionParameters, EthAssetsViewModel> {

    /**
     * Parameters are ignored. Both repositories come from the scope, AssetRepository first, to
     * match this constructor. An undeclared one fails resolution.
     */
    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): EthAssetsViewModel {
        return EthAssetsViewModel(
            scope.get<AssetRepository>(),
            scope.get<EthAssetRepository>()
        )
    }
}
