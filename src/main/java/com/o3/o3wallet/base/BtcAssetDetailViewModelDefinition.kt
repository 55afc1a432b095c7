/*
 * Builds a BtcAssetDetailViewModel for Koin by pulling its three repositories from the scope that
 * resolves the definition. The parameters holder is never read, so callers need not pass anything.
 */
package com.o3.o3wallet.base

import com.o3.o3wallet.api.repository.AssetRepository
import com.o3.o3wallet.api.repository.BtcAssetRepository
import com.o3.o3wallet.api.repository.BtcTransactionRepository
import com.o3.o3wallet.pages.asset.BtcAssetDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BtcAssetDetailViewModelDefinition : Function2<Scope, ParametersHolder, BtcAssetDetailViewModel> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): BtcAssetDetailViewModel {
        // The arguments are positional, so any reordering of the gets must match the
        // BtcAssetDetailViewModel constructor's parameter order.
        return BtcAssetDetailViewModel(
            scope.get<AssetRepository>(),
            scope.get<BtcTransactionRepository>(),
            scope.get<BtcAssetRepository>()
        )
    }
}
