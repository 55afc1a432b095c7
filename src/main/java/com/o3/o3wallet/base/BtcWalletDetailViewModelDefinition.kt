/*
 * Supplies Koin with a BtcWalletDetailViewModel wired to the scope's BtcTransactionRepository. The
 * definition object holds no state of its own.
 */
package com.o3.o3wallet.base

import com.o3.o3wallet.api.repository.BtcTransactionRepository
import com.o3.o3wallet.pages.wallet.BtcWalletDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BtcWalletDetailViewModelDefinition: Function2<Scope, ParametersHolder, BtcWalletDetailViewModel> {

    override operator fun invoke(scope: Scope, parameters: ParametersHolder): BtcWalletDetailViewModel {
        // A new view model is constructed on every invocation, while the repository instance is
        // whatever the scope returns for that type.
        return BtcWalletDetailViewModel(
                scope.get<BtcTransactionRepository>()
        )
    }
}
