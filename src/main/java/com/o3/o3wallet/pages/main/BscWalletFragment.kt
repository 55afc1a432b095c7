/*
 * Renders the BSC wallet home screen: a collapsing app bar header with balance, address and action
 * shortcuts above a tabbed pager of asset pages, all bound to the activity-scoped MainViewModel.
 * initListeners must run before initView and initObservers, because it assigns the lateinit
 * mainViewModel they both use. initView binds the model, builds the pager and wires the click and
 * scroll listeners. Pull-to-refresh asks the model for data, and the uiState observer ends the
 * refresh spinner or rebuilds the pager when the wallet changes. Activity results with codes 699
 * and 995 make the model reload or reselect the wallet.
 */
package com.o3.o3wallet.pages.main

import android.annotation.SuppressLint
import android.app.ActivityOptions
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.o3.o3wallet.R
import com.o3.o3wallet.base.BaseVMFragment
import com.o3.o3wallet.databinding.FragmentBscWalletBinding
import com.o3.o3wallet.fragments.BscAssetsFragment
import com.o3.o3wallet.pages.asset.BscAddAssetsActivity
import com.o3.o3wallet.pages.common.ScanQRCodeActivity
import com.o3.o3wallet.pages.transaction.BscTransactionTransferActivity
import com.o3.o3wallet.pages.wallet.BscWalletDetailActivity
import com.o3.o3wallet.pages.wallet.WalletManageActivity
import com.o3.o3wallet.pages.wallet.WalletReceiptActivity
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.CommonUtils
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class BscWalletFragment : BaseVMFragment<FragmentBscWalletBinding>() {
    private lateinit var mainViewModel: MainViewModel
    /**
     * Each of these getters calls findViewById through requireView on every access, so they work
     * only while the fragment's view exists and throw IllegalStateException before onCreateView or
     * after onDestroyView.
     */
    private val smartListPagerSRL: SmartRefreshLayout get() = requireView().findViewById(R.id.smartListPagerSRL)
    private val walletBoxIsShowIV: ImageView get() = requireView().findViewById(R.id.walletBoxIsShowIV)
    private val walletHeadBarBalanceTV: TextView get() = requireView().findViewById(R.id.walletHeadBarBalanceTV)
    private val walletHeadBarBox: View get() = requireView().findViewById(R.id.walletHeadBarBox)
    private val walletAppBar: AppBarLayout get() = requireView().findViewById(R.id.walletAppBar)
    private val walletHeadIconsLL: LinearLayout get() = requireView().findViewById(R.id.walletHeadIconsLL)
    private val walletHeadNameTV: TextView get() = requireView().findViewById(R.id.walletHeadNameTV)
    private val walletTabBoxLL: View get() = requireView().findViewById(R.id.walletTabBoxLL)
    private val walletVP: ViewPager2 get() = requireView().findViewById(R.id.walletVP)
    /**
     * Held in a lazy so that getAssetFragment returns one shared instance.
     */
    private val assetFragmentLazy = lazy { BscAssetsFragment() }
    /**
     * The tab mediator looks up titles here by tab position.
     */
    private var tabTitleIds: ArrayList<Int> = arrayListOf(R.string.wallet_homepage_token, R.string.wallet_homepage_collection)
    private var fragmentList: ArrayList<Fragment> = ArrayList()
    private var tabMediator: TabLayoutMediator? = null

    init {
        // Filled once at construction. createFragment builds a new fragment each time it is
        // called.
        fragmentList.add(getAssetFragment())
    }

    private fun initListener() {
        // Built once and reused by every navigation click below, so each pushed screen slides in
        // from the right.
        val bundle = ActivityOptions.makeCustomAnimation(
            activity,
            R.anim.slide_in_right,
            R.anim.slide_out_left
        ).toBundle()


        // Refresh only triggers the model; the spinner is stopped later in initObservers when
        // uiState reports refreshFinish.
        smartListPagerSRL.setOnRefreshListener(OnRefreshListener {
            mainViewModel.showAddAssets()
        })



        requireView().findViewById<TextView>(R.id.walletScanTV).setOnClickListener {
            // The integrator is built on the host activity, so the scan result is delivered to the
            // activity's onActivityResult, not to this fragment.
            val qrCodeIntegrator = com.google.zxing.integration.android.IntentIntegrator(
                activity
            ).setCaptureActivity(ScanQRCodeActivity::class.java)
            qrCodeIntegrator.setOrientationLocked(true)
            qrCodeIntegrator.initiateScan()
        }
        requireView().findViewById<ImageView>(R.id.walletHeadScanIV).setOnClickListener {
            val qrCodeIntegrator = com.google.zxing.integration.android.IntentIntegrator(
                activity
            ).setCaptureActivity(ScanQRCodeActivity::class.java)
            qrCodeIntegrator.setOrientationLocked(true)
            qrCodeIntegrator.initiateScan()
        }
        requireView().findViewById<TextView>(R.id.walletByNeoTV).setOnClickListener {
        }
        requireView().findViewById<ImageView>(R.id.walletHeadByNeoIV).setOnClickListener {
        }
        requireView().findViewById<TextView>(R.id.walletSendTV).setOnClickListener {
            startActivity(Intent(context, BscTransactionTransferActivity::class.java), bundle)
        }
        requireView().findViewById<ImageView>(R.id.walletHeadSendIV).setOnClickListener {
            startActivity(Intent(context, BscTransactionTransferActivity::class.java), bundle)
        }
        requireView().findViewById<TextView>(R.id.walletReceiveTV).setOnClickListener {
            startActivity(Intent(context, WalletReceiptActivity::class.java), bundle)
        }
        requireView().findViewById<ImageView>(R.id.walletHeadReceiveIV).setOnClickListener {
            startActivity(Intent(context, WalletReceiptActivity::class.java), bundle)
        }

        //余额隐藏按钮点击
        this.walletBoxIsShowIV.setOnClickListener {
            updateBalanceIcons()
        }

        //余额隐藏按钮点击
        this.walletHeadBarBalanceTV.setOnClickListener {
            // The header bar balance toggles only when the bar is mostly visible; alpha above 0.8
            // means a scroll ratio above 0.88 in the offset listener.
            if (this.walletHeadBarBox.alpha > 0.8) {
                updateBalanceIcons()
            }
        }


        //钱包地址点击复制
        requireView().findViewById<TextView>(R.id.walletBoxAddressTV).setOnClickListener {
            // Nothing is copied while the address is still null.
            mainViewModel.walletAddress.get()?.let { address ->
                copyToClipboard(address)
            }
        }


        //打开钱包管理
        requireView().findViewById<ImageView>(R.id.walletHeadMenuIV).setOnClickListener {
            startActivity(Intent(context, WalletManageActivity::class.java), bundle)
        }


        requireView().findViewById<TextView>(R.id.walletBoxKeyTV).setOnClickListener {
            startActivity(Intent(context, BscWalletDetailActivity::class.java), bundle)
        }
        requireView().findViewById<TextView>(R.id.walletHeadBarKeyTV).setOnClickListener {
            startActivity(Intent(context, BscWalletDetailActivity::class.java), bundle)
        }
        requireView().findViewById<ImageView>(R.id.homeWalletAssetsAddIV).setOnClickListener {
            startActivityForResult(
                Intent(context, BscAddAssetsActivity::class.java),
                995,
                bundle
            )
        }


        // The offset i runs from 0 (expanded) to minus totalScrollRange (collapsed), so ratio goes
        // from 0 to 1; with a range of 300 and i equal to -150, ratio is 0.5. When the range is 0,
        // the ratio is NaN, every comparison is false, and the else branches keep the expanded
        // layout.
        this.walletAppBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, i ->
            val ratio: Double =
                -(i) * 1.0 / walletAppBar.totalScrollRange
            // Past 30% collapse, the compact icon row fades in with alpha equal to the ratio and
            // replaces the wallet name.
            if (ratio > 0.3) {
                this.walletHeadIconsLL.alpha = ratio.toFloat()
                walletHeadIconsLL.visibility = View.VISIBLE
                walletHeadNameTV.visibility = View.GONE
            } else {
                this.walletHeadIconsLL.alpha = 0f
                walletHeadIconsLL.visibility = View.GONE
                walletHeadNameTV.visibility = View.VISIBLE
            }


            if (ratio >= 0.8) {
                this.walletHeadBarBox.visibility = View.VISIBLE
                // The value a ramps from 0 at ratio 0.8 to 1 at 0.9 and keeps growing after that;
                // ratio 0.85 gives 0.5, and so a 5dp top padding and margin.
                val a = ((ratio - 0.8) / 0.1).toFloat()
                this.walletHeadBarBox.alpha = a
                this.walletHeadBarBox.setPadding(
                    0,
                    (CommonUtils.dpToPx(requireContext(), 10f) * a).toInt(),
                    0,
                    0
                )
                // The tab box gets the same top offset as the header bar's padding, as a margin,
                // so the two shift together.
                val params = (this.walletTabBoxLL.layoutParams as LinearLayout.LayoutParams)
                params.setMargins(0, (CommonUtils.dpToPx(requireContext(), 10f) * a).toInt(), 0, 0)
            } else {
                // Below 0.8, the header bar is hidden and both offsets are reset to zero, so no
                // spacing is left over from a previous collapse.
                this.walletHeadBarBox.alpha = 0f
                this.walletHeadBarBox.visibility = View.GONE
                this.walletHeadBarBox.setPadding(0, 0, 0, 0)
                val params = (this.walletTabBoxLL.layoutParams as LinearLayout.LayoutParams)
                params.setMargins(0, 0, 0, 0)
            }
        })
    }


    @SuppressLint("SetTextI18n")
    private fun updateBalanceIcons() {
        // The preference flips first and is then read back, so both icons show the new state: open
        // when the balance is visible and closed when it is hidden.
        AppPreferences.toggleHideBalance()
        this.walletBoxIsShowIV.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                if (!AppPreferences.isBalanceHidden()) R.drawable.ic_pub_icon_open2 else R.drawable.ic_pub_icon_close2
            )
        )
        this.walletHeadBarBalanceTV.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            ContextCompat.getDrawable(
                requireContext(),
                if (AppPreferences.isBalanceHidden()) R.drawable.ic_pub_icon_close2 else R.drawable.ic_pub_icon_open2
            ),
            null
        )
        // After the icons, the model is told to switch how amounts are displayed.
        mainViewModel.toggleHideMoney()
    }

    private fun setupViewPager() {
        // Init the viewpager to be used as a swipe view
        walletVP.offscreenPageLimit = 2
        // A fresh adapter is set on each call, including each wallet change from initObservers, so
        // the page fragments are created again for the new wallet.
        walletVP.adapter = MyFragmentStateAdapter()
        // The old mediator is detached before a new one is attached to the same TabLayout, so only
        // one mediator drives the tabs at a time.
        tabMediator?.detach()
        tabMediator = TabLayoutMediator(requireView().findViewById<TabLayout>(R.id.walletAssetTL), walletVP) { tab, position ->
            tab.setText(context?.getString(tabTitleIds[position]))
        }.also { it.attach() }
    }

    override fun initObservers() {
        mainViewModel.uiState.observe(viewLifecycleOwner, Observer {
            // refreshFinish is a nullable flag: null leaves the spinner running, true ends it as
            // success and false ends it as failure.
            if (it.refreshFinish == true) {
                smartListPagerSRL.finishRefresh(true)
            }
            if (it.refreshFinish == false) {
                smartListPagerSRL.finishRefresh(false)
            }
            if (it.isChangeWallet) {
                setupViewPager()
            }
        })
    }

    override fun initListeners() {
        // The view model comes from the host activity's scope, so it is shared with the activity
        // and holds the wallet state used here.
        mainViewModel = getActivityViewModel(MainViewModel::class.java)
    }

    override fun initView() {
        binding.setViewModel(mainViewModel)
        setupViewPager()
        initListener()
    }

    override fun initData() {}

    override fun getLayoutResId(): Int = R.layout.fragment_bsc_wallet


    /**
     * FragmentStateAdapter expects createFragment to return a new instance on each call, and this
     * one does.
     */
    inner class MyFragmentStateAdapter : FragmentStateAdapter(this@BscWalletFragment) {
        override fun getItemCount(): Int {
            return 1
        }

        override fun createFragment(position: Int): Fragment {
            return BscAssetsFragment()
        }
    }

    private fun getAssetFragment() = assetFragmentLazy.value


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK are ignored.
        if (resultCode == android.app.Activity.RESULT_OK) {
            // 699: wallet needs a refresh, 995: returned from adding assets
            when (requestCode) {
                // 699 reloads the wallet from scratch.
                699 -> {
                    mainViewModel.initWallet()
                }
                // 995 comes from the add-assets button; it reselects the wallet using the current
                // page index, which is 0 while the adapter has a single page.
                995 -> {
                    mainViewModel.selectWallet(walletVP.currentItem)
                }
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

}
