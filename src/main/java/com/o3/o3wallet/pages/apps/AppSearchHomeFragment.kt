/*
 * Fills the search home page with a list of hot apps that supports pull-to-refresh and the saved
 * search history shown as wrapping chips. Both are fed by the AppSearchViewModel obtained through
 * getActivityViewModel. Pulling to refresh reloads both lists, the search icon wipes the history,
 * and tapping a history entry passes its key to the view model. mViewModel is assigned only in
 * initListeners, so that must run before initView, initObservers and initData use it.
 */
package com.o3.o3wallet.pages.apps

import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.flexbox.FlexboxLayoutManager
import com.o3.o3wallet.R
import com.o3.o3wallet.adapters.AppSearchHistoryAdapter
import com.o3.o3wallet.adapters.AppsItemAdapter
import com.o3.o3wallet.base.BaseVMFragment
import com.o3.o3wallet.databinding.FragmentAppSearchHomeBinding
import com.o3.o3wallet.models.SearchHistory
import com.o3.o3wallet.states.SearchHistoryState
import com.o3.o3wallet.utils.DialogUtils

class AppSearchHomeFragment : BaseVMFragment<FragmentAppSearchHomeBinding>() {

    private lateinit var mViewModel: AppSearchViewModel
    private val hotAdapter by lazy { AppsItemAdapter() }
    private val historyAdapter by lazy { AppSearchHistoryAdapter() }

    override fun initObservers() {
        mViewModel.getHotApps().observe(viewLifecycleOwner) {
            // The pair holds the hot app list first and an error code second. A non-null code
            // shows an error dialog and ends the refresh as failed, leaving the current list
            // unchanged.
            if (it.second != null) {
                DialogUtils.showErrorCode(context, it.second!!.toInt())
                binding.refreshLayout.finishRefresh(false)
            } else {
                hotAdapter.setNewInstance(it.first)
                binding.refreshLayout.finishRefresh(true)
            }
        }
        mViewModel.getSearchHistory().observe(viewLifecycleOwner) {
            historyAdapter.setNewInstance(it)
        }
    }

    private fun initListener() {
        // Reloads the history and the hot apps
        binding.refreshLayout.setOnRefreshListener {
            mViewModel.initHistory()
            mViewModel.loadHotApps(true)
        }
        historyAdapter.setOnItemClickListener{ adapter, _, position ->
            val history = adapter.data[position] as SearchHistory
            // Only sets the key; no search is started from here.
            mViewModel.setSearchKey(history.key)
        }
        binding.searchIcon.setOnClickListener {
            // The history is reloaded right after clearing so the chips disappear at once.
            SearchHistoryState.clearSearchHistory(requireContext())
            mViewModel.initHistory()
        }
    }

    override fun initData() {
        mViewModel.loadHotApps()
    }

    override fun initListeners() {
        mViewModel = getActivityViewModel(AppSearchViewModel::class.java)
    }

    override fun initView() {
        binding.viewModel = mViewModel

        binding.resultList.run {
            layoutManager = LinearLayoutManager(context)
            adapter = hotAdapter
        }

        binding.appList.run {
            layoutManager = FlexboxLayoutManager(context)
            (layoutManager as FlexboxLayoutManager).setFlexWrap(1)
            adapter = historyAdapter
        }

        mViewModel.initHistory()
        initListener()
    }

    override fun getLayoutResId() = R.layout.fragment_app_search_home

}
