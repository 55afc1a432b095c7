/*
 * Runs a two-page ViewPager2 whose pages are built once in init, with a TabLayoutMediator titling
 * each tab by its position. The activity-scoped ETHNftViewModel is bound to the layout, and
 * initData starts fetchNftTxList in a lifecycle coroutine. An observer on nftListState moves the
 * pager to the transaction page when asked and then resets the state. The nav button navigates
 * with navToEthNft.
 */
package com.o3.o3wallet.pages.nft

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.o3.o3wallet.R
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.base.BaseVMFragment
import com.o3.o3wallet.databinding.FragmentEthNftHomeBinding
import kotlinx.coroutines.launch

/**
 * Hosts the NFT token list tab and the NFT transaction list tab.
 */
class EthNftHomeFragment : BaseVMFragment<FragmentEthNftHomeBinding>() {

    /**
     * Filled once in init, so the pager holds exactly these two fragments, token list at 0 and
     * transactions at 1.
     */
    private val fragmentList = ArrayList<Fragment>()
    private lateinit var mViewModel: ETHNftViewModel
    /**
     * Must keep the same length and order as fragmentList, because configureTab indexes it by
     * pager position.
     */
    private val tabTitles = arrayListOf(2131886620, 2131886626)
    private val nftTokenListFragment: EthNftTokenListFragment by lazy { EthNftTokenListFragment() }
    private val nftTransactionListFragment: EthNftTransactionListFragment by lazy { EthNftTransactionListFragment() }

    init {
        fragmentList.add(nftTokenListFragment)
        fragmentList.add(nftTransactionListFragment)
    }

    private fun initListener() {
        binding.nftHomeNavBtn.setOnClickListener { onNftClick(it) }
        binding.nftHomeActionBtn.setOnClickListener { onEmptyClick(it) }
    }

    private fun onNftClick(view: View) {
        Navigation.findNavController(requireView()).navigate(R.id.navToEthNft)
    }

    private fun onEmptyClick(view: View) {
        if (context == null) return
    }

    private fun setupViewPager() {
        binding.nftHomeViewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = fragmentList.size

            // Hands back the same instances each time instead of creating new fragments.
            override fun createFragment(position: Int): Fragment = fragmentList[position]

        }
        TabLayoutMediator(binding.nftHomeTabLayout, binding.nftHomeViewPager, ::configureTab).attach()
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        // Resolves the title through the application context, not this fragment's context.
        tab.text = BaseApplication.CONTEXT.getString(tabTitles[position])
    }

    override fun getLayoutResId(): Int = R.layout.fragment_eth_nft_home

    override fun initData() {
        lifecycleScope.launch {
            mViewModel.fetchNftTxList()
        }
    }

    override fun initObservers() {
        mViewModel.nftListState.observe(viewLifecycleOwner) { jumpToNftTransaction(it) }
    }

    override fun initListeners() {
        mViewModel = getActivityViewModel(ETHNftViewModel::class.java)
    }

    override fun initView() {
        binding.setViewModel(mViewModel)
        initListener()
        setupViewPager()
    }

    private fun jumpToNftTransaction(stateModel: ETHNftViewModel.StateModel) {
        if (stateModel.jumpToTxListFragment == true) {
            // Index 1 is the transaction list, the second entry in fragmentList, and false
            // switches without smooth scrolling.
            binding.nftHomeViewPager.setCurrentItem(1,false)
            // Posting a fresh StateModel makes the observer fire again. It then takes no action
            // unless the default StateModel has jumpToTxListFragment set to true.
            mViewModel.nftListState.value = ETHNftViewModel.StateModel()
        }
    }
}
