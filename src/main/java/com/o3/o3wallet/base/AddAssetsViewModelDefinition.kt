/*
 * Koin definition that builds AddAssetsViewModel from the AssetRepository found in the calling
 * scope, and ignores any parameters passed in.
 */
package com.o3.o3wallet.base

import com.o3.o3wallet.api.repository.AssetRepository
import com.o3.o3wallet.pages.asset.AddAssetsViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AddAssetsViewModelDefinition : Function2<Scope, ParametersHolder, AddAssetsViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AddAssetsViewModel {
        return AddAssetsViewModel(scope.get<AssetRepository>())
    }
}
