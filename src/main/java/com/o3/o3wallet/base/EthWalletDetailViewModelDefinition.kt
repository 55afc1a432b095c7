/*
 * Creates an EthWalletDetailViewModel for Koin with no injected dependencies; unlike
 * BtcWalletDetailViewModelDefinition, nothing is fetched from the scope.
 */
package com.o3.o3wallet.base

import com.o3.o3wallet.pages.wallet.EthWalletDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EthWalletDetailViewModelDefinition : Function2<Scope, ParametersHolder, EthWalletDetailViewModel> {

    override operator fun invoke(scope: Scope, parameters: ParametersHolder): EthWalletDetailViewModel {
        return EthWalletDetailViewModel()
    }
}
