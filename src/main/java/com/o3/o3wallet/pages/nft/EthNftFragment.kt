/*
 * Shows the current wallet's NFTs in a list and opens EthNftActivity when one is tapped. initView
 * reads the chain type from the fragment arguments and falls back to ETH. Every fetch on the
 * fragment-scoped ETHNftViewModel passes that chain type. Its nftListState fills the adapter and
 * toggles the empty view. The activity-scoped MainViewModel's uiState triggers forced reloads.
 * initData and initObservers use the lateinit view models that initListeners assigns, so
 * initListeners has to run before them.
 */
package com.o3.o3wallet.pages.nft

import android.content.Intent
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.o3.o3wallet.R
import com.o3.o3wallet.adapters.EthNftListAdapter
import com.o3.o3wallet.base.BaseVMFragment
import com.o3.o3wallet.databinding.FragmentEthNftBinding
import com.o3.o3wallet.models.ChainEnum
import com.o3.o3wallet.models.EthNftListItem
import com.o3.o3wallet.pages.main.MainViewModel
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.CommonUtils

class EthNftFragment : BaseVMFragment<FragmentEthNftBinding>(false) {

    private lateinit var mainViewModel: MainViewModel
    private lateinit var nftViewModel: ETHNftViewModel
    private val nftAdapter: EthNftListAdapter by lazy { EthNftListAdapter() }
    /**
     * Stays empty until initView reads it from the arguments, and every fetch reads it after that.
     */
    private var chainType = ""

    override fun getLayoutResId(): Int = R.layout.fragment_eth_nft

    override fun initData() {
        // The first load passes false as the second argument, while the wallet-change and refresh
        // paths in changeWallet pass true.
        nftViewModel.fetchEthNftList(chainType, false)
    }

    override fun initObservers() {
        nftViewModel.nftListState.observe(viewLifecycleOwner) { nftViewStateChanged(it) }
        mainViewModel.uiState.observe(viewLifecycleOwner) { changeWallet(it) }
    }

    override fun initListeners() {
        mainViewModel = getActivityViewModel(MainViewModel::class.java)
        // Scoped to this fragment, so this list state is separate from the activity-scoped
        // ETHNftViewModel that EthNftHomeFragment and EthNftItemDetailFragment share.
        nftViewModel = ViewModelProvider(this).get(ETHNftViewModel::class.java)
    }

    override fun initView() {
        chainType = arguments?.getString("chainType") ?: ChainEnum.ETH.name
        binding.nftListRV.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = nftAdapter
        }
        nftAdapter.setEmptyView(CommonUtils.createEmptyView(requireContext(), "~", 2131230904))
        // Starts hidden, and nftViewStateChanged shows it only once a state with a null or empty
        // list arrives.
        nftAdapter.emptyLayout?.isVisible = false
        nftAdapter.animationEnable = false
        initListener()
    }

    private fun initListener() {
        nftAdapter.setOnItemClickListener { adapter, view, position ->
            startNftActivity(adapter, view, position)
        }
    }

    private fun startNftActivity(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // The cast relies on the adapter holding only EthNftListItem entries, because the index
        // comes straight from the click.
        val nft: EthNftListItem = adapter.data[position] as EthNftListItem
        val intent = Intent(requireContext(), EthNftActivity::class.java).apply {
            putExtra("contract", nft.contract)
            putExtra("imageUrl", nft.image_url)
            putExtra("description", nft.desc)
            putExtra("name", nft.name)
            putExtra("symbol", nft.symbol)
            // The chain type sent to the detail screen comes from the stored wallet type, not from
            // the chainType this list was fetched with.
            putExtra("chainType", AppPreferences.walletType)
        }
        startActivity(intent)
    }

    /**
     * Shows the new NFT list, or the empty view when there is nothing to show.
     */
    private fun nftViewStateChanged(stateModel: ETHNftViewModel.StateModel) {
        stateModel.nftList?.let {
            nftAdapter.setNewInstance(it)
        }
        // A null list keeps the adapter's previous items but still shows the empty layout over
        // them.
        if (stateModel.nftList?.isNotEmpty() == true) {
            nftAdapter.emptyLayout?.isVisible = false
        } else {
            nftAdapter.emptyLayout?.isVisible = true
        }
    }

    /**
     * Reloads the NFT list when the wallet changes or a refresh is requested.
     */
    private fun changeWallet(uiModel: MainViewModel.MainUiModel) {
        if (uiModel.isChangeWallet) {
            nftViewModel.fetchEthNftList(chainType, true)
        }
        // Any non-null refresh value reloads, so an update with isChangeWallet also true calls
        // fetchEthNftList twice.
        uiModel.refresh?.let { nftViewModel.fetchEthNftList(chainType, true) }
    }
}
