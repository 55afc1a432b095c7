/*
 * Lists the wallet's NFT tokens in a pull-to-refresh, load-more list backed by the shared
 * activity-scoped NftViewModel. A refresh reloads both the asset detail and the first token page.
 * A load-more asks for the next page, keyed by the adapter's first id. Each result comes back
 * through nftTokens as a UiModel, whose isRefresh and isLoadMore flags decide whether the list is
 * replaced or appended and how the refresh layout is closed. Tapping a token stores it as
 * selectedNft and navigates to the token detail screen.
 */
package com.o3.o3wallet.pages.nft

import android.view.View
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.o3.o3wallet.R
import com.o3.o3wallet.adapters.NftAdapter
import com.o3.o3wallet.base.BaseVMFragment
import com.o3.o3wallet.base.BaseViewModel
import com.o3.o3wallet.databinding.FragmentRefreshLoadmoreBinding
import com.o3.o3wallet.models.NFT
import com.o3.o3wallet.utils.CommonUtils
import com.o3.o3wallet.utils.DialogUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout

class NftTokenListFragment: BaseVMFragment<FragmentRefreshLoadmoreBinding>(false)
{
    private lateinit var mViewModel: NftViewModel

    private val tokenAdapter by lazy { NftAdapter(1) }

    override fun initListeners()
    {
        mViewModel = getActivityViewModel(NftViewModel::class.java)
    }

    override fun initData()
    {
        mViewModel.getNftTokens()
    }

    override fun initView()
    {
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(context)
            adapter = tokenAdapter
        }

        setupEmptyView()
        initListener()
    }

    private fun setupEmptyView()
    {
        tokenAdapter.setEmptyView(
            CommonUtils.createEmptyView(requireContext(), "~", R.drawable.art_empty1)
        )
        tokenAdapter.animationEnable = true
        // The empty view starts hidden so that it does not appear before any result arrives.
        // onStateChanged makes it visible when the list is empty after an update.
        tokenAdapter.emptyLayout?.visibility = View.GONE
    }

    private fun initListener()
    {
        binding.refreshLayout.setOnRefreshListener { onRefresh(it) }
        binding.refreshLayout.setOnLoadMoreListener { onLoadMore(it) }
        tokenAdapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }
    }

    private fun onRefresh(it: RefreshLayout)
    {
        // This clears the no-more-data state left by an earlier load-more, so paging works again
        // after a refresh.
        binding.refreshLayout.resetNoMoreData()
        mViewModel.getAssetDetail()
        mViewModel.getNftTokens(true)
    }

    private fun onLoadMore(it: RefreshLayout)
    {
        // force is false and isNext is true, with the adapter's first id as maxId, so the view
        // model fetches the page that follows the items already shown.
        mViewModel.getNftTokens(
            force = false,
            maxId = tokenAdapter.getFirstId(),
            isNext = true,
        )
    }

    private fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    )
    {
        // The cast holds because, in this code, the adapter is only ever filled from NFT lists in
        // onStateChanged.
        val item = adapter.data[position] as NFT
        mViewModel.selectedNft = item

        val navController = Navigation.findNavController(view)
        navController.navigate(R.id.action_to_token_detail)
    }

    override fun initObservers()
    {
        mViewModel.nftTokens.observe(viewLifecycleOwner, { onStateChanged(it) })
    }

    private fun onStateChanged(it: BaseViewModel.UiModel<ArrayList<NFT>>)
    {
        // An error code shows a dialog but does not skip the branches below, so a failed refresh
        // still closes the refresh indicator.
        it.errorCode?.also { DialogUtils.showErrorCode(context, it) }

        if (it.isRefresh == true) {
            binding.refreshLayout.finishRefresh(it.isSuccess == true)
            // On a failed refresh the current items stay, and the indicator closes as failed.
            if (it.isSuccess == true) tokenAdapter.setNewInstance(it.data as MutableList<NFT>)
        }

        if (it.isLoadMore == true) {
            when {
                it.noMoreData == true -> binding.refreshLayout.finishLoadMoreWithNoMoreData()
                else -> binding.refreshLayout.finishLoadMore(it.isSuccess == true)
            }

            // Data is appended even when the model is not successful or reports no more data.
            tokenAdapter.addData(it.data)
        }

        // Both flags must be exactly false. For example, isRefresh false and isLoadMore false
        // replaces the list, while a null flag matches no branch and leaves the list unchanged.
        if (it.isRefresh == false && it.isLoadMore == false) {
            tokenAdapter.setNewInstance(it.data as MutableList<NFT>)
        }

        // This check runs after every update, whatever the flags were.
        if (tokenAdapter.data.size == 0) {
            tokenAdapter.emptyLayout?.visibility = View.VISIBLE
        }
    }

    override fun getLayoutResId() = R.layout.fragment_refresh_loadmore
}
