/*
 * Koin definition function: each call builds a new HomeRepository and ignores the scope and
 * parameters passed in.
 */
package com.o3.o3wallet.base

import com.o3.o3wallet.api.repository.HomeRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HomeRepositoryDefinition : Function2<Scope, ParametersHolder, HomeRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): HomeRepository = HomeRepository()
}
