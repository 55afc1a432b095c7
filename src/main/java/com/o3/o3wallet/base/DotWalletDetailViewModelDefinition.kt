/*
 * Lets a Koin scope create a DotWalletDetailViewModel with no dependencies; the parameters
 * argument is ignored.
 */
package com.o3.o3wallet.base

import com.o3.o3wallet.pages.wallet.DotWalletDetailViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DotWalletDetailViewModelDefinition {
    val definition: Scope.(ParametersHolder) -> DotWalletDetailViewModel = { _ ->
        DotWalletDetailViewModel()
    }
}
