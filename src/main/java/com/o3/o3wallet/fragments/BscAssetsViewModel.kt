/*
 * Loads BSC wallet balances with fiat rates and a price list, and publishes them to observers as a
 * single AssetModel through LiveData. getWalletBalances runs on the UI coroutine and fetches
 * balances, then rates, then prices, the last two on the IO dispatcher. A failed rate or price
 * lookup falls back to an empty default, so only a failed balance lookup produces an error state.
 */
package com.o3.o3wallet.fragments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.o3.o3wallet.api.repository.AssetRepository
import com.o3.o3wallet.api.repository.BscAssetRepository
import com.o3.o3wallet.base.BaseViewModel
import com.o3.o3wallet.models.EthBalances
import com.o3.o3wallet.models.EthToken
import com.o3.o3wallet.models.FiatRate
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.utils.BscUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BscAssetsViewModel(
    private val assetRepository: AssetRepository,
    private val bscAssetRepository: BscAssetRepository
) : BaseViewModel() {

    /**
     * The error state sets errorCode to -1 and refreshFinish to false, while success leaves
     * errorCode null and sets refreshFinish to true.
     */
    data class AssetModel(
        val assetList: ArrayList<EthToken> = ArrayList(),
        val rateList: JsonObject = JsonObject(),
        val fiatRate: FiatRate = FiatRate(),
        val errorCode: Int? = null,
        val refreshFinish: Boolean? = null
    )

    private val balanceLiveData: MutableLiveData<AssetModel> = MutableLiveData()

    val balances: LiveData<AssetModel>
        get() = balanceLiveData

    fun getWalletBalances(force: Boolean = false) {
        launchOnUI {
            val balancesResult = bscAssetRepository.getBalances(force)
            val rateResult = withContext(Dispatchers.IO) { assetRepository.getFiatRate() }
            val rateList = withContext(Dispatchers.IO) { assetRepository.getRateList() }

            val assetList = BscUtils.getNativeToken()
            // Any non-success result yields an empty JsonObject.
            val prices: JsonObject = (rateList as? O3Result.Success)?.data ?: JsonObject()
            val fiatRate: FiatRate = (rateResult as? O3Result.Success)?.data ?: FiatRate()

            when (balancesResult) {
                // Balances could not be loaded: report error code -1 with an empty list
                !is O3Result.Success -> balanceLiveData.value =
                    AssetModel(ArrayList(), prices, fiatRate, -1, false)
                is O3Result.Success -> {
                    // Besides reading the balance, this cast lets the next lines read image_url
                    // and tokens from the same data.
                    assetList.balance = (balancesResult.data as EthBalances).balance
                    assetList.image_url = balancesResult.data.image_url

                    // The native token stays at index 0; three tokens give a list of four, and
                    // null tokens leave only the native token.
                    val assetTokens = arrayListOf(assetList).apply {
                        addAll(balancesResult.data.tokens ?: ArrayList())
                    }
                    balanceLiveData.value = AssetModel(assetTokens, prices, fiatRate, refreshFinish = true)
                }
            }
        }
    }
}
