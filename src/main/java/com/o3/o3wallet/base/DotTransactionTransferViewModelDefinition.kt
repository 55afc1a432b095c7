/*
 * Creates a DotTransactionTransferViewModel inside a Koin scope, resolving its four repositories
 * from that scope and discarding any call parameters.
 */
package com.o3.o3wallet.base

import com.o3.o3wallet.api.dot.DotRepository
import com.o3.o3wallet.api.repository.AssetRepository
import com.o3.o3wallet.api.repository.DotAssetRepository
import com.o3.o3wallet.api.repository.DotTransactionRepository
import com.o3.o3wallet.pages.transaction.DotTransactionTransferViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DotTransactionTransferViewModelDefinition {
    val definition: Scope.(ParametersHolder) -> DotTransactionTransferViewModel = { _ ->
        DotTransactionTransferViewModel(get<AssetRepository>(), get<DotAssetRepository>(), get<DotTransactionRepository>(), get<DotRepository>())
    }
}
