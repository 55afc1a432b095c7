/*
 * Shows an Ethereum asset management screen with two lists: the user's assets and popular assets,
 * where a marker tap watches or unwatches a token. The fragment uses a view model scoped to the
 * host activity, and its observed UiModel states flow through handleState, which refills both
 * adapters. Marker taps in the popular list write to EthAssetState at once. Marker taps in My
 * Assets only stage changes in the view model's searchAssets and popularAssets lists, and
 * resetSelection applies them when editing ends. Both lazy adapters read viewModel.address when
 * first created, so initListeners must assign viewModel before initView touches them.
 */
package com.o3.o3wallet.pages.asset

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.o3.o3wallet.R
import com.o3.o3wallet.adapters.EthAddAssetAdapter
import com.o3.o3wallet.base.BaseVMFragment
import com.o3.o3wallet.databinding.FragmentAddAssetsHomeBinding
import com.o3.o3wallet.models.EthToken
import com.o3.o3wallet.states.EthAssetState
import com.o3.o3wallet.utils.DialogUtils

class EthAddAssetsHomeFragment
    : BaseVMFragment<FragmentAddAssetsHomeBinding>(false) {

    // Scoped to requireActivity(), so other fragments of the same activity share this instance.
    // Reading it before initListeners assigns it throws UninitializedPropertyAccessException.
    private lateinit var viewModel: EthAddAssetsViewModel

    // Adapter for the user's own assets
    private val myAssetAdapter: EthAddAssetAdapter by lazy {
        EthAddAssetAdapter().apply {
            // Runs once, on first access of the adapter, and copies viewModel.address at that
            // moment.
            contractFilter = viewModel.address
        }
    }

    // Adapter for popular assets
    private val popularAssetAdapter: EthAddAssetAdapter by lazy {
        EthAddAssetAdapter().apply {
            contractFilter = viewModel.address
        }
    }

    override fun getLayoutResId() = R.layout.fragment_add_assets_home

    override fun initView() {
        // My Assets opens outside edit mode. The headerTitle listener switches addEnabled on and
        // off.
        myAssetAdapter.apply { addEnabled = false }

        binding.assetList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = myAssetAdapter
        }

        binding.resultList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = popularAssetAdapter
        }

        initListener()
    }

    override fun initData() {
        // In this flow, popularAssets holds tokens waiting to be unwatched. Clearing it here drops
        // any staged removals from an earlier session.
        viewModel.initList()
        viewModel.popularAssets = ArrayList()
    }

    override fun initListeners() {
        viewModel = ViewModelProvider(requireActivity()).get(EthAddAssetsViewModel::class.java)
    }

    @SuppressLint("SetTextI18n")
    override fun initObservers() {
        viewModel.models.observe(viewLifecycleOwner) {
            handleState(it)
        }
    }

    // A null field in the state means that part of the screen is left unchanged.
    private fun handleState(state: EthAddAssetsViewModel.UiModel) {
        state.isSuccess?.let {
            binding.refreshLayout.finishRefresh(it)
        }

        state.myAssets?.let {
            // The same watched list is handed to both adapters, so each one checks markers against
            // the stored watch state.
            val existingTokenList = EthAssetState.watchAssets(viewModel.address)

            myAssetAdapter.existingTokens = existingTokenList
            myAssetAdapter.selectedTokens = it

            popularAssetAdapter.selectedTokens = it
            popularAssetAdapter.existingTokens = existingTokenList

            // Merges by contract only. For example, state contracts A, B with watched A, C give
            // the rows A, B, C, and the watched duplicate A is skipped.
            val addList = ArrayList(it)
            for (token in existingTokenList) {
                val find = addList.find { item ->
                    item.contract == token.contract
                }
                if (find == null) {// Add to My Assets if it does not exist
                    addList.add(token)
                }
            }

            myAssetAdapter.setNewInstance(addList)
        }

        state.popularAssets?.let {

            popularAssetAdapter.setNewInstance(it)
        }
    }

    private fun initListener() {
        // Built once and shared by both item click listeners for the slide transition.
        val option = ActivityOptions.makeCustomAnimation(
            activity,
            R.anim.activity_right_in,
            R.anim.activity_left_out
        ).toBundle()

        // Only the staged removals are cleared. Staged additions in searchAssets survive a
        // pull-to-refresh.
        binding.refreshLayout.setOnRefreshListener { refreshLayout ->
            viewModel.initList(true)
            viewModel.popularAssets = ArrayList()
        }

        // Hides or shows the My Assets section. The arrow points down while the section is hidden.
        binding.searchLayout.setOnClickListener {
            if (binding.assetList.visibility == View.VISIBLE) {
                binding.assetList.visibility = View.GONE // Hide "My Assets"
                binding.headerTitle.visibility = View.GONE
                binding.searchText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    ContextCompat.getDrawable(requireContext(), R.mipmap.ic_arrow_down),
                    null
                )
                binding.searchText.text = getString(R.string.home_search)
            } else {
                binding.assetList.visibility = View.VISIBLE // Show "My Assets"
                binding.headerTitle.visibility = View.VISIBLE
                binding.searchText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    ContextCompat.getDrawable(requireContext(), R.mipmap.ic_arrow_up),
                    null
                )
                binding.searchText.text = getString(R.string.asset_management_title)
            }
        }

        binding.headerTitle.setOnClickListener {
            // The mode is decided from the label text. Any text other than the edit label,
            // including cancel, leads to the branch that ends editing and commits changes.
            if (binding.headerTitle.text.toString() == getString(R.string.o3_label_edit)) {
                binding.headerTitle.text = getString(R.string.o3_label_cancel)
                myAssetAdapter.addEnabled = true
                myAssetAdapter.notifyDataSetChanged()
            } else {
                binding.headerTitle.text = getString(R.string.o3_label_edit)
                myAssetAdapter.addEnabled = false
                myAssetAdapter.notifyDataSetChanged()

                // Applies the staged watch changes and reloads the lists.
                resetSelection()
            }

        }

        // Toggle the watch state of an asset in My Assets
        myAssetAdapter.addChildClickViewIds(
            R.id.ivMarker
        )

        // Only stages changes in the adapter and view model. EthAssetState is written later, in
        // resetSelection.
        myAssetAdapter.setOnItemChildClickListener { adapter, view, pos ->
            if (view.id == R.id.ivMarker) {
                // Marked as changed on every marker tap, even if the warning dialog below is then
                // declined.
                activity?.setResult(Activity.RESULT_OK)
                val token = adapter.data[pos] as EthToken

                val tokenExistInAdapter =
                    myAssetAdapter.existingTokens.any { it.contract == token.contract }

                // A risky token that is not yet watched needs confirmation. Only a positive answer
                // stages it, the same way the else branch below does.
                if (!tokenExistInAdapter && token.is_risk) {
                    DialogUtils.showAssetWarningDialog(requireContext()) {
                        if (it) {
                            myAssetAdapter.existingTokens.add(token)
                            viewModel.searchAssets.add(token)
                            viewModel.popularAssets.removeAll {
                                it.contract == token.contract
                            }
                            myAssetAdapter.notifyItemChanged(pos)
                        }
                    }
                    return@setOnItemChildClickListener
                }

                when {
                    // Unwatching takes the token out of the staged additions and queues it in
                    // popularAssets, so resetSelection calls rmWatch on it.
                    tokenExistInAdapter -> {
                        myAssetAdapter.existingTokens.removeAll {
                            it.contract == token.contract
                        }
                        viewModel.searchAssets.removeAll {
                            it.contract == token.contract
                        }
                        viewModel.popularAssets.add(token)
                    }
                    else -> {
                        myAssetAdapter.existingTokens.add(token)
                        viewModel.searchAssets.add(token)
                        viewModel.popularAssets.removeAll {
                            it.contract == token.contract
                        }
                    }
                }

                // Only this row is redrawn, so its marker reflects the updated existingTokens.
                myAssetAdapter.notifyItemChanged(pos)

            }
        }

        // Open Asset Details Page
        myAssetAdapter.setOnItemClickListener { adapter, view, pos ->
            val contract = (adapter.data[pos] as EthToken).contract
            // Rows with an empty contract open nothing.
            if (contract.isEmpty()) return@setOnItemClickListener

            val intent = Intent(context, EthAssetsInfoActivity::class.java).apply {
                putExtra("contract", contract)
                // The address is sent under the "chainType" key.
                putExtra("chainType", viewModel.address)
            }
            startActivity(intent, option)
        }

        popularAssetAdapter.addChildClickViewIds(
            R.id.ivMarker
        )
        // Unlike My Assets, this applies the change to EthAssetState immediately. It then reloads
        // the watched list into both adapters.
        popularAssetAdapter.setOnItemChildClickListener { adapter, view, pos ->
            if (view.id == R.id.ivMarker) {
                activity?.setResult(Activity.RESULT_OK)
                val token = adapter.data[pos] as EthToken

                val tokenExistInAdapter =
                    popularAssetAdapter.existingTokens.any { it.contract == token.contract }

                val tokenIndex =
                    myAssetAdapter.data.indexOfFirst { it.contract == token.contract }

                if (tokenExistInAdapter) {
                    // The row leaves My Assets only when its balance is "0" or empty. A token with
                    // a balance such as "1.5" stays listed even after it is unwatched.
                    if (
                        tokenIndex >= 0 &&
                        (myAssetAdapter.data[tokenIndex].balance == "0" || myAssetAdapter.data[tokenIndex].balance.isEmpty())
                    ) {
                        myAssetAdapter.removeAt(tokenIndex)
                    }

                    EthAssetState.rmWatch(token, viewModel.address)
                    myAssetAdapter.existingTokens =
                        EthAssetState.watchAssets(viewModel.address)

                    popularAssetAdapter.existingTokens =
                        EthAssetState.watchAssets(viewModel.address)

                    // Only the tapped row is refreshed. My Assets rows are not redrawn here apart
                    // from the removal above.
                    popularAssetAdapter.notifyItemChanged(pos)
                } else {
                    // Adds the row only if its contract is not already in My Assets, which avoids
                    // duplicate rows.
                    if (tokenIndex < 0) {
                        myAssetAdapter.addData(token)
                    }
                    EthAssetState.addWatchAsset(token, viewModel.address)
                    myAssetAdapter.existingTokens =
                        EthAssetState.watchAssets(viewModel.address)

                    popularAssetAdapter.existingTokens =
                        EthAssetState.watchAssets(viewModel.address)

                    popularAssetAdapter.notifyItemChanged(pos)
                }
            }
        }

        // Open Asset Details Page
        popularAssetAdapter.setOnItemClickListener { adapter, view, pos ->
            val contract = (adapter.data[pos] as EthToken).contract
            if (contract.isEmpty()) return@setOnItemClickListener

            val intent = Intent(context, EthAssetsInfoActivity::class.java).apply {
                putExtra("contract", contract)
                putExtra("chainType", viewModel.address)
            }
            startActivity(intent, option)
        }
    }

    // Applies staged removals first, then staged additions. Next it clears both lists, then calls
    // initList so a new state rebuilds the screen through handleState.
    private fun resetSelection() {

        viewModel.popularAssets.forEach {
            EthAssetState.rmWatch(it, viewModel.address)
        }

        viewModel.searchAssets.forEach {
            EthAssetState.addWatchAsset(it, viewModel.address)
        }

        viewModel.searchAssets = ArrayList()
        viewModel.popularAssets = ArrayList()

        viewModel.initList()
    }
}
