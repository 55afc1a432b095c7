/*
 * Koin definition for EthWalletCreateViewModel. It has no constructor arguments, so the scope and
 * the parameters are both unused and each call returns a new instance.
 */
package com.o3.o3wallet.base

import com.o3.o3wallet.pages.wallet.EthWalletCreateViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EthWalletCreateViewModelDefinition: Function2<Scope, ParametersHolder, EthWalletCreateViewModel> {

    override operator fun invoke(scope: Scope, parameters: ParametersHolder): EthWalletCreateViewModel {
        return EthWalletCreateViewModel()
    }
}
