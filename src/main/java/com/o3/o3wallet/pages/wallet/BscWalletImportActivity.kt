/*
 * Shows three import pages (mnemonic, private key, keystore) in a ViewPager2 with matching tabs.
 * Each page is a BscWalletImportFragment built with index 0, 1 or 2. The fragment list, the tab
 * titles and the adapter all depend on that same order.
 */
package com.o3.o3wallet.pages.wallet

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.o3.o3wallet.R
import com.o3.o3wallet.base.BaseActivity
import com.o3.o3wallet.base.BaseApplication

class BscWalletImportActivity : BaseActivity<androidx.viewbinding.ViewBinding>() {
    override fun getLayoutResId() = R.layout.activity_wallet_import
    override fun initView() {
        enableLightStatusBar()
        setupViewPager()
    }

    /**
     * Filled in setupViewPager, so it stays empty until initView runs.
     */
    private val fragments = ArrayList<Fragment>()
    /**
     * Index i titles fragments[i], so both lists must keep the same order and length.
     */
    private var tabTitles = arrayListOf(R.string.Common_Mnemonic, R.string.Common_PrivateKey , R.string.Common_Keystore)

    private val mnemonicFragment: BscWalletImportFragment by lazy { BscWalletImportFragment(0) }
    private val privateFragment: BscWalletImportFragment by lazy { BscWalletImportFragment(1) }
    private val keystoreFragment: BscWalletImportFragment by lazy { BscWalletImportFragment(2) }

    private fun setupViewPager() {
        fragments.add(mnemonicFragment)
        fragments.add(privateFragment)
        fragments.add(keystoreFragment)

        // Keeps one neighbouring page on each side alive, which covers the other two pages from
        // the middle tab.
        findViewById<ViewPager2>(R.id.walletImportPagerVP).offscreenPageLimit = 1
        // createFragment returns the stored instances instead of new ones. getItemCount is 3 once
        // setupViewPager has added them.
        findViewById<ViewPager2>(R.id.walletImportPagerVP).adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }
            override fun getItemCount(): Int {
                return fragments.size
            }
        }

        // Looks up each tab's position in tabTitles. A page added without a title at the same
        // index would go out of range.
        TabLayoutMediator(findViewById(R.id.walletImportTab), findViewById(R.id.walletImportPagerVP))
        { tab, position ->
            tab.text = BaseApplication.CONTEXT.getString(tabTitles[position])
        }.attach()
    }
}
