/*
 * Shows one asset's Ethereum transaction history as a paged list, and lets the user copy a
 * transaction id, open its detail screen, or start speed-up and cancel dialogs. The fragment
 * shares EthAssetDetailViewModel with its host activity. initListeners fetches the view model,
 * initData requests the first page, and load-more requests the page after the last shown
 * transaction id. initObservers applies each emitted result to the adapter and refresh layout, and
 * a successful speed-up or cancel triggers a refreshing reload.
 */
package com.o3.o3wallet.pages.asset

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.o3.o3wallet.R
import com.o3.o3wallet.adapters.EthTransactionAdapter
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.base.BaseVMFragment
import com.o3.o3wallet.components.DialogSpeedUp
import com.o3.o3wallet.components.DialogTransactionCancel
import com.o3.o3wallet.databinding.FragmentAssetTransactionListBinding
import com.o3.o3wallet.models.ErrorEnum
import com.o3.o3wallet.models.EthTxListItem
import com.o3.o3wallet.pages.transaction.EthTransactionDetailActivity
import com.o3.o3wallet.utils.CommonUtils
import com.o3.o3wallet.utils.DialogUtils

class EthAssetTransactionListFragment : BaseVMFragment<FragmentAssetTransactionListBinding>(false) {
    /**
     * Assigned in initListeners; because it is lateinit, initAdapter, the click handlers and
     * initData throw if they run before that assignment.
     */
    private lateinit var mViewModel: EthAssetDetailViewModel
    /**
     * Created on first access, so initView, initAdapter and the observer all work on the same
     * adapter instance.
     */
    private val txAdapter: EthTransactionAdapter by lazy { EthTransactionAdapter() }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_asset_transaction_list
    }

    override fun initView() {
        binding.run {
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            recyclerView.adapter = txAdapter
        }
        initAdapter()
        initListener()
    }

    private fun initListener() {
        // Load the next page, continuing after the last transaction shown
        binding.refreshLayout.setOnLoadMoreListener {
            mViewModel.loadTransactionList(
                false,
                txAdapter.getLastTxId(),
                true
            )
        }
        txAdapter.apply {
            // Only taps on these four child views reach the listener below; the when handles
            // exactly these ids.
            addChildClickViewIds(
                R.id.actionCopy,
                R.id.actionDetail,
                R.id.actionSpeed,
                R.id.actionCancel
            )
            setOnItemChildClickListener { adapter, view, position ->
                val item = adapter.data[position] as EthTxListItem
                when (view.id) {
                    R.id.actionCopy -> {
                        copyToClipboard(item.txid)
                        DialogUtils.showResToast(requireContext(), R.string.copy_to_clipboard)
                    }
                    R.id.actionDetail -> {
                        startActivity(
                            Intent(
                                requireContext(),
                                EthTransactionDetailActivity::class.java
                            ).apply {
                                putExtra("txid", item.txid)
                                putExtra("contract", mViewModel.getSymbol2())
                                putExtra("symbol", activity?.intent?.getStringExtra("symbol"))
                                putExtra("status", item.status)
                                putExtra("chainType", mViewModel.getTokenAddress())
                            })
                    }
                    R.id.actionSpeed -> {
                        // Recipient and amount come from the item itself when getSymbol2() is
                        // empty, otherwise from token_transfers, which is then asserted non-null.
                        // The try turns a null token_transfers, an empty to list or any exception
                        // from the dialog into the generic operation-failed error, shown with the
                        // application context.
                        try {
                            DialogSpeedUp.show(
                                childFragmentManager,
                                item.txid,
                                item.gas_price,
                                item.nonce, if (mViewModel.getSymbol2().isEmpty()) item.to[0] else item.token_transfers!!.to,
                                if (mViewModel.getSymbol2().isEmpty()) item.value else item.token_transfers!!.value,
                                mViewModel.getSymbol2(),
                                false,
                                item.gas_limit.toString(),
                                item.data,
                                mViewModel.getTokenAddress()
                            ) {
                                // The callback result is nullable: null does nothing, true reloads
                                // the list as a refresh and toasts success, false shows the
                                // operation-failed error.
                                it?.let {
                                    if (it) {
                                        mViewModel.loadTransactionList(true)
                                        DialogUtils.showResToast(
                                            requireContext(),
                                            R.string.order_tip_commit_success
                                        )
                                    } else {
                                        DialogUtils.showErrorCode(
                                            requireContext(),
                                            ErrorEnum.ErrorOperationFailed.code
                                        )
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
                    R.id.actionCancel -> {
                        // Uses the same result contract as speed-up: null is ignored, true
                        // triggers a refreshing reload plus a success toast, and false shows
                        // operation-failed.
                        DialogTransactionCancel.show(
                            childFragmentManager,
                            mViewModel.getSymbol2(),
                            item.txid,
                            item.gas_price,
                            item.nonce,
                            mViewModel.getTokenAddress()
                        ) {
                            it?.let {
                                if (it) {
                                    mViewModel.loadTransactionList(true)
                                    DialogUtils.showResToast(
                                        requireContext(),
                                        R.string.order_tip_commit_success
                                    )
                                } else {
                                    DialogUtils.showErrorCode(
                                        requireContext(),
                                        ErrorEnum.ErrorOperationFailed.code
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun initAdapter() {
        // The empty view is attached and then hidden straight away, so it stays out of sight until
        // the observer finds the adapter has no rows.
        txAdapter.setEmptyView(
            CommonUtils.createEmptyView(requireContext(), "- ${getString(R.string.asset_no_tips)} -", R.drawable.transfer_empty)
        )
        txAdapter.setAddress(mViewModel.getSymbol2())
        txAdapter.emptyLayout?.visibility = View.GONE

    }

    override fun initData() {
        mViewModel.loadTransactionList()
    }

    override fun initListeners() {
        mViewModel = getActivityViewModel(EthAssetDetailViewModel::class.java)
    }

    override fun initObservers() {
        // Bound to viewLifecycleOwner so updates stop when the view is destroyed and a recreated
        // view registers a fresh observer.
        mViewModel.getTransactionListLiveData().observe(viewLifecycleOwner, {
            // An error code is reported, but the rest of the result is still applied to the list.
            if (it.errorCode != null) DialogUtils.showErrorCode(requireContext(), it.errorCode!!)
            // A nonce of -1 is skipped; any other value is handed to the adapter before the rows
            // change.
            if (mViewModel.getNonce() != -1L) txAdapter.setNonce(mViewModel.getNonce())
            // A refresh always ends the refresh animation, but rows are replaced only when
            // isSuccess is true, so a failed refresh keeps the old list.
            if (it.isRefresh == true) {
                binding.refreshLayout.finishRefresh()
                if (it.isSuccess == true) txAdapter.setNewInstance(it.data)
            }
            if (it.noMoreData == true) {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
            // A load-more result appends its data; its footer either closes for good when
            // noMoreData is true or finishes with the isSuccess flag.
            if (it.isLoadMore == true) {
                if (it.noMoreData == true) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    binding.refreshLayout.finishLoadMore(it.isSuccess == true)
                }
                txAdapter.addData(it.data)
            }
            // Only a result with both flags explicitly false replaces the rows here; a null flag
            // skips this branch.
            if (it.isRefresh == false && it.isLoadMore == false) {
                txAdapter.setNewInstance(it.data)
            }
            // This is the only place the empty view is made visible, checked after every update
            // from the branches above.
            if (txAdapter.data.size == 0) {
                txAdapter.emptyLayout?.visibility = View.VISIBLE
            }
        })

    }

    /**
     * Returns the number of transaction rows held in the adapter's data list, which does not
     * include the empty view.
     */
    fun getItemCount(): Int {
        return this.txAdapter.data.size
    }
}
