/*
 * Shows a three-page tab pager for importing a wallet. initView sets a light status bar and then
 * builds the pager. Pages come from fragmentList and tab titles from tabList, both read by the
 * same position.
 */
package com.o3.o3wallet.pages.wallet

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.o3.o3wallet.R
import com.o3.o3wallet.base.BaseActivity
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.databinding.ActivityDotWalletImportBinding

class DotWalletImportActivity : BaseActivity<ActivityDotWalletImportBinding>() {

    private val fragmentList = ArrayList<Fragment>()
    /**
     * These are the string resources for the tab titles, so their order must match the order in
     * which fragments are added to fragmentList.
     */
    private var tabList = arrayListOf(
        R.string.mnemonic,
        R.string.private_key,
        R.string.keystore
    )
    private val importMnemonicFragment by lazy { DotWalletImportFragment() }
    private val importPrivateFragment by lazy { DotWalletImportFragment(1) }
    private val importKeystoreFragment by lazy { DotWalletImportFragment(2) }
    override fun initView() {
        enableLightStatusBar()
        setupViewPager()
    }

    private fun setupViewPager() {
        // The order of these adds sets positions 0, 1 and 2, so getItemCount returns 3.
        fragmentList.add(importMnemonicFragment)
        fragmentList.add(importPrivateFragment)
        fragmentList.add(importKeystoreFragment)

        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                // Returns the cached lazy instance for this position rather than a new fragment.
                return fragmentList[position]
            }
            override fun getItemCount(): Int {
                return fragmentList.size
            }
        }
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            val context: Context = BaseApplication.CONTEXT
            tab.text = context.getString(tabList[position])
        }.attach()
    }

}
