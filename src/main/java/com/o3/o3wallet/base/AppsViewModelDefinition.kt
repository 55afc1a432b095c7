/*
 * Supplies a Koin lambda that creates an AppsViewModel from the scope's HomeRepository; any
 * parameters the caller passes are discarded.
 */
package com.o3.o3wallet.base

import com.o3.o3wallet.api.repository.HomeRepository
import com.o3.o3wallet.pages.main.AppsViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AppsViewModelDefinition {
    val definition: Scope.(ParametersHolder) -> AppsViewModel = { _ ->
        AppsViewModel(get<HomeRepository>())
    }
}
