/*
 * Koin definition function: each call builds a new BtcRepository and ignores the scope and
 * parameters given.
 */
package com.o3.o3wallet.base

import com.o3.o3wallet.api.btc.BtcRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BtcRepositoryDefinition : Function2<Scope, ParametersHolder, BtcRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BtcRepository = BtcRepository()
}
