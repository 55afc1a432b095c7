/*
 * Shows two BtcWalletImportFragment pages in a ViewPager2 with matching tabs. The
 * default-constructed fragment sits under the mnemonic title, and the one built with 1 sits under
 * the private-key title. setupViewPager fills the fragments list, and both the adapter and
 * TabLayoutMediator read it by position.
 */
package com.o3.o3wallet.pages.wallet

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.o3.o3wallet.R
import com.o3.o3wallet.base.BaseActivity
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.databinding.ActivityBtcWalletImportBinding

class BtcWalletImportActivity : BaseActivity<ActivityBtcWalletImportBinding>() {

    /**
     * Order here sets both the page order and which tabTitles entry each page gets.
     */
    private val fragments = ArrayList<Fragment>()

    private var tabTitles: ArrayList<Int> = arrayListOf(R.string.btc_wallet_import_mnemonic, R.string.wallet_import_private_key)
    private val mnemonicFragment by lazy {
        BtcWalletImportFragment()
    }
    private val privateKeyFragment by lazy {
        BtcWalletImportFragment(1)
    }

    override fun initView() {
        enableLightStatusBar()
        setupViewPager()
    }

    private fun setupViewPager() {
        fragments.add(mnemonicFragment)
        fragments.add(privateKeyFragment)
        // With only two pages, a limit of 1 keeps the off-screen page created.
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                // Returns the same lazily built instance for a position every time, not a new
                // fragment.
                return fragments[position]
            }

            override fun getItemCount(): Int {
                return fragments.size
            }
        }
        TabLayoutMediator(binding.tabLayout, binding.viewPager, object : TabLayoutMediator.TabConfigurationStrategy {
            override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
                bindTabTitle(tab, position)
            }
        }).attach()
    }


    private fun bindTabTitle(tab: TabLayout.Tab, position: Int) {
        // position indexes tabTitles directly, so a page without a matching title would throw
        // IndexOutOfBoundsException.
        tab.text = BaseApplication.CONTEXT.getString(tabTitles[position])
    }



}
