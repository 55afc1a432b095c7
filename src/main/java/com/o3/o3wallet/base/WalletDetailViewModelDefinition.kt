package com.o3.o3wallet.base

import com.o3.o3wallet.pages.wallet.WalletDetailViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object WalletDetailViewModelDefinition: Function2<Scope, DefinitionParameters, WalletDetailViewModel> {

    /**
     * Ignores its parameters; every call builds a fresh WalletDetailViewModel with no injected
     * dependencies.
     */
    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): WalletDetailViewModel {
        return WalletDetailViewModel()
    }
}
