package com.o3.o3wallet.base

import com.o3.o3wallet.pages.wallet.WalletImportViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object WalletImportViewModelDefinition: Function2<Scope, DefinitionParameters, WalletImportViewModel> {

    /**
     * Ignores its parameters; every call builds a fresh WalletImportViewModel with no injected
     * dependencies.
     */
    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): WalletImportViewModel {
        return WalletImportViewModel()
    }
}
