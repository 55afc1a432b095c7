/*
 * Hosts the BTC wallet detail navigation graph in a window with a light status bar, translucent
 * status and in-screen layout. It gets its view model from Koin. On the btcWalletDetailFragment
 * destination, back finishes the activity; elsewhere the default back handling runs.
 */
package com.o3.o3wallet.pages.wallet

import android.view.WindowManager
import androidx.navigation.fragment.NavHostFragment
import com.o3.o3wallet.R
import com.o3.o3wallet.base.BaseVMActivity
import com.o3.o3wallet.databinding.ActivityBtcWalletDetailBinding
import org.koin.androidx.viewmodel.ext.android.getViewModel

class BtcWalletDetailActivity : BaseVMActivity<ActivityBtcWalletDetailBinding>(false) {

    private lateinit var viewModel: BtcWalletDetailViewModel
    private lateinit var navHost: NavHostFragment

    override fun initView() {

        viewModel = getViewModel()

    }

    override fun initData() {
        enableLightStatusBar()  //状态栏
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        // navHost must be assigned here before onBackPressed reads it; the cast throws if the
        // container is not a NavHostFragment.
        navHost = supportFragmentManager.findFragmentById(R.id.navhost_btc_wallet_detail) as NavHostFragment
    }

    override fun initObservers() {
    }

    override fun initListeners() {
    }

    override fun onBackPressed() {
        // A null current destination falls through to the default back handling.
        if (navHost.navController.currentDestination != null && navHost.navController.currentDestination!!.id == R.id.btcWalletDetailFragment) {
            finish()
            super.onBackPressed()
        } else {
            super.onBackPressed()
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_btc_wallet_detail
    }

}
