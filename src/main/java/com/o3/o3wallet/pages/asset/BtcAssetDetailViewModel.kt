/*
 * Holds state for a BTC asset detail screen. The balance and fiat value are observable fields for
 * data binding, and the asset result and each transaction page are LiveData. getAssetDetail
 * fetches two rate sources on the IO dispatcher, then the balance. It publishes Pair(asset, null)
 * on success or Pair(null, errorCode) on failure, and fills the fiat value only when both rates
 * succeeded. getTransactionList wraps each fetched page in a UiModel with refresh, load-more and
 * end-of-list flags.
 */
package com.o3.o3wallet.pages.asset

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.o3.o3wallet.api.repository.AssetRepository
import com.o3.o3wallet.api.repository.BtcAssetRepository
import com.o3.o3wallet.api.repository.BtcTransactionRepository
import com.o3.o3wallet.base.BaseViewModel
import com.o3.o3wallet.models.BtcAsset
import com.o3.o3wallet.models.BtcTxListItem
import com.o3.o3wallet.models.FiatRate
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.utils.CommonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BtcAssetDetailViewModel(
    private val assetRepository: AssetRepository,
    private val btcTransactionRepository: BtcTransactionRepository,
    private val btcAssetRepository: BtcAssetRepository
) : BaseViewModel() {
    val fiatBalance = ObservableField("0")

    val balance = ObservableField("0")

    val assetAddress: String = ""
    val assetAlias: String = ""

    /**
     * first is set only on success and second carries the error code only on failure, so observers
     * can branch on which side is non-null.
     */
    private val assetDetail = MutableLiveData<Pair<BtcAsset?, Int?>>()
    val assetDetailLiveData: LiveData<Pair<BtcAsset?, Int?>>
        get() = assetDetail

    private val txList = MutableLiveData<UiModel<ArrayList<BtcTxListItem>>>()
    val txListLiveData: LiveData<UiModel<ArrayList<BtcTxListItem>>>
        get() = txList

    fun getAssetDetail(force: Boolean = false) {
        launchOnUI {
            // Both rate calls finish one after another before the balance request starts, so a
            // slow rate call delays the balance.
            val fiatRateRes: O3Result<FiatRate> = withContext(Dispatchers.IO) { assetRepository.getFiatRate() }
            val rateRes: O3Result<JsonObject> = withContext(Dispatchers.IO) { assetRepository.getRateList() }
            val result = btcAssetRepository.getBalances(force)

            if (result is O3Result.Success) {
                val asset = BtcAsset(result.data)
                assetDetail.value = Pair(asset, null)
                balance.set(result.data)

                // Both rate results must succeed. Otherwise fiatBalance keeps its previous value,
                // which starts as "0", while the balance still updates.
                if (fiatRateRes is O3Result.Success && rateRes is O3Result.Success)
                    fiatBalance.set(
                        CommonUtils.getFiatValue(
                            asset.balance,
                            rateRes.data,
                            fiatRateRes.data, "btc"
                        )
                    )
            }

            if (result is O3Result.Error) {
                assetDetail.value = Pair(null, result.errorCode)
            }
        }
    }

    /**
     * A non-empty txid or isNext marks the page as load-more rather than a first page.
     */
    fun getTransactionList(force: Boolean = false, txid: String = "", isNext: Boolean = false) {
        launchOnUI {
            val result = btcTransactionRepository.getTxList(force, txid)
            if (result is O3Result.Success)
                txList.value = UiModel(
                    isRefresh = force,
                    isLoadMore = txid.isNotEmpty() || isNext,
                    isSuccess = true,
                    noMoreData = result.data.size < 15,
                    data = result.data
                )

            if (result is O3Result.Error)
                txList.value = UiModel(
                    isRefresh = force,
                    isLoadMore = !(txid.isEmpty() && !isNext),
                    isSuccess = false,
                    data = ArrayList<BtcTxListItem>(),
                    errorCode = result.errorCode
                )
        }
    }
}
