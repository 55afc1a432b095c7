/*
 * Shows DOT transactions in a refreshable RecyclerView backed by the activity-scoped
 * DotAssetDetailViewModel. initData requests the first page, load-more requests further pages
 * keyed by the adapter's first item id, and the observer reads each UiModel's flags to replace the
 * list, append to it, or close the refresh and load-more states. Tapping a row's address copies
 * its extrinsic hash, and tapping its detail icon opens DotTransactionDetailActivity.
 */
package com.o3.o3wallet.pages.asset

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.o3.o3wallet.R
import com.o3.o3wallet.adapters.DotTransactionAdapter
import com.o3.o3wallet.base.BaseVMFragment
import com.o3.o3wallet.databinding.FragmentAssetTransactionListBinding
import com.o3.o3wallet.models.DotTxItem
import com.o3.o3wallet.pages.transaction.DotTransactionDetailActivity
import com.o3.o3wallet.utils.CommonUtils
import com.o3.o3wallet.utils.DialogUtils

class DotAssetTransactionListFragment :
    BaseVMFragment<FragmentAssetTransactionListBinding>(false) {

    /**
     * Assigned in initListeners; initView and initData read it, so it must be assigned before them
     * or lateinit access throws.
     */
    private lateinit var mViewModel: DotAssetDetailViewModel

    private val txAdapter: DotTransactionAdapter by lazy { DotTransactionAdapter() }

    override fun getLayoutResId(): Int = R.layout.fragment_asset_transaction_list

    override fun initView() {
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(context)
            adapter = txAdapter
        }
        // The empty view is attached now but hidden until a result arrives, so an empty list is
        // not shown while the first page loads.
        txAdapter.setEmptyView(CommonUtils.createEmptyView(requireContext(), "- ${getString(R.string.empty_transaction)} -", R.drawable.ic_48_transfer))
        txAdapter.address = mViewModel.lastTxId
        txAdapter.emptyLayout?.visibility = View.GONE
        initListener()
    }

    override fun initData() {
        // Defaults give force=false and maxId=0, so the result has isRefresh and isLoadMore both
        // false and replaces the adapter data.
        mViewModel.getTransactionList()
    }

    override fun initListeners() {
        mViewModel =
            getActivityViewModel(DotAssetDetailViewModel::class.java)
    }

    override fun initObservers() {
        mViewModel.getTxListLiveData().observe(viewLifecycleOwner) {
            // Any result carrying an error code shows a dialog before the list is updated.
            it.errorCode?.let {
                DialogUtils.showErrorCode(requireContext(), it)
            }
            // A failed refresh ends the spinner but keeps the old rows.
            if (it.isRefresh == true) {
                binding.refreshLayout.finishRefresh()
                if (it.isSuccess == true)
                    txAdapter.setNewInstance(it.data)
            }

            // This applies to every kind of result, including the first load.
            if (it.noMoreData == true) {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            }

            if (it.isLoadMore == true) {
                if (it.noMoreData == true) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                } else
                    binding.refreshLayout.finishLoadMore(it.isSuccess == true)
                // Appended whether or not the load succeeded; a failed page carries an empty list.
                txAdapter.addData(it.data)
            }

            // A first load, neither refresh nor load-more, replaces the list.
            if (it.isRefresh == false && it.isLoadMore == false) {
                txAdapter.setNewInstance(it.data)
            }
            if (txAdapter.data.size == 0)
                txAdapter.emptyLayout?.visibility = View.VISIBLE
        }
    }

    /**
     * Counts rows loaded so far across all pages.
     */
    fun getTxCount(): Int = txAdapter.data.size

    private fun initListener() {
        binding.refreshLayout.setOnLoadMoreListener {
            // If the first item id is 0, the view model reports a plain load and the list is
            // replaced instead of extended.
            mViewModel.getTransactionList(false, txAdapter.getFirstItemId())
        }
        txAdapter.addChildClickViewIds(
            R.id.tv_from_or_to,
            R.id.iv_detail
        )
        txAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.data[position] as DotTxItem
            when (view.id) {
                R.id.tv_from_or_to -> {
                    copyToClipboard(item.extrinsic_hash)
                    DialogUtils.showResToast(requireContext(), R.string.toast_copied)
                }
                R.id.iv_detail -> {
                    val intent = Intent(requireContext(),
                        DotTransactionDetailActivity::class.java)
                    // The detail screen receives the hash under "txid" and the status under
                    // "status".
                    intent.putExtra("txid", item.extrinsic_hash)
                    intent.putExtra("status", item.status)
                    startActivity(intent)
                }
            }
        }
    }
}
