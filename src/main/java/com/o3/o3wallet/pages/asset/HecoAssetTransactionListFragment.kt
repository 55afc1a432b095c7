/*
 * Shows transaction history for a HECO asset in a paged, pull-to-refresh list and lets the user
 * act on each entry. The fragment shares an activity-scoped HecoAssetDetailViewModel and asks it
 * for pages. A nested observer turns each UiModel from transactionResult into refresh or load-more
 * completion and adapter updates. Row buttons resend a transaction, open its detail screen, or
 * open speed-up or cancel dialogs, and a successful dialog triggers a new list request. viewModel
 * is assigned in initListeners and read by the other lifecycle hooks, so that hook has to run
 * first.
 */
package com.o3.o3wallet.pages.asset

import com.o3.o3wallet.models.ChainEnum
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.api.eth.EthRepository
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.o3.o3wallet.R
import com.o3.o3wallet.adapters.HecoTransactionAdapter
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.base.BaseVMFragment
import com.o3.o3wallet.base.BaseViewModel
import com.o3.o3wallet.components.DialogHecoSpeedUp
import com.o3.o3wallet.components.DialogHecoTransactionCancel
import com.o3.o3wallet.databinding.FragmentAssetTransactionListBinding
import com.o3.o3wallet.models.ErrorEnum
import com.o3.o3wallet.models.EthTxListItem
import com.o3.o3wallet.pages.transaction.HecoTransactionDetailActivity
import com.o3.o3wallet.utils.CommonUtils
import com.o3.o3wallet.utils.DialogUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class HecoAssetTransactionListFragment : BaseVMFragment<FragmentAssetTransactionListBinding>(false) {
    /**
     * Set only in initListeners; any read before that throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: HecoAssetDetailViewModel
    private val smartListPagerSRL: SmartRefreshLayout get() = binding.refreshLayout
    /**
     * One adapter instance is created on first use and reused by both the RecyclerView and the
     * observer, so list state lives here.
     */
    private val txAdapterLazy by lazy { HecoTransactionAdapter() }
    private val txAdapter: HecoTransactionAdapter get() = txAdapterLazy

    /**
     * Counts only the items loaded so far, not the full history.
     */
    fun getTxCount() = txAdapter.data.size

    private fun initListener() {
        // Loads the next page after the last transaction in the list
        smartListPagerSRL.setOnLoadMoreListener( object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                // The adapter's latest txid is the cursor for the next page, so paging depends on
                // the adapter's current contents.
                viewModel.getTransactionList(false, txAdapterLazy.getLatestTxid(), true)
            }
        })

        // Only these four view ids reach the child click listener below.
        txAdapter.addChildClickViewIds(R.id.transaction_send, R.id.vsTxShowDetail, R.id.tvSpeedUp, R.id.tvCancel)
        txAdapter.setOnItemChildClickListener { adapter, view, position ->
            val txItem = adapter.data[position] as EthTxListItem
            when (view.id) {
                R.id.transaction_send -> {
                    // The coroutine runs in lifecycleScope, so it is cancelled if the fragment is
                    // destroyed before the resend returns.
                    lifecycleScope.launch {
                        val result = EthRepository().resendTransaction(txItem.txid, ChainEnum.HECO.name)
                        if (result is O3Result.Success) DialogUtils.showResToast(requireContext(), R.string.msg_tx_resend)
                        else DialogUtils.showErrorCode(requireContext(), ErrorEnum.ErrorOperationFailed.code)
                    }
                }

                R.id.vsTxShowDetail -> {
                    val intent = Intent(requireContext(), HecoTransactionDetailActivity::class.java).apply {
                        putExtra("txid", txItem.txid)
                        putExtra("contract", viewModel.contractAddress)
                        // The symbol is forwarded from the host activity's intent and is null if
                        // the activity is gone or the extra is absent.
                        putExtra("symbol", activity?.intent?.getStringExtra("symbol"))
                        putExtra("status", txItem.status)
                    }
                    startActivity(intent)
                }

                R.id.tvSpeedUp -> {
                    // The catch covers the cast of to[0], an empty to list and a null
                    // token_transfers. Any of these shows a generic error instead of crashing. The
                    // catch uses the application context.
                    try {
                        val txid: String = txItem.txid
                        val gasPrice: String = txItem.gas_price
                        val nonce = txItem.nonce
                        val contract: String = viewModel.contractAddress
                        // Native transfers use the tx recipient and value, token transfers their own
                        val toAddress: String = if (contract.isEmpty())
                            txItem.to[0] as String
                        else
                            txItem.token_transfers!!.to
                        val amount: String = if (contract.isEmpty())
                            txItem.value
                        else
                            txItem.token_transfers!!.value
                        DialogHecoSpeedUp.show(
                            this@HecoAssetTransactionListFragment.childFragmentManager,
                            txid, gasPrice, nonce, toAddress, amount, contract
                        ) {
                            // true reloads the list and confirms, false shows an error, and any
                            // other value is ignored.
                            when(it) {
                                true  -> {
                                    viewModel.getTransactionList(true)
                                    DialogUtils.showResToast(requireContext(), R.string.submitted_success)
                                }
                                false -> DialogUtils.showErrorCode(requireContext(), ErrorEnum.ErrorOperationFailed.code)
                                else -> {}
                            }
                        }
                    } catch (e: Throwable) {
                        DialogUtils.showErrorCode(BaseApplication.CONTEXT, ErrorEnum.ErrorOperationFailed.code)
                    }
                }

                R.id.tvCancel -> {
                    // Unlike speed-up, this branch has no try/catch.
                    DialogHecoTransactionCancel.show(
                        this@HecoAssetTransactionListFragment.childFragmentManager, viewModel.contractAddress, txItem.txid, txItem.gas_price, txItem.nonce
                    ) {
                        when(it) {
                            true  -> {
                                viewModel.getTransactionList(true)
                                DialogUtils.showResToast(requireContext(), R.string.submitted_success)
                            }
                            false -> DialogUtils.showErrorCode(requireContext(), ErrorEnum.ErrorOperationFailed.code)
                            else -> {}
                        }
                    }
                }
            }
        }
    }

    private fun setupEmptyView() {
        // The empty view starts hidden and is only made visible by the observer once a result
        // leaves the adapter empty.
        requireContext().let { context ->
            txAdapter.setEmptyView(CommonUtils.createEmptyView(requireContext(), "- ${getString(R.string.transaction_history_none)} -", R.drawable.illustration_notransaction_334))
            txAdapter.pendingTxid = viewModel.contractAddress
            txAdapter.emptyLayout?.visibility = View.GONE
        }
    }

    override fun initData() {
        // The first request uses the view model's default arguments, so it carries no paging
        // cursor.
        viewModel.getTransactionList()
    }

    override fun initObservers() {
        // Bound to viewLifecycleOwner, so updates stop when the fragment's view is destroyed. The
        // observer gets the same view model instance stored in viewModel.
        viewModel.transactionResult.observe(viewLifecycleOwner, TransactionListObserver(viewModel, this))
    }

    override fun initView() {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = txAdapter

        }
        setupEmptyView()
        initListener()
    }

    /**
     * The ViewModelProvider is scoped to the activity, so this fragment shares the view model
     * instance with anything else in that activity.
     */
    override fun initListeners() { viewModel = ViewModelProvider(requireActivity()).get(HecoAssetDetailViewModel::class.java) }

    private class TransactionListObserver(private val model: HecoAssetDetailViewModel, private val fragment: HecoAssetTransactionListFragment) : Observer<BaseViewModel.UiModel<ArrayList<EthTxListItem>>> {
        override fun onChanged(loadState: BaseViewModel.UiModel<ArrayList<EthTxListItem>>) {
            // An error is reported, but processing continues, so flags and data in the same state
            // still apply.
            loadState.errorCode?.let { DialogUtils.showErrorCode(fragment.requireContext(), it) }

            // -1 marks "no pending nonce"; any other value is pushed to the adapter.
            if (fragment.viewModel.nonce != -1L) {
                fragment.txAdapter.pendingNonce = model.nonce
            }

            // A refresh result replaces the list only on success.
            if (loadState.isRefresh == true) {
                fragment.smartListPagerSRL.finishRefresh()
                if (loadState.isSuccess == true) {
                    fragment.txAdapter.setNewInstance(loadState.data)
                }
            }

            // This check runs for every state, so the no-more-data footer is set even for a
            // refresh result.
            if (loadState.noMoreData == true) {
                fragment.smartListPagerSRL.finishLoadMoreWithNoMoreData()
            }

            if (loadState.isLoadMore == true) {
                if (loadState.noMoreData == true) {
                    fragment.smartListPagerSRL.finishLoadMoreWithNoMoreData()
                } else {
                    // A null isSuccess counts as false here.
                    fragment.smartListPagerSRL.finishLoadMore(loadState.isSuccess == true)
                }

                // Items are appended after finishing load-more, whatever the success flag says.
                fragment.txAdapter.addData(loadState.data)
            }

            // Both flags must be exactly false. A state with isRefresh null and isLoadMore false
            // does not replace the list.
            if (loadState.isRefresh == false && loadState.isLoadMore == false) {
                fragment.txAdapter.setNewInstance(loadState.data)
            }
            // The empty view is only made visible here and never hidden again in this observer.
            if (fragment.txAdapter.data.size == 0) {
                fragment.txAdapter.emptyLayout?.visibility = View.VISIBLE
            }
        }
    }

    override fun getLayoutResId(): Int = R.layout.fragment_asset_transaction_list

}
