/*
 * Shows a list of AppItem entries in the binding's RecyclerView using a Flexbox layout, with the
 * adapter picked by a type string from the fragment arguments. "appRecommend" uses
 * AppsRecommendAdapter and "appItem" uses AppsItemAdapter; any other type leaves the list with no
 * adapter or layout manager. A tap in either adapter reads the tapped AppItem and opens its link
 * through CommonUtils.openLink only if CommonUtils.canOpenLink accepts it.
 */
package com.o3.o3wallet.fragments

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.flexbox.FlexboxLayoutManager
import com.o3.o3wallet.adapters.AppsItemAdapter
import com.o3.o3wallet.adapters.AppsRecommendAdapter
import com.o3.o3wallet.base.BaseFragment
import com.o3.o3wallet.databinding.FragmentFlexBinding
import com.o3.o3wallet.models.AppItem
import com.o3.o3wallet.utils.CommonUtils

class FlexRecyclerviewFragment : BaseFragment<FragmentFlexBinding>() {
    /**
     * Starts empty and is replaced in initView by the "data" argument; that same list instance is
     * then handed to the adapter.
     */
    private var appItems: ArrayList<AppItem> = arrayListOf()
    /**
     * The same default is used here and when the argument is missing, so a fragment without a
     * "type" argument shows the recommend layout.
     */
    private var appType: String = "appRecommend"

    private fun onRecommendItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The cast assumes the adapter holds AppItem values, and the listener's position indexes
        // adapter.data directly.
        val item = adapter.data[position] as AppItem
        if (CommonUtils.canOpenLink(item.link)) {
            CommonUtils.openLink(
                requireContext(),
                item.link,
                item.is_popup,
                item.name,
                item.icon,
                item.chain
            )
        }
    }

    private fun onAppItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.data[position] as AppItem
        if (CommonUtils.canOpenLink(item.link)) {
            CommonUtils.openLink(
                requireContext(),
                item.link,
                item.is_popup,
                item.name,
                item.icon,
                item.chain
            )
        }
    }

    override fun initView() {
        // Missing arguments or a missing "data" key fall back to an empty list, which shows an
        // empty list rather than failing.
        appItems = arguments?.getParcelableArrayList("data") ?: arrayListOf()
        appType = arguments?.getString("type") ?: "appRecommend"

        // The two type checks are separate, but appType cannot equal both strings, so at most one
        // branch sets up the list.
        if (appType == "appRecommend") {
            val recommendAdapter = AppsRecommendAdapter().apply {
                setNewInstance(appItems)
            }

            val flexboxLayoutManager = FlexboxLayoutManager(context).apply {
                // Passes 3 to setJustifyContent when there are four or more items and 0 otherwise, so 5 items give
                // 3 and 3 items give 0.
                setJustifyContent(if (appItems.size >= 4) 3 else 0)
            }

            binding.recyclerView.run {
                layoutManager = flexboxLayoutManager
                adapter = recommendAdapter
            }

            recommendAdapter.setOnItemClickListener { adapter, view, position ->
                onRecommendItemClick(adapter, view, position)
            }
        }

        if (appType == "appItem") {
            val appItemAdapter = AppsItemAdapter().apply {
                setNewInstance(appItems)
            }

            // No justify setting is made here, unlike the recommend branch, so this layout manager
            // keeps its default.
            val flexboxLayoutManager = FlexboxLayoutManager(context)

            binding.recyclerView.run {
                layoutManager = flexboxLayoutManager
                adapter = appItemAdapter
            }

            appItemAdapter.setOnItemClickListener { adapter, view, position ->
                onAppItemClick(adapter, view, position)
            }
        }
    }
}
