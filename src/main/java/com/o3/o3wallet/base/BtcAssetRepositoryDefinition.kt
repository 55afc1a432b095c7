/*
 * Koin definition function: each call builds a new BtcAssetRepository and ignores the scope and
 * parameters passed in.
 */
package com.o3.o3wallet.base

import com.o3.o3wallet.api.repository.BtcAssetRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BtcAssetRepositoryDefinition : Function2<Scope, ParametersHolder, BtcAssetRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BtcAssetRepository = BtcAssetRepository()
}
