/*
 * Hosts the DOT wallet detail screens in a navigation host, draws the layout behind a translucent
 * light status bar, and closes itself on back when the manage screen is showing. navHost is
 * assigned only in initData, so onBackPressed needs initData to have run first.
 */
package com.o3.o3wallet.pages.wallet

import android.view.WindowManager
import androidx.navigation.fragment.NavHostFragment
import com.o3.o3wallet.R
import com.o3.o3wallet.base.BaseVMActivity
import com.o3.o3wallet.databinding.ActivityDotWalletDetailBinding
import org.koin.androidx.viewmodel.ext.android.getViewModel

class DotWalletDetailActivity : BaseVMActivity<ActivityDotWalletDetailBinding>(false) {

    private lateinit var viewModel: DotWalletDetailViewModel
    private lateinit var navHost: NavHostFragment

    override fun getLayoutResId() = R.layout.activity_dot_wallet_detail

    override fun initView() {
        viewModel = getViewModel(null, DotWalletDetailViewModel::class, null)
    }

    override fun initObservers() {

    }

    override fun initListeners() {
    }

    override fun initData() {
        enableLightStatusBar()
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        navHost =
            supportFragmentManager.findFragmentById(R.id.dot_wallet_detail_nav_host_fragment) as NavHostFragment
    }

    /**
     * On the manage fragment the activity finishes. super.onBackPressed still runs in every case,
     * so on other screens it handles the back press as usual.
     */
    override fun onBackPressed() {
        navHost.navController.currentDestination?.let {
            if (it.id == R.id.DotWalletManageFragment) {
                finish()
            }
        }
        super.onBackPressed()
    }

}
