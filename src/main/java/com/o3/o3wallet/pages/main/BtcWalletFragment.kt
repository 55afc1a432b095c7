/*
 * Shows the Bitcoin wallet page: a pull-to-refresh header over a one-tab pager of
 * BtcAssetsFragment, with buttons that open transfer, receipt, detail, wallet management and
 * QR-scan screens. Every view is wired through the shared MainViewModel, so initListeners must
 * assign mViewModel before initView binds it or initObservers observes it. Pull-to-refresh asks
 * the view model for data, and each uiState update then ends the refresh as success or failure and
 * rebuilds the pager when the wallet changes. Scrolling the app bar fades a compact header and a
 * toolbar in and out.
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
import com.o3.o3wallet.databinding.FragmentBtcWalletBinding
import com.o3.o3wallet.fragments.BtcAssetsFragment
import com.o3.o3wallet.pages.common.ScanQRCodeActivity
import com.o3.o3wallet.pages.transaction.BtcTransactionTransferActivity
import com.o3.o3wallet.pages.wallet.BtcWalletDetailActivity
import com.o3.o3wallet.pages.wallet.WalletManageActivity
import com.o3.o3wallet.pages.wallet.WalletReceiptActivity
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.CommonUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * 比特币钱包页
 */
class BtcWalletFragment : BaseVMFragment<FragmentBtcWalletBinding>() {

    private val assetFragment by lazy { BtcAssetsFragment() }
    private val tabList = arrayListOf(R.string.tab_assets)
    private val fragmentList = ArrayList<Fragment>().apply {
        add(assetFragment)
    }

    /**
     * Taken from the host activity's scope, so this page shares state with the other pages that
     * use MainViewModel; being lateinit, any read before initListeners throws.
     */
    private lateinit var mViewModel: MainViewModel
    /**
     * Kept so a later setupViewPager call can detach the previous mediator before it attaches a
     * new one.
     */
    private var tabMediator: TabLayoutMediator? = null

    override fun initListeners() {
        mViewModel = getActivityViewModel(MainViewModel::class.java)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_btc_wallet
    }

    override fun initView() {

        binding.viewModel = mViewModel

        //设置viewpager内容
        setupViewPager()
        //绑定事件
        bindListeners()
    }

    private fun setupViewPager() {
        binding.pager.apply {
            offscreenPageLimit = 2
            // Every call installs a new adapter with one BtcAssetsFragment page, so the pager
            // contents are always rebuilt from scratch.
            adapter = object : FragmentStateAdapter(this@BtcWalletFragment) {
                override fun createFragment(position: Int): Fragment {
                    return BtcAssetsFragment()
                }

                override fun getItemCount(): Int {
                    return 1
                }

            }
        }
        //为tablayout创建标题
        tabMediator?.detach()
        // The position indexes tabList, which has one entry, matching the adapter's item count of
        // 1.
        tabMediator = TabLayoutMediator(binding.tabLayout, binding.pager) { tab, position ->
            setupTabTitle(tab, position)
        }.also { it.attach() }
    }

    //设置标题
    private fun setupTabTitle(tab: TabLayout.Tab, position: Int) {
        tab.text = context?.getString(tabList[position])
    }

    override fun initObservers() {
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed and resume with
        // the new view.
        mViewModel.uiState.observe(viewLifecycleOwner) {
            onViewModelUpdate(it)
        }
    }

    //监听viewodel更新方法
    private fun onViewModelUpdate(state: MainViewModel.MainUiModel) {
        state.apply {
            // refreshFinish is three-valued: true ends the spinner as success, false ends it as
            // failure, and null leaves any refresh in progress untouched.
            if (refreshFinish == true) {//当监听数据到之后，设置下拉刷新的状态为刷新完成
                binding.refreshLayout.finishRefresh(true)
            }
            if (refreshFinish == false) {//监听错误数据时，设置下拉刷新的状态为刷新错误
                binding.refreshLayout.finishRefresh(false)
            }
            // A fresh adapter with a new BtcAssetsFragment is attached.
            if (isChangeWallet) {//当监听到change钱包地址的时候，重新为钱包页viewpager设置内容
                setupViewPager()
            }
        }
    }

    override fun initData() {
    }

    //绑定事件
    private fun bindListeners() {

        //Activity切换动画
        val options = ActivityOptions.makeCustomAnimation(
            activity,
            R.anim.slide_in_right,
            R.anim.slide_out_left
        ).toBundle()

        //设置下拉刷新监听器
        binding.refreshLayout.setOnRefreshListener {
            // The refresh only calls the view model; the spinner stops later, when uiState reports
            // refreshFinish.
            onRefreshData(it)
        }

        //监听所有事件
        with(binding) {
            tenthText.setOnClickListener { onScanClick(it) }
            scanImage.setOnClickListener { onScanClickFromTitle(it) }
            fifthText.setOnClickListener { onPlaceholderClickB(it) }
            menuImage.setOnClickListener { onPlaceholderClickA(it) }
            eleventhText.setOnClickListener { startBtcTransfer(options, it) }
            copyImage.setOnClickListener { startBtcTransferFromBalance(options, it) }
            ninthText.setOnClickListener { openWalletReceipt(options, it) }
            walletImage.setOnClickListener { openWalletReceiptFromBalance(options, it) }
            iconImage.setOnClickListener { onToggleBalanceClick(it) }
            sixthText.setOnClickListener { onToggleBalanceAlphaClick(it) }
            firstText.setOnClickListener { copyWalletAddress(it) }
            arrowImage.setOnClickListener { openWalletManage(options, it) }
            thirdText.setOnClickListener { openBtcWalletDetail(options, it) }
            seventhText.setOnClickListener {
                openBtcWalletDetailFromBalance(
                    options,
                    it
                )
            }
            //appbar滑动事件
            appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                onAppBarOffsetChanged(appBarLayout, verticalOffset)
            })

        }
    }

    //开启btc转账页面
    private fun startBtcTransfer(options: Bundle?, it: View) {
        val intent = Intent(context, BtcTransactionTransferActivity::class.java)
        startActivity(intent, options)
    }
    //开启btc转账页面
    private fun startBtcTransferFromBalance(options: Bundle?, it: View) {
        val intent = Intent(context, BtcTransactionTransferActivity::class.java)
        startActivity(intent, options)
    }
    //appbar滑动监听
    private fun onAppBarOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // Fraction of the app bar scrolled away, from 0 when fully expanded to 1 when fully
        // collapsed; for example, totalScrollRange 400 and verticalOffset -200 give 0.5.
        val percentage: Double = -verticalOffset * 1.0 / binding.appBarLayout.totalScrollRange
        //当滑动超过30%的时候显示顶部地址 view
        if (percentage > 0.3) {
            binding.headerLayout.alpha = percentage.toFloat()
            binding.headerLayout.visibility = View.VISIBLE
            binding.eighthText.visibility = View.GONE
        } else {
            binding.headerLayout.alpha = 0f
            binding.headerLayout.visibility = View.GONE
            binding.eighthText.visibility = View.VISIBLE
        }
        //当滑动80%的时候显示 toolbar view
        if (percentage >= 0.8) {
            binding.toolbar.visibility = View.VISIBLE
            // Ramps from 0 at 80% collapse up to 1 at 90%; for example, 0.9 gives alpha 1.0, so
            // the toolbar top padding and the content top margin are both a full 10dp.
            val alpha = ((percentage - 0.8) / 0.1).toFloat()
            binding.toolbar.alpha = alpha
            binding.toolbar.setPadding(
                0,
                (CommonUtils.dpToPx(requireContext(), 10f) * alpha).toInt(),
                0,
                0
            )
            // The cast requires contentLayout to sit inside a LinearLayout, otherwise it throws
            // ClassCastException.
            val params = binding.contentLayout.layoutParams as LinearLayout.LayoutParams
            params.setMargins(
                0,
                (CommonUtils.dpToPx(requireContext(), 10f) * alpha).toInt(), 0, 0
            )
        } else {
            // Below 80% the toolbar, its padding and the content margin are all reset, so no
            // offset remains after the user scrolls back up.
            binding.toolbar.alpha = 0f
            binding.toolbar.visibility = View.GONE
            binding.toolbar.setPadding(0, 0, 0, 0)
            val params = binding.contentLayout.layoutParams as LinearLayout.LayoutParams
            params.setMargins(0, 0, 0, 0)
        }
    }

    //打开钱包接收
    private fun openWalletReceipt(options: Bundle?, it: View) {
        val intent = Intent(context, WalletReceiptActivity::class.java)
        startActivity(intent, options)
    }

    //打开钱包接收
    private fun openWalletReceiptFromBalance(options: Bundle?, it: View) {
        val intent = Intent(context, WalletReceiptActivity::class.java)
        startActivity(intent, options)
    }

    //设置金钱隐藏/显示状态
    @SuppressLint("SetTextI18n")
    private fun updateBalanceIcons() {
        AppPreferences.apply {
            // The preference is flipped first, so both icons below show the new state: the
            // invisible icon when balances are now hidden.
            toggleHideBalance()
            binding.iconImage.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    if (isBalanceHidden()) R.drawable.icon_invisible else R.drawable.icon_visible
                )
            )
            binding.sixthText.setCompoundDrawablesWithIntrinsicBounds(
                null, null,
                ContextCompat.getDrawable(
                    requireContext(),
                    if (!isBalanceHidden()) R.drawable.icon_visible else R.drawable.icon_invisible
                ), null
            )
        }
        // The view model is also toggled so the displayed amounts follow the icons.
        mViewModel.toggleHideMoney()
    }

    //更新余额图标
    private fun onToggleBalanceClick(it: View) {
        updateBalanceIcons()
    }

    //更新余额图标
    private fun onToggleBalanceAlphaClick(it: View) {
        // Acts only while the toolbar is mostly visible; alpha above 0.8 means the bar is more
        // than 88% collapsed, for example a toolbar alpha of 0.9 at 89%.
        if (binding.toolbar.alpha > 0.8) {
            updateBalanceIcons()
        }
    }

    //复制钱包地址
    private fun copyWalletAddress(it: View) {
        // When the address is null nothing is copied.
        if (mViewModel.walletAddress.get() != null) {
            copyToClipboard(mViewModel.walletAddress.get()!!)
        }
    }

    //打开钱包管理
    private fun openWalletManage(options: Bundle?, it: View) {
        val intent = Intent(context, WalletManageActivity::class.java)
        startActivity(intent, options)
    }

    //打开btc钱包详情
    private fun openBtcWalletDetail(options: Bundle?, it: View) {
        val intent = Intent(context, BtcWalletDetailActivity::class.java)
        startActivity(intent, options)
    }

    //打开btc钱包详情
    private fun openBtcWalletDetailFromBalance(options: Bundle?, it: View) {
        val intent = Intent(context, BtcWalletDetailActivity::class.java)
        startActivity(intent, options)
    }

    //扫描二维码
    private fun onScanClickFromTitle(it: View) {
        // The scan is launched through the activity, so the result is delivered to the activity's
        // onActivityResult rather than to this fragment.
        IntentIntegrator(activity).setCaptureActivity(ScanQRCodeActivity::class.java).apply {
            setOrientationLocked(true)
            initiateScan()
        }
    }

    //扫描二维码
    private fun onScanClick(it: View) {
        IntentIntegrator(activity).setCaptureActivity(ScanQRCodeActivity::class.java).apply {
            setOrientationLocked(true)
            initiateScan()
        }
    }

    //点击事件占位
    private fun onPlaceholderClickA(it: View) {

    }

    //点击事件占位
    private fun onPlaceholderClickB(it: View) {

    }

    //下拉刷新监听器
    private fun onRefreshData(it: RefreshLayout) {
        mViewModel.showAddAssets()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK with request code 699 reloads the wallet; other codes and cancelled
        // results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                699 -> {
                    mViewModel.initWallet()
                }
            }
        }
    }

}
