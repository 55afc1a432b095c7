/*
 * Shows a news feed in a RecyclerView with pull-to-refresh and load-more, and opens an item's link
 * when it is tapped. Each gesture sends a request through NewsViewModel.getNewsList, and the list
 * changes only when a UiModel arrives on news, so the flags on that result decide whether the list
 * is replaced or extended. A first load or a refresh replaces the adapter's data. Paging appends
 * to it and closes the load-more state.
 */
package com.o3.o3wallet.pages.main

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.o3.o3wallet.R
import com.o3.o3wallet.adapters.NewsAdapter
import com.o3.o3wallet.base.BaseVMFragment
import com.o3.o3wallet.base.BaseViewModel
import com.o3.o3wallet.databinding.FragmentNewsBinding
import com.o3.o3wallet.models.NewItem
import com.o3.o3wallet.utils.CommonUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import org.koin.androidx.viewmodel.ext.android.getViewModel

class NewsFragment : BaseVMFragment<FragmentNewsBinding>(false) {
    override fun getLayoutResId() = R.layout.fragment_news
    private val newAdapter by lazy { NewsAdapter() }
    private val mLayoutManager by lazy { LinearLayoutManager(context) }
    /**
     * Set in initListeners. initObservers and initData both read it, so they must run after that
     * call or the lateinit access throws.
     */
    private lateinit var mViewModel: NewsViewModel

    override fun initView() {
        with(binding.recyclerView) {
            layoutManager = mLayoutManager
            adapter = newAdapter
        }
        newAdapter.animationEnable = true
        initListener()
    }

    override fun initListeners() {
        mViewModel = getViewModel()
    }

    private fun initListener() {
        binding.refreshLayout.setOnRefreshListener { onRefresh(it) }
        binding.refreshLayout.setOnLoadMoreListener { onLoadMore(it) }
        newAdapter.setOnItemClickListener { quickAdapter, _, i -> onItemClick(quickAdapter, i) }
    }

    override fun initObservers() {
        mViewModel.news.observe(viewLifecycleOwner, Observer { onNewsListChanged(it) })
    }

    override fun initData() {
        mViewModel.getNewsList()
    }

    /**
     * A result not flagged as load-more replaces the whole list and ends the refresh with its
     * success flag. A load-more result is appended instead. An empty page that succeeded marks the
     * end of the data, so the footer stops asking for more. A failed or non-empty page only ends
     * the load-more spinner.
     */
    private fun onNewsListChanged(uiModel: BaseViewModel.UiModel<ArrayList<NewItem>>) {
        if (uiModel.isLoadMore == false) {
            newAdapter.setNewInstance(uiModel.data)
            binding.refreshLayout.finishRefresh(uiModel.isSuccess == true)
        } else {
            newAdapter.addData(uiModel.data)
            if (uiModel.data.size == 0 && uiModel.isSuccess == true)
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
             else
                binding.refreshLayout.finishLoadMore(uiModel.isSuccess == true)
        }
    }

    private fun onRefresh(it: RefreshLayout) {
        mViewModel.getNewsList(force = true)
    }

    private fun onLoadMore(it: RefreshLayout) {
        // Pages from the id of the last loaded item; falls back to 0 when there is none
        val since = try {
            newAdapter.data.last().id.toLong()
        } catch (e: Throwable) {
            0L
        }
        mViewModel.getNewsList(sinceId = since)
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, i: Int) {
        // The item is read from the adapter's own data at the clicked position, so the cast relies
        // on the adapter holding only NewItem values.
        val it = adapter.data[i] as NewItem
        CommonUtils.openUrl(requireContext(), it.link)
    }
}
