/*
 * Produces a NewsViewModel from a Koin scope by resolving its NewsRepository; any injected
 * parameters go unused.
 */
package com.o3.o3wallet.base

import com.o3.o3wallet.api.repository.NewsRepository
import com.o3.o3wallet.pages.main.NewsViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object NewsViewModelDefinition {
    val definition: Scope.(ParametersHolder) -> NewsViewModel = { _ ->
        NewsViewModel(get<NewsRepository>())
    }
}
