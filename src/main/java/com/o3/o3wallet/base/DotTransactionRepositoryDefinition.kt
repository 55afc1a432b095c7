/*
 * Koin definition function: each call builds a new DotTransactionRepository and ignores the scope
 * and parameters passed in to it.
 */
package com.o3.o3wallet.base

import com.o3.o3wallet.api.repository.DotTransactionRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DotTransactionRepositoryDefinition : Function2<Scope, ParametersHolder, DotTransactionRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DotTransactionRepository = DotTransactionRepository()
}
