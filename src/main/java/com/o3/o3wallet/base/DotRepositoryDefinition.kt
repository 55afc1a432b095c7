/*
 * Koin definition function: each call builds a new DotRepository and ignores the scope and
 * parameters given.
 */
package com.o3.o3wallet.base

import com.o3.o3wallet.api.dot.DotRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DotRepositoryDefinition : Function2<Scope, ParametersHolder, DotRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DotRepository = DotRepository()
}
