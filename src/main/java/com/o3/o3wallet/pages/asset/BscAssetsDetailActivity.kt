/*
 * Shows the detail page of one BSC asset, named by the "contract" and "symbol" extras, with a
 * single tab that holds its transaction list. initData copies the extras into the view model, then
 * wires up the buttons, the pager and a receiver for "o3_new_block" broadcasts. A new block, a
 * pull-to-refresh or a successful return from the transfer screen each asks the view model to
 * reload the asset detail and the transaction list. initListeners observes the view model's
 * results to set the title bar, show error dialogs and switch load-more on or off.
 */
package com.o3.o3wallet.pages.asset

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.o3.o3wallet.R
import com.o3.o3wallet.base.BaseVMActivity
import com.o3.o3wallet.broadcasts.BlockBroadCast
import com.o3.o3wallet.components.MyTextView
import com.o3.o3wallet.components.TitleBarView
import com.o3.o3wallet.databinding.ActivityBscAssetDetailBinding
import com.o3.o3wallet.pages.transaction.BscTransactionTransferActivity
import com.o3.o3wallet.pages.wallet.WalletReceiptActivity
import com.o3.o3wallet.utils.BscUtils
import com.o3.o3wallet.utils.DialogUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.koin.androidx.viewmodel.ext.android.getViewModel

class BscAssetsDetailActivity : BaseVMActivity<ActivityBscAssetDetailBinding>() {
    private lateinit var viewModel: BscAssetDetailViewModel
    /**
     * Stays null until initBroadCast runs, so onDestroy unregisters only a receiver that was
     * actually registered.
     */
    private var broadcast: BlockBroadCast? = null

    private val txListFragment by lazy { BscAssetTransactionListFragment() }
    private var contract = ""
    private var symbol = ""
    /**
     * createFragment indexes this list, but the tab count comes from tabListStr, so both lists
     * must keep the same length; a tab added without a matching fragment would make createFragment
     * throw.
     */
    private val fragmentList = ArrayList<Fragment>().also {
        it.add(txListFragment)
    }
    private val tabListStr by lazy {
        arrayListOf(
                getString(R.string.lbl_transaction_record)
        )
    }

    override fun initView() {
        viewModel = getViewModel()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_bsc_asset_detail
    }

    override fun initObservers() {
        viewModel.getAssetDetail()
    }

    private fun initBroadCast() {
        broadcast = BlockBroadCast()
        // The receiver's listener runs on every new-block broadcast and reloads the asset detail
        // each time.
        broadcast?.setListener { _, _ ->
            viewModel.getAssetDetail()

            // Prefers the list fragment that the fragment manager actually holds, and falls back
            // to the lazy instance when none is attached. The list is reloaded from the start only
            // while it reports 18 rows or fewer: with 18 it refreshes, and with 19 it keeps what
            // the user has already paged in.
            if ((supportFragmentManager.fragments.filterIsInstance<BscAssetTransactionListFragment>().firstOrNull() ?: txListFragment).getTxCount() <= 18) {
                viewModel.getTransactionList(true)
            }
        }
        registerReceiver(broadcast, IntentFilter("o3_new_block"))
    }

    private fun initViewListeners() {

        findViewById<SmartRefreshLayout>(R.id.smartListPagerSRL).setOnRefreshListener {
            // Closes the spinner at once rather than waiting for the two loads below to finish.
            findViewById<SmartRefreshLayout>(R.id.smartListPagerSRL).finishRefresh()
            viewModel.getAssetDetail()
            viewModel.getTransactionList(true)
        }

        findViewById<MyTextView>(R.id.assetDetailReceiptMTV).setOnClickListener {
            val intent = Intent(this, WalletReceiptActivity::class.java)
            startActivity(intent)
        }

        findViewById<MyTextView>(R.id.assetDetailTransferMTV).setOnClickListener {
            val intent = Intent(this, BscTransactionTransferActivity::class.java)
            intent.putExtra("contract", contract)
            // onActivityResult matches 994 to refresh the page after a completed transfer.
            startActivityForResult(intent, 994)
        }
    }

    private fun initTabs() {
        val viewPager2 = findViewById<ViewPager2>(R.id.assetDetailTxPagerVP)
        viewPager2.run {
            offscreenPageLimit = 1
            adapter = object : FragmentStateAdapter(this@BscAssetsDetailActivity) {
                override fun createFragment(position: Int): Fragment {
                    return fragmentList[position]
                }

                override fun getItemCount(): Int {
                    return tabListStr.size
                }
            }
        }

        TabLayoutMediator(findViewById(R.id.assetDetailTxPagerTab), viewPager2) { tab, position ->
            tab.text = tabListStr[position]
        }.attach()
    }

    override fun initData() {
        binding.setViewModel(viewModel)

        // A missing extra becomes an empty string.
        contract = intent.getStringExtra("contract") ?: ""
        symbol = intent.getStringExtra("symbol") ?: ""

        // The chain's native token (BscUtils.getNativeToken().contract) is passed as an empty contract
        // address, and any other token passes its own contract.
        viewModel.contractAddress = if (contract != BscUtils.getNativeToken().contract) { contract } else { "" }
        viewModel.pageToken = symbol
        initViewListeners()
        initTabs()
        initBroadCast()
    }

    override fun initListeners() {
        viewModel.run {
            assetDetail.observe(this@BscAssetsDetailActivity, Observer {
                val nativeAsset = it.first
                val errorCode = it.second
                // A non-null code means the load failed. Two codes are kept silent and any other
                // code shows a dialog. In every failure the title falls back to the symbol extra.
                if (errorCode != null) {
                    if (errorCode != 201012 &&
                            errorCode != 204002) {
                        DialogUtils.showErrorCode(this@BscAssetsDetailActivity, errorCode)
                    }
                    findViewById<TitleBarView>(R.id.titleBarView).setTitle(pageToken)
                } else {
                    // On success the asset's own symbol becomes the title, and the symbol extra is
                    // used when that symbol is null or empty.
                    val nativeAssetSymbol = nativeAsset?.symbol ?: ""
                    findViewById<TitleBarView>(R.id.titleBarView).setTitle(if (nativeAssetSymbol.isNotEmpty()) {
                        nativeAssetSymbol
                    } else { pageToken })
                }
            })

            transactionList.observe(this@BscAssetsDetailActivity, Observer {
                it.errorCode?.let {
                    DialogUtils.showErrorCode(this@BscAssetsDetailActivity, it)
                }
                // Load-more is set only after a refresh, and only a successful one enables it.
                if (it.isRefresh == true) {
                    findViewById<SmartRefreshLayout>(R.id.smartListPagerSRL).setEnableLoadMore(
                            it.isSuccess == true)
                }
            })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Check which request we're responding to
        if (requestCode == 994 && resultCode == Activity.RESULT_OK) {
            viewModel.getAssetDetail()
            // Called without the true flag that the refresh paths pass.
            viewModel.getTransactionList()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        broadcast?.run {
            unregisterReceiver(this)
        }
    }
}
