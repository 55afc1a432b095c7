/*
 * Lets the user pick which tokens or NFTs to watch, using one list of the user's own items and one
 * of popular items. The activity-scoped view model's assetCount picks the mode: 0 shows tokens,
 * anything else shows NFTs. The view model's uiModel feeds applyUiState, which fills the four
 * adapters and gives each one the current watch list. Toggles in the popular list write to
 * AssetState at once, while toggles in the own list are only staged in view-model lists and are
 * committed by saveSelection when the header leaves edit mode.
 */
package com.o3.o3wallet.pages.asset

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.o3.o3wallet.R
import com.o3.o3wallet.adapters.AddAssetAdapter
import com.o3.o3wallet.adapters.AddNFTAdapter
import com.o3.o3wallet.base.BaseVMFragment
import com.o3.o3wallet.databinding.FragmentAddAssetsHomeBinding
import com.o3.o3wallet.models.AssetItem
import com.o3.o3wallet.models.NFT
import com.o3.o3wallet.states.AssetState
import com.o3.o3wallet.utils.DialogUtils

class AddAssetsHomeFragment : BaseVMFragment<FragmentAddAssetsHomeBinding>(false) {
    /**
     * Taken from the activity scope in initListeners; initData and initView both read it, so that
     * call must come first.
     */
    private lateinit var mViewModel: AddAssetsViewModel
    /**
     * Adapters are built lazily, so the same instances get their listeners in initListener and
     * their data in applyUiState. Only two of the four are attached, chosen by assetCount.
     */
    private val myAssetAdapter by lazy { AddAssetAdapter(0) }
    private val popularAssetAdapter by lazy { AddAssetAdapter(1) }
    private val myNftAdapter by lazy { AddNFTAdapter(0) }
    private val popularNftAdapter by lazy { AddNFTAdapter(1) }

    override fun initListeners() {
        // The model is shared with the host activity, so its staged lists outlive this fragment's
        // view.
        mViewModel = getActivityViewModel(AddAssetsViewModel::class.java)
    }

    override fun initData() {
        mViewModel.initList()
        // Clears any removals still staged from an earlier edit session.
        mViewModel.searchAssets = arrayListOf()
    }

    override fun initView() {
        // The own lists start outside edit mode; onEditClick flips these flags.
        myAssetAdapter.enabled = false
        myNftAdapter.enabled = false
        with(binding.assetList) {
            layoutManager = LinearLayoutManager(this.context)
            adapter = if (mViewModel.assetCount == 0) myAssetAdapter else myNftAdapter
        }
        with(binding.resultList) {
            layoutManager = LinearLayoutManager(this.context)
            adapter = if (mViewModel.assetCount == 0) popularAssetAdapter else popularNftAdapter
        }
        initListener()
    }

    /**
     * Each field of the UI model is nullable, so one update can refresh any subset of the lists.
     */
    private fun applyUiState(uiModel: AddAssetsViewModel.UiModel) {
        uiModel.isSuccess?.run {
            // Ends the pull-to-refresh with the reported success flag.
            binding.refreshLayout.finishRefresh(this)
        }
        uiModel.myAssets?.run {
            val watchAssets = AssetState.watchAssets
            // Each adapter keeps the watch list in assets, which the toggle handlers search by
            // asset_id to tell whether a row is watched.
            myAssetAdapter.assets = watchAssets
            myAssetAdapter.selected = this
            popularAssetAdapter.selected = this
            popularAssetAdapter.assets = watchAssets
            // The own list is built from the user's assets, followed by watched assets not already
            // present. For example, own [A, B] and watched [B, C] give [A, B, C].
            val allAssets = arrayListOf<AssetItem>().apply { this.addAll(uiModel.myAssets) }
            // Append watched assets that are not already in the list
            watchAssets.forEach {
                // Any match sets a non-negative index, and only its sign is tested below.
                var index = -1
                allAssets.forEachIndexed { i, assetItem ->
                    if (assetItem.asset_id == it.asset_id) {
                        index = i
                        return@forEachIndexed
                    }
                }
                if (index < 0) {
                    allAssets.add(it)
                }
            }
            myAssetAdapter.setNewInstance(allAssets)
        }
        uiModel.popularAssets?.run { popularAssetAdapter.setNewInstance(this) }
        uiModel.myNFTs?.run {
            val watchNfts = AssetState.watchNfts
            myNftAdapter.assets = watchNfts
            popularNftAdapter.selected = this
            popularNftAdapter.assets = watchNfts
            // Unlike tokens, NFTs are appended without an asset_id check. For example, own [X] and
            // watched [Y] give [X, Y].
            val allNFTs = arrayListOf<NFT>().apply { this.addAll(uiModel.myNFTs) }
            allNFTs.addAll(myNftAdapter.assets)
            myNftAdapter.setNewInstance(allNFTs)
        }
        uiModel.popularNFTs?.run { popularNftAdapter.setNewInstance(this) }
    }

    @SuppressLint("SetTextI18n")
    override fun initObservers() {
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed.
        mViewModel.uiModel.observe(viewLifecycleOwner) {
            applyUiState(it)
        }
    }

    override fun getLayoutResId() = R.layout.fragment_add_assets_home

    private fun initListener() {
        // One animation bundle is built here and shared by every item click that opens the detail
        // screen.
        val bundle = ActivityOptions.makeCustomAnimation(activity, R.anim.push_in, R.anim.push_out).toBundle()
        // Tapping the search row collapses or expands the own list.
        binding.searchLayout.setOnClickListener { onToggleDetailsClick(it) }
        // The header doubles as the Edit/Done button.
        binding.headerTitle.setOnClickListener { onEditClick(it) }
        myAssetAdapter.run {
            // Only taps on imgControl reach the child-click handlers. A tap anywhere else on the
            // row counts as an item click.
            this.addChildClickViewIds(R.id.imgControl)
            this.setOnItemChildClickListener { adapter, view, position ->
                onAssetChildClick(adapter, view, position)
            }
            this.setOnItemClickListener { adapter, view, position ->
                onMyAssetItemClick(bundle, adapter, view, position)
            }
        }
        popularAssetAdapter.run {
            this.addChildClickViewIds(R.id.imgControl)
            this.setOnItemChildClickListener { adapter, view, position ->
                onPopularAssetChildClick(adapter, view, position)
            }
            this.setOnItemClickListener { adapter, view, position ->
                onPopularAssetItemClick(bundle, adapter, view, position)
            }
        }
        myNftAdapter.run {
            this.addChildClickViewIds(R.id.imgControl)
            this.setOnItemChildClickListener { adapter, view, position ->
                onMyNftChildClick(adapter, view, position)
            }
            this.setOnItemClickListener { adapter, view, position ->
                onMyNftItemClick(bundle, adapter, view, position)
            }
        }
        popularNftAdapter.run {
            this.addChildClickViewIds(R.id.imgControl)
            this.setOnItemChildClickListener { adapter, view, position ->
                onPopularNftChildClick(adapter, view, position)
            }
            this.setOnItemClickListener { adapter, view, position ->
                onPopularNftItemClick(bundle, adapter, view, position)
            }
        }
    }

    /**
     * Commits the staged edits when edit mode ends. For tokens, assets staged in searchAssets are
     * unwatched first and assets staged in popularAssets are then watched. Both lists are emptied
     * and the list is reloaded. For NFTs, popularNFTs holds the NFTs dropped from the own list, so
     * each one is unwatched before the list is cleared.
     */
    private fun saveSelection() {
        if (mViewModel.assetCount == 0) {
            mViewModel.searchAssets.forEach { AssetState.rmWatch(it) }
            mViewModel.popularAssets.forEach { AssetState.addWatchAsset(it) }
            mViewModel.popularAssets = arrayListOf()
            mViewModel.searchAssets = arrayListOf()
            mViewModel.initList()
        } else {
            mViewModel.popularNFTs.forEach { AssetState.nftRmWatch(it) }
            mViewModel.popularNFTs.clear()
            popularNftAdapter.assets = AssetState.watchNfts
            popularNftAdapter.notifyDataSetChanged()
        }
    }

    private fun onMyAssetItemClick(
        bundle: Bundle?,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // The row is looked up from the adapter that was clicked, then cast to AssetItem.
        val item = adapter.data[position] as AssetItem
        val assetId = item.asset_id
        startActivity(
            Intent(context, AssetsInfoActivity::class.java)
                .putExtra("assetId", assetId),
            bundle
        )
    }

    private fun onAssetChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Toggles a row in the own token list without touching AssetState. Adding an asset stages
        // it in popularAssets and removing one stages it in searchAssets. Each branch takes the
        // item out of the opposite list, so the two lists stay disjoint for saveSelection.
        val id = view.id
        if (id == R.id.imgControl) {
            // Any toggle marks the result OK, telling the caller that the selection may have
            // changed.
            activity?.setResult(Activity.RESULT_OK)
            val item = adapter.data[position] as AssetItem

            var popularIndex = -1
            myAssetAdapter.assets.forEachIndexed { index, assetItem ->
                if (assetItem.asset_id == item.asset_id) {
                    popularIndex = index
                    return@forEachIndexed
                }
            }

            // Adding an unwatched risky asset first needs the user to confirm a warning. The
            // staging runs only if the dialog callback reports true.
            if (popularIndex < 0 && item.is_risk) {
                DialogUtils.showAssetWarningDialog(requireContext()) {
                    if (it) {
                        myAssetAdapter.assets.add(item)
                        mViewModel.popularAssets.add(item)
                        mViewModel.searchAssets.removeAll { asset -> asset.asset_id == item.asset_id }
                        myAssetAdapter.notifyItemChanged(position)
                    }
                }
            } else if (popularIndex >= 0) {
                myAssetAdapter.assets.removeAll { it.asset_id == item.asset_id }
                mViewModel.popularAssets.removeAll { asset -> asset.asset_id == item.asset_id }
                mViewModel.searchAssets.add(item)
                // Only the clicked row is redrawn, so its control reflects the new watch state.
                myAssetAdapter.notifyItemChanged(position)
            } else {
                myAssetAdapter.assets.add(item)
                mViewModel.popularAssets.add(item)
                mViewModel.searchAssets.removeAll { it.asset_id == item.asset_id }
                myAssetAdapter.notifyItemChanged(position)
            }
        }
    }

    private fun onPopularAssetChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val id = view.id
        // A popular-list toggle updates AssetState immediately and then reloads both adapters'
        // assets from AssetState.watchAssets.
        if (id == R.id.imgControl) {
            activity?.setResult(Activity.RESULT_OK)
            val item = adapter.data[position] as AssetItem

            var popularIndex = -1
            popularAssetAdapter.assets.forEachIndexed { index, assetItem ->
                if (assetItem.asset_id == item.asset_id) {
                    popularIndex = index
                    return@forEachIndexed
                }
            }

            var myIndex = -1
            // The own list is searched separately, because a popular asset may or may not already
            // be shown there.
            myAssetAdapter.data.forEachIndexed { index, data ->
                if (data.asset_id == item.asset_id) {
                    myIndex = index
                    return@forEachIndexed
                }
            }

            if (popularIndex >= 0) {
                // On unwatching, the row is removed from the own list only when its balance is the
                // string "0". Assets the user still holds stay listed.
                if (myIndex >= 0 && (myAssetAdapter.data[myIndex] as AssetItem).balance == "0") {
                    myAssetAdapter.removeAt(myIndex)
                }
                AssetState.rmWatch(item)
                myAssetAdapter.assets = AssetState.watchAssets
                popularAssetAdapter.assets = AssetState.watchAssets
                popularAssetAdapter.notifyItemChanged(position)
            } else {
                if (myIndex < 0) {
                    // On watching, the asset is appended to the own list unless it is already
                    // there, which avoids a duplicate row.
                    myAssetAdapter.addData(item)
                }
                AssetState.addWatchAsset(item)
                myAssetAdapter.assets = AssetState.watchAssets
                popularAssetAdapter.assets = AssetState.watchAssets
                popularAssetAdapter.notifyItemChanged(position)
            }
        }
    }

    private fun onPopularAssetItemClick(
        bundle: Bundle?,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val item = adapter.data[position] as AssetItem
        val assetId = item.asset_id
        startActivity(
            Intent(context, AssetsInfoActivity::class.java)
                .putExtra("assetId", assetId),
            bundle
        )
    }

    private fun onMyNftChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val id = view.id
        if (id == R.id.imgControl) {
            activity?.setResult(Activity.RESULT_OK)
            // Removing an NFT from the own list happens on screen at once. The NFT is parked in
            // popularNFTs so that saveSelection can unwatch it later.
            val nft = adapter.data[position] as NFT
            mViewModel.popularNFTs.add(nft)
            myNftAdapter.removeAt(position)
            popularNftAdapter.assets = AssetState.watchNfts
            popularNftAdapter.notifyItemChanged(position)
        }
    }

    private fun onMyNftItemClick(
        bundle: Bundle?,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val item = adapter.data[position] as NFT
        val assetId = item.asset_id
        val intent = Intent(context, AssetsInfoActivity::class.java)
        intent.putExtra("assetId", assetId)
        // assetType 1 marks the detail request as an NFT. Token clicks omit this extra.
        intent.putExtra("assetType", 1)
        startActivity(intent, bundle)
    }

    private fun onPopularNftChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val id = view.id
        // There is no watched check here: each tap appends the NFT to the own list and watches it
        // at once.
        if (id == R.id.imgControl) {
            activity?.setResult(Activity.RESULT_OK)
            val nft = adapter.data[position] as NFT
            myNftAdapter.addData(nft)
            AssetState.addWatchNft(nft)
            myNftAdapter.assets = AssetState.watchNfts
            popularNftAdapter.assets = AssetState.watchNfts
            popularNftAdapter.notifyItemChanged(position)
        }
    }

    private fun onPopularNftItemClick(
        bundle: Bundle?,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val item = adapter.data[position] as NFT
        val assetId = item.asset_id
        val intent = Intent(context, AssetsInfoActivity::class.java)
        intent.putExtra("assetId", assetId)
        intent.putExtra("assetType", 1)
        startActivity(intent, bundle)
    }

    /**
     * Switches between the collapsed and expanded states. While the own list is hidden the Edit
     * header is hidden too, so editing is only possible in expanded mode.
     */
    private fun onToggleDetailsClick(view: View) {
        if (binding.assetList.visibility == View.VISIBLE) {
            binding.assetList.visibility = View.GONE
            binding.headerTitle.visibility = View.GONE
            binding.searchText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                null,
                ContextCompat.getDrawable(requireContext(), R.drawable.down_arrow),
                null
            )
            // The label and arrow name the action the next tap will perform.
            binding.searchText.text = getString(R.string.expand)
        } else {
            binding.assetList.visibility = View.VISIBLE
            binding.headerTitle.visibility = View.VISIBLE
            binding.searchText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                null,
                ContextCompat.getDrawable(requireContext(), R.drawable.up_arrow),
                null
            )
            binding.searchText.text = getString(R.string.hide)
        }
    }

    private fun onEditClick(view: View) {
        // The current mode is read from the header text. A "done" label means edit mode is active
        // and this tap ends it.
        if (binding.headerTitle.text.toString() == getString(R.string.done)) {
            binding.headerTitle.text = getString(R.string.edit)
            myAssetAdapter.enabled = false
            myNftAdapter.enabled = false
            // Full rebinds let every row pick up the changed enabled flag.
            myAssetAdapter.notifyDataSetChanged()
            myNftAdapter.notifyDataSetChanged()
            // Staged changes are committed only when leaving edit mode. Entering it changes no
            // data.
            saveSelection()
        } else {
            binding.headerTitle.text = getString(R.string.done)
            myAssetAdapter.enabled = true
            myNftAdapter.enabled = true
            myAssetAdapter.notifyDataSetChanged()
            myNftAdapter.notifyDataSetChanged()
        }
    }
}
