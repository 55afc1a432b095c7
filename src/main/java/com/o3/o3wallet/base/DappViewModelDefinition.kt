/*
 * Constructs a DappViewModel from a Koin scope, ignoring supplied parameters and resolving the
 * transaction, asset and NEO repositories by type from the scope.
 */
package com.o3.o3wallet.base

import com.o3.o3wallet.api.neo.NEORepository
import com.o3.o3wallet.api.repository.AssetRepository
import com.o3.o3wallet.api.repository.TransactionRepository
import com.o3.o3wallet.pages.dapp.DappViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DappViewModelDefinition {
    val definition: Scope.(ParametersHolder) -> DappViewModel = { _ ->
        DappViewModel(get<TransactionRepository>(), get<AssetRepository>(), get<NEORepository>())
    }
}
