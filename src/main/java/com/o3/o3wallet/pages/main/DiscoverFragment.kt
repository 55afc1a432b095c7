/*
 * Shows the discover page, a three-tab pager of apps, news and a community web view, plus a text
 * that opens the app search screen. The three child fragments are created when this fragment is
 * constructed, and the adapter hands out those same instances by position.
 */
package com.o3.o3wallet.pages.main

import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.o3.o3wallet.R
import com.o3.o3wallet.base.BaseFragment
import com.o3.o3wallet.databinding.FragmentDiscoverBinding
import com.o3.o3wallet.fragments.WebViewFragment
import com.o3.o3wallet.pages.apps.AppSearchActivity

/**
 * 发现主页面
 */
class DiscoverFragment : BaseFragment<FragmentDiscoverBinding>() {

    private val fragmentList = ArrayList<Fragment>()
    /**
     * Lazy because getString needs an attached context; it is first read when the pager asks for
     * its item count or a tab title.
     */
    private val titleList by lazy {
        arrayListOf(
            getString(R.string.discover_tab_app),
            getString(R.string.discover_tab_news),
            getString(R.string.discover_tab_community)
        )
    }

    private val appsFragment by lazy { AppsFragment() }
    private val newsFragment by lazy { NewsFragment() }
    private val communityFragment by lazy { WebViewFragment() }

    /**
     * Reading the lazy properties here creates all three fragments at construction, in the order
     * that matches titleList.
     */
    init {
        fragmentList.add(appsFragment)
        fragmentList.add(newsFragment)
        fragmentList.add(communityFragment)
    }

    override fun initView() {
        //viewpager的初始化设置
        setupViewPager()
        //跳转app搜索页面的options
        val options = ActivityOptions.makeCustomAnimation(
            activity,
            R.anim.slide_in_right,
            R.anim.slide_out_left
        ).toBundle()
        //点击打开搜索页面
        binding.emptyText.setOnClickListener {
            openAppSearch(options, it)
        }
    }

    //打开app搜索
    private fun openAppSearch(options: Bundle?, it: View?) {
        val intent = Intent(context, AppSearchActivity::class.java)
        startActivity(intent, options)
    }

    //设置viewpager的数据
    private fun setupViewPager() {
        binding.viewPager.apply {
            // Keeps one page on either side of the current page alive, so with three tabs the
            // middle tab keeps both neighbours loaded.
            offscreenPageLimit = 1
            adapter = object : FragmentStateAdapter(this@DiscoverFragment) {
                override fun createFragment(position: Int): Fragment {
                    // Returns the stored instance rather than a new one, so a position always maps
                    // to the same fragment object.
                    return fragmentList[position]
                }

                override fun getItemCount(): Int {
                    // The count comes from the title list, which has three entries to match the
                    // three fragments in fragmentList.
                    return titleList.size
                }

            }
        }
        // The mediator is attached without keeping a reference, so calling setupViewPager again
        // would leave the earlier mediator attached.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            setupTabTitle(tab, position)
        }.attach()
    }

    //设置viewpager的标题
    private fun setupTabTitle(tab: TabLayout.Tab, position: Int) {
        tab.text = titleList[position]
    }

    override fun initData() {

    }

}
