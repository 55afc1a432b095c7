/*
 * Shows the detail screen for one Heco token. It takes the contract address and symbol from the
 * launching intent, copies them into the view model and binds the view model to the layout. A
 * single transaction-list tab sits in a ViewPager2. The asset result sets the title and the
 * transaction result shows error dialogs and toggles load-more. A pull-to-refresh, a successful
 * return from the transfer screen, or an "o3_new_block" broadcast reloads the data. The receiver
 * is registered in initData and unregistered in onDestroy.
 */
package com.o3.o3wallet.pages.asset

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.o3.o3wallet.R
import com.o3.o3wallet.base.BaseVMActivity
import com.o3.o3wallet.broadcasts.BlockBroadCast
import com.o3.o3wallet.databinding.ActivityHecoAssetDetailBinding
import com.o3.o3wallet.models.EthToken
import com.o3.o3wallet.pages.transaction.HecoTransactionTransferActivity
import com.o3.o3wallet.pages.wallet.WalletReceiptActivity
import com.o3.o3wallet.utils.DialogUtils
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.o3.o3wallet.components.TitleBarView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.koin.androidx.viewmodel.ext.android.getViewModel

class HecoAssetsDetailActivity : BaseVMActivity<ActivityHecoAssetDetailBinding>() {
    /**
     * Assigned in initView, and every other hook reads it, so initView has to run before any of
     * them.
     */
    private lateinit var viewModel: HecoAssetDetailViewModel

    private val txListFragment by lazy {
        HecoAssetTransactionListFragment()
    }

    /**
     * This holds the one fragment instance that the adapter hands back for position 0.
     */
    private val fragmentList = ArrayList<Fragment>().apply {
        add(txListFragment)
    }
    /**
     * The adapter takes its page count from this list but takes its pages from fragmentList by the
     * same index, so the two lists must keep the same length and order.
     */
    private val tabTitles by lazy {
        arrayListOf(
            getString(R.string.asset_txTitle)
        )
    }

    /**
     * It stays null until initBroadCast runs, and onDestroy unregisters the receiver only when it
     * has been set.
     */
    private var broadcast : BlockBroadCast? = null
    private val smartListPagerSRL by lazy { findViewById<SmartRefreshLayout>(R.id.smartListPagerSRL) }
    private val assetDetailTxPagerVP by lazy { findViewById<ViewPager2>(R.id.assetDetailTxPagerVP) }
    private val titleBarView by lazy { findViewById<TitleBarView>(R.id.titleBarView) }

    private var contractAddress = ""
    private var symbol = ""

    override fun initView() {
        viewModel = getViewModel()
    }

    private fun initBroadCast() {
        broadcast = BlockBroadCast().apply {
            setListener { _,_ ->
                viewModel.getAssetDetail()
                // Prefers the fragment currently attached to the FragmentManager and falls back to
                // txListFragment. It forces a transaction reload only when that fragment holds 18
                // or fewer transactions: 10 reloads, 25 does not.
                if ((supportFragmentManager.fragments.filterIsInstance<HecoAssetTransactionListFragment>().firstOrNull() ?: txListFragment).getTxCount() <= 18) {
                    viewModel.getTransactionList(force = true)
                }

            }
        }
        registerReceiver(broadcast, IntentFilter("o3_new_block"))
    }

    private fun initViewListeners() {
        smartListPagerSRL.setOnRefreshListener {
            // Ends the refresh spinner right away rather than waiting for the two loads to finish.
            smartListPagerSRL.finishRefresh()
            viewModel.getAssetDetail()
            viewModel.getTransactionList(force = true)
        }
        findViewById<TextView>(R.id.assetDetailReceiptMTV).setOnClickListener {
            val intent = Intent(this,WalletReceiptActivity::class.java)
            startActivity(intent)
        }
        findViewById<TextView>(R.id.assetDetailTransferMTV).setOnClickListener {
            val intent = Intent(this,HecoTransactionTransferActivity::class.java)
            // Passes the same contract on so the transfer targets this token; request code 994 is
            // matched again in onActivityResult.
            intent.putExtra("contract",contractAddress)
            startActivityForResult(intent, 994)
        }
    }

    private fun initViewPager() {
        assetDetailTxPagerVP.offscreenPageLimit = 1
        assetDetailTxPagerVP.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return tabTitles.size
            }
            override fun createFragment(position: Int): Fragment {
                return fragmentList[position]
            }
        }
        // Each tab's label is taken from tabTitles at the tab's own page position.
        TabLayoutMediator(findViewById<TabLayout>(R.id.assetDetailTxPagerTab),assetDetailTxPagerVP) { tab, position ->
            tab.text = tabTitles[position]
        }.attach()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_heco_asset_detail
    }

    /**
     * The first asset-detail load is started here.
     */
    override fun initObservers() {
        viewModel.getAssetDetail()
    }

    override fun initData() {
        binding.setViewModel(viewModel)
        // Missing extras become empty strings. They are copied into the view model before the
        // listeners, the pager and the broadcast are set up, because all of those trigger loads
        // that read these fields.
        contractAddress = intent.getStringExtra("contract") ?: ""
        symbol = intent.getStringExtra("symbol") ?: ""
        viewModel.contractAddress = contractAddress
        viewModel.tokenSymbol = symbol
        initViewListeners()
        initViewPager()
        initBroadCast()
    }

    /**
     * Sets the title from the asset result. On an error it shows a dialog for any code except
     * 201012 and 204002, then falls back to the intent's symbol. On success a token with symbol ""
     * also falls back to the intent's symbol.
     */
    class TitleObserver(
        private val model : HecoAssetDetailViewModel,
        private val activity : HecoAssetsDetailActivity
    ) : Observer<Pair<EthToken?, Int?>> {
        override fun onChanged(t: Pair<EthToken?, Int?>) {
            val errorCode = t.second
            if (errorCode != null) {
                if (errorCode != 201012 && errorCode != 204002) {
                    DialogUtils.showErrorCode(activity, errorCode)
                }
                activity.titleBarView.setTitle(model.tokenSymbol)
            } else {
                val tokenSymbol = t.first?.symbol ?: ""
                activity.titleBarView.setTitle(
                    if (tokenSymbol.isNotEmpty()) t.first?.symbol ?: "" else model.tokenSymbol
                )
            }
        }
    }

    override fun initListeners() {
        viewModel.assetResult.observe(this, TitleObserver(viewModel,this))
        viewModel.transactionResult.observe(this,{ result ->
            result.errorCode?.let {
                DialogUtils.showErrorCode(this, it)
            }
            // Load-more is set only after a refresh, and only a successful one enables it.
            if (result.isRefresh == true) {
                // A result that is not a refresh leaves the current load-more setting unchanged.
                smartListPagerSRL.setEnableLoadMore(result.isSuccess == true)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed transfer leaves the screen as it is.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        if (requestCode == 994) {
            viewModel.getAssetDetail()
            // Unlike pull-to-refresh, this reload does not pass force = true.
            viewModel.getTransactionList()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        broadcast?.apply {
            unregisterReceiver(this)
        }
    }


}
