/*
 * Loads a DOT balance with fiat rates, and pages of DOT transactions, and publishes each result
 * through LiveData or bound fields. getAssetDetail fetches the fiat rate and the rate list on the
 * IO dispatcher, then the balance, and pushes the balance to assetLiveData and the balance field;
 * fiatValue changes only when all three loads succeed. getTransactionList wraps each page in a
 * UiModel whose flags tell the observer whether it was a refresh, a load-more or a first load.
 */
package com.o3.o3wallet.pages.asset

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.o3.o3wallet.api.repository.AssetRepository
import com.o3.o3wallet.api.repository.DotAssetRepository
import com.o3.o3wallet.api.repository.DotTransactionRepository
import com.o3.o3wallet.base.BaseViewModel
import com.o3.o3wallet.models.DotAsset
import com.o3.o3wallet.models.DotTxItem
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.utils.CommonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DotAssetDetailViewModel(
    private val assetRepository: AssetRepository,
    private val dotTransactionRepository: DotTransactionRepository,
    private val dotAssetRepository: DotAssetRepository
) : BaseViewModel() {
    /**
     * Both fields show 0 until a balance load succeeds, and fiatValue also needs both rate loads
     * to succeed.
     */
    val fiatValue = ObservableField("0")
    val balance = ObservableField("0")
    /**
     * Only this class can assign it; the transaction list fragment reads it as the adapter
     * address.
     */
    var lastTxId = ""
        private set
    var lastTxCursor = ""
        private set

    /**
     * Success emits (asset, null) and error emits (null, errorCode), so exactly one side is
     * non-null; other result types emit nothing.
     */
    private val assetLiveData: MutableLiveData<Pair<DotAsset?, Int?>> = MutableLiveData()

    fun getAssetLiveData(): LiveData<Pair<DotAsset?, Int?>> = assetLiveData

    private val txListLiveData: MutableLiveData<BaseViewModel.UiModel<ArrayList<DotTxItem>>> =
        MutableLiveData()

    fun getTxListLiveData(): LiveData<BaseViewModel.UiModel<ArrayList<DotTxItem>>> = txListLiveData

    /**
     * The two rate calls run one after another before the balance call, so a slow rate call delays
     * the balance.
     */
    fun getAssetDetail(force: Boolean = false) {
        launchOnUI {
            val fiatRateRes = withContext(Dispatchers.IO) {
                assetRepository.getFiatRate()
            }
            val rateRes = withContext(Dispatchers.IO) {
                assetRepository.getRateList()
            }
            val balanceResult = dotAssetRepository.getBalances(force)
            if (balanceResult is O3Result.Success) {
                val asset = DotAsset(balanceResult.data.data.free)
                assetLiveData.value = Pair(asset, null)
                balance.set(balanceResult.data.data.free)

                // The fiat value can only be computed when both rates were loaded
                if (fiatRateRes is O3Result.Success && rateRes is O3Result.Success) {
                    fiatValue.set(
                        CommonUtils.getFiatValue(
                            asset.balance,
                            rateRes.data,
                            fiatRateRes.data, "dot"
                        )
                    )
                }
            }
            if (balanceResult is O3Result.Error) {
                assetLiveData.value = Pair(null, balanceResult.errorCode)
            }
        }
    }

    /**
     * A maxId of 0 marks a first page or refresh, and any other value marks a load-more;
     * force=false with maxId=0 gives both flags false, which the fragment treats as a fresh list.
     */
    fun getTransactionList(force: Boolean = false, maxId: Long = 0L) {
        launchOnUI {
            val transactions = dotTransactionRepository.getTxList(force, maxId)
            if (transactions is O3Result.Success) {
                txListLiveData.value = BaseViewModel.UiModel(
                    isRefresh = force,
                    isLoadMore = maxId!=0L,
                    isSuccess = true,
                    noMoreData = transactions.data.size < 15,
                    data = transactions.data
                )
            }
            if (transactions is O3Result.Error) {
                // On failure data is an empty list, so a load-more append adds no rows; noMoreData
                // is not set here.
                txListLiveData.value = BaseViewModel.UiModel(
                    isRefresh = force,
                    isLoadMore = maxId!=0L,
                    isSuccess = false,
                    errorCode = transactions.errorCode,
                    data = ArrayList()
                )
            }
        }
    }

}
