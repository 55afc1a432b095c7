/*
 * Runs the Add Assets screen for BSC tokens, with a collapsible "my assets" list above a
 * popular-tokens list, both fed from an activity-scoped BscAddAssetsViewModel whose uiState
 * observer fills the two adapters. Toggling a popular token changes the BscAssetState watch list
 * at once. Toggling a row in my assets only records the change: additions go into
 * viewModel.popularAssets and removals into viewModel.searchAssets. Those changes reach
 * BscAssetState only when the edit button is pressed again to finish, through restoreAssetState,
 * which then clears both lists and reloads.
 */
package com.o3.o3wallet.pages.asset

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.o3.o3wallet.R
import com.o3.o3wallet.adapters.BscAddAssetAdapter
import com.o3.o3wallet.base.BaseVMFragment
import com.o3.o3wallet.databinding.FragmentAddAssetsHomeBinding
import com.o3.o3wallet.models.EthToken
import com.o3.o3wallet.states.BscAssetState
import com.o3.o3wallet.utils.DialogUtils
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class BscAddAssetsHomeFragment : BaseVMFragment<FragmentAddAssetsHomeBinding>(false) {
    private lateinit var viewModel: BscAddAssetsViewModel

    /**
     * Each of these getters reads its view from the current binding on every access instead of
     * caching it.
     */
    private val addAssetsHomeMyAssetsRV: RecyclerView get() = binding.assetList
    private val addAssetsHomeMyAssetsEdit: TextView get() = binding.headerTitle
    private val addAssetsHomeMyAssetsStatusTV: TextView get() = binding.searchText
    private val addAssetsHomePopularRV: RecyclerView get() = binding.resultList
    /**
     * The two adapters are separate instances, so each keeps its own addedTokens and
     * supportedTokens, and the code must keep them in step.
     */
    private val myAssetAdapter by lazy { BscAddAssetAdapter() }
    private val popularAssetAdapter by lazy { BscAddAssetAdapter() }

    private fun initListener() {
        // Despite its name, intent holds the ActivityOptions bundle for the slide animation, which
        // both row-tap handlers pass to startActivity.
        val intent = ActivityOptions.makeCustomAnimation(activity, R.anim.anim_slide_right_in, R.anim.anim_slide_left_out).toBundle()

        // A pull to refresh reloads through initList(true) and replaces the searchAssets list with
        // a new empty one.
        binding.refreshLayout.setOnRefreshListener {
            viewModel.initList(true)
            viewModel.searchAssets = arrayListOf()
        }

        binding.searchLayout.setOnClickListener {
            // The my-assets section collapses or expands with each tap, and the arrow drawable and
            // the label swap to match.
            if (addAssetsHomeMyAssetsRV.visibility == View.VISIBLE) {
                addAssetsHomeMyAssetsRV.visibility = View.GONE

                addAssetsHomeMyAssetsEdit.visibility = View.GONE
                addAssetsHomeMyAssetsStatusTV.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ContextCompat.getDrawable(requireContext(), R.drawable.biarrow_down), null)
                addAssetsHomeMyAssetsStatusTV.text = getString(R.string.watch_List_icon_my_assets)
            } else {
                addAssetsHomeMyAssetsRV.visibility = View.VISIBLE
                addAssetsHomeMyAssetsEdit.visibility = View.VISIBLE
                addAssetsHomeMyAssetsStatusTV.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ContextCompat.getDrawable(requireContext(), R.drawable.biarrow_up), null)
                addAssetsHomeMyAssetsStatusTV.text = getString(R.string.add_assets_my_assets)
            }
        }

        addAssetsHomeMyAssetsEdit.setOnClickListener {
            // The button's own text acts as the mode flag. If it reads "finish", editing is on, so
            // this tap ends it and commits the pending changes.
            if (addAssetsHomeMyAssetsEdit.text.toString() == getString(R.string.common_action_finish)) {
                addAssetsHomeMyAssetsEdit.text = getString(R.string.address_action_edit)

                myAssetAdapter.riskCheckEnabled = false
                myAssetAdapter.notifyDataSetChanged()

                restoreAssetState()
            } else {
                addAssetsHomeMyAssetsEdit.text = getString(R.string.common_action_finish)

                myAssetAdapter.riskCheckEnabled = true
                myAssetAdapter.notifyDataSetChanged()
            }
        }

        myAssetAdapter.addChildClickViewIds(R.id.addAssetSelectIV)
        myAssetAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.addAssetSelectIV -> {
                    activity?.setResult(Activity.RESULT_OK)

                    val model = adapter.data[position] as EthToken

                    // Linear search by contract. The return@run stops at the first match, and
                    // index is only used to tell whether the token is already added.
                    var index = -1
                    run {
                        myAssetAdapter.addedTokens.forEachIndexed { i, addedToken ->
                            if (addedToken.contract == model.contract) {
                                index = i
                                return@run
                            }
                        }
                    }

                    val isMyAsset = index >= 0

                    // A risky token that is not yet added needs confirmation. The early return
                    // keeps the plain add path below from adding it without the dialog.
                    if (!isMyAsset && model.is_risk) {
                        DialogUtils.showAssetWarningDialog(requireContext()) {
                            if (it) {
                                myAssetAdapter.addedTokens.add(model)
                                viewModel.popularAssets.add(model)
                                viewModel.searchAssets.removeAll { s -> s.contract == model.contract }
                                myAssetAdapter.notifyItemChanged(position)
                            }
                        }
                        return@setOnItemChildClickListener
                    }

                    // Removing also drops the token from the pending additions and adds it to the
                    // pending removals, and adding does the reverse. A contract therefore sits in
                    // at most one of the two lists, so restoreAssetState's order of removing then
                    // adding matters only in that case.
                    if (isMyAsset) {
                        myAssetAdapter.addedTokens.removeAll { model.contract == it.contract }
                        viewModel.popularAssets.removeAll { model.contract == it.contract }
                        viewModel.searchAssets.add(model)
                        // Only the row is redrawn here. BscAssetState stays untouched until
                        // editing is finished.
                        myAssetAdapter.notifyItemChanged(position)
                    } else {
                        myAssetAdapter.addedTokens.add(model)
                        viewModel.popularAssets.add(model)
                        viewModel.searchAssets.removeAll { it.contract == model.contract }
                        myAssetAdapter.notifyItemChanged(position)
                    }
                }
            }
        }

        // Tapping a row opens the token's info screen with its contract as an extra. Rows with an
        // empty contract do nothing.
        myAssetAdapter.setOnItemClickListener { adapter, view, position ->
            val model = adapter.data[position] as EthToken
            val contract = model.contract
            if (contract.isEmpty()) return@setOnItemClickListener

            startActivity(Intent(context, BscAssetsInfoActivity::class.java).putExtra("contract", contract), intent)
        }

        popularAssetAdapter.addChildClickViewIds(R.id.addAssetSelectIV)
        popularAssetAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.addAssetSelectIV -> {
                    activity?.setResult(Activity.RESULT_OK)

                    val model = adapter.data[position] as EthToken

                    var index = -1
                    run {
                        popularAssetAdapter.addedTokens.forEachIndexed { i, addedToken ->
                            if (addedToken.contract == model.contract) {
                                index = i
                                return@run
                            }
                        }
                    }

                    val isMyAsset = index >= 0
                    // Finds where the same contract sits in the my-assets list, so both lists can
                    // be kept consistent.
                    val assetIndex = myAssetAdapter.data.indexOfFirst { it.contract == model.contract }
                    if (isMyAsset) {
                        if (assetIndex >= 0) {
                            // Unwatching removes the my-assets row only when its balance is "0" or
                            // empty. For example, a token with balance "1.5" stays listed.
                            if (myAssetAdapter.data[assetIndex].balance == "0" || myAssetAdapter.data[assetIndex].balance.isEmpty()) {
                                myAssetAdapter.removeAt(assetIndex)
                            }
                        }
                        // Popular-list changes go straight to BscAssetState. Both adapters then
                        // reread the watch list, so their selection marks agree.
                        BscAssetState.removeWatch(model)

                        myAssetAdapter.addedTokens = BscAssetState.getWatchList()
                        popularAssetAdapter.addedTokens = BscAssetState.getWatchList()
                        popularAssetAdapter.notifyItemChanged(position)
                    } else {
                        // The token is appended to my assets only if that contract is missing,
                        // which avoids a duplicate row.
                        if (assetIndex < 0) myAssetAdapter.addData(model)

                        BscAssetState.addWatch(model)

                        myAssetAdapter.addedTokens = BscAssetState.getWatchList()
                        popularAssetAdapter.addedTokens = BscAssetState.getWatchList()
                        popularAssetAdapter.notifyItemChanged(position)
                    }
                }
            }
        }

        popularAssetAdapter.setOnItemClickListener { adapter, view, position ->
            val model = adapter.data[position] as EthToken
            val contract = model.contract
            if (contract.isEmpty()) return@setOnItemClickListener

            startActivity(Intent(context, BscAssetsInfoActivity::class.java).putExtra("contract", contract), intent)
        }
    }

    /**
     * Applies the watch list changes made while editing, then reloads the list.
     */
    private fun restoreAssetState() {
        // unwatch the assets removed while editing
        viewModel.searchAssets.forEach { BscAssetState.removeWatch(it) }
        // watch the assets added while editing
        viewModel.popularAssets.forEach { BscAssetState.addWatch(it) }

        // Both pending lists are emptied so the next edit session starts fresh, and the reload
        // then shows the committed watch list.
        viewModel.popularAssets = arrayListOf()
        viewModel.searchAssets = arrayListOf()
        viewModel.initList()
    }

    override fun getLayoutResId(): Int = R.layout.fragment_add_assets_home

    override fun initView() {
        // My assets starts with riskCheckEnabled off, the same state that finishing an edit
        // restores.
        myAssetAdapter.riskCheckEnabled = false
        addAssetsHomeMyAssetsRV.layoutManager = LinearLayoutManager(addAssetsHomeMyAssetsRV.context)
        addAssetsHomeMyAssetsRV.adapter = myAssetAdapter

        addAssetsHomePopularRV.layoutManager = LinearLayoutManager(addAssetsHomePopularRV.context)
        addAssetsHomePopularRV.adapter = popularAssetAdapter

        // initListener only reads viewModel inside its callbacks, so viewModel must be set before
        // the first event fires, not before this call.
        initListener()
    }

    override fun initListeners() {
        // The ViewModel is scoped to the activity, so any other code asking the same activity's
        // provider gets this same instance.
        viewModel = ViewModelProvider(requireActivity()).get(BscAddAssetsViewModel::class.java)
    }

    override fun initData() {
        viewModel.initList()
        viewModel.searchAssets = arrayListOf()
    }

    @SuppressLint("SetTextI18n")
    override fun initObservers() {
        viewModel.uiState.observe(viewLifecycleOwner, Observer {
            // The isSuccess flag ends the refresh spinner and tells it whether the load succeeded.
            it.isSuccess?.let {
                binding.refreshLayout.finishRefresh(it)
            }

            // The my-assets list holds the supported tokens plus any watched token not among them,
            // matched by contract. For example, data [A, B] with watch list [B, C] gives [A, B,
            // C].
            it.myAssets?.let { data ->
                val addedList = BscAssetState.getWatchList()
                myAssetAdapter.addedTokens = addedList
                // Both adapters get the same supported and added lists, so a token shows the same
                // state in either list.
                myAssetAdapter.supportedTokens = data
                popularAssetAdapter.supportedTokens = data
                popularAssetAdapter.addedTokens = addedList
                val total = arrayListOf<EthToken>()
                total.addAll(data)
                addedList.forEach {
                    val isExist = total.any { s -> s.contract == it.contract }
                    if (!isExist) total.add(it)
                }
                myAssetAdapter.setNewInstance(total)
            }

            // The popular list is replaced whole on each emission that carries it.
            it.popularAssets?.let { data -> popularAssetAdapter.setNewInstance(data) }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
