/*
 * Koin definition function: each call builds a new TransactionRepository and ignores the scope and
 * parameters passed in.
 */
package com.o3.o3wallet.base

import com.o3.o3wallet.api.repository.TransactionRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TransactionRepositoryDefinition : Function2<Scope, ParametersHolder, TransactionRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TransactionRepository = TransactionRepository()
}
