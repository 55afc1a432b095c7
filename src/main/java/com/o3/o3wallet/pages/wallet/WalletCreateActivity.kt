/*
 * Hosts the wallet-creation navigation graph, passing the caller's walletType extra to the start
 * destination as arguments. It also guards leaving from the first screen. There, one back press
 * shows a toast and arms exitPrompted for 1.5 seconds, and a second press in that window finishes
 * the activity. On other destinations back gets default handling.
 */
package com.o3.o3wallet.pages.wallet

import android.view.WindowManager
import androidx.navigation.fragment.NavHostFragment
import com.o3.o3wallet.R
import com.o3.o3wallet.base.BaseActivity
import com.o3.o3wallet.databinding.ActivityWalletCreateBinding
import com.o3.o3wallet.utils.DialogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WalletCreateActivity : BaseActivity<ActivityWalletCreateBinding>() {

    private lateinit var navHost: NavHostFragment
    /**
     * Set by the first back press on walletCreateFragment and cleared by a delayed coroutine.
     */
    private var exitPrompted = false

    override fun initView() {
        enableLightStatusBar()
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        navHost = supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        // The two required builder arguments are empty; a missing walletType extra also becomes an
        // empty string.
        val navGraphBundle =  WalletCreateFragmentArgs.Builder("","")
                .setWalletType(intent.getStringExtra("walletType") ?: "")
                .build().toBundle()

        val navController = navHost.navController
        // Sets the same graph again so that its start destination receives navGraphBundle as
        // arguments.
        navController.setGraph(navHost.navController.graph, navGraphBundle)
    }

    override fun onBackPressed() {
        val destinationId = navHost.navController.currentDestination?.id
        if (destinationId == R.id.walletCreateFragment) {
            // First press shows a hint; a second press within 1.5 s exits
            if (!exitPrompted) {
                exitPrompted = true
                DialogUtils.showResToast(this,R.string.wallet_back_exit)
                // Running on Main keeps this write to exitPrompted on the same thread as
                // onBackPressed.
                GlobalScope.launch(Dispatchers.Main) {
                    delay(1500)
                    exitPrompted = false
                }
            } else {
                finish()
                super.onBackPressed()
            }
        }
        else {
            super.onBackPressed()
        }
    }
}
