/*
 * Loads either NFTs or fungible assets, taking both the user's own list and a popular list, runs
 * searches, and publishes each outcome as one UiModel through uiModel. assetCount chooses the
 * kind: zero means assets and any other value means NFTs. initList caches the own list in myAssets
 * or myNFTs, and search reports that cached list. Each call makes two sequential repository
 * requests, and isSuccess is true only when both return O3Result.Success.
 */
package com.o3.o3wallet.pages.asset

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.o3.o3wallet.api.repository.AssetRepository
import com.o3.o3wallet.base.BaseViewModel
import com.o3.o3wallet.models.AssetItem
import com.o3.o3wallet.models.NFT
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.states.AssetState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AddAssetsViewModel(assetRepository: AssetRepository) : BaseViewModel() {

    /**
     * Each snapshot fills only the fields for the branch that built it and leaves the rest null,
     * so an observer can tell which lists an update carries.
     */
    data class UiModel(
        val myAssets: ArrayList<AssetItem>? = null,
        val popularAssets: ArrayList<AssetItem>? = null,
        val myNFTs: ArrayList<NFT>? = null,
        val popularNFTs: ArrayList<NFT>? = null,
        val isSuccess: Boolean? = null,
        val searchAssets: ArrayList<AssetItem>? = null,
        val searchNFTs: ArrayList<NFT>? = null
    )

    private val repository = assetRepository

    /**
     * Mode switch read by both initList and search: 0 selects the asset branch, any non-zero value
     * the NFT branch.
     */
    var assetCount = 0

    /**
     * search reads this with !!, so it must hold a non-null string (empty is allowed) whenever
     * search runs.
     */
    val searchKey = ObservableField<String>("")

    var myAssets: ArrayList<AssetItem> = ArrayList()
    var searchAssets: ArrayList<AssetItem> = ArrayList()
    var popularAssets: ArrayList<AssetItem> = ArrayList()
    var myNFTs: ArrayList<NFT> = ArrayList()
    val popularNFTs: ArrayList<NFT> = ArrayList()
    private val _uiModel = MutableLiveData<UiModel>()
    val uiModel: LiveData<UiModel>
        get() = _uiModel

    fun initList(force: Boolean = false) {
        launchOnUI {
            if (assetCount != 0) {
                // the NFT list is loaded on the current dispatcher, the popular list on IO
                val nM = repository.getNftList(force)
                val pAM = withContext(Dispatchers.IO) {
                    repository.getPopularNFTList(force)
                }
                // The cached list is replaced only on success, so a failed reload keeps the
                // previously loaded NFTs in the snapshot.
                if (nM is O3Result.Success) {
                    myNFTs = nM.data
                }
                // A failed popular request still yields an empty popular list, but the flag is
                // false, e.g. own list Success with popular failed gives false.
                val isSuccess = nM is O3Result.Success && pAM is O3Result.Success
                _uiModel.value = UiModel(
                    myNFTs = myNFTs,
                    popularNFTs = if (pAM is O3Result.Success) pAM.data else ArrayList(),
                    isSuccess = isSuccess
                )
            } else {
                val aM = withContext(Dispatchers.IO) {
                    repository.getAssetList(force)
                }
                val pAM = withContext(Dispatchers.IO) {
                    repository.getPopularAssetList(force)
                }
                // Same keep-on-failure rule; AssetState.getAssetItems turns the response data into
                // the AssetItem rows shown.
                if (aM is O3Result.Success) {
                    myAssets = AssetState.getAssetItems(aM.data)
                }
                val isSuccess = aM is O3Result.Success && pAM is O3Result.Success
                _uiModel.value = UiModel(
                    myAssets = myAssets,
                    popularAssets = if (pAM is O3Result.Success) pAM.data else ArrayList(),
                    isSuccess = isSuccess
                )
            }
        }
    }

    fun search(force: Boolean = false) {
        launchOnUI {
            if (assetCount != 0) {
                val nM = withContext(Dispatchers.IO) {
                    repository.getNftList(force)
                }
                val sNM = withContext(Dispatchers.IO) {
                    repository.getSearchNFTList(force, searchKey.get()!!)
                }
                // The own list fetched just above is neither stored nor shown; it only decides
                // isSuccess, and the list cached by initList is sent instead.
                val mNFTs = myNFTs
                val sNFTs = if (sNM is O3Result.Success) sNM.data else ArrayList()
                val isSuccess = nM is O3Result.Success && sNM is O3Result.Success
                _uiModel.value = UiModel(myNFTs = mNFTs, isSuccess = isSuccess, searchNFTs = sNFTs)
            } else {
                val aM = withContext(Dispatchers.IO) {
                    repository.getAssetList(force)
                }
                val sAM = withContext(Dispatchers.IO) {
                    repository.getSearchAssetList(force, searchKey.get()!!)
                }
                val mA = myAssets
                // A failed search shows as an empty result list with isSuccess false, not as a
                // null field.
                val sA = if (sAM is O3Result.Success) sAM.data else ArrayList()
                val isSuccess = aM is O3Result.Success && sAM is O3Result.Success
                _uiModel.value = UiModel(myAssets = mA, isSuccess = isSuccess, searchAssets = sA)
            }

        }
    }
}
