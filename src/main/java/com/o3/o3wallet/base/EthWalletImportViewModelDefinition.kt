/*
 * Returns a new EthWalletImportViewModel on each invocation, reading neither the Koin scope nor
 * the parameters holder, since the constructor is empty.
 */
package com.o3.o3wallet.base

import com.o3.o3wallet.pages.wallet.EthWalletImportViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EthWalletImportViewModelDefinition : Function2<Scope, ParametersHolder, EthWalletImportViewModel> {

    override operator fun invoke(scope: Scope, parameters: ParametersHolder): EthWalletImportViewModel {
        return EthWalletImportViewModel()
    }
}
