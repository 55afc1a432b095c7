/*
 * Shows a paged list of BTC transactions for the asset detail screen, driven by txListLiveData of
 * a view model obtained through getActivityViewModel. The first load starts in initData, and
 * further pages are requested by the load-more handler. Each emitted UiModel goes through
 * onUiState, which replaces or appends adapter rows and settles the refresh layout. Row buttons
 * either open the transaction detail or copy the txid.
 */
package com.o3.o3wallet.pages.asset

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.o3.o3wallet.R
import com.o3.o3wallet.adapters.BtcTransactionAdapter
import com.o3.o3wallet.base.BaseVMFragment
import com.o3.o3wallet.base.BaseViewModel
import com.o3.o3wallet.databinding.FragmentAssetTransactionListBinding
import com.o3.o3wallet.models.BtcTxListItem
import com.o3.o3wallet.models.TxStatus
import com.o3.o3wallet.pages.transaction.BtcTransactionDetailActivity
import com.o3.o3wallet.utils.CommonUtils
import com.o3.o3wallet.utils.DialogUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout

class BtcAssetTransactionListFragment : BaseVMFragment<FragmentAssetTransactionListBinding>(false) {
    private val txAdapter by lazy { BtcTransactionAdapter() }
    private lateinit var viewModel: BtcAssetDetailViewModel

    override fun initData() {
        viewModel.getTransactionList()
    }

    override fun initListeners() {
        // This must run before initView and initData, because initAdapter reads
        // viewModel.assetAddress and initData calls it; reading the lateinit earlier throws.
        viewModel = getActivityViewModel(BtcAssetDetailViewModel::class.java)
    }

    override fun initView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context)
        binding.recyclerView.adapter = txAdapter
        initAdapter()
        initListener()
    }

    private fun initListener() {
        // Only load-more is wired on this layout, and onRefresh below is that handler despite its
        // name.
        binding.refreshLayout.setOnLoadMoreListener { onRefresh(it) }
        // The child-click listener fires only for ids registered here.
        txAdapter.addChildClickViewIds(
            R.id.copyImageView,
            R.id.detailImageView
        )
        txAdapter.setOnItemChildClickListener { adapter, view, position ->
            onItemChildClick(adapter, view, position)
        }
    }

    private fun initAdapter() {
        val ctx = requireContext()
        txAdapter.setEmptyView(
            CommonUtils.createEmptyView(
                ctx, "- ${getString(R.string.txt_no_txdata)} -", R.drawable.pui_empty_transactions
            )
        )
        txAdapter.searchKey = viewModel.assetAddress
        // The empty view stays hidden until onUiState finds the adapter empty, so the placeholder
        // does not appear before the first load finishes.
        txAdapter.emptyLayout?.visibility = View.GONE
    }

    private fun onRefresh(it: RefreshLayout) {
        // Requests the next transactions after the adapter's lastTxid, without forcing; the result
        // arrives through txListLiveData.
        viewModel.getTransactionList(force = false, txid = txAdapter.lastTxid, isNext = true)
    }

    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.data[position] as BtcTxListItem
        when (view.id) {
            R.id.detailImageView -> {
                val intent = Intent(requireContext(), BtcTransactionDetailActivity::class.java)
                intent.putExtra("txid", item.txid)
                // A confirmation count of 0 sends Confirming, and 1 or more sends Success.
                intent.putExtra(
                    "status",
                    if (item.confirmations > 0L) TxStatus.Success.status else TxStatus.Confirming.status
                )
                startActivity(intent)
            }

            R.id.copyImageView -> {
                copyToClipboard(item.txid)
                DialogUtils.showResToast(requireContext(), R.string.txt_copied)
            }
        }
    }

    override fun initObservers() {
        viewModel.txListLiveData.observe(viewLifecycleOwner, { onUiState(it) })
    }

    /**
     * Applies a transaction list state from the view model to the refresh layout and the adapter.
     */
    private fun onUiState(value: BaseViewModel.UiModel<*>) {
        if (value.errorCode != null) {
            DialogUtils.showErrorCode(requireContext(), value.errorCode!!)
        }
        // A refresh stops the spinner even on failure, but swaps in new rows only when isSuccess
        // is true, so a failed refresh keeps the old rows.
        if (value.isRefresh == true) {
            binding.refreshLayout.finishRefresh()
            if (value.isSuccess == true) txAdapter.setNewInstance(value.data as MutableList<BtcTxListItem>)
        }
        // No-more-data closes load-more whichever branch produced the state.
        if (value.noMoreData == true) {
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        }
        // Example: isLoadMore = true, noMoreData = false and isSuccess = true end load-more as
        // successful and append the page after the current rows.
        if (value.isLoadMore == true) {
            if (value.noMoreData == true) {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                binding.refreshLayout.finishLoadMore(value.isSuccess == true)
            }
            txAdapter.addData(value.data as Collection<BtcTxListItem>)
        }
        // Only an explicit false on both flags replaces the data; a null flag matches none of the
        // branches and leaves the rows as they are.
        if (value.isRefresh == false && value.isLoadMore == false) {
            txAdapter.setNewInstance(value.data as MutableList<BtcTxListItem>)
        }

        if (txAdapter.data.size == 0) txAdapter.emptyLayout?.visibility = View.VISIBLE
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_asset_transaction_list
    }

    /**
     * The activity's block listener reads this to decide whether to reload the list.
     */
    fun getTxCount(): Int {
        return txAdapter.data.size
    }
}
