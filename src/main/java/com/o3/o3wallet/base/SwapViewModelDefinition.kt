/*
 * Builds a SwapViewModel for Koin from the scope's AssetRepository, EthAssetRepository and
 * SwapRepository. Unlike SwapInquiryViewModelDefinition, it uses the Ethereum asset repository and
 * no NEORepository.
 */
package com.o3.o3wallet.base

import com.o3.o3wallet.api.repository.AssetRepository
import com.o3.o3wallet.api.repository.EthAssetRepository
import com.o3.o3wallet.api.repository.SwapRepository
import com.o3.o3wallet.pages.main.SwapViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SwapViewModelDefinition : Function2<Scope, ParametersHolder, SwapViewModel> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): SwapViewModel {
        // Each call resolves the repositories afresh from the scope, so the view model gets
        // whatever instances that scope currently provides.
        return SwapViewModel(
            scope.get<AssetRepository>(),
            scope.get<EthAssetRepository>(),
            scope.get<SwapRepository>()
        )
    }
}
