/*
 * Koin definition function: each call builds a new ONTRepository and ignores the scope and
 * parameters given.
 */
package com.o3.o3wallet.base

import com.o3.o3wallet.api.ont.ONTRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ONTRepositoryDefinition : Function2<Scope, ParametersHolder, ONTRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ONTRepository = ONTRepository()
}
