/*
 * Gives Koin a lambda that builds a DotWalletImportViewModel without resolving anything from the
 * scope or the parameters.
 */
package com.o3.o3wallet.base

import com.o3.o3wallet.pages.wallet.DotWalletImportViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DotWalletImportViewModelDefinition {
    val definition: Scope.(ParametersHolder) -> DotWalletImportViewModel = { _ ->
        DotWalletImportViewModel()
    }
}
