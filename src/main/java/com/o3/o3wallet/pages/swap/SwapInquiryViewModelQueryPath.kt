/*
 * Suspending helpers that pass view model state to repositories for fiat rates, the swap rate list
 * and aggregator quotes.
 */
package com.o3.o3wallet.pages.swap

import com.google.gson.JsonObject
import com.o3.o3wallet.models.FiatRate
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.models.SwapAggregatorQuote
import java.util.ArrayList

suspend fun SwapInquiryViewModel.fetchFiatRateRes(): O3Result<FiatRate> {
    return assetRepository.getFiatRate()
}

suspend fun SwapInquiryViewModel.fetchRateRes(): O3Result<JsonObject> {
    return swapRepository.getSwapRateList()
}

suspend fun SwapInquiryViewModel.fetchSwapResult(): O3Result<ArrayList<SwapAggregatorQuote>> {
    // Both assets must be chosen, or !! throws before any request is made.
    val start_asset = startAsset.get()!!
    val end_asset = endAsset.get()!!
    val amount = payAmount.get().toString()
    return swapRepository.aggregatorQuote(start_asset, end_asset, amount)
}
