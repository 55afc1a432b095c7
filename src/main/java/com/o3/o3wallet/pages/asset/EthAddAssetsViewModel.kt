/*
 * Loads an Ethereum wallet's held tokens, plus either popular or searched tokens, from
 * EthAssetRepository on the IO dispatcher. Each outcome is published as one UiModel through
 * LiveData. The address must be set before initList or search is called. myAssets is rebuilt only
 * by a successful initList, and search reuses whatever myAssets already holds.
 */
package com.o3.o3wallet.pages.asset

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.o3.o3wallet.api.repository.EthAssetRepository
import com.o3.o3wallet.base.BaseViewModel
import com.o3.o3wallet.models.EthBalances
import com.o3.o3wallet.models.EthToken
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.utils.WalletsUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EthAddAssetsViewModel(
    private val assetRepository: EthAssetRepository
) : BaseViewModel() {

    var address = ""
    val searchKey = ObservableField("")
    var myAssets: ArrayList<EthToken> = arrayListOf()
    var popularAssets: ArrayList<EthToken> = arrayListOf()
    var searchAssets: ArrayList<EthToken> = arrayListOf()

    private val uiModels = MutableLiveData<UiModel>()

    val models: LiveData<UiModel>
        get() = uiModels


    /**
     * The two repository calls run one after the other, not in parallel. isSuccess is true only
     * when both succeed. A failed balance fetch leaves the previous myAssets in place, while a
     * failed popular fetch yields an empty popular list.
     */
    fun initList(force: Boolean = false) {
        launchOnUI {
            lateinit var curTokensResult: O3Result<EthBalances>
            lateinit var popularTokensResult: O3Result<ArrayList<EthToken>>
            withContext(Dispatchers.IO) {
                curTokensResult = assetRepository.getBalances(force, address)
            }
            withContext(Dispatchers.IO) {
                popularTokensResult = assetRepository.getPopularAssetList(force, address)
            }
            var curTokensSuccess = false
            var popularTokensSuccess = false

            if (curTokensResult is O3Result.Success) {
                curTokensSuccess = true
                val it = curTokensResult as O3Result.Success<EthBalances>
                // The native token always comes first, taking its balance and image from
                // EthBalances, followed by the held tokens. If tokens is null, the list holds only
                // the native token.
                myAssets = arrayListOf(
                    WalletsUtils.getNativeToken(address).apply {
                        balance = it.data.balance
                        image_url = it.data.image_url
                    }
                ).apply {
                    addAll(it.data.tokens ?: ArrayList())
                }
            }

            if (popularTokensResult is O3Result.Success) {
                popularTokensSuccess = true
            }


            uiModels.value = UiModel(
                myAssets = myAssets,
                popularAssets = (popularTokensResult as? O3Result.Success)?.data ?: ArrayList(),
                isSuccess = curTokensSuccess && popularTokensSuccess,
                searchAssets = null
            )
        }
    }

    /**
     * The balance result here only affects isSuccess; myAssets is not rebuilt from it. Because of
     * the !!, a null searchKey would throw before the search request is made.
     */
    fun search(force: Boolean = false) {
        launchOnUI {
            lateinit var curTokensResult: O3Result<EthBalances>
            lateinit var o3Result: O3Result<ArrayList<EthToken>>
            withContext(Dispatchers.IO) {
                curTokensResult = assetRepository.getBalances(force, address)
            }
            withContext(Dispatchers.IO) {
                o3Result = assetRepository.getSearchAssetList(
                    force,
                    searchKey.get()!!,
                    address
                )
            }

            uiModels.value = UiModel(
                myAssets = myAssets,
                popularAssets = null,
                isSuccess = (o3Result is O3Result.Success) && (curTokensResult is O3Result.Success),
                searchAssets = (o3Result as? O3Result.Success)?.data ?: ArrayList()
            )
        }
    }


    /**
     * Each emission leaves either popularAssets or searchAssets null, which tells observers which
     * list the update belongs to.
     */
    data class UiModel(
        val myAssets: ArrayList<EthToken>? = null,
        val popularAssets: ArrayList<EthToken>? = null,
        val isSuccess: Boolean? = null,
        val searchAssets: ArrayList<EthToken>? = null
    )

}
