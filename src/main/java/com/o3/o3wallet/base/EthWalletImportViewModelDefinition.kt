package com.o3.o3wallet.base

import com.o3.o3wallet.pages.wallet.EthWalletImportViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object EthWalletImportViewModelDefinition : Function2<Scope, DefinitionParameters, EthWalletImportViewModel> {

    /**
     * Ignores its parameters; every call builds a fresh EthWalletImportViewModel with no injected
     * dependencies.
     */
    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): EthWalletImportViewModel {
        return EthWalletImportViewModel()
    }
}
