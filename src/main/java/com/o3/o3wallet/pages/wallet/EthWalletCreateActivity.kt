/*
 * Hosts the wallet creation flow in a navigation host and records in the view model which chain it
 * is for. The chain name comes from the intent's chainType extra and defaults to the ETH name.
 * Back presses go to the normal handler, except on the EthWalletFragment destination, where a
 * second press within 1500 ms is needed to leave.
 */
package com.o3.o3wallet.pages.wallet

import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.o3.o3wallet.R
import com.o3.o3wallet.base.BaseVMActivity
import com.o3.o3wallet.databinding.ActivityEthWalletCreateBinding
import com.o3.o3wallet.models.ChainEnum
import com.o3.o3wallet.utils.DialogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel

class EthWalletCreateActivity : BaseVMActivity<ActivityEthWalletCreateBinding>(false) {

    /**
     * True while the exit prompt is open; a coroutine resets it after 1500 ms.
     */
    private var backPressPending = false
    private lateinit var navHost: NavHostFragment

    lateinit var mViewModel: EthWalletCreateViewModel

    override fun getLayoutResId() = R.layout.activity_eth_wallet_create

    override fun initObservers() {
    }

    override fun initListeners() {
    }

    override fun initView() {
        mViewModel = getViewModel(clazz = EthWalletCreateViewModel::class)
        mViewModel.chainType = intent.getStringExtra("chainType") ?: ChainEnum.ETH.name
    }

    override fun initData() {
        enableLightStatusBar()
        // These two flags let the layout extend under a translucent status bar.
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // This must be set before any back press, since onBackPressed reads navHost without a
        // check.
        navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    }

    override fun onBackPressed() {
        // With no current destination, the default back handling runs.
        val destination = navHost.navController.currentDestination ?: return super.onBackPressed()
        if (destination.id == R.id.EthWalletFragment) {
            if (!backPressPending) {
                backPressPending = true
                DialogUtils.showResToast(this, R.string.press_again_exit_app)
                lifecycleScope.launch(Dispatchers.Main) {
                    // Because the coroutine runs in lifecycleScope, the reset is cancelled if the
                    // activity is destroyed first.
                    delay(1500)
                    backPressPending = false
                }
            } else {
                finish()
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }
}
