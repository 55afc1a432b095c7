/*
 * Hosts the wallet detail screens in a navigation host and gets its view model from Koin the first
 * time it is used. navHost is a lateinit set only in initView, and onBackPressed reads it, so a
 * back press before initView runs would throw.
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

class HecoWalletDetailActivity: BaseActivity<ViewBinding>() {
    private lateinit var navHost: NavHostFragment


    override fun getLayoutResId() = R.layout.activity_heco_wallet_detail

    val viewModel by lazy { getViewModel<HecoWalletDetailViewModel>() }

    /**
     * Passing 0 as the flags argument sets no extra hide options; the caller supplies the window
     * token of the view that has focus.
     */
    fun hideKeyboard(token: IBinder?) = (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(token, 0)


    override fun initView() {
        enableLightStatusBar()
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        navHost = supportFragmentManager.findFragmentById(R.id.hecoWalletDetailHostFragment) as NavHostFragment

    }

    override fun onBackPressed() {
        val currentDestination = navHost.navController.currentDestination
        // Only on the walletDetailFragment destination is the activity finished; on any other
        // destination the press goes to the default back handling.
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
