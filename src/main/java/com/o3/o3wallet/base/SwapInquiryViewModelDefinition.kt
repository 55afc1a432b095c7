/*
 * Supplies Koin with a SwapInquiryViewModel built from SwapRepository, AssetRepository and
 * NEORepository. The last of these comes from the neo API package rather than the repository
 * package.
 */
package com.o3.o3wallet.base

import com.o3.o3wallet.api.neo.NEORepository
import com.o3.o3wallet.api.repository.AssetRepository
import com.o3.o3wallet.api.repository.SwapRepository
import com.o3.o3wallet.pages.swap.SwapInquiryViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SwapInquiryViewModelDefinition : Function2<Scope, ParametersHolder, SwapInquiryViewModel> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): SwapInquiryViewModel {
        // The three arguments are positional and must stay aligned with the SwapInquiryViewModel
        // constructor.
        return SwapInquiryViewModel(
            scope.get<SwapRepository>(),
            scope.get<AssetRepository>(),
            scope.get<NEORepository>()
        )
    }
}
