/*
 * Koin definition for WalletDetailViewModel, which has an empty constructor, so the scope and
 * parameters are unused and every invocation yields a new instance.
 */
package com.o3.o3wallet.base

import com.o3.o3wallet.pages.wallet.WalletDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object WalletDetailViewModelDefinition: Function2<Scope, ParametersHolder, WalletDetailViewModel> {

    override operator fun invoke(scope: Scope, parameters: ParametersHolder): WalletDetailViewModel {
        return WalletDetailViewModel()
    }
}
