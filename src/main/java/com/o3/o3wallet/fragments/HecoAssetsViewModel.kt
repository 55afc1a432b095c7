/*
 * Loads the Heco wallet balances plus the fiat rate and rate list, and publishes them to the UI as
 * one combined snapshot through LiveData. getWalletBalances runs inside launchOnUI and awaits the
 * three fetches one after another before building an AssetModel. The UI observes getAssetModels,
 * and each call to getWalletBalances replaces the previous snapshot.
 */
package com.o3.o3wallet.fragments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.o3.o3wallet.api.repository.AssetRepository
import com.o3.o3wallet.api.repository.HecoAssetRepository
import com.o3.o3wallet.base.BaseViewModel
import com.o3.o3wallet.models.EthBalances
import com.o3.o3wallet.models.EthToken
import com.o3.o3wallet.models.FiatRate
import com.o3.o3wallet.models.O3Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HecoAssetsViewModel constructor(
    private val assetRepository: AssetRepository,
    private val hecoAssetRepository: HecoAssetRepository
) : BaseViewModel() {

    /**
     * Every field has a default, so each outcome fills in only what it has; refreshFinish is true
     * on success and false when the balances fail.
     */
    data class AssetModel(
        val assetList: ArrayList<EthToken> = arrayListOf(),
        val rateList: JsonObject = JsonObject(),
        val fiatRate: FiatRate = FiatRate(),
        val errorCode: Int? = null,
        val refreshFinish: Boolean? = null
    )

    private val assetModels = MutableLiveData<AssetModel>()

    fun getAssetModels(): LiveData<AssetModel> {
        return assetModels
    }

    /**
     * The force flag is passed unchanged to the Heco repository's getBalances.
     */
    fun getWalletBalances(force: Boolean = false) {
        launchOnUI {
            val balanceResult = hecoAssetRepository.getBalances(force)
            // The rates are fetched on the IO dispatcher only after the balance call returns.
            // Whatever their result, they never block the balances from being shown.
            val fiatRateResult = withContext(Dispatchers.IO) { assetRepository.getFiatRate() }
            val rateListResult = withContext(Dispatchers.IO) { assetRepository.getRateList() }

            if (balanceResult is O3Result.Success) {
                val ethBalance = (balanceResult.data as EthBalances)

                // The native HT balance comes first, followed by the token balances
                val tokenList = arrayListOf<EthToken>()
                // The native entry has an empty contract string and 18 decimals, and is added
                // first so it always sits at index 0.
                tokenList.add(
                    EthToken(
                        ethBalance.balance,
                        "",
                        18,
                        ethBalance.image_url,
                        "Huobi Token",
                        "HT",
                        "ht",
                        false
                    )
                )
                // A null token list counts as empty, so the result always holds at least the
                // native entry.
                tokenList.addAll(ethBalance.tokens ?: arrayListOf())

                val rateListParse =
                    if (rateListResult is O3Result.Success) rateListResult.data as JsonObject else JsonObject()
                val fiatRateParse =
                    if (fiatRateResult is O3Result.Success) fiatRateResult.data as FiatRate else FiatRate()

                assetModels.value =
                    AssetModel(
                        assetList = tokenList,
                        rateList = rateListParse,
                        fiatRate = fiatRateParse,
                        refreshFinish = true
                    )
            } else {
                // When the balances fail, the asset list stays empty and errorCode -1 marks the
                // failure. Any rates that did load are still published.
                val rateListParse =
                    if (rateListResult is O3Result.Success) rateListResult.data as JsonObject else JsonObject()
                val fiatRateParse =
                    if (fiatRateResult is O3Result.Success) fiatRateResult.data as FiatRate else FiatRate()

                assetModels.value =
                    AssetModel(
                        errorCode = -1,
                        rateList = rateListParse,
                        fiatRate = fiatRateParse,
                        refreshFinish = false
                    )
            }
        }
    }
}
