/*
 * Hosts the wallet detail screen, which is a navigation host with a translucent, light status bar.
 * The view model is obtained in initView, and initData adjusts the window and finds the
 * NavHostFragment.
 */
package com.o3.o3wallet.pages.wallet

import android.view.WindowManager
import androidx.navigation.fragment.NavHostFragment
import com.o3.o3wallet.R
import com.o3.o3wallet.base.BaseVMActivity
import com.o3.o3wallet.databinding.ActivityWalletDetailBinding
import org.koin.androidx.viewmodel.ext.android.getViewModel

class WalletDetailActivity : BaseVMActivity<ActivityWalletDetailBinding>(false) {
    override fun getLayoutResId(): Int = R.layout.activity_wallet_detail
    private lateinit var viewModel: WalletDetailViewModel
    private lateinit var navHostFragment: NavHostFragment

    override fun initView() {
        viewModel = getViewModel()
    }

    override fun initData() {
        enableLightStatusBar()
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // The cast throws if the layout has no NavHostFragment with this id.
        navHostFragment =
            supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
    }

    override fun onBackPressed() {
        // finish is called before super, so the activity closes even when the navigation host has
        // a back-stack entry it could pop.
        finish()
        super.onBackPressed()
    }

    override fun initListeners() {

    }

    override fun initObservers() {

    }
}
