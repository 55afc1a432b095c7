/*
 * Shows the wallet's BSC token balances in a list and pushes their total fiat value into the
 * activity-scoped MainViewModel. initData creates BscAssetsViewModel and asks it for balances, and
 * initObservers then watches its balances LiveData, so assetViewModel must be assigned before
 * initObservers runs or the lateinit read throws. Each balance update merges watched tokens into
 * the list, refreshes the adapter and updates the shown total. UI-state events from MainViewModel
 * trigger reloads or redraws, and row clicks open the detail or transfer screens.
 */
package com.o3.o3wallet.fragments

import android.app.ActivityOptions
import android.content.Intent
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.o3.o3wallet.R
import com.o3.o3wallet.adapters.BscAssetAdapter
import com.o3.o3wallet.api.repository.AssetRepository
import com.o3.o3wallet.api.repository.BscAssetRepository
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.base.BaseVMFragment
import com.o3.o3wallet.databinding.FragmentAssetsListBinding
import com.o3.o3wallet.models.ChainEnum
import com.o3.o3wallet.models.EthToken
import com.o3.o3wallet.pages.asset.BscAssetsDetailActivity
import com.o3.o3wallet.pages.main.MainViewModel
import com.o3.o3wallet.pages.transaction.BscTransactionTransferActivity
import com.o3.o3wallet.states.BscAssetState
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.CommonUtils

class BscAssetsFragment : BaseVMFragment<FragmentAssetsListBinding>(false) {
    private lateinit var mainViewModel: MainViewModel

    private val assetAdapter: BscAssetAdapter by lazy {
        BscAssetAdapter()
    }


    private var assetType: Int = 0
    private lateinit var assetViewModel: BscAssetsViewModel

    override fun getLayoutResId(): Int {
        return R.layout.fragment_assets_list;
    }

    override fun initListeners() {
        mainViewModel = getActivityViewModel(MainViewModel::class.java)
    }

    override fun initView() {
        assetType = arguments?.getInt("assetType", 0) ?: 0
        binding.recyclerView.let {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = assetAdapter
        }
        initListener()
    }

    override fun initData() {
        assetViewModel = BscAssetsViewModel(AssetRepository(), BscAssetRepository())
        assetViewModel.getWalletBalances()
    }

    override fun initObservers() {
        assetViewModel.balances.observe(viewLifecycleOwner, Observer { assetModel ->
            // Watched tokens whose contract is not yet in the balance list get appended to it
            val remainingList = BscAssetState.getWatchList().filter { watchedToken ->
                assetModel.assetList.indexOfFirst {
                    // Both contracts are normalised with addHexPrefix and compared ignoring case,
                    // so a token whose address differs from a listed one only in letter case is
                    // not appended a second time.
                    CommonUtils.addHexPrefix(it.contract)
                        .equals(CommonUtils.addHexPrefix(watchedToken.contract), true)
                } < 0
            }
            // apply mutates assetModel.assetList in place, so newArrayList is that same list, now
            // holding the watched tokens too.
            val newArrayList = assetModel.assetList.apply {
                addAll(remainingList)
            }

            // List != compares contents, so the adapter is reset only when the merged list
            // actually differs from what it already shows.
            if (assetModel.assetList != assetAdapter.data) {
                assetAdapter.setNewInstance(newArrayList)
            }
            assetAdapter.fiatRate = assetModel.fiatRate
            assetAdapter.gson = assetModel.rateList

            mainViewModel.balance = AppPreferences.rateSymbol + " 0.0"
            // The total is computed over the merged list, including appended watched tokens, using
            // the rate list and fiat rate from the same update.
            mainViewModel.balance =
                AppPreferences.rateSymbol + " " + CommonUtils.getTotalValue(
                    assetModel.assetList,
                    assetModel.rateList,
                    assetModel.fiatRate
                )
            // The shown text is masked as "****" while balances are hidden; the unmasked value
            // stays in mainViewModel.balance.
            mainViewModel.balanceText.set(if (AppPreferences.isBalanceHidden()) "****" else mainViewModel.balance)
            mainViewModel.toggleHideMoney()
            // A non-null refreshFinish ends the pull-to-refresh.
            assetModel.refreshFinish?.let {
                mainViewModel.finishRefresh(it)
            }
        })
        mainViewModel.uiState.observe(viewLifecycleOwner, Observer {
            // A wallet change forces a refresh while the current chain is BSC.
            if (it.isChangeWallet && BaseApplication.deviceId == ChainEnum.BSC.name) {
                assetViewModel.getWalletBalances(true)
            }
            // Adding assets reloads without the true flag that the wallet-change and refresh paths
            // pass.
            if (it.addAssets == true) {
                assetViewModel.getWalletBalances()
            }
            if (it.hideMoney != null) {
                // Any non-null hideMoney value redraws every row, whichever way the flag was
                // toggled.
                assetAdapter.notifyDataSetChanged()
            }
            if (it.refresh == true) {
                assetViewModel.getWalletBalances(true)
            }
        })

    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    private fun initListener() {
        // The slide animation bundle is built once and reused for every detail-screen launch.
        val opts = ActivityOptions.makeCustomAnimation(
            activity, R.anim.slide_in_from_bottom, R.anim.slide_out_from_bottom
        ).toBundle()

        assetAdapter.addChildClickViewIds(R.id.itemMenu)
        assetAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.itemMenu -> {
                    view.let {
                        // The cast assumes every adapter item is an EthToken; any other item type
                        // would throw here.
                        val token = adapter.data[position] as EthToken
                        val intent = Intent(context, BscAssetsDetailActivity::class.java)
                        intent.putExtra("contract", token.contract)
                        intent.putExtra("symbol", token.symbol)
                        activity?.startActivity(intent, opts)
                    }
                }
            }
        }

        // Tapping a row body opens the transfer screen for that token's contract, using request
        // code 994.
        assetAdapter.onItemClick = {
            val intent = Intent(context, BscTransactionTransferActivity::class.java)
            intent.putExtra("contract", it.contract)
            startActivityForResult(intent, 994)
        }
    }
}
