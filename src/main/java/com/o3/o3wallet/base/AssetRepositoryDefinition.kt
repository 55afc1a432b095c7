/*
 * Koin definition function: each call builds a new AssetRepository and ignores the scope and
 * parameters passed in.
 */
package com.o3.o3wallet.base

import com.o3.o3wallet.api.repository.AssetRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AssetRepositoryDefinition : Function2<Scope, ParametersHolder, AssetRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AssetRepository = AssetRepository()
}
