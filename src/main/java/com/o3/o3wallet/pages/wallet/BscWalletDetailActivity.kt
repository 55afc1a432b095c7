/*
 * Hosts the wallet detail screens inside a navigation host fragment, with a translucent light
 * status bar. It also gives those screens a shared view model and a helper that hides the
 * keyboard.
 */
package com.o3.o3wallet.pages.wallet

import android.view.WindowManager
import androidx.navigation.fragment.NavHostFragment
import com.o3.o3wallet.R
import android.os.IBinder
import android.view.inputmethod.InputMethodManager
import androidx.viewbinding.ViewBinding
import com.o3.o3wallet.base.BaseActivity
import org.koin.androidx.viewmodel.ext.android.getViewModel

class BscWalletDetailActivity : BaseActivity<ViewBinding>() {
    private lateinit var navHost: NavHostFragment

    override fun getLayoutResId(): Int {
        return R.layout.activity_bsc_wallet_detail
    }

    override fun initView() {

        enableLightStatusBar()
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // The cast throws if the layout's container is not a NavHostFragment. onBackPressed reads
        // navHost, so initView must run first.
        navHost =
            supportFragmentManager.findFragmentById(R.id.wallet_detail_nav_host_fragment) as NavHostFragment

    }

    override fun initData() {

    }

    /**
     * Built by Koin's getViewModel on first access, then reused for every later read.
     */
    val viewModel by lazy { createViewModel() }

    /**
     * Flag 0 passes no extra hide options for the window identified by token.
     */
    fun hideKeyboard(token: IBinder?) = (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(token, 0)

    private fun createViewModel(): BscWalletDetailViewModel {
        return getViewModel(clazz = BscWalletDetailViewModel::class)
    }

    override fun onBackPressed() {
        val navController = navHost.navController

        // On the wallet_detail destination, back closes the activity. On any other destination the
        // default back handling runs.
        if (navController.currentDestination?.id == R.id.wallet_detail) {
            finish()
            super.onBackPressed()
        } else {
            super.onBackPressed()
        }
    }
}
