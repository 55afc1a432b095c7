/*
 * Koin definition that builds TransactionTransferViewModel from four repositories found in the
 * given scope: assets, transactions, NEO and ONT.
 */
package com.o3.o3wallet.base

import com.o3.o3wallet.api.neo.NEORepository
import com.o3.o3wallet.api.ont.ONTRepository
import com.o3.o3wallet.api.repository.AssetRepository
import com.o3.o3wallet.api.repository.TransactionRepository
import com.o3.o3wallet.pages.transaction.TransactionTransferViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TransactionTransferViewModelDefinition :
    Function2<Scope, ParametersHolder, TransactionTransferViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TransactionTransferViewModel {
        // These repositories are registered as singles, so this view model shares its instances
        // with every other view model that requests the same types.
        return TransactionTransferViewModel(
            scope.get<AssetRepository>(),
            scope.get<TransactionRepository>(),
            scope.get<NEORepository>(),
            scope.get<ONTRepository>()
        )
    }
}
