/*
 * Shows one import fragment per method in a ViewPager2 with a matching tab strip, and tells each
 * fragment which chain to target. initData builds the fragments and the adapter in one pass. Tab
 * titles are looked up by page position, so the order of the fragments and the order of tabTitles
 * must stay aligned.
 */
package com.o3.o3wallet.pages.wallet

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.o3.o3wallet.R
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.base.BaseVMActivity
import com.o3.o3wallet.databinding.ActivityEthWalletImportBinding
import com.o3.o3wallet.models.ChainEnum
import org.koin.androidx.viewmodel.ext.android.getViewModel

class EthWalletImportActivity : BaseVMActivity<ActivityEthWalletImportBinding>(false) {

    companion object {
        private fun configureTab(activity: EthWalletImportActivity, tab: TabLayout.Tab, position: Int) {
            tab.text = (BaseApplication.CONTEXT.getString(activity.tabTitles[position]))
        }
    }

    override fun getLayoutResId() = 2131492918

    private val fragments = arrayListOf<Fragment>()

    /**
     * configureTab reads this list by page position: 0 is mnemonic, 1 is private key and 2 is
     * keystore, the same order in which the fragments are added.
     */
    private val tabTitles = arrayListOf(R.string.wallet_import_mnemonic, R.string.login_import_wallet_private_private_key, R.string.wallet_import_keystore)

    private lateinit var viewModel: EthWalletImportViewModel

    private val mnemonicFragment by lazy {
        // The constructor argument matches this fragment's page index and the tab title at that
        // index.
        EthWalletImportFragment(0)
    }
    private val privateFragment by lazy {
        EthWalletImportFragment(1)
    }
    private val keystoreFragment by lazy {
        EthWalletImportFragment(2)
    }

    override fun initView() {
        viewModel = getViewModel()
    }

    override fun initData() {
        enableLightStatusBar()
        setupViewPager()
    }

    private fun setupViewPager() {
        // Falls back to the ETH enum name when the launching intent carries no chainType extra.
        val chainType = intent.getStringExtra("chainType") ?: ChainEnum.ETH.name
        val mnemonicFragment = this.mnemonicFragment
        mnemonicFragment.arguments = Bundle().let {
            it.putString("chainType", chainType)
            it
        }
        fragments.add(mnemonicFragment)
        val privateFragment = this.privateFragment
        privateFragment.arguments = Bundle().let {
            it.putString("chainType", chainType)
            it
        }
        fragments.add(privateFragment)
        val keystoreFragment = this.keystoreFragment
        keystoreFragment.arguments = Bundle().let {
            it.putString("chainType", chainType)
            it
        }
        fragments.add(keystoreFragment)
        // Keeps one page on each side of the visible page alive.
        binding.viewPager.offscreenPageLimit = 1
        // The adapter returns the instances built above, so the page count equals the size of the
        // fragments list, which is three after this method runs.
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = fragments.size
            override fun createFragment(position: Int) = fragments[position]
        }
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position -> configureTab(this@EthWalletImportActivity, tab, position) }.attach()
    }

    override fun initObservers() {}

    override fun initListeners() {}

}
