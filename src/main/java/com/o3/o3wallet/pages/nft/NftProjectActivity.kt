/*
 * Hosts the NFT screens in a navigation host and owns the NftViewModel, seeding its assetHash from
 * the "asset_id" intent extra, or an empty string when the extra is absent. The title bar changes
 * with the current destination. On the collection screen its end icon starts a QR scan with
 * ScanQRCodeActivity as the capture screen. The scan result comes back through onActivityResult
 * into handleQRPayload, which writes a recipient address into the view model's target. initData
 * must run before initListener, because the listeners read navHost.
 */
package com.o3.o3wallet.pages.nft

import android.content.Intent
import androidx.navigation.fragment.NavHostFragment
import com.google.zxing.integration.android.IntentIntegrator
import com.o3.o3wallet.R
import com.o3.o3wallet.base.BaseVMActivity
import com.o3.o3wallet.databinding.ActivityNftProjectBinding
import com.o3.o3wallet.models.ErrorEnum
import com.o3.o3wallet.neo.neoutils.Neoutils
import com.o3.o3wallet.pages.common.ScanQRCodeActivity
import com.o3.o3wallet.utils.DialogUtils
import com.o3.o3wallet.utils.neo.NeoUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.getViewModel

class NftProjectActivity : BaseVMActivity<ActivityNftProjectBinding>(false) {

    private lateinit var mViewModel: NftViewModel
    private lateinit var navHost: NavHostFragment

    override fun getLayoutResId(): Int = R.layout.activity_nft_project

    override fun initView() {
        mViewModel = getViewModel(clazz = NftViewModel::class)
        mViewModel.assetHash = intent.getStringExtra("asset_id") ?: ""

    }

    override fun initListeners() {

    }

    override fun initData() {
        enableLightStatusBar()
        // Must be assigned before initListener, which registers on this host's navController;
        // reading the lateinit field earlier throws.
        navHost = supportFragmentManager.findFragmentById(R.id.nftProjectNavigationHost) as NavHostFragment

        initListener()
    }

    override fun initObservers() {

    }


    private fun initListener() {
        binding.titleBar.setEndListener {
            IntentIntegrator(this).setCaptureActivity(ScanQRCodeActivity::class.java).apply {
                setOrientationLocked(true)
                initiateScan()
            }
        }


        // A destination not listed here leaves the title bar as it was.
        navHost.navController.addOnDestinationChangedListener { controller, destination, arguments ->
            when (destination.id) {
                R.id.nftProjectDetailFragment, R.id.nftItemDetailFragment, R.id.nftProjectLandingPageFragment -> {
                    binding.titleBar.setTitle("")
                    binding.titleBar.setEndIcon(null)
                }
                R.id.nftCollectionFragment -> {
                    binding.titleBar.setTitle(getString(R.string.nft_send_tile))
                    binding.titleBar.setEndIcon(R.drawable.ic_scan_code)
                }
            }
        }

        binding.titleBar.setBack {
            val fragment = supportFragmentManager.findFragmentById(R.id.nftProjectNavigationHost) as NavHostFragment
            // popBackStack returns false when nothing is left to pop, so pressing back on the
            // start destination closes the activity.
            if (!fragment.navController.popBackStack()) {
                finish()
            }
        }
    }

    // A plain address is used directly; anything else is parsed as a NEP-9 URI
    private fun handleQRPayload(payload: String) {

        // A string accepted as an address is stored as it is; any other payload goes to the NEP-9
        // parser.
        if (NeoUtils.isValidKeyFormat(payload, "address")) {
            mViewModel.target.set(payload)
        } else {

            try {
                // Parsing runs off the main thread, and any throwable from the parser becomes
                // null, which shows the scan-address error code instead of crashing.
                GlobalScope.launch {
                    val uri = try {
                        Neoutils.parseNEP9URI(payload)
                    } catch (e: Throwable) {
                        null
                    }

                    // Setting target and showing the error dialog both happen on the main
                    // dispatcher.
                    withContext(Dispatchers.Main) {
                        if (uri == null) {
                            DialogUtils.showErrorCode(this@NftProjectActivity, ErrorEnum.ErrorScanAddress.code)
                        } else {


                            uri.let {
                                val toAddress = it.to
                                val amount = it.amount

                                // A parsed URI with no recipient, or one that fails the address
                                // check, leaves target unchanged and shows no message.
                                if (toAddress != "") {

                                    if (NeoUtils.isValidKeyFormat(toAddress, "address")) {
                                        mViewModel.target.set(toAddress)
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {

            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // parseActivityResult yields null for requests the integrator did not start, and those go
        // to super; a result with null contents, as from a cancelled scan, is ignored.
        IntentIntegrator.parseActivityResult(requestCode, resultCode, data)?.let {
            if (it.contents != null) {
                handleQRPayload(it.contents)
            }
        }?: kotlin.run {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }
}
