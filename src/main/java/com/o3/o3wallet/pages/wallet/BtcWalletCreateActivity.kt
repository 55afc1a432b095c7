/*
 * Hosts the navigation graph for creating a wallet for one chain, which is taken from the
 * "walletType" intent extra and stored on the view model before any screen is shown. A destination
 * listener recolours the root layout as the user moves between screens: white for the form, blue
 * for the success screens. Back presses on the entrance screen need a second press within 1.5
 * seconds to close the activity; back on every other screen is passed to the default handling.
 */
package com.o3.o3wallet.pages.wallet

import android.view.WindowManager
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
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

class BtcWalletCreateActivity : BaseActivity<ViewBinding>() {

    private lateinit var navHost: NavHostFragment
    /**
     * Set by the first back press on the entrance screen and cleared 1.5 seconds later by a
     * coroutine, so only a second press inside that window exits.
     */
    private var exitPending = false

    override fun getLayoutResId(): Int {
        return R.layout.activity_btc_wallet_create
    }

    override fun initData() {
    }

    /**
     * Lazily resolved through Koin on first access, so the chain can be written to it in initView.
     */
    val viewModel by lazy { createViewModel() }

    private fun createViewModel() : BtcWalletCreateViewModel {
       return getViewModel<BtcWalletCreateViewModel>()
    }

    override fun initView() {
        enableLightStatusBar()
        window.addFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
        )
        window.addFlags(
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
        )
        // A missing extra becomes an empty string, so chain is never null.
        viewModel.chain = intent.getStringExtra("walletType") ?: ""

        navHost = supportFragmentManager.findFragmentById(R.id.btcWalletCreateNavHostFragment) as NavHostFragment

        // Re-applies the graph already inflated from the layout's nav host.
        navHost.navController.setGraph(navHost.navController.graph)

        // Destinations not listed here keep whatever background colour was last set.
        navHost.navController.addOnDestinationChangedListener { controller, destination, arguments ->
            when (destination.id) {
                R.id.btcWalletCreateFragment -> findViewById<LinearLayout>(R.id.btcWalletCreateBoxLL).setBackgroundColor(ContextCompat.getColor(this,R.color.white))

                R.id.walletCreateSuccessFragment -> findViewById<LinearLayout>(R.id.btcWalletCreateBoxLL).setBackgroundColor(ContextCompat.getColor(this,R.color.blue))
                R.id.walletImportSuccessFragment -> findViewById<LinearLayout>(R.id.btcWalletCreateBoxLL).setBackgroundColor(ContextCompat.getColor(this,R.color.blue))
                R.id.importKeyObserveSuccessFragment -> findViewById<LinearLayout>(R.id.btcWalletCreateBoxLL).setBackgroundColor(ContextCompat.getColor(this,R.color.blue))
            }
        }
    }

    override fun onBackPressed() {
        // A null current destination counts as not the entrance, so back falls to the default
        // handling.
        val isEntranceFragment = navHost.navController.currentDestination?.id  == R.id.btcWalletEntranceFragment
        when {
            // First back press on the entrance screen only warns; a second one within 1.5 s exits
            isEntranceFragment && !exitPending -> {
                exitPending = true

                DialogUtils.showResToast(this, R.string.double_tap_to_exit)

                // GlobalScope keeps the reset running even if the activity finishes first, and
                // Dispatchers.Main writes the flag on the UI thread.
                GlobalScope.launch(Dispatchers.Main) {
                    delay(1500)
                    exitPending = false
                }
            }

            isEntranceFragment && exitPending -> {
                finish()
                super.onBackPressed()
            }

            else -> super.onBackPressed()
        }

    }

}
