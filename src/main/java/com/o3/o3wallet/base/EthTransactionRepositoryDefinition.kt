/*
 * Koin definition function: each call builds a new EthTransactionRepository and ignores the scope
 * and parameters passed in to it.
 */
package com.o3.o3wallet.base

import com.o3.o3wallet.api.repository.EthTransactionRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EthTransactionRepositoryDefinition : Function2<Scope, ParametersHolder, EthTransactionRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): EthTransactionRepository = EthTransactionRepository()
}
