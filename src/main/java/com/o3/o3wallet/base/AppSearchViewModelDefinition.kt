/*
 * Builds an AppSearchViewModel inside a Koin scope, ignoring any passed parameters and resolving
 * its HomeRepository from that scope.
 */
package com.o3.o3wallet.base

import com.o3.o3wallet.api.repository.HomeRepository
import com.o3.o3wallet.pages.apps.AppSearchViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AppSearchViewModelDefinition {
    val definition: Scope.(ParametersHolder) -> AppSearchViewModel = { _ ->
        AppSearchViewModel(get<HomeRepository>())
    }
}
