/*
 * Shows the wallet screen: a collapsing header with balance and action buttons above a tabbed
 * pager of asset lists, driven by the activity-scoped MainViewModel. mViewModel is assigned in
 * initListeners, so that hook must run before initView and initObservers, which both read it.
 * initView binds the view model, sets the chain logo and builds the pager. uiState updates end
 * pull-to-refresh or rebuild the pager after a wallet change. Header taps open other screens with
 * a slide animation, start a QR scan, open a purchase page, copy the address or toggle hidden
 * balances, and results for request codes 699 and 995 make the view model reload or reselect the
 * wallet.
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
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.zxing.integration.android.IntentIntegrator
import com.o3.o3wallet.R
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.base.BaseVMFragment
import com.o3.o3wallet.databinding.FragmentWalletBinding
import com.o3.o3wallet.fragments.AssetsFragment
import com.o3.o3wallet.models.ChainEnum
import com.o3.o3wallet.pages.asset.AddAssetsActivity
import com.o3.o3wallet.pages.common.ScanQRCodeActivity
import com.o3.o3wallet.pages.transaction.TransactionTransferActivity
import com.o3.o3wallet.pages.wallet.WalletDetailActivity
import com.o3.o3wallet.pages.wallet.WalletManageActivity
import com.o3.o3wallet.pages.wallet.WalletReceiptActivity
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.CommonUtils

class WalletFragment : BaseVMFragment<FragmentWalletBinding>() {

    /**
     * Accessing this before initListeners assigns it throws UninitializedPropertyAccessException.
     */
    private lateinit var mViewModel: MainViewModel

    /**
     * Template whose arguments carry assetType 0; the pager reads only its arguments, never the
     * instance itself.
     */
    private val assetFragment by lazy {
        AssetsFragment().apply { arguments = Bundle().apply { putInt("assetType", 0) } }
    }
    private val nftFragment by lazy {
        AssetsFragment().apply { arguments = Bundle().apply { putInt("assetType", 1) } }
    }

    /**
     * String resources indexed by pager position, so the list needs an entry for every page
     * getItemCount can report, which is at most two.
     */
    private var tabTitles = arrayListOf<Int>().also {
        it.add(R.string.wallet_assets_tab_title)
        it.add(R.string.nft_menu_title)
    }

    /**
     * Reading the lazy fragments here creates both templates when the fragment is constructed.
     * Each adapter builds new AssetsFragment pages with a copy of their arguments.
     */
    private var fragmentList = ArrayList<Fragment>().also {
        it.add(assetFragment)
        it.add(nftFragment)
    }

    /**
     * Both are kept so setupViewPager can detach and unregister the previous ones; without that,
     * every rebuild would stack another page callback on the same ViewPager2.
     */
    private var tabMediator: TabLayoutMediator? = null
    private var pageCallback: ViewPager2.OnPageChangeCallback? = null

    override fun initListeners() {
        mViewModel = getActivityViewModel(MainViewModel::class.java)
    }

    override fun initView() {
        binding.viewModel = mViewModel
        initWallet()
        initListener()
    }

    override fun initObservers() {
        mViewModel.uiState.observe(viewLifecycleOwner) {
            onViewStateChanged(it)
        }
    }

    private fun onViewStateChanged(it: MainViewModel.MainUiModel) {
        // refreshFinish is nullable: true ends the refresh as a success, false as a failure, and
        // null leaves the refresh indicator as it is.
        if (it.refreshFinish == true) {
            binding.refreshLayout.finishRefresh(true)
        }
        if (it.refreshFinish == false) {
            binding.refreshLayout.finishRefresh(false)
        }

        // initWallet calls setupViewPager again, so a wallet change ends with an adapter whose
        // page count matches the current chain.
        if (it.isChangeWallet) {
            setupViewPager()
            initWallet()
        }

    }

    private fun initListener() {

        // One slide-in options bundle is built per initListener call and shared by every
        // navigation click below.
        val bundle = ActivityOptions.makeCustomAnimation(
            activity,
            R.anim.in_from_right, R.anim.out_to_left
        ).toBundle()


        // The refresh only asks the view model for data; the spinner stops when uiState later
        // reports refreshFinish.
        binding.refreshLayout.setOnRefreshListener {
            mViewModel.showAddAssets()
        }
        binding.textStat2.setOnClickListener {
            onScanQrClicked(it)
        }
        binding.ivIcon5.setOnClickListener {
            onScanQrAltClicked(it)
        }
        binding.ivIcon1.setOnClickListener {
            onBuyClicked(it)
        }
        binding.addressText.setOnClickListener {
            onBuyAltClicked(it)
        }
        binding.textStat3.setOnClickListener {
            onTransferClicked(bundle, it)
        }
        binding.ivIcon4.setOnClickListener {
            onTransferAltClicked(bundle, it)
        }
        binding.textStat1.setOnClickListener {
            onReceiveClicked(bundle, it)
        }
        binding.ivIcon3.setOnClickListener {
            onReceiveAltClicked(bundle, it)
        }
        binding.ivSearch.setOnClickListener {
            onHideBalanceClicked(it)
        }
        binding.nameText.setOnClickListener {
            onHeaderBalanceClicked(it)
        }
        binding.balanceText.setOnClickListener {
            onCopyAddressClicked(it)
        }
        binding.ivIcon2.setOnClickListener {
            onManageClicked(bundle, it)
        }
        binding.labelText.setOnClickListener {
            onDetailClicked(bundle, it)
        }
        binding.subtitleText.setOnClickListener {
            onDetailAltClicked(bundle, it)
        }
        binding.ivAvatar.setOnClickListener {
            onAddAssetClicked(bundle, it)
        }

        // offset is 0 when the app bar is fully expanded and falls to minus totalScrollRange when
        // it is fully collapsed.
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, offset ->
            onOffsetChanged(appBarLayout, offset)
        })
    }

    @SuppressLint("SetTextI18n")
    private fun toggleBalanceHidden() {
        val preference = AppPreferences
        // The preference is flipped before it is read, so both icons below show the new state.
        preference.toggleHideBalance()
        binding.ivSearch.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(), when (preference.isBalanceHidden()) {
                    true -> R.drawable.close_eye
                    false -> R.drawable.open_eye
                }
            )
        )

        // The negated condition gives the same mapping as the icon above: close_eye while hidden,
        // open_eye while shown.
        binding.nameText.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            ContextCompat.getDrawable(
                requireContext(), when (!preference.isBalanceHidden()) {
                    true -> R.drawable.open_eye
                    false -> R.drawable.close_eye
                }
            ),
            null
        )
        mViewModel.toggleHideMoney()
    }

    private fun onAddAssetClicked(bundle: Bundle?, view: View) {
        val intent = Intent(context, AddAssetsActivity::class.java)
        // Passes the current tab index (0 for assets, 1 for NFTs); request code 995 makes
        // onActivityResult reselect the wallet on RESULT_OK.
        intent.putExtra("addType", binding.viewPager.currentItem)
        startActivityForResult(intent, 995, bundle)
    }

    private fun onScanQrClicked(view: View) {
        // The integrator is built from the hosting activity, so the scan result returns to that
        // activity's onActivityResult, not to this fragment's.
        val integrator = IntentIntegrator(activity)
            .setCaptureActivity(ScanQRCodeActivity::class.java)
        integrator.setOrientationLocked(true)
        integrator.initiateScan()
    }

    private fun onScanQrAltClicked(view: View) {
        val integrator = IntentIntegrator(activity)
            .setCaptureActivity(ScanQRCodeActivity::class.java)
        integrator.setOrientationLocked(true)
        integrator.initiateScan()
    }

    private fun onBuyClicked(view: View) {
        // Opens the purchase page through CommonUtils.openUrl; no wallet data is added to the
        // query.
        CommonUtils.openUrl(
            requireContext(),
            "https://buy.moonpay.io/?apiKey=YOUR_MOONPAY_API_KEY&colorCode=%2300AF92&language=en"
        )
    }

    private fun onBuyAltClicked(view: View) {
        CommonUtils.openUrl(
            requireContext(),
            "https://buy.moonpay.io/?apiKey=YOUR_MOONPAY_API_KEY&colorCode=%2300AF92&language=en"
        )
    }

    private fun onTransferClicked(
        bundle: android.os.Bundle?,
        view: View
    ) {
        startActivity(Intent(context, TransactionTransferActivity::class.java), bundle)
    }

    private fun onTransferAltClicked(
        bundle: android.os.Bundle?,
        view: View
    ) {
        startActivity(Intent(context, TransactionTransferActivity::class.java), bundle)
    }

    private fun onReceiveClicked(
        bundle: android.os.Bundle?,
        view: View
    ) {
        startActivity(Intent(context, WalletReceiptActivity::class.java), bundle)
    }

    private fun onReceiveAltClicked(
        bundle: android.os.Bundle?,
        view: View
    ) {
        startActivity(Intent(context, WalletReceiptActivity::class.java), bundle)
    }

    private fun onHideBalanceClicked(view: View) {
        toggleBalanceHidden()
    }

    // Only reacts while the collapsed toolbar is mostly visible
    private fun onHeaderBalanceClicked(view: View) {
        // Toolbar alpha is (fraction - 0.8) / 0.1 in onOffsetChanged, so this threshold is passed
        // only beyond 88 percent collapse.
        if (binding.toolbar.alpha > 0.8) {
            toggleBalanceHidden()
        }
    }

    private fun onCopyAddressClicked(view: View) {
        // The address is an observable field that may still be null before a wallet loads; then
        // nothing is copied.
        if (mViewModel.walletAddress.get() != null) {
            copyToClipboard(mViewModel.walletAddress.get()!!)
        }
    }

    private fun onManageClicked(
        bundle: android.os.Bundle?,
        view: View
    ) {
        startActivity(Intent(context, WalletManageActivity::class.java), bundle)
    }

    private fun onDetailClicked(
        bundle: android.os.Bundle?,
        view: View
    ) {
        startActivity(Intent(context, WalletDetailActivity::class.java), bundle)
    }

    private fun onDetailAltClicked(
        bundle: android.os.Bundle?,
        view: View
    ) {
        startActivity(Intent(context, WalletDetailActivity::class.java), bundle)
    }

    // Swaps the header actions for the collapsed toolbar as the app bar collapses
    private fun onOffsetChanged(appBarLayout: AppBarLayout?, offset: Int) {
        // Fraction of the header that is collapsed, for example offset -150 with a scroll range of
        // 300 gives 0.5.
        val positionFull = (-offset) * 1.0 / binding.appBar.totalScrollRange
        // Beyond 30 percent the action row fades in with alpha equal to the fraction, so at 0.5 it
        // is half opaque and the large title is hidden.
        if (positionFull > 0.3) {
            binding.layoutActions.alpha = positionFull.toFloat()
            binding.layoutActions.visibility = View.VISIBLE
            binding.textTitle2.visibility = View.GONE
        } else {
            binding.layoutActions.alpha = 0f
            binding.layoutActions.visibility = View.GONE
            binding.textTitle2.visibility = View.VISIBLE
        }
        if (positionFull >= 0.8) {
            binding.toolbar.visibility = View.VISIBLE
            // Ramps from 0 at 0.8 to 1 at 0.9 and keeps growing to 2 at full collapse; at 0.85 it
            // is 0.5, giving 5dp of top padding and margin.
            val mmnn = ((positionFull - 0.8) / 0.1).toFloat()
            binding.toolbar.alpha = mmnn
            binding.toolbar.setPadding(
                0, (CommonUtils.dpToPx(
                    requireContext(),
                    10f
                ) * mmnn).toInt(), 0, 0
            )
            (binding.rootLayout.layoutParams as LinearLayout.LayoutParams).setMargins(
                0,
                (CommonUtils.dpToPx(requireContext(), 10f) * mmnn).toInt(),
                0,
                0
            )
        } else {
            // Below 0.8 the toolbar is removed and the spacing added above is reset to zero, so
            // the expanded layout returns to its original position.
            binding.toolbar.alpha = 0f
            binding.toolbar.visibility = View.GONE
            binding.toolbar.setPadding(0, 0, 0, 0)
            (binding.rootLayout.layoutParams as LinearLayout.LayoutParams).setMargins(
                0,
                0,
                0,
                0
            )
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_wallet
    }

    override fun initData() {}

    private fun initWallet() {
        // deviceId is compared with chain enum names; any other value leaves the logo and
        // add-asset avatar unchanged but still rebuilds the pager.
        when (BaseApplication.deviceId) {
            ChainEnum.NEO.name -> {
                binding.ivLogo.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.neo_wallet_logo
                    )
                )
                binding.ivAvatar.visibility = View.VISIBLE
            }
            ChainEnum.ONT.name -> {
                binding.ivLogo.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ont_wallet_logo
                    )
                )
                binding.ivAvatar.visibility = View.GONE
            }
        }
        setupViewPager()

    }

    private fun setupViewPager() {
        // A limit of 2 keeps both pages created when the pager is rebuilt, instead of building the
        // second one on first swipe.
        binding.viewPager.offscreenPageLimit = 2
        tabMediator?.detach()
        pageCallback?.let { binding.viewPager.unregisterOnPageChangeCallback(it) }
        // A fresh adapter replaces the old one on each rebuild, and every page is a new
        // AssetsFragment holding a copy of the template's arguments, so pages never share one
        // Bundle.
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment = AssetsFragment().apply {
                arguments = fragmentList[position].arguments?.let { Bundle(it) }
            }
            // Only the NEO chain shows the NFT tab
            override fun getItemCount() = when (BaseApplication.deviceId) {
                ChainEnum.NEO.name -> fragmentList.size
                else -> 1
            }
        }
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager
        ) { tab, position ->
            configureTab(tab, position)
        }.also { tabMediator = it }.attach()

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The selected page index is stored in the view model so other code can tell
                // whether assets or NFTs are shown.
                mViewModel.walletSelected = position
            }
        }.also { pageCallback = it })
    }

    private fun configureTab(
        tab: TabLayout.Tab,
        position: Int
    ) {
        // When the fragment is detached, context is null and the tab text is set to null.
        tab.setText(context?.getString(tabTitles[position]))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK is ignored for every request code.
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    699 -> {
                        mViewModel.initWallet()
                    }
                    995 -> {
                        // Uses the pager position at return time, which matches the addType sent
                        // at launch unless the page changed in between.
                        mViewModel.selectWallet(binding.viewPager.currentItem)
                    }
                }
            }
        }
    }
}
