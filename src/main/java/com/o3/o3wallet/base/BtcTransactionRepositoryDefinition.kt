/*
 * Koin definition function: each call builds a new BtcTransactionRepository and ignores the scope
 * and parameters passed in to it.
 */
package com.o3.o3wallet.base

import com.o3.o3wallet.api.repository.BtcTransactionRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BtcTransactionRepositoryDefinition : Function2<Scope, ParametersHolder, BtcTransactionRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BtcTransactionRepository = BtcTransactionRepository()
}
