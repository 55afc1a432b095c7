/*
 * Hosts SwapPagerFragment as the only page of a ViewPager2 with swiping turned off. The page
 * instance is created once, when this fragment is constructed, and createFragment hands back that
 * same instance.
 */
package com.o3.o3wallet.pages.main

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.o3.o3wallet.R
import com.o3.o3wallet.base.BaseVMFragment
import com.o3.o3wallet.databinding.FragmentSwapBinding

class SwapFragment : BaseVMFragment<FragmentSwapBinding>(false) {

    override fun getLayoutResId() = R.layout.fragment_swap
    private lateinit var viewModel: MainViewModel
    private val fragmentList = ArrayList<Fragment>()
    private val swapFragment by lazy { SwapPagerFragment() }
    private val titleList by lazy {
        arrayListOf(
            getString(R.string.swap_tab_title)
        )
    }

    init {
        fragmentList.add(swapFragment)
    }


    override fun initView() {
        initViewPager()
    }

    private fun initViewPager() {
        binding.viewPager.offscreenPageLimit = 1
        // getItemCount is fixed at 1 and must match the size of fragmentList, because
        // createFragment indexes that list directly. Adding a page means updating both.
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment = fragmentList[position]
            override fun getItemCount(): Int = 1
        }
        binding.viewPager.setCurrentItem(0)
        // With user input off, swipes cannot change the page, so the setCurrentItem(0) call above
        // is the only page selection.
        binding.viewPager.isUserInputEnabled = false
    }

    override fun initListeners() {
        viewModel = getActivityViewModel(MainViewModel::class.java)
    }

    override fun initObservers() {
    }

    override fun initData() {
    }
}
