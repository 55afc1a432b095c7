/*
 * Builds a NEOAssetsViewModel in a Koin scope, taking the asset, transaction and NEO repositories
 * from the scope by type and ignoring injection parameters.
 */
package com.o3.o3wallet.base

import com.o3.o3wallet.api.neo.NEORepository
import com.o3.o3wallet.api.repository.AssetRepository
import com.o3.o3wallet.api.repository.TransactionRepository
import com.o3.o3wallet.fragments.NEOAssetsViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object NEOAssetsViewModelDefinition {
    val definition: Scope.(ParametersHolder) -> NEOAssetsViewModel = { _ ->
        NEOAssetsViewModel(get<AssetRepository>(), get<TransactionRepository>(), get<NEORepository>())
    }
}
