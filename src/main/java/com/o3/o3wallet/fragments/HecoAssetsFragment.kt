/*
 * Shows the wallet's Heco token list in a RecyclerView and keeps the activity-wide total balance
 * in step with it. HecoAssetsViewModel loads balances, and the observer merges in watched tokens
 * that the wallet does not hold. It then feeds the rows, fiat rate and rate list to the adapter
 * and publishes the summed balance to the shared MainViewModel. MainViewModel's uiState flags
 * trigger reloads or row redraws. Both lateinit view models must be assigned before initObservers
 * runs.
 */
package com.o3.o3wallet.fragments

import android.app.ActivityOptions
import android.content.Intent
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.o3.o3wallet.R
import com.o3.o3wallet.adapters.HecoAssetAdapter
import com.o3.o3wallet.api.repository.AssetRepository
import com.o3.o3wallet.api.repository.HecoAssetRepository
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.base.BaseVMFragment
import com.o3.o3wallet.databinding.FragmentAssetsListBinding
import com.o3.o3wallet.models.ChainEnum
import com.o3.o3wallet.models.EthToken
import com.o3.o3wallet.pages.asset.HecoAssetsDetailActivity
import com.o3.o3wallet.pages.main.MainViewModel
import com.o3.o3wallet.pages.transaction.HecoTransactionTransferActivity
import com.o3.o3wallet.states.HecoAssetState
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.CommonUtils

/**
 * Each row tap opens the transfer screen, and each icon tap opens the token detail screen.
 */
class HecoAssetsFragment : BaseVMFragment<FragmentAssetsListBinding>(false) {
    private lateinit var mainViewModel: MainViewModel
    private val assetAdapter: HecoAssetAdapter by lazy { HecoAssetAdapter() }
    private lateinit var assetViewModel: HecoAssetsViewModel
    private var assetType: Int = 0

    override fun getLayoutResId(): Int = R.layout.fragment_assets_list

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun initListener() {
        // The animation bundle is built once and reused for every detail-screen launch.
        val bundle = ActivityOptions.makeCustomAnimation(activity, R.anim.push_left_in, R.anim.push_no_anim).toBundle()
        // Child-click callbacks only fire for view ids registered here.
        assetAdapter.addChildClickViewIds(R.id.iconCL)

        assetAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.iconCL -> {
                    (adapter.data[position] as EthToken).let {
                        activity?.startActivity(
                                Intent(context, HecoAssetsDetailActivity::class.java)
                                        .apply {
                                            putExtra("contract", it.contract)
                                            putExtra("symbol", it.symbol)
                                        }, bundle)
                    }
                }
            }
        }

        // The row tap starts the transfer screen for a result under request code 994.
        assetAdapter.onItemClick = {
            startActivityForResult(Intent(context, HecoTransactionTransferActivity::class.java)
                    .apply {
                        putExtra("contract", it.contract)
                    }, 994)
        }

    }

    override fun initData() {
        assetViewModel = HecoAssetsViewModel(AssetRepository(), HecoAssetRepository())
        // The first load passes no flag, unlike the refresh and wallet-change paths below, which
        // pass true.
        assetViewModel.getWalletBalances()
    }

    override fun initObservers() {
        assetViewModel.getAssetModels().observe(viewLifecycleOwner, Observer {
            // watched tokens that the wallet does not hold yet are shown as well
            val fakeList = HecoAssetState.getWatchList().fold(mutableListOf<EthToken>()) { acc, d ->
                if (it.assetList.indexOfFirst { f ->
                            CommonUtils.addHexPrefix(f.contract).equals(CommonUtils.addHexPrefix(d.contract), true)
                        } < 0) {
                    acc.add(d)
                }
                acc
            }

            // apply adds to it.assetList in place, so the total computed below also sums the
            // watched tokens.
            val list = it.assetList.apply {
                addAll(fakeList)
            }

            list.apply {
                // Rows are replaced only when the merged list differs by equals from what the
                // adapter already holds.
                if (this != assetAdapter.data) {
                    assetAdapter.setNewInstance(this)
                }
            }

            assetAdapter.fiatRate = it.fiatRate
            assetAdapter.gson = it.rateList
            mainViewModel.balance = "${AppPreferences.rateSymbol} 0.0"
            mainViewModel.balance = "${AppPreferences.rateSymbol} ${CommonUtils.getTotalValue(it.assetList, it.rateList, it.fiatRate)}"
            // The visible text is masked as "****" when the balance is hidden; otherwise it is the
            // freshly computed total.
            mainViewModel.balanceText.set(if (AppPreferences.isBalanceHidden()) "****" else mainViewModel.balance)
            mainViewModel.toggleHideMoney()

            // The refresh indicator is finished only when the state carries a refreshFinish value.
            it.refreshFinish?.run {
                mainViewModel.finishRefresh(it.refreshFinish)
            }
        })

        mainViewModel.uiState.observe(viewLifecycleOwner, Observer {
            // A wallet switch reloads only while BaseApplication.deviceId equals the HECO chain
            // name.
            if (it.isChangeWallet && BaseApplication.deviceId == ChainEnum.HECO.name) {
                assetViewModel.getWalletBalances(true)
            }

            if (it.addAssets == true) {
                assetViewModel.getWalletBalances()
            }

            if (it.hideMoney != null) {
                // A hide or show change redraws the existing rows without refetching.
                assetAdapter.notifyDataSetChanged()
            }

            if (it.refresh != null) {
                assetViewModel.getWalletBalances(true)
            }
        })

    }

    override fun initView() {
        // The elvis fallback covers a fragment created without arguments.
        assetType = arguments?.getInt("assetType", 0) ?: 0
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = assetAdapter
        }
        initListener()
    }

    override fun initListeners() {
        mainViewModel = getActivityViewModel(MainViewModel::class.java)
    }
}
