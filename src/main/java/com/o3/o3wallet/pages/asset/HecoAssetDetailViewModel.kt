/*
 * Loads the balance, fiat value and transaction history of one Heco chain asset and publishes them
 * through LiveData and observable fields for a screen to bind. getAssetDetail takes the native HT
 * path when contractAddress is empty and otherwise fetches the token by its contract.
 * getTransactionList fetches a page of transactions and, alongside it, the chosen address's latest
 * transaction count, which it keeps in nonce. contractAddress must be set before either call,
 * since both read it.
 */
package com.o3.o3wallet.pages.asset

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.o3.o3wallet.api.eth.EthRepository
import com.o3.o3wallet.api.repository.AssetRepository
import com.o3.o3wallet.api.repository.HecoAssetRepository
import com.o3.o3wallet.api.repository.HecoTransactionRepository
import com.o3.o3wallet.base.BaseViewModel
import com.o3.o3wallet.models.ChainEnum
import com.o3.o3wallet.models.EthToken
import com.o3.o3wallet.models.EthTxListItem
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.CommonUtils
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HecoAssetDetailViewModel(private val assetRepository: AssetRepository,
                               private val hecoTransactionRepository: HecoTransactionRepository,
                               private val hecoAssetRepository: HecoAssetRepository,
                               private val ethRepository: EthRepository
) : BaseViewModel() {


    // Observable Fields
    var fiatValue = ObservableField("0")
        private set
    var balance = ObservableField("0")
        private set

    // Parameter that must be injected
    var contractAddress = ""
    var tokenSymbol = ""
    /**
     * Stays -1 until a count request succeeds; a failed request keeps whatever value was stored
     * before.
     */
    var nonce : Long = -1L

    // Live Data
    private var _assetResult: MutableLiveData<Pair<EthToken?, Int?>> = MutableLiveData()
    val assetResult: LiveData<Pair<EthToken?, Int?>>
        get() = _assetResult
    private var _transactionResult: MutableLiveData<BaseViewModel.UiModel<ArrayList<EthTxListItem>>> = MutableLiveData()
    val transactionResult: LiveData<BaseViewModel.UiModel<ArrayList<EthTxListItem>>>
        get() = _transactionResult


    fun getAssetDetail() {
        launchOnUI {

            // Load required data
            val fiatRateRes = withContext(Dispatchers.IO) { assetRepository.getFiatRate() }
            val rateRes = withContext(Dispatchers.IO) { assetRepository.getRateList() }

            if (contractAddress.isEmpty()) { // native HT
                val result = hecoAssetRepository.getBalances()
                if (result is O3Result.Success) {
                    // Native HT has no contract, so the token is built here with an empty contract
                    // address and 18 decimals from the balance response.
                    val nativeHT = EthToken(result.data.balance, "", 18, result.data.image_url, "Huobi Token", "HT", "ht", false)
                    _assetResult.value = Pair(nativeHT, null)
                    balance.set(result.data.balance)

                    if (fiatRateRes is O3Result.Success && rateRes is O3Result.Success) {
                        // Native HT is priced by the symbol "HT" with an empty contract, while
                        // tokens below use their own symbol and contract address.
                        fiatValue.set(CommonUtils.getFiatValue(result.data.balance, rateRes.data, fiatRateRes.data,"HT", "", false))
                    }
                }
                if (result is O3Result.Error) {
                    _assetResult.value = Pair(null, result.errorCode)
                }
            } else {
                val result = hecoAssetRepository.getAssetDetail(contractAddress)
                if (result is O3Result.Success) {
                    _assetResult.value = Pair(result.data, null)
                    balance.set(result.data.balance)

                    if (fiatRateRes is O3Result.Success && rateRes is O3Result.Success) {
                        fiatValue.set(CommonUtils.getFiatValue(result.data.balance, rateRes.data, fiatRateRes.data,result.data.symbol, contractAddress, false))
                    }
                }
                if (result is O3Result.Error) {
                    _assetResult.value = Pair(null, result.errorCode)
                }
            }
        }
    }

    fun getTransactionList(force: Boolean = false, txid: String = "", isNext: Boolean = false) {
        launchOnUI {
            val result = withContext(Dispatchers.IO) { hecoTransactionRepository.getTxList(contractAddress, force, txid) }
            val nonceRequest = withContext(Dispatchers.IO) { ethRepository.ethGetTransactionLatestCount(AppPreferences.chosenAddress, ChainEnum.HECO.name) }

            if (nonceRequest is O3Result.Success) {
                nonce = nonceRequest.data.toLong()
            }

            if (result is O3Result.Success) {
                // The second flag is true when a txid is given or isNext is set, and the fourth
                // argument is whether fewer than 15 items came back, so a page of 12 gives true
                // and a page of 15 gives false.
                _transactionResult.value = BaseViewModel.UiModel(force, (txid.isNotEmpty() || isNext), true, result.data.size < 15, null, result.data)
            }
            if (result is O3Result.Error) {
                // On error an empty list is published with the error code and null where the
                // success case passes the page-size check.
                _transactionResult.value = BaseViewModel.UiModel(force, txid.isNotEmpty() || isNext, false, null, result.errorCode, ArrayList())
            }
        }
    }








}
