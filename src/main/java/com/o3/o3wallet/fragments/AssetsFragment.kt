/*
 * Fills one RecyclerView with a wallet's holdings and keeps the on-screen total balance and the
 * NEO unclaimed-GAS button in step with it. initView reads assetType and binds an adapter, and
 * initData builds the chain's view model and starts the first load. initListeners fetches the
 * activity-scoped MainViewModel, and initObservers needs the values from all three, so it must run
 * last. Asset LiveData updates go through onNeoAssetsChanged or onOntAssetsChanged into the
 * adapters and MainViewModel's balance, while MainViewModel events go through onMainStateChanged
 * and trigger reloads. The claim button's state lives only in subtitleTextView's text:
 * updateClaimButtonState, updateUnclaimedGas and the click handler move it between ClaimGas,
 * Claiming, Sync and SyncBlock.
 */
package com.o3.o3wallet.fragments

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.ActivityOptions
import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.JsonObject
import com.o3.o3wallet.R
import com.o3.o3wallet.adapters.AssetAdapter
import com.o3.o3wallet.adapters.NftAdapter
import com.o3.o3wallet.adapters.ONTAssetAdapter
import com.o3.o3wallet.api.neo.NEORepository
import com.o3.o3wallet.api.ont.ONTRepository
import com.o3.o3wallet.api.repository.AssetRepository
import com.o3.o3wallet.api.repository.TransactionRepository
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.base.BaseVMFragment
import com.o3.o3wallet.base.BaseViewModel
import com.o3.o3wallet.databinding.FragmentAssetsListBinding
import com.o3.o3wallet.models.AssetItem
import com.o3.o3wallet.models.ChainEnum
import com.o3.o3wallet.models.ErrorEnum
import com.o3.o3wallet.models.FiatRate
import com.o3.o3wallet.models.NFT
import com.o3.o3wallet.models.ONTAssetItem
import com.o3.o3wallet.pages.asset.AssetsDetailActivity
import com.o3.o3wallet.pages.main.MainViewModel
import com.o3.o3wallet.pages.nft.NftProjectActivity
import com.o3.o3wallet.pages.transaction.TransactionTransferActivity
import com.o3.o3wallet.states.AssetState
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.CommonUtils
import com.o3.o3wallet.utils.DialogUtils
import java.math.BigDecimal

/**
 * Shows NEO tokens, NEO NFTs or ONT assets, chosen by BaseApplication.deviceId and the
 * "assetType" argument.
 */
class AssetsFragment : BaseVMFragment<FragmentAssetsListBinding>(false) {
    /**
     * Activity-scoped model shared with the host, assigned in initListeners; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mainViewModel: MainViewModel
    /**
     * Page kind from the "assetType" argument, where 0 means tokens. It is compared with
     * mainViewModel.walletSelected so that only the page matching the selected tab reacts to
     * addAssets and refresh events.
     */
    private var assetType: Int = 0
    /**
     * Spinner on the claim icon. startRotationAnimation replaces it, and updateClaimButtonState
     * ends it when the label leaves an in-progress state.
     */
    private var rotationAnimator:ObjectAnimator?=null
    /**
     * Null until initData. It then holds a NEOAssetsViewModel or an ONTAssetsViewModel according
     * to deviceId, and every cast below assumes the matching chain.
     */
    private var assetViewModel: BaseViewModel? = null
    /**
     * All three adapters are created lazily, but initView touches the NFT and ONT adapters on
     * either chain, so they are built anyway.
     */
    private val assetAdapterLazy by lazy { AssetAdapter() }
    private val ontAssetAdapterLazy by lazy { ONTAssetAdapter() }
    private val nftAdapterLazy by lazy { NftAdapter() }

    /**
     * Each MainUiModel flag is checked on its own, so a single event can fire several reloads.
     * isChangeWallet reloads everything for the chain whatever assetType is.
     */
    private fun onMainStateChanged(it: MainViewModel.MainUiModel){
        if (it.isChangeWallet) {
            when (BaseApplication.deviceId) {
                ChainEnum.NEO.name -> {
                    (assetViewModel as NEOAssetsViewModel).getWalletAsset()
                    (assetViewModel as NEOAssetsViewModel).getWalletNft()
                    (assetViewModel as NEOAssetsViewModel).loadClaims()
                }
                ChainEnum.ONT.name -> {
                    (assetViewModel as ONTAssetsViewModel).loadWalletAssets(true)
                }
            }
        }
        // Reloads only the list this page shows: tokens for assetType 0, NFTs otherwise. Only NEO
        // is handled here.
        if (it.addAssets == true && mainViewModel.walletSelected == assetType) {
            if (assetType == 0)
                (assetViewModel as NEOAssetsViewModel).getWalletAsset()
            else
                (assetViewModel as NEOAssetsViewModel).getWalletNft()
        }
        // Any non-null hideMoney, true or false, rebinds the rows so the amounts follow the hidden
        // setting, and it redraws the unclaimed GAS figure.
        if (it.hideMoney != null) {
            when (BaseApplication.deviceId) {
                ChainEnum.NEO.name -> {
                    getAssetAdapter().notifyDataSetChanged()
                    updateUnclaimedGas()
                }
                ChainEnum.ONT.name -> {
                    getOntAssetAdapter().notifyDataSetChanged()
                }
            }
        }

        // Skipped on pages that are not the selected tab, so a refresh reloads only the visible
        // list.
        if (it.refresh == true) {
            if (mainViewModel.walletSelected == assetType)
                when (BaseApplication.deviceId) {
                    ChainEnum.NEO.name -> {
                        (assetViewModel as NEOAssetsViewModel).walletRefresh(mainViewModel.walletSelected)
                    }
                    ChainEnum.ONT.name -> {
                        (assetViewModel as ONTAssetsViewModel).loadWalletAssets(true)
                    }
                }
        }
    }

    /**
     * Every UiModel field is optional, and only the parts that are present are applied.
     */
    private fun onNeoAssetsChanged(it: NEOAssetsViewModel.UiModel){
        it.assetList?.let { assetList ->
            var missingWatchAssets = ArrayList<AssetItem>()
            // Watched assets missing from the fetched list are appended so they still show. For
            // example, fetched [A, B] with watch list [B, C] becomes [A, B, C]. Matching is by
            // asset_id, and the UiModel's own list is mutated.
            AssetState.watchAssets.forEach {
                val ind = assetList.indexOfFirst { a -> a.asset_id == it.asset_id }
                if (ind < 0) {
                    missingWatchAssets.add(it)
                }
            }
            assetList.addAll(missingWatchAssets.toMutableList())

            // Replaces the adapter data only when the list content differs by equals, so an
            // unchanged update does not reset the list.
            if (assetList != getAssetAdapter().data) {
                getAssetAdapter().setNewInstance(assetList)
            }
            getAssetAdapter().fiatRate = it.fiatRate ?: FiatRate()
            getAssetAdapter().gson = it.rateList ?: JsonObject()
            // it.assetList is the same object as assetList, so the total includes the appended
            // watched items.
            mainViewModel.balance = AppPreferences.rateSymbol + " " + CommonUtils.getTotalValue(it.assetList, it.rateList, it.fiatRate)
            mainViewModel.balanceText.set(
                if (AppPreferences.isBalanceHidden()) "****" else mainViewModel.balance
            )
            mainViewModel.toggleHideMoney()
        }
        // A failed claim clears the label so it no longer reads Claiming. updateUnclaimedGas can
        // then pick ClaimGas or Sync again from the amounts.
        if (it.claimStatus == false) {
            binding.subtitleTextView.text = null
            DialogUtils.showErrorCode(context, ErrorEnum.ErrorOperationFailed.code)
            updateUnclaimedGas()
        }
        //Claims change
        it.claims?.let {
            // Any claims update re-reads the unclaimed amounts and relabels the button.
            updateUnclaimedGas()
        }
        //NFT
        it.nftList?.let { nftList ->
            var missingWatchNfts = ArrayList<NFT>()
            // Same asset_id merge as for tokens, applied to watched NFTs.
            AssetState.watchNfts.forEach {
                val ind = nftList.indexOfFirst { a -> a.asset_id == it.asset_id }
                if (ind < 0) {
                    missingWatchNfts.add(it)
                }
            }
            nftList.addAll(missingWatchNfts.toMutableList())

            if (nftList != getNftAdapter().data) {
                getNftAdapter().setNewInstance(nftList)
            }
            // Shows the "~" empty view set in initView only when no NFT is left after the merge.
            if (nftList.size > 0)
                getNftAdapter().emptyLayout?.visibility = View.GONE
            else
                getNftAdapter().emptyLayout?.visibility = View.VISIBLE
        }
        // Passes refreshFinish to MainViewModel.finishRefresh so the refresh triggered in
        // onMainStateChanged can be ended.
        it.refreshFinish?.let {
            mainViewModel.finishRefresh(it)
        }
    }

    /**
     * ONT data replaces the list whole, with no merge of watched items.
     */
    private fun onOntAssetsChanged(it: ONTAssetsViewModel.AssetModel){
        if (it.assetList != getOntAssetAdapter().data) {
            getOntAssetAdapter().setNewInstance(it.assetList)
        }
        // Checks the adapter's data after any replacement, so an empty result shows the empty
        // view.
        if (getOntAssetAdapter().data.size > 0)
            getOntAssetAdapter().emptyLayout?.visibility = View.GONE
        else
            getOntAssetAdapter().emptyLayout?.visibility = View.VISIBLE
        getOntAssetAdapter().fiatRate = it.fiatRate
        getOntAssetAdapter().gson = it.rateList
        mainViewModel.balance = AppPreferences.rateSymbol + " " + CommonUtils.getTotalValue(it.assetList, it.rateList, it.fiatRate)

        mainViewModel.balanceText.set(
            if (AppPreferences.isBalanceHidden()) "****" else mainViewModel.balance
        )
        mainViewModel.toggleHideMoney()

        it.refreshFinish?.let {
            mainViewModel.finishRefresh(it)
        }
    }

    /**
     * With isRequest false only the styling runs; the click handler uses this after setting an
     * in-progress label itself. If no branch matches, the label stays as it is. For example,
     * Claiming with available 0.5 keeps Claiming.
     */
    private fun updateClaimButtonState(isRequest:Boolean=true) {
        // Pick the claim button label from the unclaimed GAS amounts
        if(isRequest) {
            binding.subtitleTextView.setPadding(0, 0, 0, 0)
            // Block sync has finished and GAS is claimable, so the label offers the claim and the
            // spinner stops.
            if (binding.subtitleTextView.text == getString(R.string.SyncBlock) &&
                (assetViewModel as NEOAssetsViewModel).unclaimed.available > 0
            ) {
                binding.subtitleTextView.text = getString(R.string.ClaimGas)
                rotationAnimator?.end()
            } else if ((assetViewModel as NEOAssetsViewModel).unclaimed.available > 0 && binding.subtitleTextView.text != null && binding.subtitleTextView.text != getString(
                    R.string.Claiming
                )
            ) {
                // Claimable GAS while no claim is running gives ClaimGas.
                binding.subtitleTextView.text = getString(R.string.ClaimGas)
                rotationAnimator?.end()
            } else if ((assetViewModel as NEOAssetsViewModel).unclaimed.unavailable > 0 && binding.subtitleTextView.text != null &&
                binding.subtitleTextView.text != getString(R.string.SyncBlock) &&
                binding.subtitleTextView.text != getString(R.string.Claiming) ||
                (binding.subtitleTextView.text == getString(R.string.Claiming) && (assetViewModel as NEOAssetsViewModel).unclaimed.available == 0.0)
            ) {
                // && binds tighter than ||, so there are two cases. One is idle with only
                // unavailable GAS. The other is Claiming with available exactly 0.0, for example
                // after the claim has gone through. Both give Sync.
                binding.subtitleTextView.text = getString(R.string.Sync)
                rotationAnimator?.end()
            }
        }

        // Style the button: active while claimable, greyed out while in progress
        if (binding.subtitleTextView.text == getString(R.string.ClaimGas) ||
            binding.subtitleTextView.text == getString(R.string.Sync)
        ) {
            // ClaimGas and Sync are actionable labels, so the button is blue with white text.
            binding.container.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.blue_semi_circle_btn2)
            binding.subtitleTextView.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorWhite
                )
            )
        } else if (binding.subtitleTextView.text == getString(R.string.Claiming) ||
            binding.subtitleTextView.text == getString(R.string.SyncBlock)
        ) {
            // In-progress labels grey the button. Any other text leaves the old styling in place.
            binding.container.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.grey_semi_circle_btn2)
            binding.subtitleTextView.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorTextHintDark
                )
            )
        }
    }

    private fun initListener() {
        // One zoom transition bundle is shared by every detail screen opened below.
        val options = ActivityOptions.makeCustomAnimation(
            activity,
            R.anim.zoom_out,
            R.anim.zoom_in
        ).toBundle()

        // The watch icon opens the asset detail with asset_id and symbol, while a tap on the row
        // itself goes to itemClickListener.
        getAssetAdapter().addChildClickViewIds(R.id.img_watch)
        getAssetAdapter().setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.img_watch) {
                val item = adapter.data[position] as AssetItem
                val intent = Intent(context, AssetsDetailActivity::class.java)
                intent.putExtra("id", item.asset_id)
                intent.putExtra("symbol", item.symbol)
                activity?.startActivity(intent, options)
            }
        }

        // Opens a transfer for this asset with request code 994; the ONT handlers use the same
        // code.
        getAssetAdapter().itemClickListener = { item ->
            val intent = Intent(context, TransactionTransferActivity::class.java)
            intent.putExtra("asset_id", item.asset_id)
            startActivityForResult(intent, 994)
        }

        // A tap on an NFT row opens its project page by asset_id.
        getNftAdapter().setOnItemClickListener { adapter, view, position ->
            val item = adapter.data[position] as NFT
            val intent = Intent(context, NftProjectActivity::class.java)
            intent.putExtra("asset_id", item.asset_id)
            context?.startActivity(intent, options)
        }

        //ONT
        getOntAssetAdapter().addChildClickViewIds(R.id.img_watch)
        // An ONT detail is keyed by contract_hash instead of an asset id, and it also passes
        // asset_type.
        getOntAssetAdapter().setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.data[position] as ONTAssetItem
            when (view.id) {
                R.id.tv_transfer ->
                {
                    val intent = Intent(context, TransactionTransferActivity::class.java)
                    intent.putExtra("asset_name", item.asset_name)
                    startActivityForResult(intent, 994)
                }
                R.id.img_watch ->
                {
                    val intent = Intent(context, AssetsDetailActivity::class.java)
                    intent.putExtra("id", item.contract_hash)
                    intent.putExtra("symbol", item.asset_name)
                    intent.putExtra("assetType", item.asset_type)
                    activity?.startActivity(intent, options)
                }
            }
        }
        // Same transfer launch as tv_transfer, by asset_name.
        getOntAssetAdapter().listener = {
            val intent = Intent(context, TransactionTransferActivity::class.java)
            intent.putExtra("asset_name", it.asset_name)
            startActivityForResult(intent, 994)
        }

        // The label drives the click: ClaimGas starts claim() and Sync starts claimSync(). Each
        // shows its in-progress label first, so updateClaimButtonState(false) only greys the
        // button. A tap while in progress shows a message, and any other text re-evaluates the
        // amounts.
        binding.container.setOnClickListener {
            if (binding.subtitleTextView.text.toString() == getString(R.string.ClaimGas)) {
                binding.subtitleTextView.text = getString(R.string.Claiming)
                updateClaimButtonState(false)
                (assetViewModel as NEOAssetsViewModel).claim()
                startRotationAnimation()
            } else if (binding.subtitleTextView.text.toString() == getString(R.string.Sync)) {
                binding.subtitleTextView.text = getString(R.string.SyncBlock)
                updateClaimButtonState(false)
                (assetViewModel as NEOAssetsViewModel).claimSync()
                startRotationAnimation()
            } else if (binding.subtitleTextView.text.toString() == getString(R.string.Claiming)) {
                DialogUtils.showErrorCode(context, ErrorEnum.ErrorClaimClaiming.code)
            } else if (binding.subtitleTextView.text.toString() == getString(R.string.SyncBlock)) {
                DialogUtils.showResToast(context, R.string.SyncBlock)
            } else {
                updateUnclaimedGas()
            }

        }
    }

    /**
     * Plain accessors for the lazy adapters.
     */
    private fun getAssetAdapter() = assetAdapterLazy

    private fun getNftAdapter() = nftAdapterLazy

    private fun getOntAssetAdapter() = ontAssetAdapterLazy

    @SuppressLint("SetTextI18n")
    private fun updateUnclaimedGas() {
        if (((assetViewModel as NEOAssetsViewModel).unclaimed.available > 0)) {
            binding.scrollView.visibility = View.VISIBLE
            binding.titleTextView.text =
                CommonUtils.formatAmount(BigDecimal("${(assetViewModel as NEOAssetsViewModel).unclaimed.available}").toPlainString(), isStyle = false) + " GAS"
            updateClaimButtonState()
        } else if ((assetViewModel as NEOAssetsViewModel).unclaimed.unavailable > 0) {
            binding.scrollView.visibility = View.VISIBLE
            binding.titleTextView.text =
                CommonUtils.formatAmount(BigDecimal("${(assetViewModel as NEOAssetsViewModel).unclaimed.unavailable}").toPlainString(), isStyle = false) + " GAS"
            updateClaimButtonState()
        } else {
            // With both amounts at zero or below, the whole claim area is hidden.
            binding.scrollView.visibility = View.GONE
        }
    }

    /**
     * Builds a new animator on each call: a full turn per second, repeated with no end until end()
     * is called.
     */
    private fun startRotationAnimation(){
        rotationAnimator = ObjectAnimator.ofFloat(
            binding.imageView,
            "rotation",
            0f,
            360f
        )
        rotationAnimator?.duration = 1000
        rotationAnimator?.repeatCount = ValueAnimator.INFINITE
        rotationAnimator?.repeatMode = ValueAnimator.RESTART
        rotationAnimator?.start()
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_assets_list
    }

    /**
     * Requires assetType from initView. On NEO, 1 loads NFTs and any other value loads tokens; ONT
     * always loads its asset list.
     */
    override fun initData() {
        when (BaseApplication.deviceId) {
            ChainEnum.NEO.name -> {
                assetViewModel = NEOAssetsViewModel(AssetRepository(), TransactionRepository(), NEORepository())
                if (assetType == 1) {
                    (assetViewModel as NEOAssetsViewModel).getWalletNft()
                } else {
                    (assetViewModel as NEOAssetsViewModel).getWalletAsset()
                }
            }
            ChainEnum.ONT.name -> {
                assetViewModel = ONTAssetsViewModel(AssetRepository(), ONTRepository())
                (assetViewModel as ONTAssetsViewModel).loadWalletAssets()
            }
        }
    }

    override fun initListeners() {
        // Fetched here because initObservers and every handler read it.
        mainViewModel = getActivityViewModel(MainViewModel::class.java)
    }

    override fun initView() {
        // A missing argument or missing arguments both mean 0, the token list.
        assetType = arguments?.getInt("assetType", 0) ?: 0
        when (BaseApplication.deviceId) {
            ChainEnum.NEO.name -> {
                binding.recyclerView.apply {
                    layoutManager = LinearLayoutManager(context)
                    adapter = when (assetType) {
                        0 -> getAssetAdapter()
                        else -> getNftAdapter()
                    }
                }
            }
            ChainEnum.ONT.name -> {
                binding.recyclerView.apply {
                    layoutManager = LinearLayoutManager(context)
                    adapter = getOntAssetAdapter()
                }
            }
        }
        //ONT
        getOntAssetAdapter().setEmptyView(CommonUtils.createEmptyView(requireContext(), "~", R.drawable.transaction_empty))
        // Empty views start hidden so they do not show before the first result arrives.
        getOntAssetAdapter().emptyLayout?.visibility = View.GONE
        //NEO
        getNftAdapter().setEmptyView(CommonUtils.createEmptyView(requireContext(), "~", R.drawable.transaction_empty))
        getNftAdapter().emptyLayout?.visibility = View.GONE

        initListener()
    }

    override fun initObservers() {
        // assetViewModel stays null when deviceId matches neither chain, and then only the main
        // state is observed.
        if (assetViewModel != null) {
            when (BaseApplication.deviceId) {
                ChainEnum.NEO.name -> {
                    (assetViewModel as NEOAssetsViewModel).getUiState().observe(viewLifecycleOwner) {
                        onNeoAssetsChanged(it)
                    }
                }
                ChainEnum.ONT.name -> {
                    (assetViewModel as ONTAssetsViewModel).assetModelLiveData.observe(viewLifecycleOwner) {
                        onOntAssetsChanged(it)
                    }
                }
            }
        }

        // Observed on every page, but the handler filters refresh and addAssets by walletSelected.
        mainViewModel.uiState.observe(viewLifecycleOwner) {
            onMainStateChanged(it)
        }
    }
}
