/*
 * Shows the state of the WalletConnect session held in BaseApplication.walletConnect and lets the
 * user re-approve, close or disconnect it. initView has three ways to start: it resets the session
 * from the intent's URI, renders at once if a site title is already known, or else resets from the
 * URI stored in AppPreferences. A loader is shown while it waits. The session's approved and
 * connected listeners and a status broadcast all call loadWcData, which picks the connected or
 * disconnected layout and dismisses the loader. onDestroy unregisters the receiver and clears only
 * the listeners this activity still owns.
 */
package com.o3.o3wallet.pages.walletConnect

import android.content.IntentFilter
import android.view.View
import com.o3.o3wallet.R
import com.o3.o3wallet.base.BaseActivity
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.broadcasts.WalletConnectStatusBroadCast
import com.o3.o3wallet.components.DialogLoader
import com.o3.o3wallet.databinding.ActivityWalletConnectBinding
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.CommonUtils
import com.o3.o3wallet.utils.DialogUtils
import com.o3.o3wallet.utils.ImageLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.web3j.crypto.Keys

class WalletConnectActivity : BaseActivity<ActivityWalletConnectBinding>() {

    /**
     * At most one loader is tracked. Each place that shows one dismisses the previous one first,
     * so none is left on screen without a reference.
     */
    private var dialogLoader: DialogLoader? = null
    private var statusReceiver: WalletConnectStatusBroadCast? = null
    /**
     * Kept only for the identity checks in onDestroy, which tell whether a later activity has
     * overwritten the shared listeners.
     */
    private var ownApprovedListener: Any? = null
    private var ownConnectedListener: Any? = null

    private fun initListeners() {
        binding.text2.setOnClickListener { disconnectSession(it) }
        binding.text4.setOnClickListener { closeSession(it) }
        binding.text3.setOnClickListener { disconnectWithMessage(it) }
        binding.text7.setOnClickListener { openWalletConnectSite(it) }

        BaseApplication.walletConnect.approvedListener = {
            loadWcData()
        }

        BaseApplication.walletConnect.connectedListener = {
            loadWcData()
        }
        // The lambdas are read back from the shared object after assignment, so onDestroy compares
        // against exactly the instances installed here.
        ownApprovedListener = BaseApplication.walletConnect.approvedListener
        ownConnectedListener = BaseApplication.walletConnect.connectedListener
    }

    private fun disconnectSession(view: View) {
        BaseApplication.walletConnect.session?.init()
        // Re-initialises the session and approves it again with the chosen address in the
        // mixed-case checksum form that Keys.toChecksumAddress produces.
        BaseApplication.walletConnect.session?.approve(arrayListOf(Keys.toChecksumAddress(AppPreferences.chosenAddress)), 1L)
    }

    private fun closeSession(view: View) {
        // Clearing the stored URI means a later initView cannot restart this session from storage.
        AppPreferences.putString2("wcSessionUri", "")
        BaseApplication.walletConnect.session?.kill()
        finish()
    }

    /**
     * Same as closeSession, except that a toast is shown first.
     */
    private fun disconnectWithMessage(view: View) {
        DialogUtils.showResToast(this, R.string.wallet_connect_disconnected_message)
        AppPreferences.putString2("wcSessionUri", "")
        BaseApplication.walletConnect.session?.kill()
        finish()
    }

    private fun openWalletConnectSite(view: View) {
        CommonUtils.openUrl(this, "https://walletconnect.org/?utm_source=O3Wallet")
    }

    private fun loadWcData() {
        // The logo is loaded over plain http
        var cacheImage = BaseApplication.walletConnect.wcWebLogo
        if (cacheImage.startsWith("https"))
            cacheImage = cacheImage.replace("https:", "http:")

        GlobalScope.launch(Dispatchers.Main) {
            binding.text6.text = BaseApplication.walletConnect.wcWebUrl
            ImageLoader.loadImage(this@WalletConnectActivity, binding.icon, cacheImage, -1)

            // Counts the approved accounts, treating a missing session or list as 0. Any positive
            // count selects the connected layout.
            val content = BaseApplication.walletConnect.session?.approvedAccounts()?.size ?: 0
            if (content > 0) {
                DialogUtils.showResToast(this@WalletConnectActivity, R.string.wallet_connect_connected_message)
                binding.container.visibility = View.VISIBLE
                binding.container2.visibility = View.GONE
                binding.container3.visibility = View.GONE
                binding.text3.visibility = View.VISIBLE

                // Only the first approved account is shown; with two accounts, for example, the
                // second is not displayed.
                binding.text1.text = BaseApplication.walletConnect.session?.approvedAccounts()?.get(0)
                binding.text5.text =
                    getString(R.string.wallet_connect_connected_hint, BaseApplication.walletConnect.wcWebTitle)
            } else {
                binding.container2.visibility = View.VISIBLE
                binding.container.visibility = View.GONE
                binding.container3.visibility = View.VISIBLE
                binding.text3.visibility = View.GONE

                binding.text5.text =
                    getString(R.string.wallet_connect_connected_disconnect_hint, BaseApplication.walletConnect.wcWebTitle)
            }

            // Runs in both branches, so any loader shown by initView closes once data arrives.
            dialogLoader?.dismiss()
        }
    }

    override fun initView() {
        registerReceiver(statusReceiver, IntentFilter("o3_wallet_connect_status"))
        // A loader requested by isLoading is replaced at once if the intent also carries a URI.
        if (intent.getBooleanExtra("isLoading", false)) {
            dialogLoader?.dismiss()
            dialogLoader = DialogUtils.showLoader(supportFragmentManager, null)
        }
        // A URI passed in the intent takes precedence over both the known site title and the
        // stored URI.
        if (intent.getStringExtra("wcSessionUri") != null) {
            dialogLoader?.dismiss()
            dialogLoader = DialogUtils.showLoader(supportFragmentManager, null)
            BaseApplication.walletConnect.resetSession(intent.getStringExtra("wcSessionUri")!!)
        } else {
            if (BaseApplication.walletConnect.wcWebTitle.isNotEmpty()) {
                loadWcData()
            } else {
                dialogLoader?.dismiss()
                dialogLoader = DialogUtils.showLoader(supportFragmentManager, null)
                // A stored URI that fails to reset the session closes the loader and produces a
                // toast with the error message.
                try {
                    BaseApplication.walletConnect.resetSession(AppPreferences.getString("wcSessionUri"))
                } catch (e: Throwable) {
                    dialogLoader?.dismiss()
                    CommonUtils.showToast(e.message.toString())
                }
            }
        }

        initListeners()

        statusReceiver = WalletConnectStatusBroadCast()
        statusReceiver?.setListener { _, intent ->
            val connectStatus = intent?.getBooleanExtra("isConnect", false) ?: false
            if (connectStatus) {
                // When connected but no site title is known yet, nothing is redrawn.
                if (BaseApplication.walletConnect.wcWebTitle.isNotEmpty()) {
                    loadWcData()
                }
            }
            if (!connectStatus) {
                DialogUtils.showResToast(this, R.string.wallet_connect_disconnected_message)
                finish()
            }
        }

        registerReceiver(statusReceiver, IntentFilter("o3_wallet_connect_status"))
    }

    override fun onDestroy() {
        super.onDestroy()

        statusReceiver?.let { unregisterReceiver(it) }

        // Listeners set by this activity are cleared unless a newer activity has replaced them.
        if (BaseApplication.walletConnect.approvedListener === ownApprovedListener) {
            BaseApplication.walletConnect.approvedListener = {}
        }
        if (BaseApplication.walletConnect.connectedListener === ownConnectedListener) {
            BaseApplication.walletConnect.connectedListener = {}
        }
    }
}
