/*
 * Shows the BTC asset list and feeds its fiat total into the activity's shared MainViewModel.
 * Results from BtcAssetsViewModel arrive through assetsResult, fill the adapter and set the
 * balance fields on MainViewModel, while MainViewModel's uiState triggers reloads or redraws here.
 * Both view models are lateinit, so initData and initListeners must run before initObservers, and
 * the adapter listeners are wired once from initView.
 */
package com.o3.o3wallet.fragments

import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.o3.o3wallet.R
import com.o3.o3wallet.adapters.BtcAssetAdapter
import com.o3.o3wallet.api.repository.AssetRepository
import com.o3.o3wallet.api.repository.BtcAssetRepository
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.base.BaseVMFragment
import com.o3.o3wallet.databinding.FragmentAssetsListBinding
import com.o3.o3wallet.models.ChainEnum
import com.o3.o3wallet.pages.asset.BtcAssetsDetailActivity
import com.o3.o3wallet.pages.main.MainViewModel
import com.o3.o3wallet.pages.transaction.BtcTransactionTransferActivity
import com.o3.o3wallet.utils.CommonUtils

class BtcAssetsFragment : BaseVMFragment<FragmentAssetsListBinding>(false) {
    private lateinit var assetViewModel: BtcAssetsViewModel
    private lateinit var mViewModel: MainViewModel

    private var assetType = 0
    private val assetAdapter: BtcAssetAdapter by lazy { BtcAssetAdapter() }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_assets_list
    }

    private fun initListener() {
        // Built once and reused for every detail launch, so each opening plays the same push-in
        // and push-out animations.
        val bundle = ActivityOptions.makeCustomAnimation(
            activity,
            R.anim.trans_push_in,
            R.anim.trans_push_out
        ).toBundle()
        // Child clicks fire only for registered view ids, so descTextView must be added here
        // before its clicks can reach onItemChildClick.
        assetAdapter.addChildClickViewIds(R.id.descTextView)
        assetAdapter.setOnItemChildClickListener { adapter, view, position ->
            onItemChildClick(bundle, adapter, view, position)
        }
        // Any row click opens the transfer screen with request code 994.
        assetAdapter.itemClickListener = {
            val intent = Intent(context, BtcTransactionTransferActivity::class.java)
            startActivityForResult(intent, 994)
        }
    }

    private fun onItemChildClick(
        bundle: Bundle?,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Only descTextView is handled; other child ids fall through with no effect.
        when (view.id) {
            R.id.descTextView -> {
                val intent = Intent(context, BtcAssetsDetailActivity::class.java)
                // The detail screen receives MainViewModel's balanceText under the key "balance".
                intent.putExtra("balance", mViewModel.balanceText)
                activity?.startActivity(intent, bundle)
            }
        }
    }

    private fun updateAssets(it: BtcAssetsViewModel.AssetModel) {
        val gasAssetList = it.assetList
        // Rebinds the list only when it is not equal to the adapter's current data, so repeated
        // identical results do not reset the rows.
        if (it.assetList != assetAdapter.data) {
            assetAdapter.setNewInstance(gasAssetList)
        }
        assetAdapter.fiatRate = it.fiatRate
        assetAdapter.gson = it.rateList

        var totalBalances = 0.0
        mViewModel.balance = "0.0"

        // Index 0 always exists because BtcAssetsViewModel emits exactly one BtcAsset on both
        // success and failure. Its balance is the only amount summed, and it is converted with the
        // rates under the "btc" key.
        val gas = it.assetList[0]
        totalBalances += CommonUtils.calculateFiatValue(gas.balance, it.rateList, it.fiatRate, "btc")

        // balance keeps the unstyled figure, while balanceText gets a second formatMoney pass for
        // display.
        mViewModel.balance = CommonUtils.formatMoney(totalBalances, isStyle = false, isEquals = false)
        mViewModel.balanceText.set(CommonUtils.formatMoney(mViewModel.balance))
        mViewModel.toggleHideMoney()
        // BtcAssetsViewModel always sets refreshFinish, true on success and false on failure, so
        // this runs for every result.
        it.refreshFinish?.let { _ ->
            mViewModel.finishRefresh(it.refreshFinish)
        }

    }

    private fun handleMainState(it: MainViewModel.MainUiModel) {
        // A wallet change forces a reload while the current chain is BTC.
        if (it.isChangeWallet && BaseApplication.deviceId == ChainEnum.BTC.name) {
            assetViewModel.getWalletEthBalances( true)
        }
        // Added assets reload without forcing, unlike wallet changes and refresh requests.
        if (it.addAssets == true) {
            assetViewModel.getWalletEthBalances()

        }
        // Any non-null hideMoney value rebinds every row.
        if (it.hideMoney != null) {
            assetAdapter.notifyDataSetChanged()
        }
        if (it.refresh == true) {
            assetViewModel.getWalletEthBalances(true)
        }
    }

    override fun initData() {
        assetViewModel = BtcAssetsViewModel(BtcAssetRepository(), AssetRepository())
        assetViewModel.getWalletEthBalances()
    }

    override fun initListeners() {
        mViewModel = getActivityViewModel(MainViewModel::class.java)
    }

    override fun initView() {
        assetType = arguments?.getInt("assetType", 0) ?: 0
        val recyclerView = binding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = assetAdapter
        initListener()
    }

    override fun initObservers() {
        assetViewModel.assetsResult.observe(viewLifecycleOwner) {
            updateAssets(it)
        }
        mViewModel.uiState.observe(viewLifecycleOwner) {
            handleMainState(it)
        }
    }

}
