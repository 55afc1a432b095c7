/*
 * Koin definition function: each call builds a new NEORepository and ignores the scope and
 * parameters given.
 */
package com.o3.o3wallet.base

import com.o3.o3wallet.api.neo.NEORepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NEORepositoryDefinition : Function2<Scope, ParametersHolder, NEORepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NEORepository = NEORepository()
}
