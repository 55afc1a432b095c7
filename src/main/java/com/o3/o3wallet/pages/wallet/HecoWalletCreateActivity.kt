/*
 * Hosts the Heco wallet-creation navigation flow. It copies the "walletType" intent extra into the
 * view model before the fragments run, then binds the nav host from the layout. Leaving the first
 * screen takes two back presses within 1.5 seconds, while deeper screens pop normally.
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

/** Heco 钱包创建页 */
class HecoWalletCreateActivity : BaseActivity<ViewBinding>() {

    private lateinit var navHost: NavHostFragment

    /** 是否等待二次退出 */
    private var exitPending = false

    override fun getLayoutResId() = R.layout.activity_heco_create_wallet

    val viewModel: HecoWalletCreateViewModel by lazy { getViewModel() }

    override fun initView() {
        enableLightStatusBar()

        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        // 获取跳转参数
        val chainType = intent.getStringExtra("walletType")
        // A missing or empty extra stores "" instead of keeping the view model's NEO default.
        if (chainType.isNullOrEmpty()) {
            viewModel.chainType = ""
        } else {
            viewModel.chainType = chainType!!
        }

        // navHost is lateinit and read by onBackPressed, so this lookup has to finish in initView
        // before any back press.
        navHost = supportFragmentManager.findFragmentById(R.id.walletCreateContainer)
                as NavHostFragment
        val navController = navHost.navController
        navController.setGraph(navController.graph)
    }

    override fun onBackPressed() {
        if (navHost.navController.currentDestination?.id == R.id.walletCreateFragment) {
            // The first press only arms exitPending and shows the toast; a second press while the
            // flag is still true finishes the activity.
            if (!exitPending) {
                exitPending = true
                DialogUtils.showResToast(this, R.string.common_exit_toast)
                // Clears the flag after 1500 ms, so a second press at 2 s shows the toast again
                // instead of exiting.
                GlobalScope.launch(Dispatchers.Main) {
                    delay(1500)
                    exitPending = false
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
