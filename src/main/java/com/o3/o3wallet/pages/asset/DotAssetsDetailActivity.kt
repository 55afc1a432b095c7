/*
 * Shows one DOT asset's details and its transaction history, and reloads both when the user pulls
 * to refresh, when a new block is broadcast and when a transfer returns RESULT_OK. The view model
 * is fetched in initView and is lateinit, so every other hook that reads it depends on initView
 * having run first. initData binds the view model, wires the buttons, builds the one-tab pager and
 * registers the block receiver. The LiveData observers set the title bar, show error dialogs and
 * close the refresh indicator.
 */
package com.o3.o3wallet.pages.asset

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.o3.o3wallet.R
import com.o3.o3wallet.base.BaseVMActivity
import com.o3.o3wallet.broadcasts.BlockBroadCast
import com.o3.o3wallet.databinding.ActivityDotAssetDetailBinding
import com.o3.o3wallet.pages.transaction.DotTransactionTransferActivity
import com.o3.o3wallet.pages.wallet.WalletReceiptActivity
import com.o3.o3wallet.utils.DialogUtils
import org.koin.androidx.viewmodel.ext.android.getViewModel

class DotAssetsDetailActivity : BaseVMActivity<ActivityDotAssetDetailBinding>() {
    private lateinit var viewModel: DotAssetDetailViewModel
    private var blockReceiver: BlockBroadCast? = null
    /**
     * Reading this lazy value in the init block creates the fragment when the activity is
     * constructed, so fragmentList already holds it before the pager adapter asks for page 0.
     */
    private val txListFragment by lazy { DotAssetTransactionListFragment() }
    private val fragmentList = ArrayList<Fragment>()
    /**
     * The size of this list is the pager's item count, so it must stay the same length as
     * fragmentList. One title means exactly one page, and an extra title would index past
     * fragmentList.
     */
    private val tabTitles: ArrayList<String> by lazy { arrayListOf(getString(R.string.transaction_history)) }


    init {
        fragmentList.add(txListFragment)
    }


    private fun initListeners3() {
        binding.refreshLayout.setOnRefreshListener {
            // The indicator is closed straight away rather than after the reload; the
            // transaction-list observer may call finishRefresh again when a refresh result
            // arrives.
            binding.refreshLayout.finishRefresh()
            viewModel.getAssetDetail(true)
            viewModel.getTransactionList(true)
        }
        binding.receiveButton.setOnClickListener {
            val intentTo = Intent(this@DotAssetsDetailActivity, WalletReceiptActivity::class.java)
            startActivity(intentTo)
        }
        binding.transferButton.setOnClickListener {
            val intentTo = Intent(
                this@DotAssetsDetailActivity,
                DotTransactionTransferActivity::class.java
            )
            // Request code 994 is the one onActivityResult checks before it reloads after a
            // transfer.
            startActivityForResult(intentTo, 994)
        }
    }

    private fun initViewPager() {
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                return fragmentList[position]
            }

            override fun getItemCount(): Int {
                return tabTitles.size
            }
        }
        TabLayoutMediator(
            binding.tabLayout, binding.viewPager
        ) { tab, position -> tab.text = tabTitles[position] }.attach()
    }

    private fun registerBlockReceiver() {
        blockReceiver = BlockBroadCast()
        blockReceiver?.setListener { _, _ ->
            viewModel.getAssetDetail(true)
            // After the activity is recreated, the fragment manager may hold a restored fragment
            // instead of the lazy instance, so the attached one is used when present. The list is
            // reloaded only while it holds 18 or fewer transactions: a count of 18 reloads and 19
            // skips.
            if ((supportFragmentManager.fragments.filterIsInstance<DotAssetTransactionListFragment>().firstOrNull() ?: txListFragment).getTxCount() <= 18) {
                viewModel.getTransactionList(true)
            }
        }
        // The receiver hears only broadcasts whose action is exactly this string.
        registerReceiver(blockReceiver, IntentFilter("o3_new_block"))
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_dot_asset_detail
    }

    override fun initObservers() {
        viewModel.getAssetDetail(true)
    }

    override fun initView() {
        viewModel = getViewModel()
    }


    override fun initData() {
        binding.setViewModel(viewModel)
        initListeners3()
        initViewPager()
        registerBlockReceiver()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed transfer leaves the shown data as it is.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        if (requestCode == 994) {
            viewModel.getAssetDetail(true)
            viewModel.getTransactionList()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // blockReceiver is still null if initData never ran, and unregistering a receiver that was
        // never registered would throw.
        if (blockReceiver != null) {
            unregisterReceiver(blockReceiver)
        }
    }

    override fun initListeners() {
        viewModel.getAssetLiveData().observe(this) {
            // The second value of the pair carries the error code. Codes 201012 and 204002 show no
            // dialog, but they still set the fallback title.
            if (it.second != null) { // error
                if (it.second != 201012 && it.second != 204002) {
                    DialogUtils.showErrorCode(this, it.second!!)
                }
                binding.titleBar.setTitle(viewModel.lastTxCursor)
            } else {
                // The asset symbol becomes the title only when it is non-empty; a null or empty
                // symbol falls back to lastTxCursor.
                val title = when {
                    it.first?.symbol?.isNotEmpty() == true -> it.first?.symbol!!
                    else -> viewModel.lastTxCursor
                }
                binding.titleBar.setTitle(title)
            }
        }
        viewModel.getTxListLiveData().observe(this) {
            if (it.errorCode != null) {
                DialogUtils.showErrorCode(this, it.errorCode!!)
            }
            if (it.isRefresh == true) {
                // Only refresh loads close the indicator, and a null isSuccess counts as failure.
                binding.refreshLayout.finishRefresh(it.isSuccess == true)
            }
        }
    }

}
