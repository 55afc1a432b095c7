/*
 * Koin definition function: each call builds a new EthRepository and ignores the scope and
 * parameters given.
 */
package com.o3.o3wallet.base

import com.o3.o3wallet.api.eth.EthRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EthRepositoryDefinition : Function2<Scope, ParametersHolder, EthRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): EthRepository = EthRepository()
}
