/*
 * Lists search results from HecoAddAssetsViewModel and lets the user add or remove each token from
 * the watch list kept by HecoAssetState. initListeners fetches the view model, initView wires the
 * list, adapter and listeners, and initData starts a search. Each UI model emission refreshes the
 * adapter's watch list, result rows, supported tokens and pull-to-refresh status. Toggling a token
 * sets RESULT_OK on the host activity, and a risky token that is not yet added needs a
 * confirmation dialog first. Tapping a row opens HecoAssetsInfoActivity for that token's contract.
 */
package com.o3.o3wallet.pages.asset

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.o3.o3wallet.R
import com.o3.o3wallet.adapters.HecoAddAssetAdapter
import com.o3.o3wallet.base.BaseVMFragment
import com.o3.o3wallet.databinding.FragmentAddAssetsResultBinding
import com.o3.o3wallet.models.EthToken
import com.o3.o3wallet.states.HecoAssetState
import com.o3.o3wallet.utils.CommonUtils
import com.o3.o3wallet.utils.DialogUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class HecoAddAssetsResultFragment : BaseVMFragment<FragmentAddAssetsResultBinding>(false) {
    private lateinit var viewModel: HecoAddAssetsViewModel
    override fun initObservers() {
        viewModel.getUiModel().observe(viewLifecycleOwner, Observer {
            // The watch list is reloaded on every emission, so add markers reflect changes made
            // since the last update.
            assetAdapter.addedTokens = HecoAssetState.getWatchList()
            if (it.searchAssets != null) {
                // A null searchAssets keeps the rows from the previous emission.
                assetAdapter.setNewInstance(it.searchAssets)
            }
            if (it.myAssets != null) {
                assetAdapter.addedTokens = HecoAssetState.getWatchList()
                assetAdapter.supportedTokens = it.myAssets
            }
            if (it.isSuccess != null) {
                // Ends the pull-to-refresh indicator with the given success or failure flag.
                binding.refreshLayout.finishRefresh(it.isSuccess)
            }
            // The empty view stays hidden from initView until an emission arrives with no rows.
            if (assetAdapter.data.size == 0) assetAdapter.emptyLayout?.visibility = View.VISIBLE
        })

    }

    override fun getLayoutResId(): Int = R.layout.fragment_add_assets_result

    override fun initView() {
        // set add adapter
        binding.resultList.run {
            layoutManager = LinearLayoutManager(context)
            adapter = assetAdapter
        }
        assetAdapter.setEmptyView(CommonUtils.createEmptyView(requireContext(), "- ${getString(R.string.no_result_tip)} -", R.drawable.ic_no_history))
        // Hidden at first so the empty view does not show before any search has answered.
        assetAdapter.emptyLayout?.visibility = View.GONE

        initListener()
    }

    override fun initData() {
        viewModel.search()
    }

    /**
     * Uses the host activity's ViewModelStore, so the view model outlives this fragment's view.
     */
    override fun initListeners() { viewModel = ViewModelProvider(requireActivity()).get(HecoAddAssetsViewModel::class.java) }

    /**
     * Lazy, so the observer, initView and the click listeners all work on one adapter instance.
     */
    private val assetAdapter: HecoAddAssetAdapter by lazy { HecoAddAssetAdapter() }

    private fun initListener() {

        // Built once here and reused for every row tap.
        val transitionBundle = ActivityOptions.makeCustomAnimation(activity, R.anim.slide_in_right, R.anim.slide_out_left).toBundle()

        // refresh
        binding.refreshLayout.run {
            // A pull-to-refresh passes force = true to search, unlike the initial search in
            // initData.
            setOnRefreshListener { viewModel.search(force = true) }
        }

        // add adapter
        assetAdapter.run {
            // The child click listener below fires only for view ids registered here.
            addChildClickViewIds(R.id.addAssetsItemIV)
            setOnItemChildClickListener { adapter, view, position ->
                if (view.id == R.id.addAssetsItemIV) {
                    val token = adapter.data[position] as EthToken

                    // check is added
                    var addedIndex = -1
                    assetAdapter.addedTokens.forEachIndexed { i, watchToken ->
                        if (watchToken.contract == token.contract) {
                            addedIndex = i
                            return@forEachIndexed
                        }
                    }

                    // A risky token that is not yet added goes through the warning dialog and is
                    // added only if the callback gets true. Removing a risky token takes the
                    // normal path below.
                    if (token.is_risk && addedIndex < 0) {
                        DialogUtils.showAssetWarningDialog(requireContext()) {
                            if (it) {
                                activity?.setResult(Activity.RESULT_OK)
                                HecoAssetState.addWatch(token)
                                assetAdapter.addedTokens = HecoAssetState.getWatchList()
                                // Redraws only the tapped row.
                                assetAdapter.notifyItemChanged(position)
                            }
                        }
                        return@setOnItemChildClickListener
                    }

                    // Example: if the tapped contract matches the watch list entry at index 2,
                    // addedIndex is 2 and the token is removed; with no match it stays -1 and the
                    // token is added.
                    if (addedIndex >= 0) {
                        activity?.setResult(Activity.RESULT_OK)
                        HecoAssetState.removeWatch(token)
                        assetAdapter.addedTokens = HecoAssetState.getWatchList()
                        assetAdapter.notifyItemChanged(position)
                    } else {
                        activity?.setResult(Activity.RESULT_OK)
                        HecoAssetState.addWatch(token)
                        assetAdapter.addedTokens = HecoAssetState.getWatchList()
                        assetAdapter.notifyItemChanged(position)
                    }
                }
            }
            // The contract is passed under the "contract" extra key.
            setOnItemClickListener { adapter, _, position ->
                startActivity(
                        Intent(this@HecoAddAssetsResultFragment.context, HecoAssetsInfoActivity::class.java)
                                .putExtra("contract", (adapter.data[position] as EthToken).contract),
                        transitionBundle
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
