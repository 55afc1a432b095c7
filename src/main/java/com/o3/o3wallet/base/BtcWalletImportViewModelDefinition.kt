/*
 * Koin definition for BtcWalletImportViewModel, which takes no constructor arguments, so both the
 * scope and the parameters are ignored and each call returns a fresh instance.
 */
package com.o3.o3wallet.base

import com.o3.o3wallet.pages.wallet.BtcWalletImportViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BtcWalletImportViewModelDefinition: Function2<Scope, ParametersHolder, BtcWalletImportViewModel> {

    override operator fun invoke(scope: Scope, parameters: ParametersHolder): BtcWalletImportViewModel {
        return BtcWalletImportViewModel()
    }
}
