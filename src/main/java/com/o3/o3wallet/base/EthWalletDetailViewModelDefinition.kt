package com.o3.o3wallet.base

import com.o3.o3wallet.pages.wallet.EthWalletDetailViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object EthWalletDetailViewModelDefinition : Function2<Scope, DefinitionParameters, EthWalletDetailViewModel> {

    /**
     * Ignores its parameters; every call builds a fresh EthWalletDetailViewModel with no injected
     * dependencies.
     */
    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): EthWalletDetailViewModel {
        return EthWalletDetailViewModel()
    }
}
