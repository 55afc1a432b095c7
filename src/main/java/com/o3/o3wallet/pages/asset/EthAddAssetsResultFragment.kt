/*
 * Shows token search results from a view model shared with the host activity, lets the user watch
 * or unwatch each token, and opens a token's details on tap. initListeners fetches the view model,
 * initView wires the list and click handlers, initData starts a search, and initObservers feeds
 * each UiModel into the adapter. The lazy adapter reads mViewModel.address, so mViewModel must be
 * assigned before anything touches assetAdapter. Watch changes go through EthAssetState, and the
 * adapter's existingTokens is reloaded from it after each change.
 */
package com.o3.o3wallet.pages.asset

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.o3.o3wallet.R
import com.o3.o3wallet.adapters.EthAddAssetAdapter
import com.o3.o3wallet.base.BaseVMFragment
import com.o3.o3wallet.databinding.FragmentAddAssetsResultBinding
import com.o3.o3wallet.models.EthToken
import com.o3.o3wallet.states.EthAssetState
import com.o3.o3wallet.utils.CommonUtils
import com.o3.o3wallet.utils.DialogUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout

class EthAddAssetsResultFragment : BaseVMFragment<FragmentAddAssetsResultBinding>(false) {
    private lateinit var mViewModel: EthAddAssetsViewModel
    /**
     * The contract filter is read from the view model only once, on first access, and is not
     * updated later.
     */
    private val assetAdapter: EthAddAssetAdapter by lazy {
        EthAddAssetAdapter().also {
            it.contractFilter = mViewModel.address
        }
    }

    override fun initListeners() {
        mViewModel = getActivityViewModel(EthAddAssetsViewModel::class.java)
    }

    override fun initView() {
        binding.resultList.also { rv ->
            rv.layoutManager = LinearLayoutManager(rv.context)
            rv.adapter = assetAdapter
        }
        assetAdapter.setEmptyView(
            CommonUtils.createEmptyView(
                requireContext(),
                "- ${getString(R.string.listEmptyDataPlaceholder)} -",
                R.drawable.ic_search_filled
            )
        )
        // The empty placeholder starts hidden so it does not flash before the first result
        // arrives; applyViewModelState reveals it.
        assetAdapter.emptyLayout?.visibility = View.GONE
        initListener()
    }

    private fun initListener() {
        val opts = ActivityOptions.makeCustomAnimation(
            activity,
            R.anim.anim_slide_in_left,
            R.anim.anim_slide_out_left
        ).toBundle()

        binding.refreshLayout.setOnRefreshListener { refreshLayout -> onRefresh(refreshLayout) }
        // Child clicks are delivered only for registered view ids, so the watch toggle must be
        // registered here.
        assetAdapter.addChildClickViewIds(R.id.watch_toggle)
        assetAdapter.setOnItemChildClickListener { adapter, view, position -> onItemChildClick(adapter, view, position) }
        assetAdapter.setOnItemClickListener { adapter, view, position -> onItemClick(opts, adapter, view, position) }
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        /* on refresh search for tokens */
        mViewModel.search(true)
    }

    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (view.id == R.id.watch_toggle) {
            val token = adapter.data[position] as EthToken
            // A token counts as watched when its contract matches a watched token's contract; if
            // so, the toggle removes it.
            val isExisting = assetAdapter.existingTokens.indexOfFirst{t -> t.contract == token.contract} >= 0
            // Only an unwatched risky token needs a confirmation dialog; unwatching a risky token
            // skips the dialog.
            if (token.is_risk && !isExisting) {
                DialogUtils.showAssetWarningDialog(requireContext()) { allowed ->
                    if (allowed){
                        // RESULT_OK tells the calling activity that the watch list changed;
                        // declining the dialog leaves the result unset.
                        activity?.setResult(Activity.RESULT_OK)
                        EthAssetState.addWatchAsset(token, mViewModel.address)
                        // The watch list is reloaded from EthAssetState before rebinding the row,
                        // so the toggle shows the new state.
                        assetAdapter.existingTokens = EthAssetState.watchAssets(mViewModel.address)
                        assetAdapter.notifyItemChanged(position)
                    }
                }
            } else {
                activity?.setResult(Activity.RESULT_OK)
                if (isExisting) EthAssetState.rmWatch(token, mViewModel.address)
                else EthAssetState.addWatchAsset(token, mViewModel.address)
                assetAdapter.existingTokens = EthAssetState.watchAssets(mViewModel.address)
                assetAdapter.notifyItemChanged(position)
            }
        }
    }

    private fun onItemClick(opts: Bundle, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val contract = (adapter.data[position] as EthToken).contract
        val intent = Intent(context, EthAssetsInfoActivity::class.java)
        intent.putExtra("contract", contract)
        // The "chainType" extra is filled with the view model's address value.
        intent.putExtra("chainType", mViewModel.address)
        startActivity(intent, opts)
    }

    override fun initData() {
        mViewModel.search()
    }

    override fun initObservers() {
        mViewModel.models.observe(viewLifecycleOwner, Observer {
            applyViewModelState(it)
        })
    }

    private fun applyViewModelState(state: EthAddAssetsViewModel.UiModel) {
        // The watch list is reloaded on every state so the toggles match EthAssetState even when
        // the results are unchanged.
        assetAdapter.existingTokens = EthAssetState.watchAssets(mViewModel.address)
        state.searchAssets?.also {
            assetAdapter.setNewInstance(it)
        }
        state.myAssets?.also {
            val watchList = EthAssetState.watchAssets(mViewModel.address)
            assetAdapter.existingTokens = watchList
            assetAdapter.selectedTokens = it
        }
        // isSuccess is passed to the refresh layout to end the pull-to-refresh animation as
        // succeeded or failed.
        state.isSuccess?.also {
            binding.refreshLayout.finishRefresh(it)
        }
        // The empty view is shown only when there is no data and is never hidden again here.
        if (assetAdapter.data.size == 0) assetAdapter.emptyLayout?.visibility = View.VISIBLE
    }

    override fun getLayoutResId(): Int = R.layout.fragment_add_assets_result
}
