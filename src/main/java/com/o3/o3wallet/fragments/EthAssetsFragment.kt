/*
 * Shows the wallet's token balances for one chain (ETH unless the arguments name another) and
 * keeps the activity-wide MainViewModel in step with them. initView picks the chain, initData
 * builds an EthAssetsViewModel and starts a fetch, and initObservers reacts to each result by
 * merging locally watched assets, feeding the adapter and writing the total into the shared
 * balance text. MainViewModel UI-state flags in turn trigger new fetches or redraws, while taps on
 * a row open the transfer screen and taps on its more button open the detail screen, both carrying
 * the chain type.
 */
package com.o3.o3wallet.fragments

import android.app.ActivityOptions
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.o3.o3wallet.R
import com.o3.o3wallet.adapters.EthAssetAdapter
import com.o3.o3wallet.api.repository.AssetRepository
import com.o3.o3wallet.api.repository.EthAssetRepository
import com.o3.o3wallet.base.BaseVMFragment
import com.o3.o3wallet.databinding.FragmentAssetsListBinding
import com.o3.o3wallet.models.ChainEnum
import com.o3.o3wallet.models.EthToken
import com.o3.o3wallet.pages.asset.EthAssetsDetailActivity
import com.o3.o3wallet.pages.main.MainViewModel
import com.o3.o3wallet.pages.transaction.EthTransactionTransferActivity
import com.o3.o3wallet.states.EthAssetState
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.CommonUtils

class EthAssetsFragment : BaseVMFragment<FragmentAssetsListBinding>(false) {

    /**
     * Built directly in initData rather than from a provider; initObservers reads it, so initData
     * must have run first or the lateinit access throws.
     */
    private lateinit var assetViewModel: EthAssetsViewModel
    /**
     * Activity-scoped view model shared with the host; assigned in initListeners and needed before
     * initObservers touches it.
     */
    private lateinit var mViewModel: MainViewModel
    /**
     * Filled by initView, then copied into the view model and into every intent this fragment
     * launches.
     */
    private var chainType: String = ""

    private val assetAdapter by lazy {
        EthAssetAdapter()
    }

    override fun getLayoutResId(): Int = R.layout.fragment_assets_list

    private fun initListener() {

        // One slide-in animation bundle is built here and reused for every detail launch.
        val bundle = ActivityOptions.makeCustomAnimation(
            activity,
            R.anim.animate_slide_right_enter,
            R.anim.animate_slide_right_exit
        ).toBundle()

        // Child clicks reach the listener only for registered view ids, so the more button must be
        // registered here.
        assetAdapter.addChildClickViewIds(R.id.button_asset_more)
        assetAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.button_asset_more -> {
                    // The cast relies on the adapter holding only EthToken items, which is all
                    // initObservers ever feeds it.
                    val item: EthToken = adapter.data[position] as EthToken
                    val intent = Intent(context, EthAssetsDetailActivity::class.java)
                    intent.putExtra("contract",item.contract)
                    intent.putExtra( "symbol", item.symbol)
                    intent.putExtra( "chainType", chainType)
                    activity?.startActivity(intent, bundle)
                }
            }
        }

        // A tap on the row itself opens the transfer screen for a result, keyed by the contract
        // and chain type.
        assetAdapter.itemClickListener = {
            val intent = Intent(context, EthTransactionTransferActivity::class.java)
            intent.putExtra("contract",it.contract)
            intent.putExtra( "chainType", chainType)
            startActivityForResult(intent, 994)
        }
    }

    /**
     * Relies on initView having set chainType already; otherwise the view model would fetch with
     * an empty chain type.
     */
    override fun initData() {
        assetViewModel = EthAssetsViewModel(AssetRepository(), EthAssetRepository())
        assetViewModel.chainType = chainType
        assetViewModel.fetchWalletEthBalances()
    }

    override fun initListeners() {
        mViewModel = getActivityViewModel(MainViewModel::class.java)
    }

    override fun initView() {
        // A missing argument, or no string under that key, falls back to ETH.
        arguments?.getString("chainType")?.let {
            chainType = it
        } ?: run {
            chainType = ChainEnum.ETH.name
        }
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = assetAdapter
        }
        initListener()
    }


    override fun initObservers() {

        // Every emission, success or failure, rebuilds the list, rates and totals; after a failed
        // fetch the list starts empty, so only watched assets appear.
        assetViewModel.assets.observe(viewLifecycleOwner, {
            // Append watched assets that are not already in the fetched list
            val mergedWatchAssets = EthAssetState.watchAssets(assetViewModel.chainType).filter { watchAsset ->
                it.assetList.indexOfFirst {
                    // Both contracts go through the same hex-prefix normalization and are compared
                    // ignoring case, so a watched token differing only in letter case or prefix is
                    // not listed twice.
                    CommonUtils.addHexPrefix(it.contract).equals(CommonUtils.addHexPrefix(watchAsset.contract), ignoreCase = true)
                } < 0
            }
            // addAll mutates the model's own list, so merged watched assets also count toward the
            // total below.
            it.assetList.addAll(mergedWatchAssets)
            // List equality compares contents, so the adapter is reset only when the items
            // actually differ.
            if (it.assetList != assetAdapter.data) {
                assetAdapter.setNewInstance(it.assetList)
            }

            assetAdapter.fiatRate = it.fiatRate
            assetAdapter.gson = it.rateList
            mViewModel.balance = AppPreferences.rateSymbol + " 0.0"
            // The total uses the merged list and the same rate data handed to the adapter, keeping
            // rows and total consistent.
            mViewModel.balance = AppPreferences.rateSymbol + " " + CommonUtils.getTotalValue(
                it.assetList,
                it.rateList,
                it.fiatRate
            )
            // When balances are hidden only the displayed text is masked; the real figure stays in
            // mViewModel.balance.
            mViewModel.balanceText.set(if (AppPreferences.isBalanceHidden()) "****" else mViewModel.balance)
            mViewModel.toggleHideMoney()

            // A successful fetch passes true, a failed one false; a null flag leaves the refresh
            // state untouched.
            it.refreshFinish?.let { it1 -> mViewModel.finishRefresh(it1) }
        })

        // Each set flag starts its own fetch: a wallet change or explicit refresh forces it,
        // adding assets does not.
        mViewModel.uiState.observe(viewLifecycleOwner, {
            if (it.isChangeWallet) {
                assetViewModel.fetchWalletEthBalances(true)
            }
            if (it.addAssets == true) {
                assetViewModel.fetchWalletEthBalances()
            }
            if (it.hideMoney != null) {
                // Any non-null hideMoney value, true or false, only redraws the rows without
                // fetching.
                assetAdapter.notifyDataSetChanged()
            }

            if (it.refresh == true) {
                assetViewModel.fetchWalletEthBalances(true)
            }
        })
    }
}
