/*
 * Koin definition for WalletCreateViewModel, which takes no dependencies, so neither the scope nor
 * the parameters are read.
 */
package com.o3.o3wallet.base

import com.o3.o3wallet.pages.wallet.WalletCreateViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object WalletCreateViewModelDefinition :
    Function2<Scope, ParametersHolder, WalletCreateViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): WalletCreateViewModel {
        return WalletCreateViewModel()
    }
}
