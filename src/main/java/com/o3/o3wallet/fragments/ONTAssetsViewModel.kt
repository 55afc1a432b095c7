/*
 * Loads ONT balances, a fiat rate and a rate list, and publishes them together as one AssetModel
 * through assetModelLiveData. loadWalletAssets starts in launchOnUI and makes each repository call
 * on Dispatchers.IO in turn: balance, then fiat rate, then rate list. If all three succeed, the
 * model has refreshFinish true. Otherwise the parts that succeeded are kept, the rest take their
 * defaults, and errorCode -1 with refreshFinish false marks the failure.
 */
package com.o3.o3wallet.fragments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.o3.o3wallet.api.ont.ONTRepository
import com.o3.o3wallet.api.repository.AssetRepository
import com.o3.o3wallet.base.BaseViewModel
import com.o3.o3wallet.models.FiatRate
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.models.ONTAssetItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ONTAssetsViewModel(
    private val assetRepository: AssetRepository,
    private val ontRepository: ONTRepository
) : BaseViewModel() {
    /**
     * The defaults let a partial result be built: a failed part becomes an empty list, an empty
     * JsonObject or a default FiatRate, and a null errorCode means no error.
     */
    data class AssetModel(
        val assetList: ArrayList<ONTAssetItem> = arrayListOf(),
        val rateList: JsonObject = JsonObject(),
        val fiatRate: FiatRate = FiatRate(),
        val errorCode: Int? = null,
        val refreshFinish: Boolean? = null
    )

    /**
     * Kept private and exposed as read-only LiveData, so only this view model sets the value.
     */
    private val _assetModel = MutableLiveData<AssetModel>()
    val assetModelLiveData: LiveData<AssetModel> = _assetModel

    fun loadWalletAssets(force: Boolean = false) {
        launchOnUI {
            // The three calls run one after another, because each withContext suspends until it
            // finishes, so the total wait is the sum of all three.
            val assetResult = withContext(Dispatchers.IO) {
                ontRepository.getBalance(force)
            }

            val fiatRateRes = withContext(Dispatchers.IO) {
                assetRepository.getFiatRate()
            }

            val rateRes = withContext(Dispatchers.IO) {
                assetRepository.getRateList()
            }

            if (assetResult is O3Result.Success &&
                fiatRateRes is O3Result.Success &&
                rateRes is O3Result.Success
            ) {
                // Unbound and waiting-to-bind ONG entries are not listed
                val list = assetResult.data.filter {
                    (it.asset_name != "unboundong") && (it.asset_name != "waitboundong")
                }.toList()
                _assetModel.value = AssetModel(
                    assetList = ArrayList(list),
                    rateList = rateRes.data,
                    fiatRate = fiatRateRes.data,
                    refreshFinish = true
                )
            } else {
                // For example, if the balance and fiat rate succeed but the rate list fails, the
                // model has the filtered balances, the fetched fiat rate, an empty JsonObject,
                // errorCode -1 and refreshFinish false.
                _assetModel.value = AssetModel(
                    assetList = if (assetResult is O3Result.Success) {
                        // This uses the same filter as the success branch, so both branches leave
                        // out the same ONG entries.
                        ArrayList(assetResult.data.filter {
                            (it.asset_name != "unboundong") && (it.asset_name != "waitboundong")
                        })
                    } else ArrayList(),
                    rateList = if (rateRes is O3Result.Success) {
                        rateRes.data
                    } else JsonObject(),
                    fiatRate = if (fiatRateRes is O3Result.Success) {
                        fiatRateRes.data
                    } else FiatRate(),
                    errorCode = -1,
                    refreshFinish = false

                )
            }
        }
    }
}
