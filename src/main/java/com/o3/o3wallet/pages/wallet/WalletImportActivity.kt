/*
 * Builds a three-tab import screen in which each tab is a WalletImportFragment, created with no
 * argument, with 1 and with 2. All three fragments receive the same "walletType" from the
 * launching intent, or the NEO name if the intent has none. ViewPager2 serves the fragments from
 * fragmentList, and TabLayoutMediator labels each tab from tabList at the same position. Both
 * lists therefore have to stay the same length and order.
 */
package com.o3.o3wallet.pages.wallet

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.o3.o3wallet.R
import com.o3.o3wallet.base.BaseActivity
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.databinding.ActivityWalletImportBinding
import com.o3.o3wallet.models.ChainEnum

class WalletImportActivity : BaseActivity<ActivityWalletImportBinding>() {

    // region fragment list
    private val fragmentList = ArrayList<Fragment>()

    /**
     * String resource ids indexed by tab position, matching fragmentList order: private key,
     * encrypted key, key file.
     */
    private var tabList = arrayListOf(
        R.string.private_key,
        R.string.encrypted_key,
        R.string.key_file
    )

    private val importPrivateFragment by lazy {
        WalletImportFragment()
    }
    private val importEncryptedFragment by lazy {
        WalletImportFragment(1)
    }
    private val importFileFragment by lazy {
        WalletImportFragment(2)
    }
    // endregion


    override fun initView() {
        enableLightStatusBar()

        setupViewPager()
    }

    private fun setupViewPager() {

        // For example, a launch without the extra imports as NEO.
        val walletType = intent.getStringExtra("walletType") ?: ChainEnum.NEO.name

        // Each fragment gets its own Bundle, so changing one fragment's arguments does not touch
        // the others.
        val privateArgs = Bundle()
        privateArgs.putString("walletType", walletType)
        importPrivateFragment.arguments = privateArgs
        fragmentList.add(importPrivateFragment)

        val encryptedArgs = Bundle()
        encryptedArgs.putString("walletType", walletType)
        importEncryptedFragment.arguments = encryptedArgs
        fragmentList += importEncryptedFragment

        val fileArgs = Bundle()
        fileArgs.putString("walletType", walletType)
        importFileFragment.arguments = fileArgs
        fragmentList += importFileFragment

        // Keeps one page on each side of the visible one alive.
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            // Returns the instances already held in the list instead of building new ones per
            // position.
            override fun createFragment(position: Int): Fragment =
                fragmentList[position]

            override fun getItemCount(): Int = fragmentList.size
        }
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            configureTab(tab, position)
        }.attach()
    }

    private fun configureTab(
            tab: TabLayout.Tab,
            position: Int
    ) {
        // Reads the title through the application context rather than this activity.
        tab.text = BaseApplication.CONTEXT.getString(tabList[position])
    }

}
