/*
 * Shows the wallet's NFT transaction history in a pull-to-refresh list fed by the activity-scoped
 * ETHNftViewModel, and lets each row copy its hash, open a detail screen, or cancel or speed up a
 * pending transaction. The view model is fetched in initListeners, so it must be set before
 * initObservers subscribes to nftTxList and txReceipts. States from nftTxList replace or extend
 * the adapter's rows. Receipts from txReceipts update the matching records in the view model's
 * txList, save them, prune older stored records by nonce, and redisplay the list.
 */
package com.o3.o3wallet.pages.nft

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.o3.o3wallet.R
import com.o3.o3wallet.adapters.EthNftTransactionAdapter
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.base.BaseVMFragment
import com.o3.o3wallet.base.BaseViewModel
import com.o3.o3wallet.components.DialogSpeedUp
import com.o3.o3wallet.components.DialogTransactionCancel
import com.o3.o3wallet.database.EthNftTransRecord
import com.o3.o3wallet.database.O3Database
import com.o3.o3wallet.databinding.FragmentRefreshLoadmoreBinding
import com.o3.o3wallet.models.ErrorEnum
import com.o3.o3wallet.models.TransactionReceipt
import com.o3.o3wallet.models.TxStatus
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.CommonUtils
import com.o3.o3wallet.utils.DialogUtils
import java.math.BigInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EthNftTransactionListFragment : BaseVMFragment<FragmentRefreshLoadmoreBinding>(false) {
    private val txAdapter by lazy { EthNftTransactionAdapter() }
    /**
     * Obtained from the host activity, so this fragment shares list and receipt data with it;
     * lateinit, so any access before initListeners runs throws.
     */
    private lateinit var mViewModel: ETHNftViewModel

    override fun getLayoutResId(): Int {
        return R.layout.fragment_refresh_loadmore
    }

    override fun initListeners() {
        mViewModel = getActivityViewModel(ETHNftViewModel::class.java)
    }

    override fun initData() {
    }

    override fun initView() {
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(context)
            adapter = txAdapter
        }
        initListener()
        setupEmptyView()
    }

    override fun initObservers() {
        // Observing with viewLifecycleOwner stops delivery once the fragment's view is destroyed.
        mViewModel.nftTxList.observe(viewLifecycleOwner) { onUiStateChanged(mViewModel, it!!) }
        mViewModel.txReceipts.observe(viewLifecycleOwner, { onTransactionsChanged(it) })
    }

    private fun initListener() {
        binding.refreshLayout.setOnRefreshListener { onRefreshData(it) }
        // Only these four child ids raise click callbacks, and onItemChildClick branches on
        // exactly these ids.
        txAdapter.addChildClickViewIds(R.id.imgCopy, R.id.tvTxid, R.id.btSpeedUp, R.id.btCancel)
        txAdapter.setOnItemChildClickListener { adapter, view, position -> onItemChildClick(adapter, view, position) }
    }

    private fun setupEmptyView() {
        // The empty view is registered now but hidden at once, and only onUiStateChanged makes it
        // visible, after a state leaves the adapter with no rows.
        txAdapter.setEmptyView(CommonUtils.createEmptyView(requireContext(), "~"))
        txAdapter.emptyLayout?.visibility = View.GONE
    }

    private fun onRefreshData(it: RefreshLayout) {
        lifecycleScope.launch {
            // The spinner is dismissed immediately. The forced, non-paging fetch then delivers its
            // result through nftTxList rather than through this coroutine.
            binding.refreshLayout.finishRefresh()
            mViewModel.fetchNftTxList(force = true, isLoadMore = false)
        }
    }

    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Assumes every adapter row is an EthNftTransRecord; the cancel and speed-up branches read
        // their fields from this record.
        val data = adapter.data[position] as EthNftTransRecord
        when (view.id) {
            R.id.imgCopy -> {
                val item = adapter.data[position] as EthNftTransRecord
                if (view.id == R.id.imgCopy) {
                    copyToClipboard(item.txHash!!)
                    DialogUtils.showResToast(context, R.string.Common_copied)
                }
            }

            R.id.tvTxid -> {
                val item = adapter.data[position] as EthNftTransRecord
                val intent = Intent(requireContext(), EthNftTransactionDetailActivity::class.java)
                intent.putExtra("txid", item.txHash)
                intent.putExtra("contract", item.contract)
                // The detail screen receives the transaction hash and contract address as the
                // "txid" and "contract" extras.
                startActivityForResult(intent, 2021916)
            }

            R.id.btCancel -> {
                // Any null hash, gas price or nonce throws at its !! before the dialog opens. The
                // callback takes a nullable Boolean: true forces a reload and shows a success
                // toast, false shows the failed-operation error, and null does nothing.
                DialogTransactionCancel.show(
                    childFragmentManager,
                    mViewModel.walletAddress,
                    data.txHash!!,
                    data.gasPrice!!,
                    data.nonce!!,
                    mViewModel.chainType
                ) {
                    it?.let {
                        if (it) {
                            lifecycleScope.launch {
                                mViewModel.fetchNftTxList(force = true)
                                DialogUtils.showResToast(requireContext(), R.string.Common_operation_successful)
                            }
                        } else {
                            DialogUtils.showErrorCode(requireContext(), ErrorEnum.ErrorOperationFailed.code)
                        }
                    }
                }
            }

            R.id.btSpeedUp -> {
                // The try covers building the arguments and opening the dialog, so a null required
                // field or a failure in show becomes the generic failed-operation error instead of
                // a crash.
                try {
                    DialogSpeedUp.show(
                        childFragmentManager, data.txHash!!, data.gasPrice!!, data.nonce!!,
                        data.toAddress!!, data.tokenId!!, mViewModel.walletAddress, true, data.gasLimit!!, data.data, mViewModel.chainType
                    ) {
                        it?.let {
                            if (it) {
                                lifecycleScope.launch {
                                    mViewModel.fetchNftTxList(force = true)
                                    DialogUtils.showResToast(requireContext(), R.string.Common_operation_successful)
                                }
                            } else {
                                DialogUtils.showErrorCode(requireContext(), ErrorEnum.ErrorOperationFailed.code)
                            }
                        }
                    }
                } catch (e: Throwable) {
                    DialogUtils.showErrorCode(
                        BaseApplication.CONTEXT,
                        ErrorEnum.ErrorOperationFailed.code
                    )
                }
            }
        }
    }

    /**
     * Merges one UI state into the adapter. A successful refresh replaces the rows, and a failed
     * refresh keeps the old ones. A load-more always appends. With both flags false the data
     * replaces the rows; with a flag null, that flag's branch is skipped.
     */
    private fun onUiStateChanged(
        viewModel: ETHNftViewModel,
        state: BaseViewModel.UiModel<ArrayList<EthNftTransRecord>>,
    ) {
        state.errorCode?.let {
            DialogUtils.showErrorCode(context, it)
        }
        // -1 means no nonce is known yet, and the adapter then keeps whatever nonce it had.
        if (mViewModel.nonce != -1L) {
            txAdapter.nonce = viewModel.nonce
        }
        if (state.isRefresh == true) {
            binding.refreshLayout.finishRefresh(state.isSuccess == true)
            if (state.isSuccess == true) {
                txAdapter.setNewInstance(state.data)
            }
        }
        if (state.isLoadMore == true) {
            if (state.noMoreData == true) {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                binding.refreshLayout.finishLoadMore(state.isSuccess == true)
            }
            txAdapter.addData(state.data!!)
        }
        if (state.isRefresh == false && state.isLoadMore == false) {
            txAdapter.setNewInstance(state.data)
        }
        if (txAdapter.data.size == 0) {
            txAdapter.emptyLayout?.visibility = View.VISIBLE
        }
    }

    /**
     * Applies receipts to the in-memory list, then persists and redisplays it; an empty or null
     * list does nothing.
     */
    private fun onTransactionsChanged(receipts: List<TransactionReceipt>?) {
        lifecycleScope.launch {
            if (receipts == null || receipts.isEmpty()) return@launch

            // 更新交易列表状态
            var thresholdNonce: Long = -1

            receipts.forEach { rpt ->
                if (rpt.transactionHash.isNullOrBlank()) {
                    return@forEach
                }

                // Hashes are compared with the hex prefix removed, so "0xab" matches "ab". A
                // receipt with no matching record changes nothing.
                val index = mViewModel.txList.indexOfFirst {
                    CommonUtils.removeHexPrefix(it.txHash ?: "") == CommonUtils.removeHexPrefix(rpt.transactionHash)
                }
                val item = if (index == -1) null else mViewModel.txList[index]

                if (item != null) {
                    // Only "0x1" or "1" count as success; any other status, including null, marks
                    // the record failed.
                    item.status = when (rpt.status) {
                        "0x1", "1" -> {
                            TxStatus.Success.status
                        }
                        else -> {
                            TxStatus.Failed.status
                        }
                    }
                    // The receipt's hex gasUsed is stored in gasLimit as a decimal string, e.g.
                    // "0x5208" becomes "21000". A missing value leaves gasLimit unchanged.
                    val gasUsedHex = CommonUtils.removeHexPrefix(rpt.gasUsed ?: "")
                    if (gasUsedHex.isNotEmpty()) {
                        item.gasLimit = BigInteger(
                            gasUsedHex,
                            16
                        ).toString()
                    }
                    item.blockNumber = rpt.blockNumber ?: ""
                    mViewModel.txList[index] = item

                    // 记录可以清除的nonce
                    if (item.fromAddress == AppPreferences.chosenAddress && item.status == TxStatus.Success.status) {
                        // Tracks the highest nonce among successful transactions sent from the
                        // chosen address; e.g. successes with nonces 5 and 7 give 7.
                        if ((item.nonce ?: -1L) > thresholdNonce) {
                            thresholdNonce = item.nonce ?: -1L
                        }
                    }

                    // Each updated record is written on the IO dispatcher. The loop suspends until
                    // the write returns, so records are saved in receipt order.
                    withContext(Dispatchers.IO) {
                        O3Database.getInstance(BaseApplication.CONTEXT)?.nftTransRecordDao?.insert(item)
                    }
                }
            }

            // Stored records for the chosen address are pruned with the highest successful nonce,
            // but only when at least one such success was seen.
            if (thresholdNonce != -1L) {
                withContext(Dispatchers.IO) {
                    O3Database.getInstance(BaseApplication.CONTEXT)?.nftTransRecordDao
                        ?.deleteBeforeNonce(AppPreferences.chosenAddress, thresholdNonce)
                }
            }

            // Shows the whole txList again so the new statuses appear.
            txAdapter.setNewInstance(mViewModel.txList)
        }
    }
}
