package com.o3.o3wallet.pages.wallet

import android.view.WindowManager
import androidx.navigation.fragment.NavHostFragment
import com.o3.o3wallet.R
import com.o3.o3wallet.base.BaseVMActivity
import org.koin.androidx.viewmodel.ext.android.getViewModel

class HecoWalletDetailActivity: BaseVMActivity<HecoWalletDetailViewModel>(false) {
    private lateinit var navHost: NavHostFragment


    override fun startObserve() {

    }

    override fun getLayoutId() = R.layout.activity_heco_wallet_detail

    override fun createViewModel() = getViewModel<HecoWalletDetailViewModel>()


    override fun initView() {
        initStatusBar()
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        navHost = supportFragmentManager.findFragmentById(R.id.hecoWalletDetailHostFragment) as NavHostFragment

    }

    /**
     * navHost is lateinit and only assigned in initView, so back handling relies on initView
     * having run first.
     */
    override fun onBackPressed() {
        val currentDestination = navHost.navController.currentDestination
        // On walletDetailFragment the activity is closed. On any other destination, or a null one,
        // the default back handling runs.
        if (currentDestination?.id == R.id.walletDetailFragment) {
            finish()
            super.onBackPressed()
        } else {
            super.onBackPressed()
        }
    }

    override fun initData() {

    }

}
