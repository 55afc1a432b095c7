/*
 * Sets up a three-tab pager for importing a wallet by mnemonic, private key or keystore. Each tab
 * is a HecoWalletImportFragment built with its index 0 to 2. The same position is used in both the
 * fragments list and tabTitles, so the two lists must stay the same length and in the same order.
 */
package com.o3.o3wallet.pages.wallet

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.o3.o3wallet.R
import com.o3.o3wallet.base.BaseActivity
import com.o3.o3wallet.base.BaseApplication

class HecoWalletImportActivity: BaseActivity<androidx.viewbinding.ViewBinding>() {
    /**
     * Filled only by setupViewPager, so a second call would add the three fragments again.
     */
    private val fragments = ArrayList<Fragment>()
    private val tabTitles = arrayListOf(R.string.import_mnemonic, R.string.import_private_key, R.string.import_keystore)
    private val mnemonicFragmentLazy by lazy { HecoWalletImportFragment(0) }
    private val privateFragmentLazy by lazy { HecoWalletImportFragment(1) }
    private val keystoreFragmentLazy by lazy { HecoWalletImportFragment(2) }

    override fun getLayoutResId() = R.layout.activity_heco_wallet_import

    override fun initView() {
        enableLightStatusBar()
        setupViewPager()
    }

    private fun setupViewPager(){
        fragments.add(mnemonicFragmentLazy)
        fragments.add(privateFragmentLazy)
        fragments.add(keystoreFragmentLazy)

        val viewPagerVP = findViewById<ViewPager2>(R.id.walletImportPagerVP)
        viewPagerVP.apply {
            // One page on each side of the current page stays created, so from the first tab the
            // keystore tab is not built yet.
            offscreenPageLimit = 1
            adapter = object : FragmentStateAdapter(this@HecoWalletImportActivity) {
                // Returns the fragment instances already held in the list instead of creating new
                // ones.
                override fun createFragment(position: Int): Fragment= fragments[position]

                override fun getItemCount(): Int = fragments.size
            }
        }

        TabLayoutMediator(
            findViewById(R.id.walletImportTab),
            viewPagerVP,
            object : TabLayoutMediator.TabConfigurationStrategy {
                override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
                    // Titles are looked up through BaseApplication.CONTEXT rather than through
                    // this activity.
                    tab.text = BaseApplication.CONTEXT.getString(tabTitles[position])
                }
            }
        ).attach()
    }




}
