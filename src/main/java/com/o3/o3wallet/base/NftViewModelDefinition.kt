/*
 * Koin definition that builds NftViewModel from the asset, transaction and NEO repositories found
 * in the caller's scope, ignoring parameters.
 */
package com.o3.o3wallet.base

import com.o3.o3wallet.api.neo.NEORepository
import com.o3.o3wallet.api.repository.AssetRepository
import com.o3.o3wallet.api.repository.TransactionRepository
import com.o3.o3wallet.pages.nft.NftViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The Scope and ParametersHolder signature matches Koin's definition lambda, so this object can be
 * passed wherever a definition is expected.
 */
internal object NftViewModelDefinition : Function2<Scope, ParametersHolder, NftViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NftViewModel {
        return NftViewModel(scope.get<AssetRepository>(), scope.get<TransactionRepository>(), scope.get<NEORepository>())
    }
}
