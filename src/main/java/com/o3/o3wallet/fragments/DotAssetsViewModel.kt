/*
 * Loads the DOT balance, the fiat rate and a rate list, then publishes them together as one
 * AssetModel through read-only LiveData. Balances are fetched first with the caller's force flag,
 * then the two rate calls run one after another on Dispatchers.IO. On failure a model is still
 * published, with a single default DotBalance and errorCode -1. Observers therefore always receive
 * a one-element list.
 */
package com.o3.o3wallet.fragments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.o3.o3wallet.api.repository.AssetRepository
import com.o3.o3wallet.api.repository.DotAssetRepository
import com.o3.o3wallet.base.BaseViewModel
import com.o3.o3wallet.models.DotBalance
import com.o3.o3wallet.models.FiatRate
import com.o3.o3wallet.models.O3Result
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DotAssetsViewModel(
        private val dotAssetRepository: DotAssetRepository,
        private val assetRepository: AssetRepository,
) : BaseViewModel() {

    private val assetsLiveData = MutableLiveData<AssetModel>()

    val assets: LiveData<AssetModel>
        get() = assetsLiveData

    fun loadWalletEthBalances(force: Boolean = false) {
        launchOnUI {
            val balances = dotAssetRepository.getBalances(force)
            val fiatRate = withContext(Dispatchers.IO) { assetRepository.getFiatRate() }
            val rateList = withContext(Dispatchers.IO) {
                assetRepository.getRateList()
            }

            // A failed rate call never blocks publishing. It falls back to an empty JsonObject or
            // a default FiatRate.
            if (balances is O3Result.Success) {
                val assetModel = AssetModel(
                        arrayListOf(balances.data),
                        if (rateList is O3Result.Success) rateList.data else JsonObject(),
                        if (fiatRate is O3Result.Success) fiatRate.data else FiatRate(),
                        null,
                        refreshFinish = true
                )
                assetsLiveData.value = assetModel
            } else {
                // The placeholder keeps assetList non-empty, so callers that index element 0 still
                // work. refreshFinish false signals that the load failed.
                val assetModel = AssetModel(
                        arrayListOf(DotBalance()),
                        if (rateList is O3Result.Success) rateList.data else JsonObject(),
                        if (fiatRate is O3Result.Success) fiatRate.data else FiatRate(),
                        -1,
                        refreshFinish = false
                )

                assetsLiveData.value = assetModel
            }
        }
    }

    /**
     * errorCode is null on success and -1 on failure. refreshFinish stays null unless a load sets
     * it.
     */
    data class AssetModel(
            val assetList: ArrayList<DotBalance> = ArrayList(),
            val rateList: JsonObject = JsonObject(),
            val fiatRate: FiatRate = FiatRate(),
            val errorCode: Int? = null,
            val refreshFinish: Boolean? = null,

    )
}
