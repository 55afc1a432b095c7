/*
 * Shows the Polkadot-style wallet home screen: a collapsing app bar with balance, address and
 * action shortcuts above a single-tab pager of asset lists. State comes from the activity-scoped
 * MainViewModel, whose uiState drives refresh completion and pager rebuilds when the wallet
 * changes. Clicks either launch other wallet activities with a shared slide animation, start a QR
 * scan, copy the address or toggle balance hiding. The scroll offset of the app bar decides
 * whether the large header, the compact footer or the toolbar is visible.
 */
package com.o3.o3wallet.pages.main

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.zxing.integration.android.IntentIntegrator
import com.o3.o3wallet.R
import com.o3.o3wallet.base.BaseVMFragment
import com.o3.o3wallet.databinding.FragmentDotWalletBinding
import com.o3.o3wallet.fragments.DotAssetsFragment
import com.o3.o3wallet.pages.common.ScanQRCodeActivity
import com.o3.o3wallet.pages.transaction.DotTransactionTransferActivity
import com.o3.o3wallet.pages.wallet.DotWalletDetailActivity
import com.o3.o3wallet.pages.wallet.WalletManageActivity
import com.o3.o3wallet.pages.wallet.WalletReceiptActivity
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.CommonUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout

class DotWalletFragment : BaseVMFragment<FragmentDotWalletBinding>() {
    /**
     * Shared with the host activity, so other fragments of MainActivity see the same wallet state;
     * assigned in initListeners and read by initView and initObservers, which therefore must run
     * after it.
     */
    private lateinit var viewModel: MainViewModel


    private val assetFragment: DotAssetsFragment by lazy { DotAssetsFragment() }
    /**
     * Indexed by pager position in configureTab, so it needs at least as many entries as the
     * adapter's item count.
     */
    private val tabTitleIds = arrayListOf(
        R.string.assets
    )
    private val fragmentList: ArrayList<Fragment> = ArrayList()
    /**
     * Kept so a rebuild can detach the previous mediator before a new one binds the same TabLayout
     * and ViewPager2.
     */
    private var tabMediator: TabLayoutMediator? = null


    /**
     * The list is filled at construction; the adapter builds a new DotAssetsFragment per page.
     */
    init {
        fragmentList.add(assetFragment)
    }

    override fun getLayoutResId() = R.layout.fragment_dot_wallet

    override fun initData() {

    }

    override fun initListeners() {
        viewModel = getActivityViewModel(MainViewModel::class.java)
    }



    override fun initView() {
        binding.viewModel = viewModel

        initViewPager()
        initListener()
    }

    override fun initObservers() {
        viewModel.uiState.observe(viewLifecycleOwner, { uiState: MainViewModel.MainUiModel ->
            handleUiState(uiState)
        })
    }

    /**
     * Only request code 699 with RESULT_OK reloads the wallet; cancelled results and any other
     * code are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            699 -> {
                viewModel.initWallet();
            }

        }
    }

    private fun initViewPager() {
        // With one page this limit has no visible effect, but it keeps neighbours alive if pages
        // are added.
        binding.viewPager.offscreenPageLimit = 2

        binding.viewPager.adapter = object :
            FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return 1
            }

            override fun createFragment(position: Int): Fragment {
                return DotAssetsFragment()
            }
        }

        // Called again on every wallet change, so the old mediator is detached first; attaching a
        // second one to the same tabs would leave the old listeners in place.
        tabMediator?.detach()
        tabMediator = TabLayoutMediator(
            binding.tabLayout, binding.viewPager,
            { tab, position ->
                configureTab(tab, position)
            }).also { it.attach() }
    }

    private fun configureTab(
        tab: TabLayout.Tab,
        i: Int
    ) {
        // Uses context?, so a detached fragment gets a null title instead of a crash.
        tab.setText(context?.getString(tabTitleIds[i]))
    }

    /**
     * refreshFinish is tri-state: true and false end the pull-to-refresh with that success flag,
     * null leaves the refresh indicator untouched.
     */
    private fun handleUiState(uiState: MainViewModel.MainUiModel) {
        if (uiState.refreshFinish == true) {
            binding.refreshLayout.finishRefresh(true)
        }
        if (uiState.refreshFinish == false) {
            binding.refreshLayout.finishRefresh(false)
        }
        // Rebuilding the pager gives the asset page a fresh fragment for the newly selected
        // wallet.
        if (uiState.isChangeWallet) initViewPager()
    }




    private fun initListener() {
        // Built once and shared by every navigation click, so all launched screens slide in from
        // the right and out to the left.
        val options: Bundle? = ActivityOptions.makeCustomAnimation(
            activity,
            R.anim.slide_in_right,
            R.anim.slide_out_left
        ).toBundle()
        binding.refreshLayout.setOnRefreshListener { refreshLayout -> onRefresh(refreshLayout) }
        binding.changeText.setOnClickListener { v -> openScanner(v) }
        binding.qrIcon.setOnClickListener { v -> openScannerAlt(v) }
        binding.labelText.setOnClickListener { v -> onPlaceholderClick(v) }
        binding.menuIcon.setOnClickListener { v -> onPlaceholderClickAlt(v) }
        binding.amountText.setOnClickListener { v -> openTransfer(options, v) }
        binding.settingsIcon.setOnClickListener { v -> openTransferAlt(options, v) }
        binding.percentText.setOnClickListener { v -> openReceipt(options, v) }
        binding.scanIcon.setOnClickListener { v -> openReceiptAlt(options, v) }
        binding.copyIcon.setOnClickListener { v -> onEyeClick(v) }
        binding.subNameText.setOnClickListener { v -> onBalanceEyeClick(v) }
        binding.balanceText.setOnClickListener { v -> copyWalletAddress(v) }
        binding.shareIcon.setOnClickListener { v -> openWalletManage(options, v) }
        binding.addressText.setOnClickListener { v -> openWalletDetail(options, v) }
        binding.tipText.setOnClickListener { v -> openWalletDetailAlt(options, v) }
        //AppBarLayout监听
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout: AppBarLayout, verticalOffset: Int ->
            onOffsetChanged(
                appBarLayout,
                verticalOffset
            )
        })
    }

    private fun onPlaceholderClick(view: View) {
    }

    private fun onPlaceholderClickAlt(view: View) {
    }

    /**
     * scale is the fraction of the app bar scrolled away: with a total range of 300 px and offset
     * -150, scale is 0.5, so the footer shows at alpha 0.5 and the header hides; at offset -60,
     * scale 0.2 shows the header only.
     */
    private fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        val scale: Double = -verticalOffset * 1.0 / binding.appBar.getTotalScrollRange()
        if (scale > 0.3) {
            binding.footerLayout.setAlpha(scale.toFloat())
            binding.footerLayout.setVisibility(View.VISIBLE)
            binding.headerLayout.setVisibility(View.GONE)
        } else {
            binding.footerLayout.setAlpha(0f)
            binding.footerLayout.setVisibility(View.GONE)
            binding.headerLayout.setVisibility(View.VISIBLE)
        }

        //滑动大于0.8开始显示二级导航栏
        if (scale >= 0.8) {
            binding.toolbar.setVisibility(View.VISIBLE)
            // Fades the toolbar in over the band from 0.8 to 0.9: scale 0.85 gives alpha 0.5,
            // scale 0.9 gives 1.0; the same alpha scales the 10 dp top padding and margin so they
            // grow with it.
            val alpha = ((scale - 0.8) / 0.1).toFloat()
            binding.toolbar.setAlpha(alpha)
            //添加paddingTop
            binding.toolbar.setPadding(
                0, (CommonUtils.dpToPx(requireContext(), 10f) * alpha).toInt(),
                0, 0
            )
            val tabLayoutLP = binding.contentLayout.layoutParams as LinearLayout.LayoutParams
            tabLayoutLP.setMargins(
                0, (CommonUtils.dpToPx(requireContext(), 10f) * alpha).toInt(),
                0, 0
            )
        } else {
            // Below 0.8 the toolbar, its padding and the content margin are all reset, so
            // scrolling back down removes the offset entirely.
            binding.toolbar.setAlpha(0f)
            binding.toolbar.setVisibility(View.GONE)
            binding.toolbar.setPadding(0, 0, 0, 0)
            val tabLayoutLP = binding.contentLayout.layoutParams as LinearLayout.LayoutParams
            tabLayoutLP.setMargins(0, 0, 0, 0)
        }
    }


    /**
     * Pull-to-refresh asks the view model to reload assets; the indicator stops only when uiState
     * later reports refreshFinish.
     */
    private fun onRefresh(refreshLayout: RefreshLayout) {
        viewModel.showAddAssets()
    }

    private fun openScanner(view: View) {
        // Built from the host activity, so the scan is started on the activity rather than on this
        // fragment.
        val scanIntegrator = IntentIntegrator(activity).setCaptureActivity(ScanQRCodeActivity::class.java)
        scanIntegrator.setOrientationLocked(true)
        scanIntegrator.initiateScan()
    }
    private fun openScannerAlt(view: View) {
        val scanIntegrator = IntentIntegrator(activity).setCaptureActivity(ScanQRCodeActivity::class.java)
        scanIntegrator.setOrientationLocked(true)
        scanIntegrator.initiateScan()
    }

    private fun openTransfer(bundle: Bundle?, view: View) {
        val intent = Intent(context, DotTransactionTransferActivity::class.java)
        startActivity(intent, bundle)
    }
    private fun openTransferAlt(bundle: Bundle?, view: View) {
        val intent = Intent(
            context,
            DotTransactionTransferActivity::class.java
        )
        startActivity(intent, bundle)
    }

    private fun openReceipt(
        options: Bundle?,
        v: View
    ) {
        val intent = Intent(
            context,
            WalletReceiptActivity::class.java
        )
        startActivity(intent, options)
    }

    private fun openReceiptAlt(
        options: Bundle?,
        v: View
    ) {
        val intent = Intent(
            context,
            WalletReceiptActivity::class.java
        )
        startActivity(intent, options)
    }

    private fun onEyeClick(view: View) {
        refreshBalanceVisibility()
    }

    @SuppressLint("SetTextI18n")
    private fun refreshBalanceVisibility() {
        val appPreferences = AppPreferences
        appPreferences.toggleHideBalance()
        binding.copyIcon.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(), if (appPreferences.isBalanceHidden()) R.drawable.eye_close else R.drawable.eye_open
            )
        )
        binding.subNameText.setCompoundDrawablesWithIntrinsicBounds(
            null, null,
            ContextCompat.getDrawable(
                requireContext(), if (appPreferences.isBalanceHidden()) R.drawable.eye_close else R.drawable.eye_open
            ),
            null
        )
        viewModel.toggleHideMoney()
    }

    private fun onBalanceEyeClick(view: View) {
        // Only acts once the toolbar is mostly visible: alpha above 0.8 means scale above 0.88,
        // i.e. the app bar is almost fully collapsed.
        if (binding.toolbar.getAlpha() > 0.8) {
            refreshBalanceVisibility()
        }
    }

    private fun copyWalletAddress(view: View) {
        // A null address skips the copy, so nothing is written to the clipboard before a wallet is
        // loaded.
        if (viewModel.walletAddress.get() != null) {
            val wallet: String = viewModel.walletAddress.get()!!
            copyToClipboard(wallet)
        }
    }

    private fun openWalletManage(options: Bundle?, v: View) {
        val intent = Intent(
            context,
            WalletManageActivity::class.java
        )
        startActivity(intent, options)
    }

    private fun openWalletDetail(options: Bundle?, view: View) {
        val intent = Intent(
            context,
            DotWalletDetailActivity::class.java
        )
        startActivity(intent, options)
    }

    private fun openWalletDetailAlt(options: Bundle?, view: View) {
        val intent = Intent(
            context,
            DotWalletDetailActivity::class.java
        )
        startActivity(intent, options)
    }

}
