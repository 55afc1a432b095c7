/*
 * Koin definition function: each call builds a new SwapRepository and ignores the scope and
 * parameters passed in.
 */
package com.o3.o3wallet.base

import com.o3.o3wallet.api.repository.SwapRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SwapRepositoryDefinition : Function2<Scope, ParametersHolder, SwapRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SwapRepository = SwapRepository()
}
