/*
 * Shows one asset's detail screen: a title bar, receive and send buttons, and a one-tab pager that
 * hosts the asset's transaction list fragment. The hooks that read viewModel assume initView has
 * already set it, since the field is lateinit. Data loads through AssetDetailViewModel, and its
 * four LiveData streams feed the title and refresh-state handlers. Which fetch methods run depends
 * on whether the stored chain name equals NEO or ONT; any other value fetches nothing. Reloads
 * come from pull-to-refresh, an "o3_new_block" broadcast, and an OK result from the transfer
 * screen.
 */
package com.o3.o3wallet.pages.asset

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.o3.o3wallet.R
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.base.BaseVMActivity
import com.o3.o3wallet.base.BaseViewModel
import com.o3.o3wallet.broadcasts.BlockBroadCast
import com.o3.o3wallet.databinding.ActivityAssetDetailBinding
import com.o3.o3wallet.models.AssetItem
import com.o3.o3wallet.models.ChainEnum
import com.o3.o3wallet.models.ONTAssetItem
import com.o3.o3wallet.pages.transaction.TransactionTransferActivity
import com.o3.o3wallet.pages.wallet.WalletReceiptActivity
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.DialogUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import org.koin.androidx.viewmodel.ext.android.getViewModel

class AssetsDetailActivity : BaseVMActivity<ActivityAssetDetailBinding>() {

    private lateinit var viewModel: AssetDetailViewModel
    /**
     * The init block touches this lazy value, so the fragment is built when the activity is
     * constructed, not on first use.
     */
    private val txListFragment: AssetTransactionListFragment by lazy { AssetTransactionListFragment() }
    private val fragmentList = ArrayList<Fragment>()
    /**
     * Lazy because getString needs the activity's resources, which are not ready at construction;
     * its size (one) sets the pager's page count.
     */
    private val tabListStr: ArrayList<String> by lazy { arrayListOf(getString(R.string.title_transactions)) }

    private var assetId: String = ""
    private var assetName: String = ""
    private var broadCast: BlockBroadCast? = null

    /**
     * fragmentList and tabListStr must stay the same length, because getItemCount uses the tab
     * list while createFragment indexes this list.
     */
    init {
        fragmentList.add(txListFragment)
    }

    private fun setListeners() {
        // pull to refresh
        binding.refreshLayout.setOnRefreshListener { onRefresh(it) }
        binding.leftValue.setOnClickListener { openReceipt() }
        binding.rightValue.setOnClickListener { openTransfer() }
    }

    private fun openTransfer() {
        val intent = Intent(this, TransactionTransferActivity::class.java)
        intent.putExtra("asset_id", assetId)
        intent.putExtra("asset_name", assetName)
        // The request code 994 is what onActivityResult checks before reloading.
        startActivityForResult(intent, 994)
    }

    private fun onRefresh(it: RefreshLayout) {
        // Ends the spinner at once; handleUiState may call finishRefresh again when the refresh
        // result arrives. The chain here comes from AppPreferences.walletType, while the other
        // paths read BaseApplication.deviceId.
        binding.refreshLayout.finishRefresh()
        val currentChain = AppPreferences.walletType
        if (currentChain == ChainEnum.NEO.name) {
            viewModel.fetchAssetDetail()
            viewModel.fetchTransactionList(true)
        } else if (currentChain == ChainEnum.ONT.name) {
            viewModel.fetchOntAssetDetail()
            viewModel.fetchOntTransactionList(true)
        }
    }

    private fun openReceipt() {
        startActivity(Intent(this, WalletReceiptActivity::class.java))
    }

    private fun initViewPager() {
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = tabListStr.size
            // Returns the same held instance each time rather than a new fragment.
            override fun createFragment(position: Int): Fragment = fragmentList[position]
        }
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab: TabLayout.Tab, position: Int ->
            configureTab(tab, position)
        }.attach()
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = tabListStr[position]
    }

    private fun applyAssetTitle(
        viewModel: AssetDetailViewModel,
        pair: Pair<AssetItem?, Int?>
    ) {
        // With an error code, the title falls back to the name from the intent; codes 201012 and
        // 204002 set that title without showing a dialog.
        pair.second?.let { errorCode ->
            // these two codes get no error dialog
            if (errorCode != 201012 && errorCode != 204002) {
                DialogUtils.showErrorCode(this, errorCode)
            }
            binding.titleBar.setTitle(viewModel.assetName)
        } ?: run {
            // With no error, a null item or an empty symbol also falls back, so an item with
            // symbol "" still shows the intent's "symbol" extra.
            val symbol = pair.first?.symbol ?: ""
            binding.titleBar.setTitle(if (symbol.isNotEmpty()) symbol else viewModel.assetName)
        }
    }

    private fun applyOntAssetTitle(
        viewModel: AssetDetailViewModel,
        pair: Pair<ONTAssetItem?, Int?>
    ) {
        pair.second?.let { errorCode ->
            if (errorCode != 201012 && errorCode != 204002) {
                DialogUtils.showErrorCode(this, errorCode)
            }
            binding.titleBar.setTitle(viewModel.assetName)
        } ?: run {
            // Same rules as applyAssetTitle, but the ONT item's title text comes from asset_name.
            val symbol = pair.first?.asset_name ?: ""
            binding.titleBar.setTitle(
                if (symbol.isNotEmpty()) symbol else viewModel.assetName
            )
        }
    }

    private fun handleUiState(uiModel: BaseViewModel.UiModel<*>) {
        uiModel.errorCode?.let { DialogUtils.showErrorCode(this, it) }
        // The spinner is only closed for refresh results; isSuccess decides whether it ends as a
        // success or a failure.
        if (uiModel.isRefresh == true) {
            binding.refreshLayout.finishRefresh(uiModel.isSuccess == true)
        }
    }

    private fun handleOntTransactionListState(uiModel: BaseViewModel.UiModel<*>) {
        uiModel.errorCode?.let { DialogUtils.showErrorCode(this, it) }
        if (uiModel.isRefresh == true) {
            binding.refreshLayout.finishRefresh(uiModel.isSuccess == true)
        }
    }

    private fun initBroadCast() {
        broadCast = BlockBroadCast()
        // Both listener arguments are ignored; any new-block broadcast reloads the asset detail
        // for the current chain.
        broadCast?.setListener { _, _ ->
            val chain = BaseApplication.deviceId
            if (chain == ChainEnum.NEO.name) {
                viewModel.fetchAssetDetail()
                // Prefers the list fragment attached in the fragment manager and falls back to the
                // field. The list is reloaded only while it holds 18 or fewer items, so a longer
                // list stays as it is.
                if ((supportFragmentManager.fragments.filterIsInstance<AssetTransactionListFragment>().firstOrNull() ?: txListFragment).getItemCount() <= 18) {
                    viewModel.fetchTransactionList(true)
                }
            } else if (chain == ChainEnum.ONT.name) {
                viewModel.fetchOntAssetDetail()
                if ((supportFragmentManager.fragments.filterIsInstance<AssetTransactionListFragment>().firstOrNull() ?: txListFragment).getItemCount() <= 18) {
                    viewModel.fetchOntTransactionList(true)
                }
            }
        }
        broadCast?.let {
            // Registered here and unregistered in onDestroy; both use the same broadCast
            // reference.
            registerReceiver(it, IntentFilter("o3_new_block"))
        }
    }



    override fun getLayoutResId(): Int = R.layout.activity_asset_detail

    override fun initObservers() {
        val chain = BaseApplication.deviceId
        if (chain == ChainEnum.NEO.name) {
            viewModel.fetchAssetDetail()
        } else if (chain == ChainEnum.ONT.name) {
            viewModel.fetchOntAssetDetail()
        }
    }

    override fun initView() {
        viewModel = getViewModel()
        // Missing "id" or "symbol" extras become "", and they are copied into the view model as
        // the contract hash and fallback name.
        assetId = intent.getStringExtra("id") ?: ""
        assetName = intent.getStringExtra("symbol") ?: ""
        viewModel.contractHash = assetId
        viewModel.assetName = assetName
    }

    override fun initData() {
        binding.setViewModel(viewModel)
        // The arguments are set before initViewPager attaches the adapter, so the fragment has
        // them before it is added.
        txListFragment.arguments = Bundle().apply {
            putString("id", intent.getStringExtra("id") ?: "")
            putString("assetName", assetName)
        }
        setListeners()
        initViewPager()
        initBroadCast()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed transfer triggers no reload.
        if (resultCode != Activity.RESULT_OK) return
        if (requestCode == 994) {
            if (BaseApplication.deviceId == ChainEnum.NEO.name) {
                viewModel.fetchAssetDetail()
                // Called without the true flag that pull-to-refresh and the broadcast pass.
                viewModel.fetchTransactionList()
            }
            if (BaseApplication.deviceId == ChainEnum.ONT.name) {
                viewModel.fetchOntAssetDetail()
                viewModel.fetchOntTransactionList()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        broadCast?.let {
            unregisterReceiver(it)
        }
    }

    override fun initListeners() {
        // Observers are tied to this activity's lifecycle, so results delivered after destruction
        // are not handled.
        viewModel.getAssetDetailLiveData().observe(this) { applyAssetTitle(viewModel, it) }
        viewModel.getOntAssetDetailLiveData().observe(this) { applyOntAssetTitle(viewModel, it) }
        viewModel.getTransactionListLiveData().observe(this) { handleUiState(it) }
        viewModel.getOntTransactionListLiveData().observe(this) { handleOntTransactionListState(it) }
    }
}
