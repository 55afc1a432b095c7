package com.o3.o3wallet.base

import com.o3.o3wallet.api.repository.BtcTransactionRepository
import com.o3.o3wallet.pages.wallet.BtcWalletDetailViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object BtcWalletDetailViewModelDefinition: Function2<Scope, DefinitionParameters, BtcWalletDetailViewModel> {

    /**
     * Parameters are ignored. BtcTransactionRepository is the sole dependency; it is resolved from
     * the scope and must be declared there.
     */
    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): BtcWalletDetailViewModel {
        return BtcWalletDetailViewModel(
                scope.get<BtcTransactionRepository>()
        )
    }
}
