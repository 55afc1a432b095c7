/*
 * Hosts the NFT screens of one chain inside a navigation host, and fills an activity-scoped view
 * model from the launching intent's extras. Each "o3_new_block" broadcast refreshes the tokens,
 * the transaction list and the transaction statuses. The title bar changes with the current nav
 * destination. Its end icon starts a QR scan, and the scan result sets the view model's target
 * address. The block receiver is registered while listeners are set up and is unregistered in
 * onDestroy.
 */
package com.o3.o3wallet.pages.nft

import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.google.zxing.integration.android.IntentIntegrator
import com.google.zxing.integration.android.IntentResult
import com.o3.o3wallet.R
import com.o3.o3wallet.base.BaseVMActivity
import com.o3.o3wallet.broadcasts.BlockBroadCast
import com.o3.o3wallet.databinding.ActivityEthNftBinding
import com.o3.o3wallet.models.ChainEnum
import com.o3.o3wallet.models.ErrorEnum
import com.o3.o3wallet.neo.neoutils.Neoutils
import com.o3.o3wallet.pages.common.ScanQRCodeActivity
import com.o3.o3wallet.utils.DialogUtils
import com.o3.o3wallet.utils.WalletsUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EthNftActivity : BaseVMActivity<ActivityEthNftBinding>(false) {
    private lateinit var navHost: NavHostFragment
    /**
     * Lateinit, so initView must assign it before the listeners or the broadcast read it;
     * otherwise access throws UninitializedPropertyAccessException.
     */
    private lateinit var mViewModel: ETHNftViewModel

    /**
     * Nullable so onDestroy unregisters only a receiver that was actually registered.
     */
    private var broadCast: BlockBroadCast? = null

    override fun getLayoutResId(): Int {
        return R.layout.activity_eth_nft
    }

    override fun initView() {
        this.mViewModel = getActivityViewModel(ETHNftViewModel::class.java)
        // Missing extras become empty strings.
        this.mViewModel.walletAddress = intent.getStringExtra("contract") ?: ""
        this.mViewModel.tokenSymbol = intent.getStringExtra("symbol") ?: ""

        this.mViewModel.feeField.set(intent.getStringExtra("imageUrl"))
        this.mViewModel.titleField.set(intent.getStringExtra("description"))
        this.mViewModel.subtitleField.set(intent.getStringExtra("name"))
        // Falls back to the ETH name, so address validation always gets a chain type.
        this.mViewModel.chainType = intent.getStringExtra("chainType") ?: ChainEnum.ETH.name
    }

    override fun initData() {
        lifecycleScope.launch {
            // Runs in lifecycleScope, so the rate request is cancelled when the activity is
            // destroyed.
            mViewModel.getRate()
        }
    }

    private fun initComponents() {
        // Must be set before initListener, which reads navHost.navController; the cast throws if
        // the layout's fragment is not a NavHostFragment.
        this.navHost =
            supportFragmentManager.findFragmentById(R.id.nav_eth_nft_host_fragment) as NavHostFragment

        initListener()

        initBroadCast()
    }


    override fun initListeners() {
        initComponents()
    }

    private fun initBroadCast() {
        broadCast = BlockBroadCast().apply {
            setListener { _, _ ->
                mViewModel.fetchNftTokens(true, false)
                lifecycleScope.launch {
                    mViewModel.fetchNftTxList(true, false)
                    mViewModel.refreshTxStatuses()
                }
            }
        }

        // Registered on every call to initBroadCast.
        registerReceiver(broadCast, IntentFilter("o3_new_block"))
    }

    private fun initListener() {
        binding.titleBar.setEndListener {
            // The scan result returns through onActivityResult, where IntentIntegrator parses it.
            val integrator = IntentIntegrator(this).setCaptureActivity(ScanQRCodeActivity::class.java)
            integrator.setOrientationLocked(true)
            integrator.initiateScan()
        }

        navHost.navController.addOnDestinationChangedListener { _, destination, _ ->
            when (destination.id) {
                // These destinations get an empty title and no scan icon.
                2131297004, 2131297005, 2131297007 -> {
                    binding.titleBar.setTitle("")
                    binding.titleBar.setEndIcon(null)
                }
                // Only this destination shows the send title and the scan icon; the else branch
                // leaves the title bar as it was.
                2131297008 -> {
                    binding.titleBar.setTitle(getString(R.string.nft_send_tile))
                    binding.titleBar.setEndIcon(R.drawable.ic_scan)
                }
                else -> {
                }
            }
        }


        binding.titleBar.setBack {
            // popBackStack returns false when there is nothing left to pop, so back at the start
            // destination closes the activity.
            if (!navHost.navController.popBackStack()) {
                finish()
            }
        }
    }

    private fun parseQRPayload(payload: String) {
        // A plain address is used directly; anything else is parsed as a NEP-9 URI
        if (WalletsUtils.isValidAddress(payload, "address", mViewModel.chainType)) {
            mViewModel.targetField.set(payload)
            return
        }
        try {
            // Parsing runs off the main thread, and any throw inside becomes a null response.
            lifecycleScope.launch(Dispatchers.Default) {
                val response = try {
                    Neoutils.parseNEP9URI(payload)
                } catch (e: Throwable) {
                    null
                }

                // Back on Main, because the target field and the error dialog touch the UI.
                withContext(Dispatchers.Main) {
                    response?.let {
                        val toAddress = response.to
                        response.amount

                        // An empty or invalid "to" leaves the target unchanged with no error; only
                        // an unparseable payload shows the error dialog.
                        if (toAddress != "") {
                            if (WalletsUtils.isValidAddress(
                                    toAddress,
                                    "address",
                                    mViewModel.chainType
                                )
                            )
                                mViewModel.targetField.set(toAddress)
                        }
                    } ?: run {
                        DialogUtils.showErrorCode(
                            this@EthNftActivity,
                            ErrorEnum.ErrorScanAddress.code
                        )
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // This result code skips QR handling and only reloads the tx list.
        if (resultCode == 2021910) {
            lifecycleScope.launch {
                mViewModel.fetchNftTxList(true)
            }
            return
        }
        val result: IntentResult? = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        // A null result means the request was not a scan, and null contents means the scan was
        // cancelled; both go to super.
        if (result == null || result.contents == null) {
            super.onActivityResult(requestCode, resultCode, data)
        } else {
            parseQRPayload(result.contents)
        }
    }

    override fun onDestroy() {
        // Done before super.onDestroy so the receiver stops calling into the view model once the
        // activity ends.
        broadCast?.let {
            unregisterReceiver(it)
        }
        super.onDestroy()
    }
}
