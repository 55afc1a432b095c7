/*
 * Builds an apps page from AppsViewModel's appsLiveData: a banner carousel, a paged
 * recommended-apps pager, and one section per app category, each with its own horizontal pager.
 * Each emission may carry only some fields, and the observer renders just the non-null ones, so
 * banners, recommendations, categories and a single category's app list can arrive separately. A
 * category's app list is placed by finding its position in mViewModel.appTypes and taking the
 * container child at that position, so the sections from renderAppTypes must already exist in that
 * same order. Banner lists are cached on the view model, so that later emissions only refresh the
 * adapter when the content changed.
 */
package com.o3.o3wallet.pages.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2

import com.o3.o3wallet.R
import com.o3.o3wallet.adapters.AppsBannerAdapter
import com.o3.o3wallet.base.BaseVMFragment
import com.o3.o3wallet.databinding.FragmentAppsBinding
import com.o3.o3wallet.fragments.FlexRecyclerviewFragment
import com.o3.o3wallet.models.AppItem
import com.o3.o3wallet.models.AppType
import com.o3.o3wallet.models.Banner
import com.o3.o3wallet.pages.apps.AppAllActivity
import com.o3.o3wallet.utils.CommonUtils
import com.youth.banner.indicator.CircleIndicator

import org.koin.androidx.viewmodel.ext.android.getViewModel

class AppsFragment : BaseVMFragment<FragmentAppsBinding>(false) {
    private lateinit var mViewModel: AppsViewModel

    override fun getLayoutResId(): Int = R.layout.fragment_apps

    override fun initListeners() {
        // Every other method reads the lateinit mViewModel, so any of them running before this
        // assignment throws UninitializedPropertyAccessException.
        mViewModel = getViewModel(null, AppsViewModel::class, null)
    }

    override fun initData() {
        // Called without the refresh flag; the pull-to-refresh handler passes true instead.
        mViewModel.getAppData()
    }

    private fun initListener() {
        // Registered from initView via initListener, not from the overridden initListeners.
        binding.refreshLayout.setOnRefreshListener { refreshLayout ->
            mViewModel.getAppData(true)
        }
    }

    override fun initObservers() {
        mViewModel.appsLiveData.observe(viewLifecycleOwner) {
            if (it.isSuccess != null) {
                // Ends the pull-to-refresh animation, marking it as a success or a failure
                // according to the emitted flag.
                binding.refreshLayout.finishRefresh(it.isSuccess!!)
            }
            if (it.banners != null) {
                renderBanners(it.banners!!)
            }
            if (it.appsRecommend != null) {
                initRecommend(it.appsRecommend!!)
            }
            if (it.appTypes != null) {
                renderAppTypes(it.appTypes!!)
            }
            if (it.appList != null) {
                // Any exception while filling a category pager, such as from an unmatched type, is
                // caught and dropped, and the observer keeps handling later emissions.
                try {
                    initAppsViewContent(it.appList!!, it.appType)
                } catch (exception: Exception) {
                }

            }
        }
    }

    override fun initView() = binding.run {
        viewPager.offscreenPageLimit = 2
        // ViewPager2 hosts its pages in an internal RecyclerView at child 0; padding it with
        // clipToPadding off lets the neighbouring pages show at both edges.
        val recyclerView = viewPager.getChildAt(0) as RecyclerView
        val padding = CommonUtils.dpToPx(requireContext(), 20f)
        recyclerView.setPadding(padding, 0, padding, 0)
        recyclerView.clipToPadding = false
        val pageMarginPx = viewPager.resources.getDimension(R.dimen.margin_20dp).toInt()
        val marginTransformer = MarginPageTransformer(pageMarginPx)
        viewPager.setPageTransformer(marginTransformer)
        initListener()
        // binding.run returns its last expression, so Unit keeps initView's return type.
        Unit
    }

    /**
     * Splits listData into pages of up to four; for example, 10 items give pages [0,4), [4,8) and
     * [8,10), so fragmentsCount is 3, and an empty list gives no pages.
     */
    private fun initRecommend(listData: ArrayList<AppItem>) {
        var fragmentsCount = 0
        val total = listData.size
        val pageSize = 4
        val fragments = ArrayList<ArrayList<AppItem>>()
        var i = 0
        while (i < total) {
            if ((i + pageSize) > total) {
                fragments.addAll(listOf(ArrayList(listData.subList(i, total))))
            } else {
                fragments.addAll(listOf(ArrayList(listData.subList(i, (i + pageSize)))))
            }
            i += pageSize
            fragmentsCount++
        }

        // A new adapter is set on every emission, replacing any pages built before.
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return fragmentsCount
            }

            override fun createFragment(position: Int): Fragment {
                val fragment = FlexRecyclerviewFragment()
                val bundle = Bundle()
                // subList only returns a view, so each chunk was copied into its own ArrayList,
                // which is the type putParcelableArrayList requires.
                bundle.putParcelableArrayList("data", fragments[position])
                fragment.arguments = bundle
                return fragment
            }
        }
    }

    private fun renderBanners(banners: ArrayList<Banner>) {
        if (binding.banner.adapter != null) {
            // Kotlin's != compares list contents with equals, so a re-emitted list with equal
            // banners skips the adapter update.
            if (mViewModel.banners != banners) {
                binding.banner.adapter.setDatas(banners)
                binding.banner.adapter.notifyDataSetChanged()
                mViewModel.banners = banners
            }
            return
        }
        binding.banner
            .addBannerLifecycleObserver(activity)
            .setAdapter(AppsBannerAdapter(banners))
            .setIndicator(CircleIndicator(requireContext()))
            .start()
        binding.banner.setOnBannerListener { _, i ->
            val link = mViewModel.banners?.get(i)?.link ?: return@setOnBannerListener
            if (CommonUtils.canOpenLink(link)) {
                CommonUtils.openLink(requireContext(), link)
            }
        }
        mViewModel.banners = banners
    }

    private fun renderAppTypes(appsTypeData: ArrayList<AppType>) {
        // Clearing first makes each emission replace the category sections rather than append to
        // them.
        binding.container.removeAllViews()
        appsTypeData.forEachIndexed { index, appType ->
            val view = View.inflate(context, R.layout.item_layout_apps_page, null)
            val title = view.findViewById<TextView>(R.id.title)
            view.findViewById<ImageView>(R.id.view_all).setOnClickListener {
                openAppTypeList(appType)
            }
            title.text = appType.name
            binding.container.addView(view)
        }
    }

    private fun initAppsViewContent(listData: ArrayList<AppItem>, typeId: Int?) {
        // A typeId of -1 means there is no section to fill.
        if (typeId == -1) {
            return
        }
        var index: Int
        index = -1
        // If typeId is null or matches no type, index stays -1; getChildAt(-1) then returns null,
        // the cast throws, and the observer's try/catch drops it.
        for ((i, appType) in mViewModel.appTypes.withIndex()) {
            if (typeId != null) {
                if (appType.id == typeId) {
                    index = i
                    break
                }
            }
        }
        val viewPager = (binding.container.getChildAt(index) as LinearLayout).findViewById<ViewPager2>(R.id.horizontal_view_recyclerview)
        val mTotal = listData.size
        // For example, 7 items give pages [0,3), [3,6) and [6,7), so fwCount is 3.
        val mCount = 3 // -> Items per page
        var fwCount = 0 // -> Page count for ViewPager2 to use
        val mFragment = ArrayList<ArrayList<AppItem>>()
        var ii = 0
        while (ii < mTotal) {
            if ((ii + mCount) > mTotal)
                mFragment.addAll(listOf(ArrayList(listData.subList(ii, mTotal))))
            else
                mFragment.addAll(listOf(ArrayList(listData.subList(ii, (ii + mCount)))))
            ii += mCount
            fwCount++
        }


        viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return fwCount
            }

            override fun createFragment(position: Int): Fragment {
                val fragment = FlexRecyclerviewFragment()
                val bundle = Bundle()
                bundle.putParcelableArrayList("data", mFragment[position])
                // Only category pages carry the "appItem" type; recommended pages send just their
                // data.
                bundle.putString("type", "appItem")
                fragment.arguments = bundle
                return fragment
            }
        }
        viewPager.offscreenPageLimit = 2
        val recyclerView = viewPager.getChildAt(0) as RecyclerView
        val end = CommonUtils.dpToPx(requireContext(), 45f)
        // The end padding is larger than the start padding, so more of the next page is visible on
        // the right.
        recyclerView.setPadding(CommonUtils.dpToPx(requireContext(), 20f), 0, end, 0)
        recyclerView.clipToPadding = false
        val pageMarginPx = viewPager.resources.getDimension(R.dimen.margin_20dp).toInt()
        val marginTransformer = MarginPageTransformer(pageMarginPx)
        viewPager.setPageTransformer(marginTransformer)
    }

    private fun openAppTypeList(item: AppType) {
        // The app list for this category is looked up by its name and passed with the name to
        // AppAllActivity.
        val mAppUrl = mViewModel.getApps(item.name)
        startActivity(Intent(requireContext(), AppAllActivity::class.java).putParcelableArrayListExtra("data", mAppUrl).putExtra("typeName", item.name))
    }
}
