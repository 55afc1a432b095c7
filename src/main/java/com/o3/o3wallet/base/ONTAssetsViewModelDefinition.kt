/*
 * Constructs an ONTAssetsViewModel within a Koin scope, resolving the asset and ONT repositories
 * there and disregarding any parameters passed at creation.
 */
package com.o3.o3wallet.base

import com.o3.o3wallet.api.ont.ONTRepository
import com.o3.o3wallet.api.repository.AssetRepository
import com.o3.o3wallet.fragments.ONTAssetsViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ONTAssetsViewModelDefinition {
    val definition: Scope.(ParametersHolder) -> ONTAssetsViewModel = { _ ->
        ONTAssetsViewModel(get<AssetRepository>(), get<ONTRepository>())
    }
}
