/*
 * Koin definition function: each call builds a new EthAssetRepository and ignores the scope and
 * parameters passed in.
 */
package com.o3.o3wallet.base

import com.o3.o3wallet.api.repository.EthAssetRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EthAssetRepositoryDefinition : Function2<Scope, ParametersHolder, EthAssetRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): EthAssetRepository = EthAssetRepository()
}
