/*
 * Loads the wallet's HT and token balances, plus either the popular token list or the search
 * results, from the repository, and publishes them as one UiModel through LiveData. Both initList
 * and search run two repository calls one after the other on the IO dispatcher, then post on the
 * UI side. Only initList updates the cached myAssets, so search shows whatever balances initList
 * last stored. isSuccess is true only when both calls succeed.
 */
package com.o3.o3wallet.pages.asset

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.o3.o3wallet.api.repository.HecoAssetRepository
import com.o3.o3wallet.base.BaseViewModel
import com.o3.o3wallet.models.EthToken
import com.o3.o3wallet.models.O3Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HecoAddAssetsViewModel(private val repository: HecoAssetRepository): BaseViewModel(){

    /**
     * search reads this with !!, so it must never be set to null.
     */
    private var searchKey : ObservableField<String> = ObservableField("")
    private var myAssets : ArrayList<EthToken> = arrayListOf()
    private var popularAssets : ArrayList<EthToken> = arrayListOf()
    private var searchAssets : ArrayList<EthToken> = arrayListOf()
    private var uiModel : MutableLiveData<UiModel> = MutableLiveData()
    /**
     * Each publish leaves a list field null when its method did not produce it. initList leaves
     * searchAssets null and search leaves popularAssets null, so observers can tell which call
     * produced an update.
     */
    data class UiModel(
        val myAssets : ArrayList<EthToken>? = null,
        val popularAssets : ArrayList<EthToken>? = null,
        val isSuccess : Boolean? = null,
        val searchAssets : ArrayList<EthToken>? = null)

    fun getSearchAssets() = searchAssets
    fun getMyAssets() = myAssets
    fun getPopularAssets() = popularAssets
    fun getSearchKey() = searchKey
    fun getUiModel() = uiModel as LiveData<UiModel>

    fun initList(force : Boolean = false){
        launchOnUI {
            // The two fetches run one after the other, so the wait is the sum of both calls.
            val myAssetsResult = withContext(Dispatchers.IO) { repository.getBalances(force) }
            val popularAssetsResult = withContext(Dispatchers.IO) { repository.getPopularAssetList(force)}
            val isSuccess = myAssetsResult is O3Result.Success
            if(myAssetsResult is O3Result.Success){
                // the native HT balance comes first, followed by the token balances
                val balanceList = arrayListOf<EthToken>(
                    EthToken(myAssetsResult.data.balance, String(),
                             18, myAssetsResult.data.image_url, "Huobi Token", "HT", "ht", false))
                myAssetsResult.data.tokens?.let {
                    balanceList.addAll(it)
                }
                // If the balance call fails, myAssets keeps its previous list.
                setMyAssets(balanceList)
            }

            uiModel.value = UiModel(
                myAssets = getMyAssets(),
                popularAssets = (popularAssetsResult as? O3Result.Success)?.data ?: arrayListOf(),
                isSuccess = isSuccess && (popularAssetsResult is O3Result.Success) )
        }
    }

    fun search(force : Boolean = false){
        launchOnUI {
            // Balances are fetched again here only for the success flag, and their data is
            // discarded.
            val myAssetsResult = withContext(Dispatchers.IO) { repository.getBalances(force) }
            val searchAssetsResult = withContext(Dispatchers.IO) { repository.getSearchAssetList(force, searchKey.get()!!) }

            uiModel.value = UiModel(
                myAssets = getMyAssets(),
                isSuccess = (searchAssetsResult is O3Result.Success) && (myAssetsResult is O3Result.Success),
                searchAssets = (searchAssetsResult as? O3Result.Success)?.data ?: arrayListOf())
        }
    }


    /**
     * These setters only replace the reference and post nothing to uiModel.
     */
    fun setSearchAssets(assets : ArrayList<EthToken>){
        this.searchAssets = assets
    }

    fun setMyAssets(assets : ArrayList<EthToken>){
        this.myAssets = assets
    }

    fun setPopularAssets(assets : ArrayList<EthToken>){
        this.popularAssets = assets
    }

}
