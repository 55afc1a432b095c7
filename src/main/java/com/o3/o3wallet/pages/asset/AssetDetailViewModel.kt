/*
 * Loads one asset's detail, balance, fiat value and paginated transaction history for the asset
 * detail screen. It has two paths: one keyed by contractHash through the asset and transaction
 * repositories, and one keyed by assetName through the ONT repository. Callers must set
 * contractHash and assetName before fetching. Results reach observers through four LiveData
 * streams, each holding either a (item, error code) Pair or a UiModel, while balance and
 * fiatBalance are observable strings for data binding. Inside launchOnUI, each detail fetch calls
 * the asset source, then the fiat rate, then the rate list, one after another.
 */
package com.o3.o3wallet.pages.asset

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.o3.o3wallet.api.ont.ONTRepository
import com.o3.o3wallet.api.repository.AssetRepository
import com.o3.o3wallet.api.repository.TransactionRepository
import com.o3.o3wallet.base.BaseViewModel
import com.o3.o3wallet.models.AssetItem
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.models.ONTAssetItem
import com.o3.o3wallet.models.ONTTxItem
import com.o3.o3wallet.models.TxListItem
import com.o3.o3wallet.utils.CommonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AssetDetailViewModel(
        private val assetRepository: AssetRepository,
        private val transactionRepository: TransactionRepository,
        private val ontRepository: ONTRepository
) : BaseViewModel() {

    /**
     * Starts at "0" and keeps its previous value when either the fiat rate or the rate list fetch
     * fails, because it is only set when all three results succeed.
     */
    val fiatBalance = ObservableField<String>("0")

    val balance = ObservableField<String>("0")

    /**
     * Keys the non-ONT detail and transaction fetches, and also selects the matching entry in the
     * ONT detail result.
     */
    var contractHash: String = ""

    var assetName: String = ""

    /**
     * Current page for the ONT transaction list only; fetchTransactionList pages by pagingMaxId
     * instead.
     */
    var page: Int = 1

    /**
     * On success first holds the item and second is null; on failure first is null and second
     * holds the error code.
     */
    private val assetDetailLiveData = MutableLiveData<Pair<AssetItem?, Int?>>()

    fun getAssetDetailLiveData(): LiveData<Pair<AssetItem?, Int?>> {
        return assetDetailLiveData
    }

    private val ontAssetDetailLiveData = MutableLiveData<Pair<ONTAssetItem?, Int?>>()

    fun getOntAssetDetailLiveData(): LiveData<Pair<ONTAssetItem?, Int?>> {
        return ontAssetDetailLiveData
    }

    private val transactionListLiveData = MutableLiveData<UiModel<ArrayList<TxListItem>>>()

    fun getTransactionListLiveData(): LiveData<UiModel<ArrayList<TxListItem>>> {
        return transactionListLiveData
    }


    private val ontTransactionListLiveData = MutableLiveData<UiModel<ArrayList<ONTTxItem>>>()

    fun getOntTransactionListLiveData(): LiveData<UiModel<ArrayList<ONTTxItem>>> {
        return ontTransactionListLiveData
    }


    fun fetchAssetDetail() {
        launchOnUI {
            val assetResult = assetRepository.getAssetDetail(contractHash)
            // The asset result is already in hand here, so these two IO calls run after it and one
            // after the other, not concurrently.
            val fiatResult = withContext(Dispatchers.IO) {
                assetRepository.getFiatRate()
            }
            val rateResult = withContext(Dispatchers.IO) {
                assetRepository.getRateList()
            }
            if (assetResult is O3Result.Success) {
                assetDetailLiveData.value = Pair(assetResult.data, null)
                balance.set(assetResult.data.balance)

                if (fiatResult is O3Result.Success && rateResult is O3Result.Success) {
                    fiatBalance.set(CommonUtils.getFiatValue(assetResult.data.balance, rateResult.data, fiatResult.data, assetResult.data.symbol, contractHash, false))
                }
            }
            // A result that is neither Success nor Error posts nothing.
            if (assetResult is O3Result.Error) {
                assetDetailLiveData.value = Pair(null, assetResult.errorCode)
            }

        }
    }

    fun fetchOntAssetDetail() {
        launchOnUI {
            val assetResult = ontRepository.getAddressAssetDetail(assetName)
            val fiatResult = withContext(Dispatchers.IO) {
                assetRepository.getFiatRate()
            }
            val rateResult = withContext(Dispatchers.IO) {
                assetRepository.getRateList()
            }
            if (assetResult is O3Result.Success) {
                // pick the entry matching both the asset name and the contract hash
                val assetItem = assetResult.data.first { it.asset_name == assetName && it.contract_hash == contractHash }
                ontAssetDetailLiveData.value = Pair(assetItem, null)
                balance.set(assetItem.balance)

                if (fiatResult is O3Result.Success && rateResult is O3Result.Success) {
                    // Passes assetName as the symbol argument, where the non-ONT path passes the
                    // symbol from the fetched data.
                    fiatBalance.set(CommonUtils.getFiatValue(assetItem.balance, rateResult.data, fiatResult.data, assetName, assetItem.contract_hash, false))
                }
            }
            if (assetResult is O3Result.Error) {
                ontAssetDetailLiveData.value = Pair(null, assetResult.errorCode)
            }

        }
    }


    fun fetchOntTransactionList(force: Boolean = false, isNext: Boolean = false) {
        launchOnUI {
            // The reset happens before the increment, so force and isNext together request page 2.
            if (force) {
                page = 1
            }
            if (isNext) {
                page += 1
            }
            val transactionListResult = ontRepository.getAddressTxList(assetName, page)
            if (transactionListResult is O3Result.Success) {
                // noMoreData is only true when a next-page request comes back empty; an empty
                // first page is not flagged.
                ontTransactionListLiveData.value = UiModel(isRefresh = force, isLoadMore = isNext, isSuccess = true, data = transactionListResult.data, noMoreData = if (isNext && transactionListResult.data.size == 0) true else false)
            }
            if (transactionListResult is O3Result.Error) {
                if (isNext) {
                    // Rolls back the increment so a retry asks for the same page, e.g. page 2 goes
                    // to 3, fails, and returns to 2.
                    page -= 1
                }
                ontTransactionListLiveData.value = UiModel(isRefresh = force, isLoadMore = isNext, isSuccess = false, data = ArrayList(), errorCode = transactionListResult.errorCode)
            }
        }
    }


    /**
     * A nonzero pagingMaxId counts as load-more even when isNext is false, and force is passed on
     * to the repository.
     */
    fun fetchTransactionList(force: Boolean = false, pagingMaxId: Long = 0, isNext: Boolean = false) {
        launchOnUI {
            val transactionListResult = transactionRepository.getTxList(contractHash, force, pagingMaxId)
            if (transactionListResult is O3Result.Success) {
                transactionListLiveData.value = UiModel(isRefresh = force, isLoadMore = pagingMaxId > 0 || isNext, isSuccess = true, data = transactionListResult.data, noMoreData = if ((pagingMaxId > 0 || isNext) && transactionListResult.data.size == 0) true else false)
            }
            if (transactionListResult is O3Result.Error) {
                // Failure posts an empty list with the error code, so observers must check
                // isSuccess before replacing shown rows.
                transactionListLiveData.value = UiModel(isRefresh = force, isLoadMore = pagingMaxId > 0 || isNext, isSuccess = false, data = ArrayList(), errorCode = transactionListResult.errorCode)
            }
        }
    }

}
