/*
 * Drives the swap screen: the user picks a start and end asset, an amount and a slippage preset,
 * then taps through to SwapInquiryActivity with those values as extras. Asset and input state
 * lives in SwapViewModel's observable fields, which the layout binds to. The fragment reacts to
 * SwapViewModel's uiModel (balance, cached transactions, error code) and to MainViewModel's
 * wallet-change and refresh events. Picking an asset on another chain can switch the app-wide
 * wallet through BaseApplication.deviceId, AppPreferences and a WalletChangeBroadCast. Cached swap
 * transactions appear as pages of a ViewPager2, rebuilt whole whenever that list changes.
 */
package com.o3.o3wallet.pages.main

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.MarginPageTransformer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.o3.o3wallet.R
import com.o3.o3wallet.adapters.SwapSlippageAdapter
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.base.BaseVMFragment
import com.o3.o3wallet.broadcasts.WalletChangeBroadCast
import com.o3.o3wallet.components.DialogSwapCacheStatus
import com.o3.o3wallet.components.DialogSwapChooseCurrency
import com.o3.o3wallet.components.DialogWalletChoose
import com.o3.o3wallet.databinding.FragmentSwapPagerBinding
import com.o3.o3wallet.fragments.SwapCacheTransactionFragment
import com.o3.o3wallet.models.ChainEnum
import com.o3.o3wallet.models.SwapAsset
import com.o3.o3wallet.models.SwapTxCache
import com.o3.o3wallet.pages.swap.SwapInquiryActivity
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.CommonUtils
import com.o3.o3wallet.utils.DialogUtils
import com.o3.o3wallet.utils.ImageLoader
import com.o3.o3wallet.utils.swap.SwapUtils
import java.math.BigDecimal
import java.util.ArrayList
import org.koin.androidx.viewmodel.ext.android.getViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The lifecycle hooks depend on order: initListeners assigns mViewModel, which initView and
 * initData read, and initData assigns mainViewModel, which initObservers reads. Reading either
 * lateinit field before it is assigned throws.
 */
class SwapPagerFragment : BaseVMFragment<FragmentSwapPagerBinding>() {
    private lateinit var mViewModel: SwapViewModel
    private lateinit var mainViewModel: MainViewModel
    /**
     * Kept only so onPause can dismiss the chooser opened by initWallet; it is reassigned each
     * time a chooser is shown.
     */
    private var walletChooseDialog: DialogWalletChoose? = null
    /**
     * The adapter's selectedIndex marks the highlighted preset, and is -1 when the current
     * slippage text matches no preset.
     */
    private val swapSlippageAdapter by lazy { SwapSlippageAdapter() }

    /**
     * Slippage presets kept as strings; onSlippageItemClick writes the tapped string straight into
     * mViewModel.slippage.
     */
    private val slippageList = arrayListOf("1", "2", "5", "10")

    /**
     * Sets the token-standard tag beside the start asset (isStart true, fromLabel) or the end
     * asset (infoText). On ETH, HECO and BSC, an address equal to the fixed address below,
     * compared case-insensitively, hides the tag, and any other address shows that chain's label
     * and style. NEO does the same with two fixed hashes. For any other chain, both tags are
     * hidden, whichever side was asked for.
     */
    private fun updateAssetTag(isStart: Boolean, asset: SwapAsset) {
        val chain = asset.chain

        if (chain == ChainEnum.ETH.name) {
            if (asset.address.equals("0x0000000000000000000000000000000000000000", ignoreCase = true)) {
                if (isStart) {
                    binding.fromLabel.visibility = View.GONE
                } else {
                    binding.infoText.visibility = View.GONE
                }
            } else {
                if (isStart) {
                    binding.fromLabel.visibility = View.VISIBLE
                    binding.fromLabel.background = ContextCompat.getDrawable(requireContext(), R.drawable.white_round_shape_smallest)
                    binding.fromLabel.setTextColor(Color.parseColor("#459ffb"))
                    binding.fromLabel.text = "ERC-20"
                } else {
                    binding.infoText.visibility = View.VISIBLE
                    binding.infoText.background = ContextCompat.getDrawable(requireContext(), R.drawable.white_round_shape_smallest)
                    binding.infoText.setTextColor(Color.parseColor("#459ffb"))
                    binding.infoText.text = "ERC-20"
                }
            }
        } else if (chain == ChainEnum.HECO.name) {
            if (asset.address.equals("0x0000000000000000000000000000000000000000", ignoreCase = true)) {
                if (isStart) {
                    binding.fromLabel.visibility = View.GONE
                } else {
                    binding.infoText.visibility = View.GONE
                }
            } else {
                if (isStart) {
                    binding.fromLabel.visibility = View.VISIBLE
                    binding.fromLabel.background = ContextCompat.getDrawable(requireContext(), R.drawable.heco_round_shape_smallest)
                    binding.fromLabel.setTextColor(Color.parseColor("#1253FC"))
                    binding.fromLabel.text = "HRC-20"
                } else {
                    binding.infoText.visibility = View.VISIBLE
                    binding.infoText.background = ContextCompat.getDrawable(requireContext(), R.drawable.heco_round_shape_smallest)
                    binding.infoText.setTextColor(Color.parseColor("#1253FC"))
                    binding.infoText.text = "HRC-20"
                }
            }
        } else if (chain == ChainEnum.BSC.name) {
            if (asset.address.equals("0x0000000000000000000000000000000000000000", ignoreCase = true)) {
                if (isStart) {
                    binding.fromLabel.visibility = View.GONE
                } else {
                    binding.infoText.visibility = View.GONE
                }
            } else {
                if (isStart) {
                    binding.fromLabel.visibility = View.VISIBLE
                    binding.fromLabel.background = ContextCompat.getDrawable(requireContext(), R.drawable.bsc_round_shape_smallest)
                    binding.fromLabel.setTextColor(Color.parseColor("#f0b90b"))
                    binding.fromLabel.text = "BEP-20"
                } else {
                    binding.infoText.visibility = View.VISIBLE
                    binding.infoText.background = ContextCompat.getDrawable(requireContext(), R.drawable.bsc_round_shape_smallest)
                    binding.infoText.setTextColor(Color.parseColor("#f0b90b"))
                    binding.infoText.text = "BEP-20"
                }
            }
        } else if (chain == ChainEnum.NEO.name) {
            if (asset.address.equals("0xc56f33fc6ecfcd0c225c4ab356fee59390af8560be0e930faebe74a6daff7c9b", ignoreCase = true) || asset.address.equals("0x602c79718b16e442de58778e148d0b1084e3b2dffd5de6b7b16cee7969282de7", ignoreCase = true)) {
                if (isStart) {
                    binding.fromLabel.visibility = View.GONE
                } else {
                    binding.infoText.visibility = View.GONE
                }
            } else {
                if (isStart) {
                    binding.fromLabel.visibility = View.VISIBLE
                    binding.fromLabel.background = ContextCompat.getDrawable(requireContext(), R.drawable.neo_round_shape_smallest)
                    binding.fromLabel.setTextColor(Color.parseColor("#00af92"))
                    binding.fromLabel.text = "NEP-5"
                } else {
                    binding.infoText.visibility = View.VISIBLE
                    binding.infoText.background = ContextCompat.getDrawable(requireContext(), R.drawable.neo_round_shape_smallest)
                    binding.infoText.setTextColor(Color.parseColor("#00af92"))
                    binding.infoText.text = "NEP-5"
                }
            }
        } else {
            binding.infoText.visibility = View.GONE
            binding.fromLabel.visibility = View.GONE
        }
    }

    /**
     * Copies the start asset's balance into rateText. The first balances entry whose hash matches
     * the start address is used, else "0". This runs only when balanceData is set, but the value
     * is read from mViewModel.balances rather than from balanceData.
     */
    private fun onSwapStateChanged(uiModel: SwapViewModel.UiModel) {
        if (uiModel.balanceData != null) {
            val currentAssetBal = mViewModel.balances.indexOfFirst {
                CommonUtils.isSameAddress(it.hash, mViewModel.fromAsset.get()?.address ?: "")
            }
            if (currentAssetBal >= 0) {
                mViewModel.rateText.set(mViewModel.balances[currentAssetBal].balance)
            } else {
                mViewModel.rateText.set("0")
            }
        }
        // A non-null cacheList only triggers the rebuild; the pages themselves are built from
        // mViewModel.cachedTxs.
        uiModel.cacheList?.also {
            initCacheList()
        }

        uiModel.errorCode?.also {
            DialogUtils.showErrorCode(requireContext(), it)
        }
    }

    /**
     * A wallet change reloads transactions and assets, then reselects the default asset pair and
     * redraws the logos. A plain refresh only reloads, so the chosen assets stay.
     */
    private fun onMainStateChanged(uiModel: MainViewModel.MainUiModel) {
        if (uiModel.isChangeWallet) {
            mViewModel.loadCachedTxs()
            mViewModel.loadWalletAsset()
            mViewModel.selectDefaultAsset()
            updateLogos()
        }

        if (uiModel.refresh == true) {
            mViewModel.loadCachedTxs()
            mViewModel.loadWalletAsset()
        }
    }

    /**
     * The start logo is set INVISIBLE, which keeps its space in the layout, while the end logo is
     * set GONE, which frees it.
     */
    private fun updateLogos() {
        val startLogo = mViewModel.fromAsset.get()?.logUrl()
        if (startLogo.isNullOrEmpty()) {
            binding.arrowIcon.visibility = View.INVISIBLE
        } else {
            binding.arrowIcon.visibility = View.VISIBLE
            ImageLoader.loadImage(context, binding.arrowIcon, startLogo, -1)
        }

        val endLogo = mViewModel.toAsset.get()?.logUrl()
        if (endLogo.isNullOrEmpty()) {
            binding.assetIcon.visibility = View.GONE
        } else {
            binding.assetIcon.visibility = View.VISIBLE
            ImageLoader.loadImage(context, binding.assetIcon, endLogo, -1)
        }
    }

    /**
     * Wires the click handlers for both asset pickers, the reverse button, the slippage panel
     * toggle and the swap button, plus one text watcher for each of the two inputs.
     */
    @SuppressLint("SetTextI18n")
    private fun initListener() {
        binding.divider5.setOnClickListener(this::onChooseStartAssetClick)

        binding.divider2.setOnClickListener(this::onChooseEndAssetClick)

        binding.actionIcon.setOnClickListener(this::onReverseClick)

        binding.divider4.setOnClickListener(this::onToggleSlippageClick)

        binding.hintText.setOnClickListener(this::onSwapClick)

        swapSlippageAdapter.setOnItemClickListener(this::onSlippageItemClick)
        // Keeps the preset highlight in step with typed text. Matching uses BigDecimal equality,
        // which also compares scale: "5" selects index 2, but "5.0" gives -1. Text that is not a
        // number, such as "" or ".", makes the first block throw, and the exception is swallowed.
        // The second block then sets slippage to "0" and clears the highlight.
        binding.toAmountInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                try {
                    val big = BigDecimal("$p0")
                    val idx = slippageList.indexOfFirst {
                        BigDecimal(it) == BigDecimal("$p0")
                    }
                    swapSlippageAdapter.selectedIndex = idx
                    swapSlippageAdapter.notifyDataSetChanged()
                } catch (ex: Throwable) {
                }
                try {
                    val big = BigDecimal("$p0")
                } catch (ex: Throwable) {
                    mViewModel.slippage.set("0")
                    val idx = slippageList.indexOfFirst {
                        BigDecimal(it) == "$p0".toBigDecimalOrNull()
                    }
                    swapSlippageAdapter.selectedIndex = idx
                    swapSlippageAdapter.notifyDataSetChanged()
                }
                // Stores the same index the blocks above computed, -1 for non-numeric text,
                // without another redraw call.
                swapSlippageAdapter.selectedIndex = slippageList.indexOfFirst {
                    BigDecimal(it) == "$p0".toBigDecimalOrNull()
                }
                // Waits 50 ms off the main thread, then requests focus back on this field on the
                // main thread.
                GlobalScope.launch {
                    delay(50)
                    withContext(Dispatchers.Main) {
                        binding.toAmountInput.requestFocus()
                    }
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
        })
        binding.amountInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                GlobalScope.launch {
                    delay(50)
                    withContext(Dispatchers.Main) {
                        binding.amountInput.requestFocus()
                    }
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
        })
    }

    /**
     * selectDefaultAsset must come first, because the next line dereferences fromAsset with !! and
     * a null start asset throws there.
     */
    override fun initData() {
        mViewModel.selectDefaultAsset()

        updateAssetTag(true, mViewModel.fromAsset.get()!!)

        mViewModel.loadWalletAsset()

        mViewModel.loadCachedTxs()

        // The provider is scoped to the activity, so this is the same MainViewModel instance the
        // activity's other users obtain from it.
        mainViewModel = ViewModelProvider(requireActivity()).get(MainViewModel::class.java)

        updateLogos()
    }

    override fun initListeners() {
        // Assigned here because initView binds it and initData calls it.
        mViewModel = getViewModel()
    }

    override fun initView() {
        binding.setViewModel(mViewModel)

        // Four columns put the four presets on one row.
        binding.txCacheList.layoutManager = GridLayoutManager(requireContext(), 4)
        binding.txCacheList.adapter = swapSlippageAdapter
        // The adapter shows slippageList; onSlippageItemClick reads the tapped value back from
        // adapter.data.
        swapSlippageAdapter.setNewInstance(slippageList)

        initListener()
    }

    override fun initObservers() {
        // Both observers are tied to viewLifecycleOwner, so updates stop when the view is
        // destroyed and the latest value is delivered again to a recreated view.
        mViewModel.uiModel.observe(viewLifecycleOwner) {
            onSwapStateChanged(it)
        }
        mainViewModel.uiState.observe(viewLifecycleOwner) {
            onMainStateChanged(it)
        }
    }

    /**
     * Handles only the result of the SwapInquiryActivity started with code 991, and ignores any
     * result other than RESULT_OK. On success, the wallet check runs again and the inputs are
     * cleared for the next swap.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode != Activity.RESULT_OK) {
            return
        }

        if (requestCode == 991) {
            initWallet()
            mViewModel.clearInputs()
        }
    }

    /**
     * Rebuilds every page from scratch, with one SwapCacheTransactionFragment per cached
     * transaction, passed in its arguments under "data". An empty list hides the pager.
     */
    private fun initCacheList() {
        val listData = mViewModel.cachedTxs.get() ?: ArrayList<SwapTxCache>()

        val fragmentList = ArrayList<Fragment>()

        if (listData.size == 0) {
            binding.pager.visibility = View.GONE
        } else {
            binding.pager.visibility = View.VISIBLE
        }

        listData.forEachIndexed { index, swapTxCache ->
            val fragment = SwapCacheTransactionFragment().apply {
                val bundle = Bundle()
                bundle.putParcelable("data", swapTxCache)
                arguments = bundle
                // Confirm removes this entry by its captured index, persists the shorter list,
                // stores it back and rebuilds. The rebuilt pages get indices that match the new
                // list. Example: confirming index 1 of three entries leaves two, re-indexed 0 and
                // 1.
                setOnConfirmListener {
                    listData.removeAt(index)
                    SwapUtils.saveSwapTxs(listData)
                    mViewModel.cachedTxs.set(listData)
                    initCacheList()
                }
                // Close opens the status dialog for this transaction through this fragment's child
                // manager; the dialog's callback does nothing.
                setOnCloseListener {
                    DialogSwapCacheStatus.show(this@SwapPagerFragment.childFragmentManager, swapTxCache) {

                    }
                }
            }
            fragmentList.add(fragment)
        }

        // The count comes from listData, which has the same size as fragmentList once the loop
        // above has finished.
        val adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                return fragmentList[position]
            }

            override fun getItemCount(): Int {
                return listData.size
            }
        }

        with(binding.pager) {
            setAdapter(adapter)
            // Keeps up to two pages on each side of the current one alive.
            offscreenPageLimit = 2
            // ViewPager2 holds its RecyclerView as its first child. Padding it 15 dp left and 20
            // dp right with clipToPadding off lets neighbouring pages show at the edges.
            val recyclerView = binding.pager.getChildAt(0) as RecyclerView
            val padding = CommonUtils.dpToPx(requireContext(), 20f)
            recyclerView.setPadding(CommonUtils.dpToPx(requireContext(), 15f), 0, padding, 0)
            recyclerView.clipToPadding = false

            // The MarginPageTransformer adds this gap between adjacent pages.
            val pageMarginPx = resources.getDimension(R.dimen.dimen_5dp).toInt()
            val marginPageTransformer = MarginPageTransformer(pageMarginPx)
            setPageTransformer(marginPageTransformer)
        }
    }

    /**
     * Compares the app's current deviceId with the start asset's chain. When they differ and the
     * start asset has an address, it opens a wallet chooser for that chain and returns without
     * loading cached transactions. A chosen wallet whose address or tag differs from the stored
     * one becomes the current wallet and is broadcast. Otherwise, cached transactions are reloaded
     * directly.
     */
    private fun initWallet() {
        if (BaseApplication.deviceId != mViewModel.fromAsset.get()!!.chain &&
            mViewModel.fromAsset.get()!!.address.isNotEmpty()) {

            walletChooseDialog = DialogWalletChoose.show(childFragmentManager, null, mViewModel.fromAsset.get()!!.chain) { chooseAddress ->
                chooseAddress?.also {
                    if (chooseAddress.address != AppPreferences.chosenAddress || chooseAddress.tag != BaseApplication.deviceId) {
                        BaseApplication.deviceId = chooseAddress.tag
                        AppPreferences.chosenAddress = chooseAddress.address
                        AppPreferences.walletType = chooseAddress.tag
                        WalletChangeBroadCast.broadcastWalletChange(
                            requireContext(),
                            it.address,
                            chooseAddress.tag
                        )
                    }
                }
            }
            return
        }
        mViewModel.loadCachedTxs()
    }

    /**
     * Dismisses any wallet chooser still open when the screen pauses.
     */
    override fun onPause() {
        super.onPause()

        walletChooseDialog?.dismiss()
    }

    /**
     * Each resume resets slippage to the "2" preset and highlights it at index 1, replacing any
     * value typed earlier, then runs the wallet check again.
     */
    override fun onResume() {
        super.onResume()
        mViewModel.slippage.set("2")
        swapSlippageAdapter.selectedIndex = slippageList.indexOfFirst {
            BigDecimal(it) == BigDecimal("2")
        }
        swapSlippageAdapter.notifyDataSetChanged()
        initWallet()
    }

    /**
     * Flips assetGroup between VISIBLE and GONE; INVISIBLE counts as hidden and becomes VISIBLE.
     */
    private fun onToggleSlippageClick(div: View) {
        binding.assetGroup.visibility =
            if (binding.assetGroup.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }

    /**
     * initWallet may open the wallet chooser, but the swap screen still opens if isSwapValid
     * passes.
     */
    private fun onSwapClick(div: View) {
        initWallet()
        if (!mViewModel.isSwapValid()) {
            return
        }
        val option = ActivityOptions.makeCustomAnimation(
            activity,
            R.anim.slide_in_left,
            R.anim.slide_out_left
        ).toBundle()

        val intent = Intent(context, SwapInquiryActivity::class.java)
        val slippageValue = mViewModel.slippage.get()
        intent.putExtra("startAsset", mViewModel.fromAsset.get() as Parcelable?)
        intent.putExtra("endAsset", mViewModel.toAsset.get() as Parcelable?)
        intent.putExtra("payAmount", "${mViewModel.amount.get()}")
        intent.putExtra("slippageNum", slippageValue)
        // A receiving address picked together with the end asset (note) takes priority; otherwise
        // the current wallet address is used.
        val toAddress = if (mViewModel.note.isEmpty())
            AppPreferences.chosenAddress
        else
            mViewModel.note
        intent.putExtra("toAddress", toAddress)
        // Compares the balance that onSwapStateChanged stored in rateText with the amount.
        // Example: balance "10" and amount "10.5" send false.
        intent.putExtra(
            "isBalanceEnough",
            BigDecimal(mViewModel.rateText.get()) >= BigDecimal(mViewModel.amount.get())
        )
        // 991 is the request code that onActivityResult checks.
        startActivityForResult(intent, 991, option)
    }

    /**
     * Moves the highlight from the old preset to the tapped one, redrawing only those two rows,
     * and stores the tapped string as the slippage.
     */
    private fun onSlippageItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        idx: Int
    ) {
        val oldSelectedIndex = swapSlippageAdapter.selectedIndex
        swapSlippageAdapter.selectedIndex = idx
        swapSlippageAdapter.notifyItemChanged(oldSelectedIndex)
        swapSlippageAdapter.notifyItemChanged(idx)

        mViewModel.slippage.set(adapter.data[idx] as String)
    }

    /**
     * Opens the currency chooser for the start side, passing the current pair and the loaded
     * balances. An asset with an empty address is ignored.
     */
    private fun onChooseStartAssetClick(div: View) {
        DialogSwapChooseCurrency.show(
            childFragmentManager,
            mViewModel.fromAsset.get()!!,
            mViewModel.toAsset.get()!!,
            mViewModel.balances,
            true,
            ""
        ) { selectedAsset, chooseAddress ->
            if (selectedAsset.address.isNotEmpty()) {
                // different chain
                if (selectedAsset.chain != AppPreferences.walletType && chooseAddress.isEmpty()) {
                    return@show
                }

                // new chain
                if (chooseAddress.isNotEmpty() && selectedAsset.chain != mViewModel.fromAsset.get()!!.chain) {
                    // Switching chain makes the chosen address the app-wide wallet: deviceId and
                    // walletType both take the new chain, chosenAddress takes the address, and a
                    // broadcast announces the change. The inputs are cleared, and the end tag is
                    // redrawn from a default SwapAsset.
                    BaseApplication.deviceId = selectedAsset.chain
                    AppPreferences.chosenAddress = chooseAddress
                    AppPreferences.walletType = BaseApplication.deviceId
                    WalletChangeBroadCast.broadcastWalletChange(
                        requireContext(),
                        chooseAddress,
                        BaseApplication.deviceId
                    )
                    mViewModel.clearInputs()
                    updateAssetTag(false, SwapAsset())
                }
                // The amounts are blanked because they were entered for the previous start asset.
                // loadWalletAsset refreshes the balances, which onSwapStateChanged then copies
                // into rateText.
                mViewModel.fromAsset.set(selectedAsset)
                mViewModel.loadWalletAsset()
                mViewModel.convertedAmount.set("")
                mViewModel.amount.set("")
                binding.arrowIcon.visibility = View.VISIBLE
                // logUrl() must be non-null here, or the !! throws.
                ImageLoader.loadImage(context, binding.arrowIcon, mViewModel.fromAsset.get()?.logUrl()!!, -1)

                updateAssetTag(true, mViewModel.fromAsset.get()!!)
            }
        }
    }

    /**
     * The end side passes null balances and the current note as the preset address. An asset on
     * another chain is rejected unless an address was chosen. This side never switches wallet; the
     * chosen address is kept in note and becomes the receiving address in onSwapClick.
     */
    private fun onChooseEndAssetClick(div: View) {
        DialogSwapChooseCurrency.show(
            childFragmentManager,
            mViewModel.toAsset.get()!!,
            mViewModel.fromAsset.get()!!,
            null,
            false,
            mViewModel.note
        ) { selectedAsset, chooseAddress ->
            if (selectedAsset.address.isNotEmpty()) {
                if (selectedAsset.chain != AppPreferences.walletType && chooseAddress.isEmpty()) {
                    return@show
                }
                mViewModel.toAsset.set(selectedAsset)
                mViewModel.loadWalletAsset()
                binding.assetIcon.visibility = View.VISIBLE
                ImageLoader.loadImage(context, binding.assetIcon, mViewModel.toAsset.get()?.logUrl()!!, -1)
                mViewModel.note = chooseAddress
                updateAssetTag(false, mViewModel.toAsset.get()!!)
            }
        }
    }

    private fun onReverseClick(divider: View) {
        // Only same-chain pairs are reversed; a tap on a cross-chain pair is ignored.
        if (mViewModel.toAsset.get()!!.chain != mViewModel.fromAsset.get()!!.chain) {
            return
        }
        val previousFrom = mViewModel.fromAsset.get()!!
        mViewModel.fromAsset.set(mViewModel.toAsset.get())
        mViewModel.toAsset.set(previousFrom)
        // After the swap, balances reload for the new start asset, and both logos and both tags
        // are redrawn.
        mViewModel.loadWalletAsset()
        updateLogos()
        updateAssetTag(true, mViewModel.fromAsset.get()!!)
        updateAssetTag(false, mViewModel.toAsset.get()!!)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_swap_pager
    }
}
