/*
 * Loads BSC token lists from the repository on the IO dispatcher and publishes them to observers
 * as one UiModel through LiveData. initList builds the held assets, with the native coin first,
 * and the popular list. search fetches balances again, plus results for the current searchKey.
 * search republishes myAssets as the last initList stored it. isSuccess is true only when both
 * repository calls succeed.
 */
package com.o3.o3wallet.pages.asset

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.o3.o3wallet.api.repository.BscAssetRepository
import com.o3.o3wallet.base.BaseViewModel
import com.o3.o3wallet.models.EthBalances
import com.o3.o3wallet.models.EthToken
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.utils.BscUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BscAddAssetsViewModel(
    private val assetRepository: BscAssetRepository
) : BaseViewModel() {

    /**
     * search reads this with !!, so it must hold a non-null value.
     */
    val searchKey = ObservableField("")
    var myAssets = arrayListOf<EthToken>()
    var popularAssets = arrayListOf<EthToken>()
    var searchAssets = arrayListOf<EthToken>()

    private val _uiState = MutableLiveData<UiModel>()
    val uiState: LiveData<UiModel>
        get() = _uiState

    /**
     * Fields left null are the ones the emitting call does not set: initList fills popularAssets,
     * and search fills searchAssets.
     */
    data class UiModel(
        val myAssets: ArrayList<EthToken>? = null,
        val popularAssets: ArrayList<EthToken>? = null,
        val isSuccess: Boolean? = null,
        val searchAssets: ArrayList<EthToken>? = null
    )

    fun initList(force: Boolean = false) {
        launchOnUI {
            // The two repository calls run one after the other, not in parallel.
            val balancesResult = withContext(Dispatchers.IO) { assetRepository.getBalances(force) }
            val assetsListResult = withContext(Dispatchers.IO) { assetRepository.getPopularAssetList(force) }

            var success = balancesResult is O3Result.Success && assetsListResult is O3Result.Success

            // On failure myAssets keeps its previous contents, and those are still published
            // below.
            if (balancesResult is O3Result.Success) {
                val balances = balancesResult.data as EthBalances
                // The chain's own coin comes first, followed by the held tokens
                myAssets = arrayListOf(BscUtils.getNativeToken().apply {
                    balance = balances.balance
                    image_url = balances.image_url
                })
                myAssets.addAll(balances.tokens ?: arrayListOf())
            }

            // A failed list call gives observers an empty list rather than null, with isSuccess
            // false.
            val received = if (assetsListResult is O3Result.Success) {
                assetsListResult.data as ArrayList<EthToken>
            } else {
                arrayListOf()
            }
            _uiState.value = UiModel(myAssets, popularAssets = received, isSuccess = success)
        }
    }

    fun search(force: Boolean = false) {
        launchOnUI {
            val balancesResult = withContext(Dispatchers.IO) { assetRepository.getBalances(force) }
            val assetsListResult = withContext(Dispatchers.IO) { assetRepository.getSearchAssetList(force, searchKey.get()!!) }

            val received = if (assetsListResult is O3Result.Success) {
                assetsListResult.data as ArrayList<EthToken>
            } else {
                arrayListOf()
            }

            var success = balancesResult is O3Result.Success && assetsListResult is O3Result.Success
            // myAssets is the list stored by the last successful initList; balancesResult here
            // only affects isSuccess.
            _uiState.value = UiModel(myAssets, searchAssets = received, isSuccess = success)
        }
    }
}
