/*
 * Koin definition function: each call builds a new DotAssetRepository and ignores the scope and
 * parameters passed in.
 */
package com.o3.o3wallet.base

import com.o3.o3wallet.api.repository.DotAssetRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DotAssetRepositoryDefinition : Function2<Scope, ParametersHolder, DotAssetRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DotAssetRepository = DotAssetRepository()
}
