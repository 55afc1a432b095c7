/*
 * Shows a paged list of NFT transactions that the user can pull to refresh and scroll to load
 * more, with NftViewModel supplying the data. Requests go out through viewModel: the first load
 * comes from initData, and refresh and paging come from the refresh layout's listeners. Results
 * come back through the nftTxList LiveData into handleListState, which either replaces or appends
 * the adapter's data and closes the matching spinner. Tapping a row opens
 * TransactionDetailActivity for that transaction, and tapping its id view copies the id. viewModel
 * is lateinit and assigned in initListeners, so that must run before anything that reaches it.
 */
package com.o3.o3wallet.pages.nft

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.o3.o3wallet.R
import com.o3.o3wallet.adapters.NftTransactionAdapter
import com.o3.o3wallet.base.BaseVMFragment
import com.o3.o3wallet.base.BaseViewModel
import com.o3.o3wallet.databinding.FragmentRefreshLoadmoreBinding
import com.o3.o3wallet.models.NFTTxItem
import com.o3.o3wallet.pages.transaction.TransactionDetailActivity
import com.o3.o3wallet.utils.CommonUtils
import com.o3.o3wallet.utils.DialogUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout

class NftTransactionListFragment : BaseVMFragment<FragmentRefreshLoadmoreBinding>(false) {

    private val txAdapter: NftTransactionAdapter by lazy { NftTransactionAdapter() }
    private lateinit var viewModel: NftViewModel

    private fun initListener() {
        binding.refreshLayout.setOnRefreshListener {
            // 刷新数据
            refreshData(it)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            // 加载更多
            loadMoreData(it)
        }
        // Only the row click opens details; taps on the id view registered below go to the child
        // listener instead.
        txAdapter.setOnItemClickListener { adapter, view, position ->
            openTransactionDetail(adapter, view, position)
        }
        txAdapter.addChildClickViewIds(R.id.item_asset_detail_tx_id)
        txAdapter.setOnItemChildClickListener { adapter, view, position ->
            copyTransactionId(adapter, view, position)
        }
    }

    private fun initAdapter() {
        // The empty view is attached now but hidden, so it does not flash before the first result;
        // handleListState makes it visible when the list ends up empty.
        txAdapter.setEmptyView(CommonUtils.createEmptyView(requireContext(),  "~" ))
        txAdapter.animationEnable = true
        txAdapter.emptyLayout?.visibility = View.GONE
    }

    /**
     * A refresh reloads the asset detail as well as the first page of transactions.
     */
    private fun refreshData(it: RefreshLayout) {
        viewModel.getAssetDetail()
        viewModel.getNftTxList(true)
    }

    private fun loadMoreData(it: RefreshLayout) {
        // Paging asks for the page after the id reported by txAdapter.getLastId(), so the adapter
        // must already hold the earlier pages.
        viewModel.getNftTxList(false, txAdapter.getLastId(), true)
    }

    private fun openTransactionDetail(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The cast assumes every adapter item is an NFTTxItem, which holds because only
        // handleListState fills txAdapter.
        val data = adapter.data[position] as NFTTxItem
        startActivity(
            Intent(requireContext(), TransactionDetailActivity::class.java)
                .putExtra("txid", data.txid)
                .putExtra("asset_id", data.asset_id)
                .putExtra("status", data.status)
                .putExtra("asset_type", "2")
        )
    }

    private fun copyTransactionId(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val data = adapter.data[position] as NFTTxItem
        // Only the tx id view is registered as a child click view, so this is the only branch that
        // can fire.
        when(view.id){
            R.id.item_asset_detail_tx_id -> {
                copyToClipboard(data.txid)
                DialogUtils.showResToast(context, R.string.forum_copy_success)
            }
        }
    }

    /**
     * Each case is chosen by comparing the nullable flags to true or false, so a null flag matches
     * no branch. A failed refresh keeps the old rows, and only the spinner is closed. A load-more
     * result is appended whether or not it succeeded. With both flags false the result replaces
     * the list.
     */
    private fun handleListState(it: BaseViewModel.UiModel<ArrayList<NFTTxItem>>) {
        it.errorCode?.let { it1 -> DialogUtils.showErrorCode(context, it1) }
        if (it.isRefresh == true) {
            binding.refreshLayout.finishRefresh(it.isSuccess == true)
            if (it.isSuccess == true) {
                txAdapter.setNewInstance(it.data)
            }
        }
        if (it.isLoadMore == true) {
            if (it.noMoreData == true) {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                binding.refreshLayout.finishLoadMore(it.isSuccess == true)
            }
            txAdapter.addData(it.data)
        }
        if (it.isRefresh == false && it.isLoadMore == false) {
            txAdapter.setNewInstance(it.data)
        }
        // This check runs after every update, so a successful refresh that returns zero items also
        // shows the empty view.
        if (txAdapter.data.size == 0) {
            txAdapter.emptyLayout?.visibility = View.VISIBLE
        }
    }

    override fun initData() {
        viewModel.getNftTxList()
    }

    override fun initListeners() {
        viewModel = getActivityViewModel(NftViewModel::class.java)
    }

    override fun initView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context)
        binding.recyclerView.adapter = txAdapter
        initListener()
        initAdapter()
    }

    override fun initObservers() {
        // Observing with viewLifecycleOwner ties the observer to the view, so no updates reach a
        // destroyed binding.
        viewModel.nftTxList.observe(viewLifecycleOwner) {
            handleListState(it)
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_refresh_loadmore
    }
}
