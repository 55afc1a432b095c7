/*
 * Shows a paged list of BSC transactions for one asset, driven by a BscAssetDetailViewModel that
 * is shared with the hosting activity. mViewModel is assigned in initListeners, and the observer,
 * initData and initView all read it, so that hook must run before them. initData requests the
 * first page, and each state published on transactionList is applied to the adapter and the
 * refresh layout. The load-more listener asks for the next page, using the adapter's last txid as
 * the cursor. Row child clicks open the detail screen, resend, cancel or speed up a transaction,
 * and a successful cancel or speed-up forces the list to reload.
 */
package com.o3.o3wallet.pages.asset

import com.o3.o3wallet.models.ChainEnum
import com.o3.o3wallet.api.eth.EthRepository
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import android.content.Intent
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.o3.o3wallet.R
import com.o3.o3wallet.adapters.BscTransactionAdapter
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.base.BaseVMFragment
import com.o3.o3wallet.components.DialogBscSpeedUp
import com.o3.o3wallet.components.DialogBscTransactionCancel
import com.o3.o3wallet.databinding.FragmentAssetTransactionListBinding
import com.o3.o3wallet.models.ErrorEnum
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.models.EthTxListItem
import com.o3.o3wallet.pages.transaction.BscTransactionDetailActivity
import com.o3.o3wallet.utils.CommonUtils
import com.o3.o3wallet.utils.DialogUtils
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class BscAssetTransactionListFragment : BaseVMFragment<FragmentAssetTransactionListBinding>(false) {
    /**
     * Obtained from the activity's ViewModelProvider, so every fragment of the same activity that
     * asks for this class gets the same instance and the same contractAddress.
     */
    private lateinit var mViewModel: BscAssetDetailViewModel
    private val smartListPagerSRL: SmartRefreshLayout get() = binding.refreshLayout
    /**
     * Built on the first getTxAdapter call, so the view setup, the observer and getTxCount all
     * work on one adapter instance.
     */
    private val txAdapterLazy = lazy {
        BscTransactionAdapter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_asset_transaction_list
    }

    override fun initListeners() {
        mViewModel = ViewModelProvider(requireActivity()).get(BscAssetDetailViewModel::class.java)
    }

    override fun initObservers() {
        val model = mViewModel
        // Bound to viewLifecycleOwner, so updates stop once the fragment's view is destroyed.
        model.transactionList.observe(viewLifecycleOwner, Observer { state ->
            state.errorCode?.let {
                DialogUtils.showErrorCode(requireContext(), it)
            }

            // pass the nonce to the adapter once it is known
            if (mViewModel.nonce != -1L) {
                getTxAdapter().pendingNonce = model.nonce
            }

            // A refresh replaces the rows only on success. Otherwise the current list stays in
            // place and only the refresh spinner stops.
            if (state.isRefresh == true) {
                smartListPagerSRL.finishRefresh()
                if (state.isSuccess == true) {
                    getTxAdapter().setNewInstance(state.data)
                }
            }

            // This is checked whether or not isLoadMore is set, so a refresh that reports no
            // further data also stops further page loads.
            if (state.noMoreData == true) {
                smartListPagerSRL.finishLoadMoreWithNoMoreData()
            }

            if (state.isLoadMore == true) {
                if (state.noMoreData == true) {
                    smartListPagerSRL.finishLoadMoreWithNoMoreData()
                } else {
                    // The flag tells the layout whether this page load succeeded.
                    smartListPagerSRL.finishLoadMore(state.isSuccess == true)
                }
                // New rows go after the existing ones, which keeps lastTxid pointing at the end of
                // the combined list for the next request.
                getTxAdapter().addData(state.data)
            }

            // Only a state with both flags explicitly false counts as a plain load. A state with a
            // null flag matches none of the three branches and changes no rows.
            if (state.isRefresh == false && state.isLoadMore == false) {
                getTxAdapter().setNewInstance(state.data)
            }

            // The empty view starts hidden in initEmptyView and is revealed here once a state
            // leaves the adapter with zero rows.
            if (getTxAdapter().data.size == 0) {
                getTxAdapter().emptyLayout?.isVisible = true
            }
        })
    }

    override fun initData() {
        // This is the initial request with the view model's default arguments. Its result arrives
        // through the transactionList observer.
        mViewModel.getTransactionList()
    }

    private fun initListener() {
        val smartRefreshLayout = smartListPagerSRL
        smartRefreshLayout.setOnLoadMoreListener {
            // force is false, and the txid of the last loaded row serves as the paging cursor, so
            // the next page continues after that row.
            mViewModel.getTransactionList(
                force = false,
                txid = getTxAdapter().lastTxid,
                isNext = true
            )
        }

        getTxAdapter().addChildClickViewIds(
            R.id.assetTransactionResendIV,
            R.id.assetTransactionSubTitleTV,
            R.id.assetTransactionAdditionIV,
            R.id.assetTransactionCancelTV
        )
        getTxAdapter().setOnItemChildClickListener { adapter, view, position ->
            val tx =  adapter.data[position] as EthTxListItem

            when (view.id) {
                R.id.assetTransactionSubTitleTV -> {
                    val intent =
                        Intent(requireContext(), BscTransactionDetailActivity::class.java)
                    intent.putExtra("txid", tx.txid)
                    // The symbol extra is forwarded from the hosting activity's intent and may be
                    // null if that intent lacks it.
                    intent.putExtra("contract", mViewModel.contractAddress)
                    intent.putExtra(
                        "symbol",
                        activity?.intent?.getStringExtra("symbol")
                    )
                    intent.putExtra("status", tx.status)
                    startActivity(intent)
                }
                R.id.assetTransactionResendIV -> {
                    // Runs in lifecycleScope, so the call is cancelled if the fragment is
                    // destroyed first. The chain is passed as the enum's name string.
                    lifecycleScope.launch {
                        val result = EthRepository().resendTransaction(tx.txid, ChainEnum.BSC.name)
                        if (result is O3Result.Success) DialogUtils.showResToast(requireContext(), R.string.message_resent)
                        else DialogUtils.showErrorCode(requireContext(), ErrorEnum.ErrorOperationFailed.code)
                    }
                }
                R.id.assetTransactionCancelTV -> {
                    DialogBscTransactionCancel.show(
                        childFragmentManager,
                        mViewModel.contractAddress,
                        tx.txid,
                        tx.gas_price,
                        tx.nonce
                    ) {
                        // A null result has no effect. A true result forces a reload and shows a
                        // toast, and a false result shows the generic operation-failed code.
                        if (it != null) {
                            if (it) {
                                mViewModel.getTransactionList(true)
                                DialogUtils.showResToast(requireContext(), R.string.message_transaction_cancelled)
                            }
                            else {
                                DialogUtils.showErrorCode(requireContext(), ErrorEnum.ErrorOperationFailed.code)
                            }
                        }
                    }
                }
                R.id.assetTransactionAdditionIV -> {
                    // Any exception thrown while showing the dialog or building its arguments
                    // lands in onFailure. This includes a null token_transfers hitting !! or an
                    // empty tx.to.
                    runCatching {
                        DialogBscSpeedUp.show(
                            childFragmentManager,
                            tx.txid,
                            tx.gas_price,
                            tx.nonce,
                            if (mViewModel.contractAddress.isEmpty()) tx.to[0] else tx.token_transfers!!.to,
                            if (mViewModel.contractAddress.isEmpty()) tx.value else tx.token_transfers!!.value,
                            mViewModel.contractAddress
                        ) {
                            if (it != null) {
                                if (it) {
                                    mViewModel.getTransactionList(true)
                                    DialogUtils.showResToast(requireContext(), R.string.message_transaction_cancelled)
                                }
                                else {
                                    DialogUtils.showErrorCode(requireContext(), ErrorEnum.ErrorOperationFailed.code)
                                }
                            }
                        }
                    }.onFailure {
                        // This uses the application context instead of requireContext.
                        DialogUtils.showErrorCode(BaseApplication.CONTEXT, ErrorEnum.ErrorOperationFailed.code)
                    }
                }
                else -> { }
            }
        }
    }

    private fun initEmptyView() {
        getTxAdapter().setEmptyView(
            CommonUtils.createEmptyView(
                requireContext(),
                "- " + getString(R.string.message_transaction_empty) + " -",
                R.drawable.ic_empty
            )
        )
        // Gives the adapter the same contract address that the speed-up branch tests for
        // emptiness.
        getTxAdapter().filterAddress = mViewModel.contractAddress
        getTxAdapter().emptyLayout?.isVisible = false
    }


    /**
     * Sets up the recycler and adapter before initEmptyView and initListener, since both of those
     * configure that adapter.
     */
    override fun initView() {
        val assetTxRV = binding.recyclerView
        assetTxRV.layoutManager =
            LinearLayoutManager(
                assetTxRV.context
            )
        assetTxRV.adapter = getTxAdapter()

        initEmptyView()
        initListener()
    }

    /**
     * Counts every row currently held by the adapter, including pages appended by load-more.
     */
    fun getTxCount() : Int {
        return getTxAdapter().data.count()
    }

    private fun getTxAdapter() : BscTransactionAdapter {
        return txAdapterLazy.value
    }
}
