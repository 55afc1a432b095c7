/*
 * Loads and publishes data for a BSC asset detail screen. getAssetDetail fetches the fiat rate and
 * the rate list first. It then loads either the native chain token (when contractAddress is empty)
 * or a token by contract. The result goes to assetDetail, and the balance and fiatValue fields are
 * updated. getTransactionList loads a transaction page for contractAddress, stores the chosen
 * address's latest transaction count in nonce, and publishes a UiModel. Both methods read
 * contractAddress on every call, so it must be set before either one runs.
 */
package com.o3.o3wallet.pages.asset

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.o3.o3wallet.api.eth.EthRepository
import com.o3.o3wallet.api.repository.AssetRepository
import com.o3.o3wallet.api.repository.BscAssetRepository
import com.o3.o3wallet.api.repository.BscTransactionRepository
import com.o3.o3wallet.base.BaseViewModel
import com.o3.o3wallet.models.ChainEnum
import com.o3.o3wallet.models.EthToken
import com.o3.o3wallet.models.EthTxListItem
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.BscUtils
import com.o3.o3wallet.utils.CommonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BscAssetDetailViewModel(
    private val assetRepository: AssetRepository,
    private val bscTransactionRepository: BscTransactionRepository,
    private val bscAssetRepository: BscAssetRepository,
    private val ethRepository: EthRepository
) :
    BaseViewModel() {
    /**
     * Both fields start at "0" and change only after a successful load, so a failed load leaves
     * the last shown values in place.
     */
    val balance = ObservableField("0")
    val fiatValue = ObservableField("0")
    /**
     * An empty value selects the native token path in getAssetDetail; any other value is treated
     * as a token contract address.
     */
    var contractAddress = ""
    var pageToken = ""
    /**
     * Stays at -1 until a transaction count fetch succeeds; a later failure keeps the previous
     * value.
     */
    var nonce = -1L

    /**
     * Values set here carry either the token (first) or the error code (second), with the other
     * left null.
     */
    private val assetDetailLiveData = MutableLiveData<Pair<EthToken?, Int?>>()
    val assetDetail: LiveData<Pair<EthToken?, Int?>>
        get() = assetDetailLiveData

    fun getAssetDetail() {
        launchOnUI {
            // Both rate results are checked later; if either one failed, fiatValue is not updated,
            // but balance still is.
            val nep2KeyResult = withContext(Dispatchers.IO) { assetRepository.getFiatRate() }
            val priceDataResult = withContext(Dispatchers.IO) { assetRepository.getRateList() }
            if (contractAddress.isEmpty()) {
                val assetResult = bscAssetRepository.getBalances()
                if (assetResult is O3Result.Success) {
                    val bscAsset = assetResult.data
                    // The native token descriptor is filled with the balance and image from the
                    // balances response before it is published.
                    val testToken = BscUtils.getNativeToken()
                    testToken.balance = bscAsset.balance
                    testToken.image_url = bscAsset.image_url
                    assetDetailLiveData.value = Pair(testToken, null)
                    balance.set(bscAsset.balance)
                    // The native token is priced by the chain's asset name with an empty contract
                    // address.
                    if (nep2KeyResult is O3Result.Success && priceDataResult is O3Result.Success) {
                        fiatValue.set(
                            CommonUtils.getFiatValue(
                                bscAsset.balance,
                                priceDataResult.data,
                                nep2KeyResult.data,
                                ChainEnum.BSC.assetName,
                                "",
                                false
                            )
                        )
                    }
                }
                if (assetResult is O3Result.Error) {
                    assetDetailLiveData.value = Pair(null, assetResult.errorCode)
                }
            } else {
                // The token path prices by the token's own symbol and passes contractAddress to
                // the fiat calculation.
                val bscAssetResult = bscAssetRepository.getAssetDetail(contractAddress)
                if (bscAssetResult is O3Result.Success) {
                    assetDetailLiveData.value = Pair(bscAssetResult.data, null)
                    balance.set(bscAssetResult.data.balance)
                    if (nep2KeyResult is O3Result.Success && priceDataResult is O3Result.Success) {
                        fiatValue.set(
                            CommonUtils.getFiatValue(
                                bscAssetResult.data.balance,
                                priceDataResult.data,
                                nep2KeyResult.data,
                                bscAssetResult.data.symbol,
                                contractAddress,
                                false
                            )
                        )
                    }
                }
                if (bscAssetResult is O3Result.Error) {
                    assetDetailLiveData.value = Pair(null, bscAssetResult.errorCode)
                }
            }
        }
    }

    private val transactionListLiveData =
        MutableLiveData<UiModel<ArrayList<EthTxListItem>>>()
    val transactionList: LiveData<UiModel<ArrayList<EthTxListItem>>>
        get() = transactionListLiveData

    /**
     * txid is passed to the repository as a starting point. The second UiModel value is true
     * whenever txid is non-empty or isNext is set. For example, txid "" with isNext false gives
     * false.
     */
    fun getTransactionList(
        force: Boolean = false,
        txid: String = "", isNext: Boolean = false
    ) {
        launchOnUI {
            val bscTxListResult =
                withContext(Dispatchers.IO) {
                    bscTransactionRepository.getTxList(contractAddress, force, txid)
                }
            // The count is fetched after the list and independently of it, so its outcome never
            // affects what is published.
            val ethGasResult =
                withContext(Dispatchers.IO) {
                    ethRepository.ethGetTransactionLatestCount(
                        AppPreferences.chosenAddress,
                        ChainEnum.BSC.name
                    )
                }
            if (ethGasResult is O3Result.Success) {
                nonce = ethGasResult.data.toLong()
            }
            if (bscTxListResult is O3Result.Success) {
                // With a full page of 15 items, the end flag is false; with 14, it is true.
                transactionListLiveData.value =
                    UiModel(
                        force,
                        txid.isNotEmpty() || isNext,
                        true,
                        // fewer than a full page means there is nothing more to load
                        bscTxListResult.data.size < 15,
                        null, bscTxListResult.data
                    )
            }
            if (bscTxListResult is O3Result.Error) {
                // An empty list plus the error code is published, with the end flag left null, so
                // observers always get a value on failure.
                transactionListLiveData.value =
                    UiModel(
                        force,
                        !(txid.isEmpty() && !isNext),
                        false,
                        null,
                        bscTxListResult.errorCode,
                        ArrayList()
                    )
            }
        }
    }


}
