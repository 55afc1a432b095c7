package com.o3.o3wallet.base

import com.o3.o3wallet.pages.dapp.EthDappViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object EthDappViewModelDefinition : Function2<Scope, DefinitionParameters, EthDappViewModel> {

    /**
     * Parameters are ignored. Each call returns a new EthDappViewModel without any dependencies.
     */
    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): EthDappViewModel {
        return EthDappViewModel()
    }
}
