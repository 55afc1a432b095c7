/*
 * Koin definition function: each call builds a new NewsRepository and ignores the scope and
 * parameters passed in.
 */
package com.o3.o3wallet.base

import com.o3.o3wallet.api.repository.NewsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NewsRepositoryDefinition : Function2<Scope, ParametersHolder, NewsRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NewsRepository = NewsRepository()
}
