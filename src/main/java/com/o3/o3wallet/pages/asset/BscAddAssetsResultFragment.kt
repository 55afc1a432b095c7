/*
 * Lists BSC token search results with pull-to-refresh and lets the user add tokens to or remove
 * them from the watch list kept in BscAssetState. The view model comes from the host activity's
 * ViewModelProvider, and initData, initObservers and the refresh listener all use it, so
 * initListeners must run before them. Each uiState emission repaints the list. Each watch change
 * reloads the adapter's addedTokens from BscAssetState, redraws that row and marks the host
 * activity RESULT_OK so its caller can tell the list changed.
 */
package com.o3.o3wallet.pages.asset

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.o3.o3wallet.R
import com.o3.o3wallet.adapters.BscAddAssetAdapter
import com.o3.o3wallet.base.BaseVMFragment
import com.o3.o3wallet.databinding.FragmentAddAssetsResultBinding
import com.o3.o3wallet.models.EthToken
import com.o3.o3wallet.states.BscAssetState
import com.o3.o3wallet.utils.CommonUtils
import com.o3.o3wallet.utils.DialogUtils
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class BscAddAssetsResultFragment : BaseVMFragment<FragmentAddAssetsResultBinding>(false) {
    private lateinit var viewModel: BscAddAssetsViewModel
    override fun getLayoutResId(): Int = R.layout.fragment_add_assets_result
    private val assetAdapter by lazy {
        BscAddAssetAdapter()
    }

    private fun initListener() {
        // Built once and reused for every detail launch, so each detail screen opens with the
        // l_r_in and l_r_out animations.
        val opts = ActivityOptions.makeCustomAnimation(
            activity,
            R.anim.l_r_in,
            R.anim.l_r_out
        ).toBundle()
        // Pull-to-refresh reruns the search with true, and the spinner stops only when uiState
        // later reports isSuccess.
        binding.refreshLayout.setOnRefreshListener { viewModel.search(true) }

        // Registers add_btn so that taps on it reach the child-click listener below instead of the
        // row click.
        assetAdapter.addChildClickViewIds(R.id.add_btn)
        assetAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.add_btn -> {
                    val token = adapter.data[position] as EthToken
                    // A token counts as added when any watched token has the same contract, and
                    // the lookup returns -1 when it is absent.
                    val isAdd =
                        assetAdapter.addedTokens.indexOfFirst { it.contract == token.contract } >= 0
                    // Risky tokens must be confirmed before they are added
                    if (token.is_risk && !isAdd) {
                        // Adds the token only when the dialog reports true, so a cancel leaves the
                        // watch list and the activity result unchanged.
                        DialogUtils.showAssetWarningDialog(requireContext()) {
                            if (it) {
                                activity?.setResult(Activity.RESULT_OK)
                                BscAssetState.addWatch(token)
                                assetAdapter.addedTokens = BscAssetState.getWatchList()
                                assetAdapter.notifyItemChanged(position)
                            }
                        }
                    } else if (isAdd) {
                        activity?.setResult(Activity.RESULT_OK)
                        BscAssetState.removeWatch(token)
                        assetAdapter.addedTokens = BscAssetState.getWatchList()
                        assetAdapter.notifyItemChanged(position)
                    } else {
                        // A token that is neither risky nor watched is added directly.
                        activity?.setResult(Activity.RESULT_OK)
                        BscAssetState.addWatch(token)
                        assetAdapter.addedTokens = BscAssetState.getWatchList()
                        assetAdapter.notifyItemChanged(position)
                    }
                }
            }
        }

        // Tapping the row itself opens the detail screen and passes only the token's contract.
        assetAdapter.setOnItemClickListener { adapter, _, position ->
            val token = adapter.data[position] as EthToken
            val i = Intent(context, EthAssetsInfoActivity::class.java)
            i.putExtra("contract", token.contract)
            startActivity(i, opts)
        }
    }

    override fun initData() {
        viewModel.search()
    }

    override fun initObservers() {
        // addedTokens is reloaded on every emission so that button states follow the current watch
        // list even when the emission carries only some fields. Each nullable field is applied
        // only when it is set.
        viewModel.uiState.observe(viewLifecycleOwner, Observer { uiModel ->
            assetAdapter.addedTokens = BscAssetState.getWatchList()
            uiModel.searchAssets?.let { assetAdapter.setNewInstance(it) }
            uiModel.myAssets?.let {
                assetAdapter.addedTokens = BscAssetState.getWatchList()
                assetAdapter.supportedTokens = it
            }
            uiModel.isSuccess?.let {
                // Passing isSuccess lets the refresh header end as failed when the search did not
                // succeed.
                binding.refreshLayout.finishRefresh(it)
            }
            // The empty view is made visible once the data is empty, and it is hidden only in
            // initView.
            if (assetAdapter.data.size == 0) {
                assetAdapter.emptyLayout?.visibility = View.VISIBLE
            }
        })
    }

    override fun initView() {
        binding.resultList.run {
            layoutManager = LinearLayoutManager(context)
            adapter = assetAdapter
            assetAdapter.setEmptyView(
                CommonUtils.createEmptyView(
                    requireContext(),
                    "- ${getString(R.string.empty_data)} -",
                    R.drawable.ic_empty_data
                )
            )
            // Starts hidden so the empty message does not flash before the first search result
            // arrives.
            assetAdapter.emptyLayout?.visibility = View.GONE
        }
        initListener()
    }

    override fun initListeners() {
        // Scoped to the host activity, so this fragment and other users of that activity's view
        // model store share one instance and its searchKey.
        viewModel = ViewModelProvider(requireActivity()).get(BscAddAssetsViewModel::class.java)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
