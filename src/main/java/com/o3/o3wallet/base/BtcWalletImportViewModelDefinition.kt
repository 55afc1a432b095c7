package com.o3.o3wallet.base

import com.o3.o3wallet.pages.wallet.BtcWalletImportViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object BtcWalletImportViewModelDefinition: Function2<Scope, DefinitionParameters, BtcWalletImportViewModel> {

    /**
     * Ignores its parameters; every call builds a fresh BtcWalletImportViewModel with no injected
     * dependencies.
     */
    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): BtcWalletImportViewModel {
        return BtcWalletImportViewModel()
    }
}
