package com.o3.o3wallet.base

import com.o3.o3wallet.pages.wallet.EthWalletCreateViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object EthWalletCreateViewModelDefinition: Function2<Scope, DefinitionParameters, EthWalletCreateViewModel> {

    /**
     * Ignores its parameters; every call builds a fresh EthWalletCreateViewModel with no injected
     * dependencies.
     */
    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): EthWalletCreateViewModel {
        return EthWalletCreateViewModel()
    }
}
