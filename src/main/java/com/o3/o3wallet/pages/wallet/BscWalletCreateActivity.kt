/*
 * Hosts the wallet-creation navigation graph and passes the requested wallet type to its fragments
 * through a ViewModel. initView stores the "walletType" extra in the ViewModel before any fragment
 * reads it. onBackPressed turns the first back press on the create-form destination into a hint
 * and closes the screen only on a second press.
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

class BscWalletCreateActivity: BaseActivity<ViewBinding>() {

    override fun getLayoutResId() = R.layout.activity_bsc_wallet_create

    // true while the "press back again to exit" hint is pending
    private var isExitPending = false
    private lateinit var navHost: NavHostFragment

    override fun initView() {
        enableLightStatusBar()
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        // A missing extra becomes an empty string, which replaces the ViewModel's default chain
        // name. This is also the first access, so it creates the lazy ViewModel.
        viewModel.walletType = intent.getStringExtra("walletType")?:""

        navHost = supportFragmentManager.findFragmentById(R.id.walletCreateNavHost) as NavHostFragment
        
        navHost.navController.apply {
            graph = navHost.navController.graph
        }
    }

    override fun initData() {}

    val viewModel by lazy { initVM() }

    private fun initVM(): BscWalletCreateViewModel {
        return getViewModel()
    }

    override fun onBackPressed() {
        val navController = navHost.navController
        // Every other destination falls through to the default back handling below.
        if(navController.currentDestination?.id == R.id.bscWalletCreateFragment){
            // a second back press within 1.5 seconds closes the screen
            if(!isExitPending){
                isExitPending = true
                DialogUtils.showResToast(this, R.string.again_back_tv)
                // The flag resets 1500 ms later on the main thread, so a press after that shows
                // the hint again instead of closing.
                GlobalScope.launch(Dispatchers.Main) {
                    delay(1500)
                    isExitPending = false
                }
            }else{
                finish()
                super.onBackPressed()
            }
        }else{
            super.onBackPressed()
        }
    }
}
