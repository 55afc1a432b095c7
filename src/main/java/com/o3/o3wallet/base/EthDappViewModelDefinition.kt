/*
 * Gives Koin a dependency-free EthDappViewModel, constructing a new one per invocation without
 * reading the scope or parameters.
 */
package com.o3.o3wallet.base

import com.o3.o3wallet.pages.dapp.EthDappViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EthDappViewModelDefinition : Function2<Scope, ParametersHolder, EthDappViewModel> {

    override operator fun invoke(scope: Scope, parameters: ParametersHolder): EthDappViewModel {
        return EthDappViewModel()
    }
}
