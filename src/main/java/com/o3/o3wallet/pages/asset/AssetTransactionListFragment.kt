/*
 * Shows one asset's transaction history in a pull-to-refresh list, using the NEO or ONT adapter
 * according to the stored wallet type. The fragment shares AssetDetailViewModel with its host
 * activity. That view model is assigned in initListeners, which the base class must call before
 * initView, initData and initObservers read it. Results arrive through two LiveData streams, and
 * their handlers decide whether to replace or append rows and how to close the refresh layout.
 * Tapping copy or detail on a row copies the hash or opens TransactionDetailActivity.
 */
package com.o3.o3wallet.pages.asset

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.o3.o3wallet.R
import com.o3.o3wallet.adapters.ONTTransactionAdapter
import com.o3.o3wallet.adapters.TransactionAdapter
import com.o3.o3wallet.base.BaseVMFragment
import com.o3.o3wallet.base.BaseViewModel
import com.o3.o3wallet.databinding.FragmentAssetTransactionListBinding
import com.o3.o3wallet.models.ChainEnum
import com.o3.o3wallet.models.ONTTxItem
import com.o3.o3wallet.models.TxListItem
import com.o3.o3wallet.pages.transaction.TransactionDetailActivity
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.CommonUtils
import com.o3.o3wallet.utils.DialogUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout

class AssetTransactionListFragment : BaseVMFragment<FragmentAssetTransactionListBinding>(
    false
) {
    /**
     * Assigned only in initListeners; any use before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mViewModel: AssetDetailViewModel

    /**
     * The "id" fragment argument is passed to the adapter, with an empty string when it is absent.
     */
    private val txAdapter: TransactionAdapter by lazy { TransactionAdapter(arguments?.getString("id").orEmpty()) }

    private val ontTxAdapter: ONTTransactionAdapter by lazy { ONTTransactionAdapter() }

    /**
     * Read once on first use, so the adapter chosen in initView stays fixed; onRefresh reads the
     * preference afresh on each pull.
     */
    private val walletType by lazy { AppPreferences.walletType }

    private fun initListener() {
        binding.refreshLayout.setOnRefreshListener {
            onRefresh(it)
        }
        // Only these two child views trigger the child-click listener below.
        txAdapter.addChildClickViewIds(R.id.tv_copy, R.id.tv_detail)
        txAdapter.setOnItemChildClickListener { adapter, view, position ->
            onNeoItemChildClick(adapter, view, position)
        }
        ontTxAdapter.addChildClickViewIds(R.id.tv_copy, R.id.tv_detail)
        ontTxAdapter.setOnItemChildClickListener { adapter, view, position ->
            onOntItemChildClick(adapter, view, position)
        }
    }

    private fun initEmptyView() {
        txAdapter.setEmptyView(
            CommonUtils.createEmptyView(
                requireContext(),
                "- ${getString(R.string.no_data)} -", R.drawable.icon_no_data
            )
        )
        // The placeholder starts hidden so it does not show before the first load; the data-loaded
        // handlers make it visible when the list stays empty.
        txAdapter.emptyLayout?.visibility = View.GONE
        ontTxAdapter.setEmptyView(
            CommonUtils.createEmptyView(
                requireContext(),
                "- ${getString(R.string.no_data)} -", R.drawable.icon_no_data
            )
        )
        ontTxAdapter.emptyLayout?.visibility = View.GONE
    }

    /**
     * force = true is passed only from pull-to-refresh; initData fetches without it. Wallet types
     * other than NEO and ONT fetch nothing.
     */
    private fun onRefresh(it: RefreshLayout) {
        val type = AppPreferences.walletType
        if (type == ChainEnum.NEO.name) {
            mViewModel.fetchTransactionList(force = true)
        } else if (type == ChainEnum.ONT.name) {
            mViewModel.fetchOntTransactionList(force = true)
        }
    }

    private fun onNeoItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The cast relies on the NEO adapter holding TxListItem rows.
        val item = adapter.data[position] as TxListItem
        when (view.id) {
            R.id.tv_copy -> {
                copyToClipboard(item.txid)
                DialogUtils.showResToast(requireContext(), R.string.copy_success)
            }
            R.id.tv_detail -> {
                val intent = Intent(requireContext(), TransactionDetailActivity::class.java).apply {
                    putExtra("txid", item.txid)
                    putExtra("asset_id", mViewModel.contractHash)
                    putExtra("status", item.status)
                    // The symbol is forwarded from the host activity's intent and is null if the
                    // fragment is detached or the extra is missing.
                    putExtra("symbol", activity?.intent?.getStringExtra("symbol"))
                }
                startActivity(intent)
            }
        }
    }

    private fun onOntItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.data[position] as ONTTxItem
        when (view.id) {
            R.id.tv_copy -> {
                copyToClipboard(item.tx_hash)
                DialogUtils.showResToast(requireContext(), R.string.copy_success)
            }
            R.id.tv_detail -> {
                val intent = Intent(requireContext(), TransactionDetailActivity::class.java).apply {
                    putExtra("txid", item.tx_hash)
                    putExtra("asset_id", mViewModel.contractHash)
                    // Unlike the NEO branch, ONT detail also receives the asset name.
                    putExtra("asset_name", mViewModel.assetName)
                    putExtra("status", item.status)
                    putExtra("symbol", activity?.intent?.getStringExtra("symbol"))
                }
                startActivity(intent)
            }
        }
    }

    // Applies a refresh / load-more result to the list and the refresh layout.
    private fun onNeoDataLoaded(uiModel: BaseViewModel.UiModel<ArrayList<TxListItem>>) {
        uiModel.run {
            // An error code is shown as a dialog, but the rest of the result is still applied.
            errorCode?.apply {
                DialogUtils.showErrorCode(requireContext(), this)
            }
            // A refresh always stops the spinner, but rows are replaced only on success, so a
            // failed refresh keeps the old list.
            if (isRefresh == true) {
                binding.refreshLayout.finishRefresh()
                if (isSuccess == true) {
                    txAdapter.setNewInstance(data)
                }
            }
            if (isLoadMore == true) {
                // noMoreData takes precedence and stops further load-more; otherwise the footer is
                // closed with the success flag.
                if (noMoreData == true) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    binding.refreshLayout.finishLoadMore(isSuccess == true)
                }
                // Appends the page; this path expects data to be non-null.
                txAdapter.addData(data!!)
            }
            // Both flags must be explicitly false, as on the initial load, for the list to be
            // replaced. If both flags are null, no rows change.
            if (isRefresh == false && isLoadMore == false) {
                txAdapter.setNewInstance(data)
            }
            // For example, a successful refresh that returns an empty list leaves size 0, so the
            // placeholder becomes visible.
            if (txAdapter.data.size == 0) {
                txAdapter.emptyLayout?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Same flow as onNeoDataLoaded, applied to the ONT adapter and its ONTTxItem rows.
     */
    private fun onOntDataLoaded(uiModel: BaseViewModel.UiModel<ArrayList<ONTTxItem>>) {
        uiModel.run {
            errorCode?.apply {
                DialogUtils.showErrorCode(requireContext(), this)
            }
            if (isRefresh == true) {
                binding.refreshLayout.finishRefresh()
                if (isSuccess == true) {
                    ontTxAdapter.setNewInstance(data)
                }
            }
            if (isLoadMore == true) {
                if (noMoreData == true) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    binding.refreshLayout.finishLoadMore(isSuccess == true)
                }
                ontTxAdapter.addData(data!!)
            }
            if (isRefresh == false && isLoadMore == false) {
                ontTxAdapter.setNewInstance(data)
            }
            if (ontTxAdapter.data.size == 0) {
                ontTxAdapter.emptyLayout?.visibility = View.VISIBLE
            }
        }
    }

    override fun initData() {
        // This first load runs without force, unlike a user-triggered refresh.
        if (walletType == ChainEnum.NEO.name) {
            mViewModel.fetchTransactionList()
        } else if (walletType == ChainEnum.ONT.name) {
            mViewModel.fetchOntTransactionList()
        }
    }

    override fun initListeners() {
        // The view model is scoped to the activity, so this fragment sees the contract hash and
        // asset name that the activity set.
        mViewModel = getActivityViewModel(AssetDetailViewModel::class.java)
    }

    override fun initView() {
        when (walletType) {
            ChainEnum.NEO.name -> {
                binding.recyclerView.apply {
                    layoutManager = LinearLayoutManager(context)
                    adapter = txAdapter
                }
            }
            ChainEnum.ONT.name -> {
                binding.recyclerView.apply {
                    layoutManager = LinearLayoutManager(context)
                    adapter = ontTxAdapter
                }
                // The ONT adapter receives the asset name from the shared view model.
                ontTxAdapter.assetName = mViewModel.assetName
            }
        }
        // The empty views are created after the adapter is attached, and both adapters get one.
        initEmptyView()
        initListener()
    }

    override fun initObservers() {
        // Both streams are observed whatever the chain, so results for the other chain still
        // update an adapter that is not on screen.
        mViewModel.getTransactionListLiveData().observe(viewLifecycleOwner, {
            onNeoDataLoaded(it)
        })
        mViewModel.getOntTransactionListLiveData().observe(viewLifecycleOwner, {
            onOntDataLoaded(it)
        })
    }

    /**
     * Returns the row count of the adapter in use, or 0 for any other wallet type.
     */
    fun getItemCount(): Int {
        return when (walletType) {
            ChainEnum.NEO.name -> txAdapter.data.size
            ChainEnum.ONT.name -> ontTxAdapter.data.size
            else -> 0
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_asset_transaction_list
    }
}
