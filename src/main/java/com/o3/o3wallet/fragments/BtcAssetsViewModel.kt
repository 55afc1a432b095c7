/*
 * Fetches the BTC balance, the fiat rate and the per-chain rate list, then publishes them together
 * as one AssetModel through assetsResult. The three requests run one after another, with the two
 * rate calls on Dispatchers.IO. Rate failures fall back to empty defaults, so a model is emitted
 * on every call.
 */
package com.o3.o3wallet.fragments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.o3.o3wallet.api.repository.AssetRepository
import com.o3.o3wallet.api.repository.BtcAssetRepository
import com.o3.o3wallet.base.BaseViewModel
import com.o3.o3wallet.models.BtcAsset
import com.o3.o3wallet.models.FiatRate
import com.o3.o3wallet.models.O3Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BtcAssetsViewModel(
    private val btcAssetRepository: BtcAssetRepository,
    private val assetRepository: AssetRepository
) :
    BaseViewModel() {
    private val assetLiveData = MutableLiveData<AssetModel>()
    val assetsResult: LiveData<AssetModel>
        get() = assetLiveData

    /**
     * This is the snapshot the fragment renders; errorCode -1 together with refreshFinish false
     * marks a failed balance fetch.
     */
    data class AssetModel(
        val assetList: ArrayList<BtcAsset> = ArrayList(),
        val rateList: JsonObject = JsonObject(),
        val fiatRate: FiatRate = FiatRate(),
        val errorCode: Int? = null,
        val refreshFinish: Boolean? = null
    )

    /**
     * force is passed straight to getBalances; the fragment passes true on a wallet change or
     * refresh and false otherwise.
     */
    fun getWalletEthBalances(force : Boolean = false) {
        launchOnUI {
            val balancesResult = btcAssetRepository.getBalances(force)
            val fiatRateResult = withContext(Dispatchers.IO) {
                assetRepository.getFiatRate()
            }

            val chainRateResult = withContext(Dispatchers.IO) {
                assetRepository.getRateList()
            }

            // These defaults stand whenever a rate request does not return Success.
            var fiatRate = FiatRate()
            var rateList = JsonObject()
            if (chainRateResult is O3Result.Success) {
                rateList = chainRateResult.data as JsonObject
            }
            if (fiatRateResult is O3Result.Success) {
                fiatRate = fiatRateResult.data as FiatRate
            }

            // A failed balance still emits a single "0" asset, which keeps the one-element list
            // the fragment reads at index 0.
            if (balancesResult is O3Result.Success) {
                val balance = balancesResult.data as String
                // Setting value directly, rather than calling postValue, needs the launchOnUI
                // context to be the main thread; withContext resumes in that context after each IO
                // call.
                assetLiveData.value =
                    AssetModel(arrayListOf(BtcAsset(balance)), rateList, fiatRate, null, true)
            }else{
                assetLiveData.value =
                    AssetModel(arrayListOf(BtcAsset("0")), rateList, fiatRate, -1, false)
            }
        }
    }
}
