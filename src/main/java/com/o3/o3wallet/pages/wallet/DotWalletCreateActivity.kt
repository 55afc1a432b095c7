/*
 * Hosts the wallet-creation navigation flow and hands the chosen wallet type from the launching
 * intent to the shared view model. Its fragments render inside the nav host found here. Back
 * presses pass straight through except on the success screen. There the first press only shows a
 * toast and arms a flag for 1.5 s, and a second press within that window finishes the activity.
 */
package com.o3.o3wallet.pages.wallet

import android.view.WindowManager
import androidx.navigation.fragment.NavHostFragment
import com.o3.o3wallet.R
import androidx.viewbinding.ViewBinding
import com.o3.o3wallet.base.BaseActivity
import com.o3.o3wallet.utils.DialogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel

class DotWalletCreateActivity : BaseActivity<ViewBinding>() {

    /**
     * Set by the first back press on the success screen and cleared by the delayed coroutine;
     * while it is true, the next press finishes the activity.
     */
    private var backPressPending = false

    private lateinit var navHost: NavHostFragment

    override fun getLayoutResId() = R.layout.activity_dot_wallet_create

    val viewModel by lazy { getViewModel<DotWalletCreateViewModel>() }

    override fun initView() {
        enableLightStatusBar()
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        // A missing extra overwrites the view model's NEO default with an empty string.
        viewModel.chainName = intent.getStringExtra("walletType") ?: ""


        navHost = supportFragmentManager.findFragmentById(R.id.dotWalletCreateNavHost) as NavHostFragment

        navHost.navController.setGraph(navHost.navController.graph)
    }

    override fun initData() {
    }

    override fun onBackPressed() {
        // A null destination gives a null id, which never equals the success id, so the press
        // falls through to normal back handling.
        val currentFragment = navHost.navController.currentDestination?.id
        if (currentFragment == R.id.walletCreateSuccessFragment) {
            if (!backPressPending) {
                backPressPending = true
                DialogUtils.showResToast(this, R.string.confirm_back)
                // a second back press within 1.5 s leaves the screen
                GlobalScope.launch(Dispatchers.Main) {
                    delay(1500)
                    backPressPending = false
                }
            } else {
                // finish() runs before super so the activity closes even if the default handler
                // would only pop a fragment.
                finish()
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }
}
