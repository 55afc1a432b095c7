/*
 * Lists the user's Ethereum-style NFT tokens in a paged list with pull-to-refresh and load-more,
 * backed by an ETHNftViewModel shared with the hosting activity. Refresh and load-more gestures
 * ask the view model to fetch, and results come back through the nftTokens LiveData into
 * handleState, which uses the result's flags to decide whether to replace or append rows. Tapping
 * a row first checks the local database for a pending transfer of that token, then either opens
 * the send screen with the item stored in the view model or opens the speed-up/cancel screen.
 * mViewModel is only assigned in initListeners, so that call must come before initView, initData
 * and any observer callback.
 */
package com.o3.o3wallet.pages.nft

import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.o3.o3wallet.R
import com.o3.o3wallet.adapters.EthNftTokenAdapter
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.base.BaseVMFragment
import com.o3.o3wallet.base.BaseViewModel
import com.o3.o3wallet.database.O3Database
import com.o3.o3wallet.databinding.FragmentEthNftTokenListBinding
import com.o3.o3wallet.models.EthNftListItem
import com.o3.o3wallet.pages.transaction.GlobalTxSpeedupCancelActivity
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.CommonUtils
import com.o3.o3wallet.utils.DialogUtils
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

class EthNftTokenListFragment : BaseVMFragment<FragmentEthNftTokenListBinding>(false) {
    companion object {
        var page = 1
    }

    /**
     * Obtained from the activity scope, so the selected NFT and cleared fields survive navigation
     * to the send fragment.
     */
    private lateinit var mViewModel: ETHNftViewModel

    private val tokenAdapter: EthNftTokenAdapter by lazy { EthNftTokenAdapter() }

    private fun initListener() {
        binding.refreshLayout.setOnRefreshListener { onRefresh(it) }
        binding.refreshLayout.setOnLoadMoreListener{ onLoadMore(it) }
        tokenAdapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }
    }

    private fun setupEmptyView() {
        tokenAdapter.setEmptyView(
            CommonUtils.createEmptyView(requireContext(), "~", R.drawable.ic_missing_transaction))
        tokenAdapter.emptyLayout?.visibility = View.GONE
    }

    private fun onRefresh(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        binding.refreshLayout.finishRefresh()
        mViewModel.fetchNftTokens(true)
    }

    private fun onLoadMore(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        mViewModel.fetchNftTokens(true, true)
    }

    // Opens the send screen unless the NFT still has a pending transfer in the local database.
    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The item is read before switching to IO, so a stale position would fail here on the main
        // thread.
        lifecycleScope.launch(Dispatchers.Main) {
            val item: EthNftListItem = adapter.data[position] as EthNftListItem
            // Stays true when the database or DAO is null, or when the query returns null, so the
            // send screen opens by default.
            var enable = true
            withContext(Dispatchers.IO) {
                var nftTransRecordDao = O3Database.getInstance(BaseApplication.CONTEXT)?.nftTransRecordDao
                nftTransRecordDao?.let {
                    val list = it.findPendingByTokenId(
                        item.token_id ?: "",
                        AppPreferences.chosenAddress,
                        item.contract ?: "",
                        mViewModel.chainType
                    )
                    enable = list?.isEmpty() ?: true
                }
            }
            if (enable) {
                // Fields are cleared before the new item is stored, so the send screen does not
                // start with values left over from an earlier NFT.
                mViewModel.clearFields()
                mViewModel.selectedNft = item
                Navigation.findNavController(view).navigate(R.id.action_ethNftTokenListFragment_to_ethSendNftFragment)
            } else {
                startActivity(Intent(requireContext(), GlobalTxSpeedupCancelActivity::class.java))
            }
        }
    }

    private fun handleState(uiModel: BaseViewModel.UiModel<ArrayList<EthNftListItem>?>) {
        if (uiModel.errorCode != null) {
            DialogUtils.showErrorCode(context, uiModel.errorCode!!)
        }
        // The flags are nullable, so only an explicit true or false matches each branch, and null
        // skips it.
        if (uiModel.isRefresh == true) {
            binding.refreshLayout.finishRefresh(uiModel.isSuccess == true)
            if (uiModel.isSuccess == true) {
                // On a failed refresh the old rows are kept, and only the refresh spinner reports
                // failure.
                tokenAdapter.setList(uiModel.data)
                binding.recyclerView.isFocusable = true
                binding.recyclerView.isFocusableInTouchMode = true
            }
        }
        if (uiModel.isLoadMore == true) {
            // The no-more-data signal takes precedence over the success flag when closing
            // load-more.
            if (uiModel.noMoreData == true) {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                binding.refreshLayout.finishLoadMore((uiModel.isSuccess == true))
            }
            // Rows are appended even when the load failed, and a null payload appends nothing.
            tokenAdapter.addData(uiModel.data.orEmpty())

        }
        // A result that is neither a refresh nor a load-more, such as the first fetch from
        // initData, replaces the whole list.
        if (uiModel.isRefresh == false && uiModel.isLoadMore == false) {
            tokenAdapter.setList(uiModel.data)
        }
        // This is where the empty view hidden in setupEmptyView becomes visible.
        if (tokenAdapter.data.size == 0) {
            tokenAdapter.emptyLayout?.visibility = View.VISIBLE
        }
    }

    override fun initData() {
        mViewModel.fetchNftTokens()
    }

    override fun initListeners() {
        mViewModel = getActivityViewModel(ETHNftViewModel::class.java)
    }

    override fun initView() {
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(context)
            adapter = tokenAdapter
        }
        tokenAdapter.collectionName = mViewModel.tokenSymbol
        // The feeField value is used as the placeholder URL, and null becomes an empty string.
        tokenAdapter.placeholderUrl = mViewModel.feeField.get() as String? ?: ""
        setupEmptyView();
        initListener();
    }

    override fun initObservers() {
        mViewModel.nftTokens.observe(viewLifecycleOwner, Observer {
            handleState(it)
        })
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_eth_nft_token_list
    }
}
