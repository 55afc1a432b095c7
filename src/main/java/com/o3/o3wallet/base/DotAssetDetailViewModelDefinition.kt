/*
 * Builds a DotAssetDetailViewModel in a Koin scope from three repositories looked up by type;
 * parameters passed at injection are ignored.
 */
package com.o3.o3wallet.base

import com.o3.o3wallet.api.repository.AssetRepository
import com.o3.o3wallet.api.repository.DotAssetRepository
import com.o3.o3wallet.api.repository.DotTransactionRepository
import com.o3.o3wallet.pages.asset.DotAssetDetailViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DotAssetDetailViewModelDefinition {
    val definition: Scope.(ParametersHolder) -> DotAssetDetailViewModel = { _ ->
        DotAssetDetailViewModel(get<AssetRepository>(), get<DotTransactionRepository>(), get<DotAssetRepository>())
    }
}
