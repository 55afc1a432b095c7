/*
 * Hosts a navigation graph for the wallet detail screens and reads the chain type from the
 * launching intent. It draws under a translucent status bar. Back on the wallet manager
 * destination finishes the activity, while other destinations use default back handling.
 */
package com.o3.o3wallet.pages.wallet

import android.view.Window
import android.view.WindowManager
import androidx.navigation.fragment.NavHostFragment
import com.o3.o3wallet.R
import com.o3.o3wallet.base.BaseVMActivity
import com.o3.o3wallet.databinding.ActivityEthWalletDetailBinding
import com.o3.o3wallet.models.ChainEnum
import org.koin.androidx.viewmodel.ext.android.getViewModel

class EthWalletDetailActivity: BaseVMActivity<ActivityEthWalletDetailBinding>(false) {
    override fun getLayoutResId(): Int {
        return R.layout.activity_eth_wallet_detail
    }

    private lateinit var viewModel: EthWalletDetailViewModel
    private var chainType = ""
    private lateinit var  navHost: NavHostFragment

    override fun initView() {
        viewModel = getViewModel()
        // Falls back to ETH when the intent has no "chainType" extra.
        chainType = intent.getStringExtra("chainType") ?: ChainEnum.ETH.name
        viewModel.walletPassword = chainType
    }

    override fun initListeners() {
    }

    override fun initData() {
        enableLightStatusBar()
        val window: Window = window
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // onBackPressed reads navHost, so a back press before initData runs would hit an
        // uninitialised lateinit.
        navHost = supportFragmentManager.findFragmentById(R.id.eth_nav_host_fragment) as NavHostFragment
    }

    override fun initObservers() {
    }

    override fun onBackPressed() {
        when (navHost.navController.currentDestination?.id) {
            R.id.eth_wallet_manager -> {
                finish()
                super.onBackPressed()
            }
            else -> {
                super.onBackPressed()
            }
        }
    }

}
