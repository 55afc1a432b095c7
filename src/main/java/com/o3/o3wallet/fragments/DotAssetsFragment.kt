/*
 * Shows DOT balances in a RecyclerView and feeds the fiat value of the first balance into the
 * activity-scoped MainViewModel. initData builds the view model and starts a load. initListeners
 * fetches MainViewModel. initView reads the asset type and attaches the adapter. initObservers
 * then reacts both to loaded assets and to uiState events, by reloading or redrawing. Both view
 * models are lateinit, so initData and initListeners must run before initObservers.
 */
package com.o3.o3wallet.fragments

import android.annotation.SuppressLint
import android.app.ActivityOptions
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.o3.o3wallet.R
import com.o3.o3wallet.adapters.DotAssetAdapter
import com.o3.o3wallet.api.repository.AssetRepository
import com.o3.o3wallet.api.repository.DotAssetRepository
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.base.BaseVMFragment
import com.o3.o3wallet.databinding.FragmentAssetsListBinding
import com.o3.o3wallet.models.ChainEnum
import com.o3.o3wallet.pages.asset.DotAssetsDetailActivity
import com.o3.o3wallet.pages.main.MainViewModel
import com.o3.o3wallet.pages.transaction.DotTransactionTransferActivity
import com.o3.o3wallet.utils.CommonUtils

@SuppressLint("NotifyDataSetChanged")
class DotAssetsFragment : BaseVMFragment<FragmentAssetsListBinding>(false) {
    private lateinit var assetViewModel: DotAssetsViewModel
    private lateinit var mainViewModel: MainViewModel
    private var assetType = 0

    private val assetAdapter: DotAssetAdapter by lazy {
        DotAssetAdapter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_assets_list
    }

    override fun initData() {
        // The view model is built directly, not through a ViewModelProvider, so each call makes a
        // new instance owned by this fragment.
        assetViewModel = DotAssetsViewModel(DotAssetRepository(), AssetRepository())
        assetViewModel.loadWalletEthBalances()
    }

    override fun initListeners() {
        mainViewModel = getActivityViewModel(MainViewModel::class.java)
    }

    override fun initView() {
        assetType = this.arguments?.getInt("assetType", 0) ?: 0

        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(context)
            adapter = assetAdapter
        }
        initListener()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initObservers() {
        assetViewModel.assets.observe(viewLifecycleOwner) { assetModel ->
            val assetList = assetModel.assetList
            // The adapter data is replaced only when the list differs, which avoids resetting rows
            // on an identical update.
            if (assetModel.assetList != assetAdapter.data) assetAdapter.setNewInstance(assetList)
            assetAdapter.fiatRate = assetModel.fiatRate
            assetAdapter.gson = assetModel.rateList
            mainViewModel.balance = "0.0"
            // Only the first entry's free amount is valued, with "dot" as the rate key. The view
            // model always publishes exactly one entry, even on failure, so get(0) has an element.
            mainViewModel.balance = (
                CommonUtils.formatMoney(
                    CommonUtils.calculateFiatValue(assetModel.assetList.get(0).data.free, assetModel.rateList, assetModel.fiatRate, "dot"),
                    false,
                    false
                )
            )
            mainViewModel.balanceText.set(
                CommonUtils.formatMoney(mainViewModel.balance)
            )
            mainViewModel.toggleHideMoney()

            // The view model sets this to true on success and false on failure, so the refresh
            // indicator is finished in both cases.
            if (assetModel.refreshFinish != null) {
                mainViewModel.finishRefresh(assetModel.refreshFinish)
            }

        }

        mainViewModel.uiState.observe(viewLifecycleOwner) {
            // A wallet change forces a reload only when deviceId equals the DOT chain name.
            if (it.isChangeWallet && BaseApplication.deviceId == ChainEnum.DOT.name) {
                assetViewModel.loadWalletEthBalances(true)
            }
            if (it.addAssets == true) {
                assetViewModel.loadWalletEthBalances()
            }
            // Any non-null hideMoney value redraws every row.
            if (it.hideMoney != null) {
                assetAdapter.notifyDataSetChanged()
            }

            if (it.refresh == true) {
                assetViewModel.loadWalletEthBalances(true)
            }
        }
    }

    private fun initListener() {
        val transitionAnim = ActivityOptions.makeCustomAnimation(
            activity, R.anim.anim_right_in, R.anim.anim_left_out
        ).toBundle()

        assetAdapter.addChildClickViewIds(R.id.iv_hide)
        // iv_hide is the only child id registered, so this branch handles every child click. It
        // opens the detail screen with the balance text.
        assetAdapter.setOnItemChildClickListener { _, view, _ ->

            if (view.id == R.id.iv_hide) {

                val intent = Intent(context, DotAssetsDetailActivity::class.java)
                intent.putExtra("balance", mainViewModel.balanceText)
                activity?.startActivity(intent, transitionAnim)
            }

        }
        // Any row tap opens the transfer screen under request code 994.
        assetAdapter.itemClickListener = {
            val intent = Intent(context, DotTransactionTransferActivity::class.java)
            startActivityForResult(intent, 994)
        }
    }
}
