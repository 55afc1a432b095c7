/*
 * Hands Koin a new WalletImportViewModel on each call; no dependencies are resolved, leaving both
 * the scope and the parameters holder untouched.
 */
package com.o3.o3wallet.base

import com.o3.o3wallet.pages.wallet.WalletImportViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object WalletImportViewModelDefinition: Function2<Scope, ParametersHolder, WalletImportViewModel> {

    override operator fun invoke(scope: Scope, parameters: ParametersHolder): WalletImportViewModel {
        return WalletImportViewModel()
    }
}
