/*
 * MainActivity runs a four-page ViewPager2 driven by a bottom navigation bar. Page 0 is the wallet
 * page for the chain in AppPreferences.walletType, and pages 1 to 3 are swap, discover and
 * settings. During setup it binds BlockService, starts RegisterWalletService and registers three
 * non-exported receivers, and onDestroy undoes all of these. The receiver callbacks refresh the
 * view model, rebuild page 0 or toggle the WalletConnect button. Scan results arrive in
 * onActivityResult and are routed by BaseApplication.deviceId to a WalletConnect session or a
 * per-chain transfer screen, while onResume reloads the swap token list each time.
 */
package com.o3.o3wallet.pages.main

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieCompositionFactory
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.zxing.integration.android.IntentIntegrator
import com.o3.o3wallet.R
import com.o3.o3wallet.adapters.ViewPager2FragmentAdapter
import com.o3.o3wallet.api.repository.SwapRepository
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.base.BaseVMActivity
import com.o3.o3wallet.broadcasts.BlockBroadCast
import com.o3.o3wallet.broadcasts.WalletChangeBroadCast
import com.o3.o3wallet.broadcasts.WalletConnectStatusBroadCast
import com.o3.o3wallet.databinding.ActivityMainBinding
import com.o3.o3wallet.models.ChainEnum
import com.o3.o3wallet.models.ErrorEnum
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.models.Pager
import com.o3.o3wallet.neo.neoutils.Neoutils
import com.o3.o3wallet.neo.neoutils.SimplifiedNEP9
import com.o3.o3wallet.pages.transaction.BtcTransactionTransferActivity
import com.o3.o3wallet.pages.transaction.DotTransactionTransferActivity
import com.o3.o3wallet.pages.transaction.EthTransactionTransferActivity
import com.o3.o3wallet.pages.transaction.TransactionTransferActivity
import com.o3.o3wallet.pages.walletConnect.WalletConnectActivity
import com.o3.o3wallet.services.BlockService
import com.o3.o3wallet.services.RegisterWalletService
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.BtcUtils
import com.o3.o3wallet.utils.CommonUtils
import com.o3.o3wallet.utils.DialogUtils
import com.o3.o3wallet.utils.WalletsUtils
import com.o3.o3wallet.utils.dot.DotUtils
import com.o3.o3wallet.utils.neo.NeoUtils
import com.o3.o3wallet.utils.swap.SwapUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.walletconnect.Session

class MainActivity : BaseVMActivity<ActivityMainBinding>() {

    /**
     * Lateinit and assigned only in initView, so any hook that reads it before initView has run
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mViewModel: MainViewModel
    private lateinit var pagerAdapter: ViewPager2FragmentAdapter

    /**
     * These fragments are created when the activity object is constructed, and the matching pager
     * is placed into pagers by the init block.
     */
    private val btcWalletFragment = BtcWalletFragment()

    /**
     * The three EthWalletFragment instances share one class and differ only in the "chainType"
     * argument: ETH, HECO or BSC.
     */
    private val ethWalletFragment = EthWalletFragment().apply {
        arguments = Bundle().apply {
            putString("chainType", ChainEnum.ETH.name)
        }
    }

    private val hecoWalletFragment = EthWalletFragment().apply {
        arguments = Bundle().apply {
            putString("chainType", ChainEnum.HECO.name)
        }
    }

    private val bscWalletFragment = EthWalletFragment().apply {
        arguments = Bundle().apply {
            putString("chainType", ChainEnum.BSC.name)
        }
    }

    private val dotWalletFragment = DotWalletFragment()
    private val walletFragment = WalletFragment()
    private val swapFragment = SwapFragment()
    private val discoverFragment = DiscoverFragment()
    private val settingsFragment = SettingsFragment()

    /**
     * The receivers are nullable so that onDestroy unregisters only those that initBroadCasts
     * actually created.
     */
    private var blockReceiver: BlockBroadCast? = null
    private var walletChangeReceiver: WalletChangeBroadCast? = null
    /**
     * True during the 1.5 second window after a first back press, when a second press exits.
     */
    private var exitPending = false
    private var walletConnectStatusReceiver: WalletConnectStatusBroadCast? = null

    /**
     * Maps each bottom navigation item id to the Lottie raw animation shown when that item is
     * selected. updateMenuIcons throws for any id missing here.
     */
    private val iconResIds: Map<Int, Int> = mapOf(
        R.id.wallet to R.raw.wallet,
        R.id.store to R.raw.transfer,
        R.id.discover to R.raw.discover,
        R.id.settings to R.raw.settings
    )

    /**
     * The first Pager argument for chain pages is 0 or 4 to 8, so it never clashes with the 1 to 3
     * used by swap, discover and settings, even though each chain page sits at position 0.
     */
    private val chainPagers: Map<String, Pager> = mapOf(
        ChainEnum.NEO.name to Pager(0, walletFragment),
        ChainEnum.ETH.name to Pager(4, ethWalletFragment),
        ChainEnum.BTC.name to Pager(5, btcWalletFragment),
        ChainEnum.DOT.name to Pager(6, dotWalletFragment),
        ChainEnum.HECO.name to Pager(7, hecoWalletFragment),
        ChainEnum.BSC.name to Pager(8, bscWalletFragment)
    )

    /**
     * List order is page order: position 0 is the chain page, then swap, discover and settings.
     */
    private val pagers: ArrayList<Pager> = arrayListOf()

    private val swapRepository by lazy {
        SwapRepository()
    }

    /**
     * Runs at construction and reads walletType once. An unknown or missing type falls back to the
     * NEO WalletFragment. For example, "BTC" yields [Pager(5, btc), Pager(1, swap), Pager(2,
     * discover), Pager(3, settings)].
     */
    init {
        pagers.add(chainPagers[AppPreferences.walletType] ?: Pager(0, walletFragment))
        pagers.add(Pager(1, swapFragment))
        pagers.add(Pager(2, discoverFragment))
        pagers.add(Pager(3, settingsFragment))
    }

    /**
     * Loads the current wallet and the news count that updateNewsBadge later displays.
     */
    override fun initObservers() {
        mViewModel.initWallet()
        mViewModel.resolveNews()
    }

    override fun initView() {
        mViewModel = getViewModel()
    }

    override fun initData() {
        binding.setViewModel(mViewModel)

        // These flags let the pages draw underneath a translucent status bar.
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        disableLightStatusBar()

        // The adapter is built from the pagers list that the init block filled, so page 0 already
        // matches the saved chain.
        pagerAdapter = ViewPager2FragmentAdapter(supportFragmentManager, lifecycle, pagers)

        initViewPager()
        initListeners6()
        // A null tint keeps the drawables' own colours, including the animated Lottie icon.
        binding.bottomNavigation.itemIconTintList = null

        // Selects the wallet icon to match page 0, which initViewPager shows first.
        updateMenuIcons(R.id.wallet)

        val blockService = Intent(this, BlockService::class.java)
        // BIND_AUTO_CREATE creates BlockService if needed. The same conn object is unbound in
        // onDestroy.
        bindService(blockService, conn, BIND_AUTO_CREATE)
        // Any exception from starting the service is swallowed, so the rest of setup still runs.
        try {
            // 启动service
            startService(Intent(this, RegisterWalletService::class.java))
        } catch (e: Exception) {
        }

        initBroadCasts()

        // A saved WalletConnect URI is restored only when deviceId is ETH.
        if (AppPreferences.getString("wcSessionUri").isNotEmpty()) {
            if (BaseApplication.deviceId == ChainEnum.ETH.name) {
                BaseApplication.walletConnect.resetSession(AppPreferences.getString("wcSessionUri"))
            }
        }
    }

    private fun initBroadCasts() {
        // 监听新的区块
        blockReceiver = BlockBroadCast()
        // Each new-block broadcast refreshes the news count and the add-assets prompt.
        blockReceiver?.setListener { _, _ ->
            mViewModel.resolveNews()
            mViewModel.showAddAssets()
        }
        registerReceiver(blockReceiver, IntentFilter("o3_new_block"), RECEIVER_NOT_EXPORTED)

        // 监听钱包账户更改
        walletChangeReceiver = WalletChangeBroadCast()
        // Reads the changed address and the new name from the intent. A missing name becomes an
        // empty string.
        walletChangeReceiver?.setListener { _, intent ->
            val from = intent?.getStringExtra("address")
            val newName = intent?.getStringExtra("newName") ?: ""

            // An empty address with a new name is treated as a rename and only reloads the wallet.
            // Any other case, including a null address, kills the WalletConnect session, switches
            // the wallet and rebuilds page 0.
            if (from == "" && newName.isNotEmpty()) {
                mViewModel.initWallet()
            } else {
                BaseApplication.walletConnect.session?.kill()
                mViewModel.changeWallet()
                updatePagerForChain()
            }
        }
        registerReceiver(walletChangeReceiver, IntentFilter("o3_wallet_change"), RECEIVER_NOT_EXPORTED)

        // 监听 WalletConnect 的状态
        walletConnectStatusReceiver = WalletConnectStatusBroadCast()
        walletConnectStatusReceiver?.setListener { _, intent ->
            val isConnect = intent?.getBooleanExtra("isConnect", false) ?: false

            // The button is shown only while a WalletConnect session reports connected.
            if (isConnect) {
                binding.walletConnectButton.visibility = View.VISIBLE
            } else {
                binding.walletConnectButton.visibility = View.GONE
            }
        }
        registerReceiver(walletConnectStatusReceiver, IntentFilter("o3_wallet_connect_status"), RECEIVER_NOT_EXPORTED)
    }

    private fun initListeners6() {
        binding.bottomNavigation.setOnNavigationItemSelectedListener { item -> onNavigationItemSelected(item) }
        binding.walletConnectButton.setOnClickListener { view -> onWalletConnectClick(view) }
    }

    /**
     * Every tab tap restarts RegisterWalletService, resets the icons and clears the light status
     * bar. Only the store tab turns it back on. Returning true marks the item as selected.
     */
    private fun onNavigationItemSelected(item: MenuItem): Boolean {
        startService(Intent(this, RegisterWalletService::class.java))
        updateMenuIcons(item.itemId)
        disableLightStatusBar()

        when (item.itemId) {
            R.id.discover -> {
                binding.viewPager.setCurrentItem(2, false)
            }
            R.id.settings -> {
                binding.viewPager.setCurrentItem(3, false)
            }
            R.id.store -> {
                enableLightStatusBar()
                binding.viewPager.setCurrentItem(1, false)
            }
            R.id.wallet -> {
                binding.viewPager.setCurrentItem(0, false)
            }
        }

        return true
    }

    private fun onWalletConnectClick(v: View) {
        startActivity(Intent(this, WalletConnectActivity::class.java))
    }

    /**
     * Swiping is disabled so that only the bottom bar changes pages. offscreenPageLimit 4 keeps
     * all four pages alive.
     */
    private fun initViewPager() {
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.apply {
            offscreenPageLimit = 4
            adapter = pagerAdapter
        }
        binding.viewPager.setCurrentItem(0, false)
    }

    /**
     * Builds a new fragment on each call instead of reusing the fields and puts it at position 0.
     * The old chain page's state is not carried over, and unknown types fall back to the NEO page.
     */
    private fun updatePagerForChain() {
        when (AppPreferences.walletType) {
            ChainEnum.ETH.name -> {
                val ethFragment = EthWalletFragment().apply {
                    arguments = Bundle().apply {
                        putString("chainType", ChainEnum.ETH.name)
                    }
                }
                pagerAdapter.replacePage(Pager(4, ethFragment), 0)
            }
            ChainEnum.BTC.name -> {
                val btcFragment = BtcWalletFragment()
                pagerAdapter.replacePage(Pager(5, btcFragment), 0)
            }
            ChainEnum.DOT.name -> {
                val dotFragment = DotWalletFragment()
                pagerAdapter.replacePage(Pager(6, dotFragment), 0)
            }
            ChainEnum.HECO.name -> {
                val ethFragment = EthWalletFragment().apply {
                    arguments = Bundle().apply {
                        putString("chainType", ChainEnum.HECO.name)
                    }
                }
                pagerAdapter.replacePage(Pager(7, ethFragment), 0)
            }
            ChainEnum.BSC.name -> {
                val ethFragment = EthWalletFragment().apply {
                    arguments = Bundle().apply {
                        putString("chainType", ChainEnum.BSC.name)
                    }
                }
                pagerAdapter.replacePage(Pager(8, ethFragment), 0)
            }
            else -> {
                val walletFragment = WalletFragment()
                pagerAdapter.replacePage(Pager(0, walletFragment), 0)
            }
        }
    }

    /**
     * An empty newsCount means no data and leaves the badge untouched. "0" removes the badge. Any
     * other value replaces it. A child at index 2 of the settings item is taken to be the badge.
     * For example, "3" removes the old badge and adds a new one reading 3.
     */
    private fun updateNewsBadge(it: MainViewModel.MainUiModel) {
        if (it.newsCount != "") {
            if (it.newsCount == "0") {
                ((((binding.bottomNavigation.getChildAt(0) as BottomNavigationMenuView)
                    .findViewById<View>(R.id.settings) as BottomNavigationItemView))
                    .takeIf { view -> view.childCount > 2 })
                    ?.removeViewAt(2)
            } else {
                (binding.bottomNavigation.getChildAt(0) as BottomNavigationMenuView)
                    .run {
                        (findViewById<View>(R.id.settings) as BottomNavigationItemView)
                            .takeIf { view -> view.childCount > 2 }
                            ?.removeViewAt(2)
                        // Inflates the badge with the menu view as parent for layout params but
                        // does not attach it, then adds it to the settings item, centred and
                        // offset 15dp from the bottom and 12dp from the left.
                        LayoutInflater.from(this@MainActivity).inflate(R.layout.badge_count, this, false).apply {
                            findViewById<TextView>(R.id.count).text = it.newsCount
                            val params = FrameLayout.LayoutParams(layoutParams).apply {
                                gravity = Gravity.CENTER
                                bottomMargin = CommonUtils.dpToPx(this@MainActivity, 15)
                                leftMargin = CommonUtils.dpToPx(this@MainActivity, 12)
                            }

                            (this@run.findViewById<View>(R.id.settings) as BottomNavigationItemView).addView(this, params)
                        }
                    }
            }
        }
    }

    /**
     * All four icons are reset to static drawables first, so only the selected item ends up
     * animated.
     */
    private fun updateMenuIcons(id: Int) {
        binding.bottomNavigation.menu.findItem(R.id.wallet).icon = ContextCompat.getDrawable(this, R.drawable.wallet_unselected)
        binding.bottomNavigation.menu.findItem(R.id.store).icon = ContextCompat.getDrawable(this, R.drawable.store_unselected)
        binding.bottomNavigation.menu.findItem(R.id.discover).icon = ContextCompat.getDrawable(this, R.drawable.discover_unselected)
        binding.bottomNavigation.menu.findItem(R.id.settings).icon = ContextCompat.getDrawable(this, R.drawable.settings_unselected)

        // 创建 Lottie 动画图标
        val selectedIcon = LottieDrawable()
        // Loads the animation synchronously on the calling thread. Ids missing from iconResIds
        // throw IllegalStateException.
        val compositionResult = LottieCompositionFactory.fromRawResSync(
            binding.bottomNavigation.context.applicationContext,
            iconResIds[id] ?: throw IllegalStateException("")
        )

        // Setting the callback makes frame changes invalidate the navigation view so the animation
        // is redrawn.
        selectedIcon.callback = binding.bottomNavigation
        selectedIcon.setComposition(compositionResult.value)
        binding.bottomNavigation.menu.findItem(id).icon = selectedIcon
        (binding.bottomNavigation.menu.findItem(id).icon as LottieDrawable).playAnimation()
    }

    /**
     * Each uiState emission updates the settings badge.
     */
    override fun initListeners() {
        mViewModel.uiState.observe(this) { updateNewsBadge(it) }
    }

    /**
     * Handles scan results. A null result from parseActivityResult means the result was not from
     * the scanner, and nothing happens.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // BaseApplication.CONTEXT is pointed back at this activity before any dialog is shown.
        BaseApplication.CONTEXT = this
        var result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        if (result != null) {
            val symbol = BaseApplication.deviceId
            // NEO and ONT share one path: a NEP-9 URI is passed as "uri", and a plain address is
            // passed as "address".
            val isNeo = symbol == ChainEnum.NEO.name || symbol == ChainEnum.ONT.name
            if (isNeo) {
                if (result.contents != null) {
                    var simplifiedNEP9: SimplifiedNEP9? = null

                    // A parse failure is swallowed and leaves the value null, so the content is
                    // then checked as a plain address.
                    try {
                        simplifiedNEP9 = Neoutils.parseNEP9URI(result.contents)
                    } catch (e: Throwable) { }

                    val intent = Intent(this, TransactionTransferActivity::class.java)

                    if (simplifiedNEP9 == null) {
                        if (result.contents != null && NeoUtils.isValidKeyFormat(result.contents, "address")) {
                            intent.putExtra("address", result.contents)
                            startActivity(intent)
                        } else {
                            DialogUtils.showErrorCode(this, ErrorEnum.ErrorScanAddress.code)
                        }
                    } else {
                        intent.putExtra("uri", result.contents)
                        startActivity(intent)
                    }
                } else {
                    DialogUtils.showErrorCode(this, ErrorEnum.ErrorScanAddress.code)
                }
            } else if (symbol == ChainEnum.ETH.name || symbol == ChainEnum.BSC.name || symbol == ChainEnum.HECO.name) {
                if (result.contents != null) {
                    // fromWCUri serves only as a check: if it throws, the content is treated as an
                    // address for the current EVM chain.
                    try {
                        Session.Config.fromWCUri(result.contents)

                        // Any existing session is killed before WalletConnectActivity opens with
                        // the new URI.
                        BaseApplication.walletConnect.session?.kill()
                        val intent = Intent(this, WalletConnectActivity::class.java)
                        intent.putExtra("isLoading", true)
                        intent.putExtra("wcSessionUri", result.contents)
                        startActivity(intent)
                    } catch (e: Throwable) {
                        CommonUtils.log("--------------")
                        CommonUtils.log(e.message.toString())

                        // The chain type is passed on so the transfer screen can tell ETH, BSC and
                        // HECO apart.
                        var intent = Intent(this, EthTransactionTransferActivity::class.java)
                        if (result.contents != null && WalletsUtils.isValidAddress(result.contents, "address", BaseApplication.deviceId)) {
                            intent.putExtra("address", result.contents)
                            intent.putExtra("chainType", BaseApplication.deviceId)
                            startActivity(intent)
                        } else {
                            DialogUtils.showErrorCode(this, ErrorEnum.ErrorScanAddress.code)
                        }
                    }
                }
            } else if (symbol == ChainEnum.BTC.name) {
                // BTC and DOT accept only a plain address, which is checked by the chain's own
                // validator before the transfer screen opens.
                val intent = Intent(this, BtcTransactionTransferActivity::class.java)
                if (result.contents != null && BtcUtils.isValid(result.contents, "address")) {
                    intent.putExtra("address", result.contents)
                    startActivity(intent)
                } else {
                    DialogUtils.showErrorCode(this, ErrorEnum.ErrorScanAddress.code)
                }
            } else if (symbol == ChainEnum.DOT.name) {
                val intent = Intent(this, DotTransactionTransferActivity::class.java)
                if (result.contents != null && DotUtils.isValid(result.contents, "address")) {
                    intent.putExtra("address", result.contents)
                    startActivity(intent)
                } else {
                    DialogUtils.showErrorCode(this, ErrorEnum.ErrorScanAddress.code)
                }
            }
        }
    }

    /**
     * Back press handling: the first press only arms the exit and shows a toast.
     */
    override fun onBackPressed() {
        // 1.5 秒内再次按返回键才退出
        if (!exitPending) {
            exitPending = true
            DialogUtils.showResToast(this, R.string.click_back_exit)

            // The window is cleared after 1500 ms on the main thread. A second press inside it
            // reaches super.onBackPressed.
            GlobalScope.launch(Dispatchers.Main) {
                delay(1500)
                exitPending = false
            }
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Cleanup mirrors setup: kill the session, unregister the receivers that exist, unbind
     * BlockService and stop RegisterWalletService.
     */
    override fun onDestroy() {
        BaseApplication.walletConnect.session?.kill()

        blockReceiver?.let { unregisterReceiver(it) }
        walletChangeReceiver?.let { unregisterReceiver(it) }
        walletConnectStatusReceiver?.let { unregisterReceiver(it) }
        unbindService(conn)
        stopService(Intent(this, RegisterWalletService::class.java))
        super.onDestroy()
    }

    override fun getLayoutResId(): Int = R.layout.activity_main

    /**
     * Both callbacks are empty. The binding matters only for keeping BlockService running while
     * bound.
     */
    class BlockServiceConnection : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder?) {}
        override fun onServiceDisconnected(name: ComponentName) {}
    }

    /**
     * This is the connection object shared by bindService in initData and unbindService in
     * onDestroy.
     */
    private val conn = BlockServiceConnection()

    /**
     * Reloads the swap token list on each resume, inside lifecycleScope so the request is
     * cancelled with the activity.
     */
    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            val swapAssetJson = swapRepository.getSwapAllTokens(true)

            // On success the fetched data is stored. On failure updateSwapAssets is called with an
            // empty string only if nothing is stored yet, so a cached list survives a failed
            // request.
            if (swapAssetJson is O3Result.Success) {
                SwapUtils.updateSwapAssets(this@MainActivity, swapAssetJson.data.toString())
            } else {
                if (AppPreferences.swapAssetList.isEmpty()) {
                    SwapUtils.updateSwapAssets(this@MainActivity, "")
                }
            }
        }
    }
}
