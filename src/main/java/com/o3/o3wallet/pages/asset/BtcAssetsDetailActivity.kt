/*
 * Hosts the BTC asset detail screen: a title bar filled from assetDetailLiveData, pull-to-refresh,
 * receive and transfer buttons, and a one-tab pager holding the transaction list fragment. The
 * view model is created in initView, observed in initListeners and first queried in initObservers.
 * initData binds it and wires listeners, tabs and the block receiver, so initView has to run
 * before the rest. Refresh, a successful transfer result and each new-block broadcast all call
 * getAssetDetail and, depending on the case, getTransactionList again.
 */
package com.o3.o3wallet.pages.asset

import android.content.Intent
import android.content.IntentFilter
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.o3.o3wallet.R
import com.o3.o3wallet.base.BaseVMActivity
import com.o3.o3wallet.base.BaseViewModel
import com.o3.o3wallet.broadcasts.BlockBroadCast
import com.o3.o3wallet.databinding.ActivityBtcAssetDetailBinding
import com.o3.o3wallet.models.BtcAsset
import com.o3.o3wallet.pages.transaction.BtcTransactionTransferActivity
import com.o3.o3wallet.pages.wallet.WalletReceiptActivity
import com.o3.o3wallet.utils.DialogUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import org.koin.androidx.viewmodel.ext.android.getViewModel

class BtcAssetsDetailActivity : BaseVMActivity<ActivityBtcAssetDetailBinding>() {

    private lateinit var viewModel: BtcAssetDetailViewModel
    private val tabTitles: ArrayList<String> by lazy {
        arrayListOf(
            getString(R.string.title_transaction_history)
        )
    }
    /**
     * Handed to the pager on first creation; the block listener reads getTxCount from the attached
     * instance, so it reflects the list that is on screen.
     */
    private val txListFragment by lazy { BtcAssetTransactionListFragment() }
    /**
     * createFragment indexes this list by position, so it must hold one fragment per entry of
     * tabTitles, because getItemCount uses the title count.
     */
    private val fragmentList = ArrayList<Fragment>()

    private var broadCast: BlockBroadCast? = null

    override fun getLayoutResId(): Int {
        return R.layout.activity_btc_asset_detail
    }

    init {
        // This runs at construction and so also creates the lazy txListFragment.
        fragmentList.add(txListFragment)
    }

    override fun initData() {
        binding.setViewModel(viewModel)

        initListeners2()
        initTabs()
        registerBroadcast()
    }

    private fun initListeners2() {
        binding.refreshLayout.setOnRefreshListener { onRefresh(it) }
        binding.valueText.setOnClickListener { onReceiveClick(it) }
        binding.tabValueText.setOnClickListener { onTransferClick(it) }
    }

    private fun onRefresh(it: RefreshLayout) {
        // The spinner stops right away; onUiState stops it again with the real outcome when a
        // refreshed list state arrives.
        binding.refreshLayout.finishRefresh()
        viewModel.getAssetDetail(true)
        viewModel.getTransactionList(true)
    }

    private fun onReceiveClick(it: View) {
        startActivity(Intent(this, WalletReceiptActivity::class.java))
    }

    private fun onTransferClick(it: View) {
        // Request code 994 is matched in onActivityResult to reload after a transfer.
        startActivityForResult(Intent(this, BtcTransactionTransferActivity::class.java), 994)
    }

    private fun initTabs() {
        binding.viewPager.apply {
            offscreenPageLimit = 1

            adapter = object : FragmentStateAdapter(this@BtcAssetsDetailActivity) {
                override fun createFragment(position: Int): Fragment {
                    // Returns the same pre-built instance instead of a new one, so the pager and
                    // the block listener start out on one fragment.
                    return fragmentList[position]
                }

                override fun getItemCount(): Int {
                    return tabTitles.size
                }
            }
        }

        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            configureTab(
                tab,
                position
            )
        }.attach()
    }

    private fun configureTab(tab: TabLayout.Tab, i: Int) {
        tab.setText(tabTitles[i])
    }

    private fun onTitleLoaded(
        detailViewModel: BtcAssetDetailViewModel,
        intOrError: Pair<BtcAsset?, Int?>
    ) {
        if (intOrError.second != null) {
            // Two codes are exempt from the error dialog, but any error still falls back to
            // assetAlias as the title.
            if (intOrError.second != 201012 && intOrError.second != 204002) {
                DialogUtils.showErrorCode(this, intOrError.second!!)
            }
            binding.titleBar.setTitle(detailViewModel.assetAlias)
        } else {
            // Example: the symbol "BTC" is shown as is, while an empty or null symbol, or a null
            // asset, falls back to assetAlias.
            binding.titleBar.setTitle(
                if (intOrError.first?.symbol?.isNotEmpty() == true) intOrError.first?.symbol
                    ?: "" else detailViewModel.assetAlias)
        }
    }

    private fun onUiState(value: BaseViewModel.UiModel<*>) {
        if (value.errorCode != null) {
            DialogUtils.showErrorCode(this, value.errorCode!!)
        }
        if (value.isRefresh == true) {
            // Only refresh states are handled here; load-more is settled by the fragment on its
            // own layout.
            binding.refreshLayout.finishRefresh(value.isSuccess == true)
        }
    }

    override fun initView() {
        viewModel = getViewModel(null, BtcAssetDetailViewModel::class, null)
    }

    override fun initObservers() {
        viewModel.getAssetDetail(true)
    }

    override fun initListeners() {
        viewModel.assetDetailLiveData.observe(this, { onTitleLoaded(viewModel, it) })
        viewModel.txListLiveData.observe(this, { onUiState(it) })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed transfer leaves the screen unchanged.
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            994 -> {
                viewModel.getAssetDetail(true)
                viewModel.getTransactionList()
            }
        }
    }

    /**
     * Refreshes the asset and, while the list is short, its transactions on every new block.
     */
    private fun registerBroadcast() {
        broadCast = BlockBroadCast()
        broadCast?.setListener { _, _ ->
            viewModel.getAssetDetail(true)
            val listFragment = supportFragmentManager.fragments
                .filterIsInstance<BtcAssetTransactionListFragment>().firstOrNull() ?: txListFragment
            // Example: 18 rows trigger a forced reload, while 19 or more, as after paging, get no
            // reload.
            if (listFragment.getTxCount() <= 18) viewModel.getTransactionList(true)
        }
        val intent = IntentFilter("o3_new_block")
        registerReceiver(broadCast, intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // broadCast is null only if registerBroadcast never ran, since initData is where it is
        // set.
        if (broadCast != null) {
            unregisterReceiver(broadCast)
        }
    }
}
