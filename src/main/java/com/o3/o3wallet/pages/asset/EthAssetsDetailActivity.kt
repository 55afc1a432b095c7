/*
 * Shows the detail screen for one token on an ETH-style chain. initView reads the contract, symbol
 * and chain-type extras into the view model. initData binds the view model, wires the refresh and
 * button listeners, builds a one-tab pager and registers a block receiver, while initListeners
 * observes the asset-detail and transaction-list LiveData. Data reloads on pull-to-refresh, on a
 * RESULT_OK return from the transfer screen and on each "o3_new_block" broadcast. mViewModel is
 * lateinit, so every other hook that touches it relies on initView having run first.
 */
package com.o3.o3wallet.pages.asset

import android.content.Intent
import android.content.IntentFilter
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.o3.o3wallet.R
import com.o3.o3wallet.base.BaseVMActivity
import com.o3.o3wallet.broadcasts.BlockBroadCast
import com.o3.o3wallet.databinding.ActivityEthAssetDetailBinding
import com.o3.o3wallet.models.ChainEnum
import com.o3.o3wallet.pages.transaction.EthTransactionTransferActivity
import com.o3.o3wallet.pages.wallet.WalletReceiptActivity
import com.o3.o3wallet.utils.DialogUtils
import org.koin.androidx.viewmodel.ext.android.getViewModel

class EthAssetsDetailActivity : BaseVMActivity<ActivityEthAssetDetailBinding>() {

    private lateinit var mViewModel: EthAssetDetailViewModel
    private var blockBroadCast: BlockBroadCast? = null
    private val txListFragment by lazy { EthAssetTransactionListFragment() }
    private val fragmentList = ArrayList<Fragment>()
    /**
     * The size of this list sets the adapter's page count, so each title needs a fragment at the
     * same index in fragmentList.
     */
    private val tabListStr: ArrayList<String> by lazy {
        arrayListOf(
            getString(R.string.wallet)
        )
    }
    private var contractAddress = ""
    private var tokenSymbol = ""

    init {
        // Reading the lazy txListFragment here creates it during construction, so index 0 is
        // filled before the pager asks for position 0.
        fragmentList.add(txListFragment)
    }

    override fun initObservers() {
        mViewModel.loadAssetDetail()
    }

    override fun initView() {

        mViewModel = getViewModel()
        contractAddress = intent.getStringExtra("contract") ?: ""
        tokenSymbol = intent.getStringExtra("symbol") ?: ""
        // The chain type goes to setTokenAddress, the contract to setSymbol and the symbol to
        // setLastTxid, and later reads use the matching getters.
        mViewModel.setTokenAddress(intent.getStringExtra("chainType") ?: ChainEnum.ETH.name)
        mViewModel.setSymbol(contractAddress)
        mViewModel.setLastTxid(tokenSymbol)
    }

    override fun initData() {
        binding.setViewModel(mViewModel)
        setupListeners()
        setupViewPager()
        registerBlockReceiver()


    }

    private fun setupListeners() {
        binding.refreshLayout.setOnRefreshListener {
            // The spinner is closed at once, and the transaction-list observer may close it again
            // when a refresh result arrives.
            binding.refreshLayout.finishRefresh()
            mViewModel.loadAssetDetail()
            mViewModel.loadTransactionList(true)
        }
        binding.firstValueText.setOnClickListener {
            startActivity(Intent(this, WalletReceiptActivity::class.java))
        }
        binding.secondValueText.setOnClickListener {
            startActivityForResult(
                Intent(
                    this, EthTransactionTransferActivity::class.java
                ).apply {
                    putExtra("contract", contractAddress)
                    putExtra("chainType", mViewModel.getTokenAddress())
                }, 994
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed returns trigger no reload.
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            // returning from the transfer screen
            994 -> {
                mViewModel.loadAssetDetail()
                mViewModel.loadTransactionList()
            }

        }
    }

    private fun registerBlockReceiver() {
        blockBroadCast = BlockBroadCast().apply {
            setListener { _, _ ->
                mViewModel.loadAssetDetail()
                // reload the list on a new block only while it is short
                if ((supportFragmentManager.fragments.filterIsInstance<EthAssetTransactionListFragment>().firstOrNull() ?: txListFragment).getItemCount() <= 18) {
                    mViewModel.loadTransactionList(true)
                }

            }
        }
        // Each registration here is paired with unregisterReceiver in onDestroy.
        registerReceiver(blockBroadCast, IntentFilter("o3_new_block"))
    }

    private fun setupViewPager() {
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.adapter = object : FragmentStateAdapter(this@EthAssetsDetailActivity) {
            // Returns the same stored instance each time rather than building a new fragment.
            override fun createFragment(position: Int) = fragmentList[position]
            override fun getItemCount() = tabListStr.size
        }
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager
        ) { tab, position ->
            tab.setText(tabListStr[position])
        }.attach()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The null check covers a destroy that happens before registerBlockReceiver ran.
        blockBroadCast?.let { unregisterReceiver(it) }
    }

    override fun initListeners() {
        mViewModel.getAssetDetailLiveData().observe(this) {
            // The pair's second value is an error code, and on error the title falls back to the
            // getLastTxid value.
            if (it.second != null) {
                it.second?.let { code ->
                    // these two error codes are not shown to the user
                    if (code != 201012 && code != 204002) {
                        DialogUtils.showErrorCode(
                            this@EthAssetsDetailActivity, code
                        )
                    }
                }
                binding.titleBar.setTitle(mViewModel.getLastTxid())
            } else {
                // A null or empty symbol also falls back. For example, symbol "" gives length 0,
                // so the title becomes getLastTxid.
                binding.titleBar.setTitle(if ((it.first?.symbol?.length ?: 0) > 0) it.first?.symbol ?: "" else mViewModel.getLastTxid())
            }
        }
        mViewModel.getTransactionListLiveData().observe(this) {
            // Errors are shown for every load, and finishRefresh runs only for refresh results,
            // with the success flag passed through.
            it.errorCode?.let { code -> DialogUtils.showErrorCode(this, code) }
            if (it.isRefresh == true) {
                binding.refreshLayout.finishRefresh(it.isSuccess == true)
            }

        }


    }

    override fun getLayoutResId() = R.layout.activity_eth_asset_detail

}
