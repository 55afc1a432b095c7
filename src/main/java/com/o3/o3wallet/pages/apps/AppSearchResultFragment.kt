/*
 * Shows the app search results held by an activity-wide AppSearchViewModel, so the search key set
 * by other screens in that activity is the one loaded here. viewModel is lateinit and assigned in
 * initListeners, so that hook must run before initObservers and initData use it. Data flows from
 * loadResults, or from a pull-to-refresh, into the search-result LiveData and then into
 * showResult.
 */
package com.o3.o3wallet.pages.apps

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.o3.o3wallet.R
import com.o3.o3wallet.adapters.AppsItemAdapter
import com.o3.o3wallet.base.BaseVMFragment
import com.o3.o3wallet.databinding.FragmentAppSearchResultBinding
import com.o3.o3wallet.models.AppItem
import com.o3.o3wallet.utils.DialogUtils

class AppSearchResultFragment : BaseVMFragment<FragmentAppSearchResultBinding>(false) {

    private val resultAdapter: AppsItemAdapter by lazy { AppsItemAdapter() }

    private lateinit var viewModel: AppSearchViewModel

    override fun getLayoutResId(): Int {
        return R.layout.fragment_app_search_result
    }

    override fun initListeners() {
        viewModel = getActivityViewModel(AppSearchViewModel::class.java)
    }

    override fun initView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context)
        binding.recyclerView.adapter = resultAdapter

        initListener()
    }

    override fun initObservers() {
        viewModel.getSearchResult().observe(viewLifecycleOwner, Observer { showResult(it) })
    }

    override fun initData() {
        viewModel.loadResults()
    }

    private fun initListener() {

        // Pull-to-refresh passes force = true to the repository, unlike the initial load in
        // initData.
        binding.refreshLayout.setOnRefreshListener { viewModel.loadResults(true) }

        resultAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.data[position] as AppItem
        }

    }

    // The second value carries an error code when the search failed
    private fun showResult(pair: Pair<ArrayList<AppItem>?, Int?>) {
        val errorCode = pair.second
        // A non-null error code wins: the list is left as it was and the refresh is marked failed.
        if (errorCode != null) {
            DialogUtils.showErrorCode(context, errorCode)
            binding.refreshLayout.finishRefresh(false)
        } else {
            val apps = pair.first
            resultAdapter.setNewInstance(apps)
            // Only an empty non-null list hides the RecyclerView. A null list leaves it visible,
            // so a size-0 result gives GONE but null gives VISIBLE.
            if (apps != null && apps.size == 0) {
                binding.recyclerView.visibility = View.GONE
            } else {
                binding.recyclerView.visibility = View.VISIBLE
            }
            binding.refreshLayout.finishRefresh(true)
        }
    }
}
