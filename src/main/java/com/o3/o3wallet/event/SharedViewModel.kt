/*
 * Shares transaction state between screens through one-shot live data. getTxList reloads the
 * speed-up transaction records from the local database into txList and publishes them. getTxStatus
 * fetches a receipt by hash and publishes it paired with that hash.
 */
package com.o3.o3wallet.event

import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.o3.o3wallet.api.eth.EthRepository
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.base.BaseViewModel
import com.o3.o3wallet.database.EthNftTransRecord
import com.o3.o3wallet.database.O3Database
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.models.TransactionReceipt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SharedViewModel : BaseViewModel() {

    /**
     * Mirrors the last published list; each getTxList call clears and refills it.
     */
    val txList = arrayListOf<EthNftTransRecord>()

    private val txListData: UnPeekLiveData<BaseViewModel.UiModel<ArrayList<EthNftTransRecord>>> =
        UnPeekLiveData()

    // Exposed read-only to observers
    val txListLiveData: ProtectedUnPeekLiveData<BaseViewModel.UiModel<ArrayList<EthNftTransRecord>>>
        get() = txListData

    private val txStatusData: UnPeekLiveData<Pair<String, TransactionReceipt>> = UnPeekLiveData()

    val txStatusLiveData: ProtectedUnPeekLiveData<Pair<String, TransactionReceipt>>
        get() = txStatusData

    suspend fun getTxList(force: Boolean = false, isLoadMore: Boolean = false) {
        val data =
            withContext(Dispatchers.IO) {
                O3Database.getInstance(BaseApplication.CONTEXT)?.nftTransRecordDao
                    ?.getAllSpeedUpList()
            }
        txList.clear()
        txList.addAll(data as ArrayList<EthNftTransRecord>)

        // force and isLoadMore pass through unchanged, so observers can tell how the reload was
        // triggered.
        txListData.value =
            BaseViewModel.UiModel(force, isLoadMore, true, data = data)
    }

    suspend fun getTxStatus(txHash: String, chainType: String) {
        val result = EthRepository().getTransactionReceipt(txHash, chainType)
        // A failed fetch publishes nothing, so observers keep the last receipt they received.
        if (result is O3Result.Success) {
            txStatusData.value = Pair(txHash, result.data)
        }
    }
}
