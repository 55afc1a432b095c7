/*
 * Koin definition that builds AssetDetailViewModel from the asset, transaction and ONT
 * repositories found in the given scope.
 */
package com.o3.o3wallet.base

import com.o3.o3wallet.api.ont.ONTRepository
import com.o3.o3wallet.api.repository.AssetRepository
import com.o3.o3wallet.api.repository.TransactionRepository
import com.o3.o3wallet.pages.asset.AssetDetailViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AssetDetailViewModelDefinition : Function2<Scope, ParametersHolder, AssetDetailViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AssetDetailViewModel {
        // Each scope.get throws if its type has no binding, so the view model is built only once
        // all three lookups succeed.
        return AssetDetailViewModel(scope.get<AssetRepository>(), scope.get<TransactionRepository>(), scope.get<ONTRepository>())
    }
}
