/*
 * Lists the stored transaction records and lets the user copy a hash, speed up a pending
 * transaction or cancel it. initView must run first because it assigns mViewModel, which every
 * other step reads. initData, pull-to-refresh and each "o3_new_block" broadcast ask the shared
 * view model for the list, which comes back through txListLiveData into handleTxListState. A timer
 * polls receipts for pending records, and receipts from txStatusLiveData are applied to the view
 * model's txList by handleReceiptUpdate, which also stores the record and redraws the adapter.
 */
package com.o3.o3wallet.pages.transaction

import android.content.IntentFilter
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.o3.o3wallet.R
import com.o3.o3wallet.adapters.EthNftTransactionAdapter
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.base.BaseVMActivity
import com.o3.o3wallet.base.BaseViewModel
import com.o3.o3wallet.broadcasts.BlockBroadCast
import com.o3.o3wallet.components.DialogSpeedUp
import com.o3.o3wallet.components.DialogTransactionCancel
import com.o3.o3wallet.database.EthNftTransRecord
import com.o3.o3wallet.database.O3Database
import com.o3.o3wallet.databinding.ActivityGlobalTxSpeedupCancelBinding
import com.o3.o3wallet.event.SharedViewModel
import com.o3.o3wallet.models.ErrorEnum
import com.o3.o3wallet.models.TransactionReceipt
import com.o3.o3wallet.models.TxStatus
import com.o3.o3wallet.utils.CommonUtils
import com.o3.o3wallet.utils.DialogUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import java.math.BigInteger
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class GlobalTxSpeedupCancelActivity : BaseVMActivity<ActivityGlobalTxSpeedupCancelBinding>(false) {

    /**
     * Assigned only in initVM; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mViewModel: SharedViewModel
    private val txAdapter by lazy { EthNftTransactionAdapter() }
    private var blockReceiver:BlockBroadCast? = null
    /**
     * Kept so onDestroy can dispose the polling subscription.
     */
    private var timerDisposable: Disposable? = null

    /**
     * Only fetches the application-scoped SharedViewModel, so its txList outlives this screen.
     */
    override fun initView() = initVM()

    override fun initListeners() {
        binding.titleBar.setTitle(getString(R.string.speed_up_title))
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(this.context)
            adapter = txAdapter
        }
        // The adapter shows this view when it has no items.
        txAdapter.setEmptyView(CommonUtils.createEmptyView(this, "~"))
        initListener()
        initBroadCast()
    }

    override fun initData() {

        // The timer is created only after the first getTxList call returns, so the first poll
        // comes 3 seconds after that load. Observable.interval emits on RxJava's computation
        // scheduler.
        lifecycleScope.launch {
            mViewModel.getTxList(true, false)

            // Poll the status of pending transactions every 10 seconds
            timerDisposable = Observable.interval(3L, 10L, TimeUnit.SECONDS)
                .subscribe { resendPending() }
        }
    }

    private fun initVM() {
        mViewModel =
            getApplicationViewModel(SharedViewModel::class.java)
    }


    /**
     * Init refresh and item click listeners
     */
    private fun initListener() {

        binding.refreshLayout.setOnRefreshListener { refreshLayout: RefreshLayout ->
            onRefresh(refreshLayout)
        }
        // BaseQuickAdapter passes clicks to the child listener only for view ids registered here.
        txAdapter.addChildClickViewIds(R.id.copy_txHash, R.id.btn_speed, R.id.btn_cancel)
        txAdapter.setOnItemChildClickListener { adapter, view, position ->
            onItemChildClick(adapter, view, position)
        }
    }

    private fun initBroadCast() {
        blockReceiver = BlockBroadCast()
        // Both listener arguments are ignored; any matching broadcast reloads the whole list.
        blockReceiver?.setListener { _, _ ->
            lifecycleScope.launch {
                mViewModel.getTxList(true, false)
            }
        }
        // The receiver is matched by this action string and unregistered in onDestroy.
        registerReceiver(blockReceiver, IntentFilter("o3_new_block"))
    }

    override fun onDestroy() {
        blockReceiver?.let {
            unregisterReceiver(it)
        }
        // Stops the timer; without this, resendPending would keep firing after the screen is gone.
        timerDisposable?.dispose()
        super.onDestroy()
    }

    override fun initObservers() {


        // Observed with the activity as lifecycle owner, so updates stop once it is destroyed.
        mViewModel.txListLiveData.observe(this) {
            handleTxListState(it)
        }

        mViewModel.txStatusLiveData.observe(this) {
            handleReceiptUpdate(it)
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_global_tx_speedup_cancel
    }

    /**
     * Check tx items status
     */
    private fun handleReceiptUpdate(it: Pair<String, TransactionReceipt?>) {
        val receipt = it.second
        val txhash = it.first
        // A missing receipt or status means the transaction is not settled yet, so nothing
        // changes.
        if (null == receipt || null == receipt.status) {
            return
        }

        // Update transaction status
        val txIndex = mViewModel.txList.indexOfFirst {
            // Both sides drop the hex prefix, so "0xab12" in the list matches a receipt keyed
            // "ab12" and the reverse; a null stored hash compares as an empty string.
            CommonUtils.removeHexPrefix(it.txHash ?: "") == CommonUtils.removeHexPrefix(txhash)
        }
        // If no record matches, the let block below is skipped and nothing is saved or redrawn.
        val oldTx = if (txIndex == -1) null else mViewModel.txList[txIndex]

        oldTx?.let {
            // Only "0x1" or "1" counts as success; any other status, such as "0x0", marks the
            // record failed.
            it.status =
                if (receipt.status == "0x1" || receipt.status == "1") TxStatus.Success.status else TxStatus.Failed.status
            // gasUsed is parsed as hexadecimal and kept in gasLimit, e.g. "0x5208" becomes
            // "21000". A receipt without gasUsed throws here.
            it.gasLimit = BigInteger(CommonUtils.removeHexPrefix(receipt.gasUsed!!), 16).toString()
            it.blockNumber = receipt.blockNumber
            // Writes the same object back into the view model's list at the matched index.
            mViewModel.txList[txIndex] = it

            // The database write runs on the IO dispatcher so it stays off the main thread.
            lifecycleScope.launch(Dispatchers.IO) {
                val db = O3Database.getInstance(BaseApplication.CONTEXT)
                db?.let {
                    db.nftTransRecordDao?.insert(oldTx)
                }
            }

            // The adapter is redrawn from the view model's list, not from the last LiveData
            // payload.
            txAdapter.setNewInstance(mViewModel.txList)
            txAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Query the status of up to 5 pending transactions.
     */
    private fun resendPending() {
        // Runs on each timer tick; with an empty or null list it does nothing.
        if (!mViewModel.txList.isNullOrEmpty()) {
            // Pending means any status other than Success or Failed.
            val pendingTxs = mViewModel.txList.filter {
                it.status != TxStatus.Success.status &&
                        it.status != TxStatus.Failed.status
            }

            // Only the first five pending records in list order are queried per tick; later ones
            // wait until earlier ones settle.
            pendingTxs.take(5).forEach {
                lifecycleScope.launch {
                    // Each query runs in its own coroutine on lifecycleScope, with the hash's hex
                    // prefix removed.
                    mViewModel.getTxStatus(CommonUtils.removeHexPrefix(it.txHash!!), it.chainType!!)
                    delay(500)
                }
            }
        }

    }

    /*
    * Handle global transaction items.
     */
    private fun handleTxListState(it: BaseViewModel.UiModel<ArrayList<EthNftTransRecord>>) {
        // Handle error
        it.errorCode?.let { code ->
            DialogUtils.showErrorCode(this, code)
        }

        // Update Refresh state
        if (it.isRefresh == true) {
            // Stops the refresh animation and marks it failed when isSuccess is not true.
            binding.refreshLayout.finishRefresh(it.isSuccess == true)

            // On success, replace the list
            if (it.isSuccess == true) {
                txAdapter.setNewInstance(it.data as MutableList<EthNftTransRecord>?)
            }
        }
        // Update LoadMore state
        if (it.isLoadMore == true) {
            // Tells the layout whether further pages exist; addData then appends this batch either
            // way.
            if (it.noMoreData == true) {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()

            } else {
                binding.refreshLayout.finishLoadMore(it.isSuccess == true)
            }

            // Add more transaction items to adapter
            txAdapter.addData(it.data as MutableCollection<EthNftTransRecord>)
        }

        // When load first bunch of data, refresh=false, loadmore=false
        if (it.isRefresh == false && it.isLoadMore == false) {
            // With both flags false this is the first load, and the list is replaced.
            txAdapter.setNewInstance(it.data as MutableList<EthNftTransRecord>?)
        }

        // The empty layout is only made visible here; this method never hides it.
        if (txAdapter.data.size == 0) {
            txAdapter.emptyLayout?.visibility = View.VISIBLE
        }

    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        // The spinner stops right away; the reload result still arrives through handleTxListState.
        binding.refreshLayout.finishRefresh()

        lifecycleScope.launch {
            mViewModel.getTxList(true, false)
        }
    }


    private fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // position indexes the adapter's current data.
        val transRecord = adapter.data[position] as EthNftTransRecord

        when (view.id) {
            R.id.copy_txHash -> {
                if (view.id == R.id.copy_txHash) {
                    copyToClipboard(transRecord.txHash!!)
                    DialogUtils.showResToast(this, (R.string.copy_successful))
                }
            }
            R.id.btn_speed -> {
                try {
                    // Every !! on a record field sits inside the try, so a missing field ends in
                    // the catch and shows an operation-failed error. isEthNft is true when tokenId
                    // is not blank.
                    DialogSpeedUp.show(
                        supportFragmentManager,
                        beforeTxid = transRecord.txHash!!,
                        before = transRecord.gasPrice!!,
                        nonce = transRecord.nonce!!,
                        to = transRecord.toAddress!!,
                        amount = transRecord.tokenId!!,
                        contract = transRecord.contract!!,
                        isEthNft = !transRecord.tokenId.isNullOrBlank(),
                        gasLimit = transRecord.gasLimit!!,
                        data = transRecord.data,
                        chainType = transRecord.chainType!!
                    ) {
                        // A null result is ignored; true reloads the list and shows a sent toast;
                        // false shows an operation-failed error.
                        it?.let {
                            if (it) {
                                lifecycleScope.launch {
                                    mViewModel.getTxList(true)  // reload
                                    DialogUtils.showResToast(this@GlobalTxSpeedupCancelActivity, R.string.tx_has_sent)
                                }

                            } else {
                                DialogUtils.showErrorCode(this, ErrorEnum.ErrorOperationFailed.code)
                            }
                        }
                    }
                } catch (ex: Throwable) {
                    DialogUtils.showErrorCode(
                        BaseApplication.CONTEXT,
                        ErrorEnum.ErrorOperationFailed.code
                    )
                }
            }
            R.id.btn_cancel -> {
                // As with speed-up, a null required field is reported as a failed operation.
                try {
                    // Cancel needs fewer fields than speed-up: no recipient, token id, gas limit
                    // or data.
                    DialogTransactionCancel.show(
                        supportFragmentManager,
                        contract = transRecord.contract!!,
                        beforeTxid = transRecord.txHash!!,
                        before = transRecord.gasPrice!!,
                        nonce = transRecord.nonce!!,
                        chainType = transRecord.chainType!!,
                    ) {
                        // Same result handling as speed-up: null ignored, true reloads and toasts,
                        // false shows an error.
                        it?.let {
                            if (it) {
                                lifecycleScope.launch {
                                    mViewModel.getTxList(true)  // reload
                                    DialogUtils.showResToast(
                                        this@GlobalTxSpeedupCancelActivity,
                                        R.string.tx_has_sent,
                                    )
                                }

                            } else {
                                DialogUtils.showErrorCode(this, ErrorEnum.ErrorOperationFailed.code)
                            }
                        }
                    }
                } catch (ex: Throwable) {
                    DialogUtils.showErrorCode(
                        BaseApplication.CONTEXT,
                        ErrorEnum.ErrorOperationFailed.code
                    )
                }
            }
        }
    }

}
