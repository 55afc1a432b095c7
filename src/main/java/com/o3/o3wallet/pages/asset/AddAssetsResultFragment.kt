/*
 * Shows search results for the add-assets flow through an activity-level AddAssetsViewModel, and
 * picks an asset list or an NFT list from its assetCount. Each uiModel emission refreshes the
 * adapters' watched sets from AssetState, replaces rows when new search data arrives, ends
 * pull-to-refresh and reveals a no-results view for empty lists. Tapping a row opens
 * AssetsInfoActivity. Tapping mUserOwnedView changes AssetState's watch lists, sets RESULT_OK on
 * the activity and redraws just that row.
 */
package com.o3.o3wallet.pages.asset

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.o3.o3wallet.R
import com.o3.o3wallet.adapters.AddAssetAdapter
import com.o3.o3wallet.adapters.AddNFTAdapter
import com.o3.o3wallet.base.BaseVMFragment
import com.o3.o3wallet.databinding.FragmentAddAssetsResultBinding
import com.o3.o3wallet.models.AssetItem
import com.o3.o3wallet.models.NFT
import com.o3.o3wallet.states.AssetState
import com.o3.o3wallet.utils.CommonUtils
import com.o3.o3wallet.utils.DialogUtils

class AddAssetsResultFragment : BaseVMFragment<FragmentAddAssetsResultBinding>(false) {
    private lateinit var viewModel: AddAssetsViewModel
    override fun getLayoutResId(): Int {
        return R.layout.fragment_add_assets_result
    }

    private val assetAdapter: AddAssetAdapter by lazy { AddAssetAdapter() }
    private val nftAdapter: AddNFTAdapter by lazy { AddNFTAdapter(1) }

    override fun initData() {
        viewModel.search()
    }

    override fun initView() {
        binding.resultList.apply {
            layoutManager = LinearLayoutManager(context)
            // An assetCount of 0, the activity's default addType, selects the asset adapter. Any
            // other value shows NFTs.
            adapter = if (viewModel.assetCount == 0) assetAdapter else nftAdapter
        }
        this.initListener()
        assetAdapter.setEmptyView(
            CommonUtils.createEmptyView(
                requireContext(),
                "- ${getString(R.string.no_results)} -",
                R.drawable.ic_search
            )
        )
        // The empty views start hidden so that "no results" does not appear before the first
        // search. The observer shows them once a list comes back empty, and nothing in this file
        // hides them again.
        assetAdapter.emptyLayout?.visibility = View.GONE
        nftAdapter.setEmptyView(
            CommonUtils.createEmptyView(
                requireContext(),
                "- ${getString(R.string.no_results)} -",
                R.drawable.ic_search
            )
        )
        nftAdapter.emptyLayout?.visibility = View.GONE
    }

    private fun initListener() {
        val options =
            ActivityOptions.makeCustomAnimation(activity, R.anim.slide_in_right, R.anim.slide_out_right).toBundle()
        // Pull-to-refresh calls search(true). The observer ends the refresh animation using
        // isSuccess.
        binding.refreshLayout.setOnRefreshListener { viewModel.search(true) }
        assetAdapter.addChildClickViewIds(R.id.mUserOwnedView)
        assetAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.mUserOwnedView -> {
                    // first, verify if the assetId is a risk
                    val asset = adapter.data[position] as AssetItem
                    // has is true when the tapped asset's asset_id is already in the adapter's
                    // watch list.
                    val has = assetAdapter.assets.indexOfFirst { it.asset_id == asset.asset_id } >= 0
                    // Only a risky asset that is not yet watched needs confirmation. For example,
                    // is_risk true with has false shows the dialog, while is_risk true with has
                    // true goes straight to removal.
                    if (asset.is_risk && !has) {
                        DialogUtils.showAssetWarningDialog(requireContext()) {
                            // Declining the dialog leaves the watch list, the result code and the
                            // row unchanged.
                            if (it) {
                                activity?.setResult(Activity.RESULT_OK)
                                AssetState.addWatchAsset(asset)
                                // The adapter holds its own watch list, so it is reassigned from
                                // AssetState before the row is redrawn to show the new state.
                                assetAdapter.assets = AssetState.watchAssets
                                assetAdapter.notifyItemChanged(position)
                            }
                        }
                    } else {
                        // Outside the risk case a tap toggles the asset: a watched asset is
                        // removed and an unwatched one is added.
                        if (has) {
                            activity?.setResult(Activity.RESULT_OK)
                            AssetState.rmWatch(asset)
                            assetAdapter.assets = AssetState.watchAssets
                            assetAdapter.notifyItemChanged(position)
                        } else {
                            activity?.setResult(Activity.RESULT_OK)
                            AssetState.addWatchAsset(asset)
                            assetAdapter.assets = AssetState.watchAssets
                            assetAdapter.notifyItemChanged(position)
                        }
                    }
                }
            }
        }
        assetAdapter.setOnItemClickListener { adapter, _, position ->
            val asset = adapter.data[position] as AssetItem
            val assetId = asset.asset_id
            startActivity(
                Intent(context, AssetsInfoActivity::class.java)
                    .putExtra("assetId", assetId),
                options
            )
        }

        nftAdapter.addChildClickViewIds(R.id.mUserOwnedView)
        nftAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.mUserOwnedView -> {
                    // An NFT tap always calls addWatchNft, with no warning dialog and no removal
                    // branch.
                    activity?.setResult(Activity.RESULT_OK)
                    val nft = adapter.data[position] as NFT
                    AssetState.addWatchNft(nft)
                    nftAdapter.assets = AssetState.watchNfts
                    nftAdapter.notifyItemChanged(position)
                }
            }
        }
        nftAdapter.setOnItemClickListener { adapter, _, position ->
            val nft = adapter.data[position] as NFT
            val assetId = nft.asset_id
            // The assetType extra of 1 is added only on this NFT path. The asset click sends
            // assetId alone.
            startActivity(
                Intent(context, AssetsInfoActivity::class.java)
                    .putExtra("assetId", assetId)
                    .putExtra("assetType", 1),
                options
            )
        }
    }

    override fun initListeners() {
        // viewModel is lateinit and is used by initView, initData and initObservers, so this
        // lookup must run before any of them.
        viewModel =
            getActivityViewModel(AddAssetsViewModel::class.java)
    }

    override fun initObservers() {
        viewModel.uiModel.observe(viewLifecycleOwner) {
            // The watched sets are refreshed on every emission, so rows match AssetState even when
            // no new search data came in.
            assetAdapter.assets = AssetState.watchAssets
            // A null list leaves the current rows in place.
            if (it.searchAssets != null) {
                assetAdapter.setNewInstance(it.searchAssets)
            }
            it.isSuccess?.let { isSuccess ->
                binding.refreshLayout.finishRefresh(isSuccess)
            }

            nftAdapter.assets = AssetState.watchNfts
            it.myNFTs?.let { myNFTs ->
                nftAdapter.selected = myNFTs
            }
            if (it.searchNFTs != null) {
                nftAdapter.setNewInstance(it.searchNFTs)
            }
            // This runs after both lists are updated. A non-empty result does not re-hide an empty
            // view that was shown earlier.
            if (assetAdapter.data.size == 0) {
                assetAdapter.emptyLayout?.visibility = View.VISIBLE
            }
            if (nftAdapter.data.size == 0) {
                nftAdapter.emptyLayout?.visibility = View.VISIBLE
            }
        }
    }
}
