/*
 * Shows a swap quote for a token pair passed in through the launching Intent and turns the user's
 * confirmation into a token approval or a signed swap. initView copies the Intent extras into the
 * view model, initData fills the views, and initListeners routes the view model's UI state and
 * transfer result into onStateChanged and onResultChanged. The approve and confirm paths both
 * pause the view model's countdown, ask for a password or fingerprint, and hand the resulting
 * private key to a view model method picked from the assets' chains and addresses. The loader and
 * fingerprint fields carry the current dialogs between these callbacks.
 */
package com.o3.o3wallet.pages.swap

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.o3.o3wallet.R
import com.o3.o3wallet.adapters.SwapPathAdapter
import com.o3.o3wallet.base.BaseVMActivity
import com.o3.o3wallet.components.DialogEthApprove
import com.o3.o3wallet.components.DialogEthTransferFee
import com.o3.o3wallet.components.DialogLoader
import com.o3.o3wallet.components.DialogSwapChooseExchange
import com.o3.o3wallet.components.DialogTransferPass
import com.o3.o3wallet.components.FingerprintM
import com.o3.o3wallet.databinding.ActivitySwapInquiryBinding
import com.o3.o3wallet.models.ChainEnum
import com.o3.o3wallet.models.ErrorEnum
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.CommonUtils
import com.o3.o3wallet.utils.DialogUtils
import com.o3.o3wallet.utils.WalletsUtils
import com.o3.o3wallet.utils.swap.AggregatorUtils
import com.o3.o3wallet.utils.swap.PolyUtils
import com.o3.o3wallet.utils.swap.SwapTxBuilder
import com.o3.o3wallet.utils.swap.SwapUtils
import java.math.BigDecimal
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import org.koin.androidx.viewmodel.ext.android.getViewModel

class SwapInquiryActivity : BaseVMActivity<ActivitySwapInquiryBinding>() {

    /**
     * Created on first use; shows the token path of the currently selected route.
     */
    private val pathAdapter: SwapPathAdapter by lazy { SwapPathAdapter() }
    /**
     * Assigned in initView; every other method reads it, so nothing may touch it before initView
     * runs.
     */
    private lateinit var viewModel: SwapInquiryViewModel

    /**
     * Holds whichever loader was shown last for querying, password checking or sending;
     * onResultChanged turns it into a success state or dismisses it.
     */
    private var loadingDialog: DialogLoader? = null
    /**
     * Loader for a pending approval; it stays non-null while approving so that repeated approving
     * states do not stack loaders, and it is cleared on approval success or on an error.
     */
    private var txDialog: DialogLoader? = null
    /**
     * Fingerprint session started next to the password dialog, so an empty password can cancel its
     * prompt.
     */
    private var fingerprint: FingerprintM? = null

    /**
     * Copied from the "isBalanceEnough" extra, false when absent; while false, onConfirmClick
     * stops with an insufficient-balance error.
     */
    private var balanceEnough = false

    override fun initObservers() {
        // Only asks the view model to set up approval state; the LiveData observers are attached
        // in initListeners.
        viewModel.initApprove()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_swap_inquiry
    }

    override fun initView() {
        viewModel = getViewModel()
        // startAsset and endAsset are later read with !!, so the screen needs both extras or
        // initData throws.
        viewModel.startAsset.set(intent.getParcelableExtra("startAsset"))
        viewModel.endAsset.set(intent.getParcelableExtra("endAsset"))
        viewModel.payAmount.set(intent.getStringExtra("payAmount"))
        // Slippage falls back to "0", and the receiving address falls back to the address chosen
        // in preferences.
        viewModel.slippage = intent.getStringExtra("slippageNum") ?: "0"
        viewModel.userAddress = intent.getStringExtra("toAddress") ?: AppPreferences.chosenAddress
    }

    override fun initData() {
        binding.viewModel = viewModel
        setStatusBarColor2(this, ContextCompat.getColor(this, R.color.background_secondary))
        balanceEnough = intent.getBooleanExtra("isBalanceEnough", false)
        binding.routeList.layoutManager = LinearLayoutManager(this)
        binding.routeList.adapter = pathAdapter

        // The adapter gets the end asset's chain before any path is given to it.
        pathAdapter.chainName = viewModel.endAsset.get()!!.chain

        // Only ETH, HECO, BSC and NEO have icons; any other chain hides the view but still sets a
        // placeholder resource. For example, a start chain of "BSC" picks R.drawable.bsc.
        binding.iconLeft.setImageResource(
            if (viewModel.startAsset.get()!!.chain == ChainEnum.ETH.name) {
                R.drawable.eth
            } else if (viewModel.startAsset.get()!!.chain == ChainEnum.HECO.name) {
                R.drawable.heco
            } else if (viewModel.startAsset.get()!!.chain == ChainEnum.BSC.name) {
                R.drawable.bsc
            } else if (viewModel.startAsset.get()!!.chain == ChainEnum.NEO.name) {
                R.drawable.icon_asset_neo
            } else {
                binding.iconLeft.visibility = View.GONE
                R.drawable.asset_noasset
            }
        )

        // Same chain-to-icon choice as above, for the end asset.
        binding.iconExtra.setImageResource(
            if (viewModel.endAsset.get()!!.chain == ChainEnum.ETH.name) {
                R.drawable.eth
            } else if (viewModel.endAsset.get()!!.chain == ChainEnum.HECO.name) {
                R.drawable.heco
            } else if (viewModel.endAsset.get()!!.chain == ChainEnum.BSC.name) {
                R.drawable.bsc
            } else if (viewModel.endAsset.get()!!.chain == ChainEnum.NEO.name) {
                R.drawable.icon_asset_neo
            } else {
                binding.iconExtra.visibility = View.GONE
                R.drawable.asset_noasset
            }
        )

        setClickListeners()
    }

    override fun initListeners() {
        with(viewModel) {
            // Both observers are bound to this activity's lifecycle, so updates stop when it is
            // destroyed.
            getUiState().observe(this@SwapInquiryActivity, Observer { onStateChanged(it) })
            getTransferResult().observe(this@SwapInquiryActivity, Observer {
                onResultChanged(it)
            })
        }
    }

    /**
     * Returns null below API 23. Otherwise it returns the FingerprintM even when the device can't
     * authenticate or fingerprint isn't enabled in preferences, and in that case no prompt is
     * started. On success, type 0 signs and sends the swap, type 1 approves the token, and any
     * other type does nothing. The other outcomes are ignored, which leaves the password dialog as
     * the way forward.
     */
    private fun startFingerprint(type: Int): FingerprintM? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val fingerprintM = FingerprintM()
            if (fingerprintM.canAuthenticate(this) && AppPreferences.isFingerprintSet()) {
                fingerprintM.authenticate(this, supportFragmentManager) {
                    when (it) {
                        fingerprintM.unavailable -> {
                        }
                        fingerprintM.onCancel -> {
                        }
                        fingerprintM.onFailed -> {
                        }
                        fingerprintM.noneEnrolled -> {
                        }
                        fingerprintM.onSuccess -> {
                            // The toast is shown on the main thread first; the key is then fetched
                            // on Dispatchers.Default before it is used.
                            GlobalScope.launch {
                                withContext(Dispatchers.Main) {
                                    DialogUtils.showResToast(
                                        this@SwapInquiryActivity,
                                        R.string.fingerprint_success
                                    )
                                }
                                withContext(Dispatchers.Main) {
                                    // The key is read on Dispatchers.Default and then used on Dispatchers.Main.
                                    val privateKey =
                                        withContext(Dispatchers.Default) { WalletsUtils.getPrivateKey() }
                                    if (type == 0) {
                                        signAndSend(privateKey)
                                    } else if (type == 1) {
                                        viewModel.resolveEthApprove(privateKey)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return fingerprintM
        }
        return null
    }

    /**
     * Mapping from views to actions: iconSwap closes, labelRoute picks an exchange, valueFrom
     * approves, labelTo confirms, iconRefresh reloads and valueRoute opens the fee dialog.
     */
    private fun setClickListeners() {
        binding.iconSwap.setOnClickListener { onBackClick(it) }
        binding.labelRoute.setOnClickListener { onChooseExchangeClick(it) }
        binding.valueFrom.setOnClickListener { onApproveClick(it) }
        binding.labelTo.setOnClickListener { onConfirmClick(it) }
        binding.iconRefresh.setOnClickListener { onRefreshClick(it) }
        binding.valueRoute.setOnClickListener { onTransferFeeClick(it) }
    }

    private fun onTransferFeeClick(view: View) {
        showGasFeeDialog()
    }

    private fun onBackClick(view: View) {

        finish()
    }

    private fun onChooseExchangeClick(view: View) {
        // The dialog gets the current selection and quote data; a null answer means no exchange
        // was picked and changes nothing.
        DialogSwapChooseExchange.show(
            supportFragmentManager,
            viewModel.endAsset.get()!!,
            viewModel.selectIndex,
            viewModel.swapPathData,
            viewModel.rateInfo,
            viewModel.fiatRate
        ) {
            if (it !== null) {
                viewModel.selectIndex = it
                viewModel.updatePathChoose()
            }
        }
    }

    private fun onApproveClick(view: View) {
        // The spender depends on the swap type. Poly and the two cross-chain types use the Poly
        // contract for the start chain, or the default contract. SwapO3Enum uses spenderByChain,
        // and every other type uses the aggregator router. A missing spender is passed on as an
        // empty string.
        val swapType =
            SwapUtils.getSwapType(viewModel.startAsset.get()!!, viewModel.endAsset.get()!!)
        val spender =
            if (swapType == SwapUtils.SwapTypeEnum.SwapPolyEnum || swapType == SwapUtils.SwapTypeEnum.SwapEthCrossChainEnum || swapType == SwapUtils.SwapTypeEnum.SwapBTCCrossChainEnum) {
                PolyUtils.swapContracts[viewModel.startAsset.get()!!.chain]
                    ?: PolyUtils.defaultSwapContract
            } else if (swapType == SwapUtils.SwapTypeEnum.SwapO3Enum) {
                PolyUtils.spenderByChain[viewModel.startAsset.get()!!.chain]
            } else {
                AggregatorUtils.routerAddresses[viewModel.startAsset.get()!!.chain]
            }
        // The countdown stays paused during approval; the decline, dismiss and failure branches
        // below restart it.
        viewModel.cancelCountDown()
        DialogEthApprove.show(
            supportFragmentManager,
            viewModel.startAsset.get()!!.address,
            spender ?: "",
            viewModel.startAsset.get()!!.symbol
        ) {
            // Only an explicit true continues; false or null from the dialog restarts the
            // countdown.
            if (it == true) {
                // The password dialog is shown and the fingerprint prompt is started after it.
                run {
                    DialogTransferPass.show(supportFragmentManager,
                        {
                            viewModel.initCountDown()

                        }
                    ) { password ->
                        if (password == "") {
                            fingerprint?.cancellationSignal?.cancel()
                        } else {
                            loadingDialog = DialogUtils.showLoader(supportFragmentManager, R.string.processing, false)

                            // On success the callback gets the private key, which goes straight to
                            // the approval. On failure it gets an error code, which is shown
                            // before the countdown restarts.
                            WalletsUtils.verifyPasswordWithCallback(this, password, "", {
                                loadingDialog?.dismiss()
                                viewModel.resolveEthApprove(it)
                            }, {
                                loadingDialog?.dismiss()
                                DialogUtils.showErrorCode(this, it!!)
                                viewModel.initCountDown()
                            })
                        }
                    }
                }
                // Started after the password dialog, so the password and the fingerprint can each
                // supply the key; type 1 sends that key to resolveEthApprove.
                fingerprint = startFingerprint(1)
            } else {
                viewModel.initCountDown()
            }
        }

    }


    private fun onConfirmClick(view: View) {
        // Each of these three flags must be exactly true, and null counts as false; otherwise the
        // tap is ignored with no message.
        if (viewModel.balanceSufficient.get() != true) {
            return
        }

        if (viewModel.gasLimitValue.get() != true) {
            return
        }

        if (viewModel.pathLoading.get() != true) {
            return
        }

        // Balance taken from the launching Intent; unlike the flags above, a false value here
        // shows an error.
        if (!balanceEnough) {
            DialogUtils.showErrorCode(this, ErrorEnum.ErrorTransferInsufficientBalance.code)
            return
        }

        // Paused while the user authenticates; the dismiss and failure callbacks below restart it.
        viewModel.cancelCountDown()

        DialogTransferPass.show(supportFragmentManager,
            {
                viewModel.initCountDown()

            }
        ) {
            // Same password and fingerprint pattern as the approve path, but the verified key goes
            // to signAndSend.
            if (it == "") {
                fingerprint?.cancellationSignal?.cancel()
            } else {
                loadingDialog = DialogUtils.showLoader(supportFragmentManager, R.string.processing, false)

                WalletsUtils.verifyPasswordWithCallback(this, it, "", {
                    loadingDialog?.dismiss()
                    signAndSend(it)
                }, {
                    loadingDialog?.dismiss()
                    DialogUtils.showErrorCode(this, it!!)
                    viewModel.initCountDown()
                })
            }
        }

        // Type 0 makes a fingerprint success call signAndSend with the key.
        fingerprint = startFingerprint(0)
    }

    private fun onRefreshClick(view: View) {
        // The countdown is restarted before the quote data is reloaded.
        viewModel.initCountDown()
        viewModel.refreshData()
    }


    /**
     * NEO start assets choose between mintNNeo, releaseNeo and resolveNeoSwap by comparing
     * contract addresses. For ETH, BSC and HECO, a same-chain pair uses resolveEthSwap and a
     * cross-chain pair uses resolveEthPoly. Any other start chain also goes to resolveEthPoly. For
     * example, BSC to ETH calls resolveEthPoly.
     */
    private fun signAndSend(privateKey: String) {
        val startChain = viewModel.startAsset.get()!!.chain
        if (startChain == ChainEnum.NEO.name) {
            if (viewModel.startAsset.get()!!.address == "0xc56f33fc6ecfcd0c225c4ab356fee59390af8560be0e930faebe74a6daff7c9b") {
                viewModel.mintNNeo(privateKey)
            } else if (viewModel.startAsset.get()!!.address == SwapTxBuilder.getMixContractHash()
                && viewModel.endAsset.get()!!.address == "0xc56f33fc6ecfcd0c225c4ab356fee59390af8560be0e930faebe74a6daff7c9b"
            ) {
                viewModel.releaseNeo(privateKey)
            } else {
                viewModel.resolveNeoSwap(privateKey)
            }
        } else if (startChain == ChainEnum.ETH.name || startChain == ChainEnum.BSC.name || startChain == ChainEnum.HECO.name) {
            if (viewModel.startAsset.get()!!.chain == viewModel.endAsset.get()!!.chain) {
                viewModel.resolveEthSwap(privateKey)
            } else {
                viewModel.resolveEthPoly(privateKey)
            }
        } else {
            viewModel.resolveEthPoly(privateKey)
        }
    }

    private fun showGasFeeDialog() {
        // true when the start asset is the chain's native coin (zero address)
        val isNativeAsset = viewModel.startAsset.get()!!.address == "0x0000000000000000000000000000000000000000"
        // Converts the stored price from wei to gwei for display; dividing by a power of ten
        // always ends, so divide needs no rounding mode. For example, "1500000000" becomes "1.5",
        // and a blank price becomes "".
        val gasPrice = if (viewModel.gasPrice.isNullOrBlank()) {
            ""
        } else {
            BigDecimal(viewModel.gasPrice).divide(BigDecimal(10).pow(9)).stripTrailingZeros()
                .toPlainString()
        }
        // A null estimate or limit becomes an empty string before it is passed to the dialog.
        val gasEstimate = if (viewModel.gasEstimate == null) {
            ""
        } else {
            viewModel.gasEstimate
        }
        val gasLimit = if (viewModel.gasLimit == null) {
            ""
        } else {
            viewModel.gasLimit
        }

        // Only ETH, BSC and HECO open the fee dialog, and the three branches differ only in the
        // chain name; any other start chain does nothing.
        if (viewModel.startAsset.get()!!.chain == ChainEnum.ETH.name) {
            DialogEthTransferFee.show(
                supportFragmentManager, gasPrice,
                isNativeAsset, gasEstimate!!, gasLimit!!, false,
                ChainEnum.ETH.name
            ) {
                if (it !== null) {
                    lifecycleScope.launch {
                        // Converts the chosen gwei back to wei, so "1.5" becomes "1500000000", and
                        // asks the view model to recompute the fee with the dialog's second value;
                        // lifecycleScope cancels this if the activity is destroyed.
                        val tmpGasPrice = BigDecimal(it.first).multiply(BigDecimal(10).pow(9))
                            .stripTrailingZeros()
                            .toPlainString()
                        viewModel.getNetWorkFee(tmpGasPrice, it.second)
                    }
                }
            }
        } else if (viewModel.startAsset.get()!!.chain == ChainEnum.BSC.name) {
            DialogEthTransferFee.show(
                supportFragmentManager, gasPrice,
                isNativeAsset, gasEstimate!!, gasLimit!!, false,
                ChainEnum.BSC.name
            ) {
                if (it !== null) {
                    lifecycleScope.launch {
                        val tmpGasPrice = BigDecimal(it.first).multiply(BigDecimal(10).pow(9))
                            .stripTrailingZeros()
                            .toPlainString()
                        viewModel.getNetWorkFee(tmpGasPrice, it.second)
                    }
                }
            }
        } else if (viewModel.startAsset.get()!!.chain == ChainEnum.HECO.name) {
            DialogEthTransferFee.show(
                supportFragmentManager, gasPrice,
                isNativeAsset, gasEstimate!!, gasLimit!!, false,
                ChainEnum.HECO.name
            ) {
                if (it !== null) {
                    lifecycleScope.launch {
                        val tmpGasPrice = BigDecimal(it.first).multiply(BigDecimal(10).pow(9))
                            .stripTrailingZeros()
                            .toPlainString()
                        viewModel.getNetWorkFee(tmpGasPrice, it.second)
                    }
                }
            }
        }
    }

    /**
     * Every flag is checked on its own, so one UiModel can trigger several of the branches below,
     * in the order written.
     */
    private fun onStateChanged(state: SwapInquiryViewModel.UiModel) {

        if (state.isQuery == true) {
            // Replaces loadingDialog, so only the newest loader can be dismissed through it.
            loadingDialog = DialogUtils.showLoader(supportFragmentManager, R.string.validating)
        }

        if (state.isFinishQuery == true) {
            loadingDialog?.dismiss()
            // With at least one route, the route list replaces the content layout; with none, the
            // content layout is shown instead.
            if (viewModel.swapPathData.size > 0) {
                binding.routeLayout.visibility = View.VISIBLE
                binding.contentLayout.visibility = View.GONE

                // The zero address stands for the native coin and is added to the paths in place.
                // With a native start asset and path [A, B], the path becomes [0x0…0, A, B]. The
                // first-element and last-element checks stop repeated finish states from adding it
                // twice.
                viewModel.swapPathData.forEach {
                    if (viewModel.startAsset.get()!!.address == "0x0000000000000000000000000000000000000000" && it.path[0] != "0x0000000000000000000000000000000000000000") {
                        it.path.add(0, viewModel.startAsset.get()!!.address)
                    }
                    if (viewModel.endAsset.get()!!.address == "0x0000000000000000000000000000000000000000" && it.path[it.path.size - 1] != "0x0000000000000000000000000000000000000000") {
                        it.path.add(viewModel.endAsset.get()!!.address)
                    }
                }

                // A copy of the selected path goes to the adapter, so the adapter's list is
                // separate from swapPathData.
                val data = ArrayList(viewModel.swapPathData[viewModel.selectIndex].path)
                pathAdapter.setNewInstance(data)

            } else {
                binding.routeLayout.visibility = View.GONE
                binding.contentLayout.visibility = View.VISIBLE
            }
        }

        // Errors restart the countdown and drop the approval loader, so the next isApproving state
        // creates a fresh one.
        if (state.errorCode != null) {
            viewModel.initCountDown()
            txDialog?.dismiss()
            txDialog = null
            DialogUtils.showErrorCode(this, state.errorCode)
        }

        if (state.isSending == true) {
            loadingDialog = DialogUtils.showLoader(supportFragmentManager, R.string.sending, false)
        }

        if (state.isApproving == true) {
            if (txDialog == null) {
                txDialog = DialogUtils.showLoader(supportFragmentManager, R.string.approving)
            }
        }

        // After a successful approval the loader shows success and is released, and
        // balanceSufficient is set to true so the first check in onConfirmClick passes.
        if (state.finishApprove == true) {
            txDialog?.setSuccess {
            }
            txDialog = null
            viewModel.balanceSufficient.set(true)
        }
    }

    /**
     * On success the loader plays its success state and then sets RESULT_OK, shows a toast and
     * closes the screen. Otherwise the countdown restarts and the error code in the second value
     * is shown; that value is read with !!.
     */
    private fun onResultChanged(result: Pair<Boolean?, Number?>) {
        if (result.first == true) {
            GlobalScope.launch(Dispatchers.Main) {
                loadingDialog?.setSuccess{
                    val intent = Intent()
                    setResult(Activity.RESULT_OK, intent)
                    DialogUtils.showResToast(
                        this@SwapInquiryActivity,
                        R.string.transfer_success
                    )
                    finish()
                }
            }

        } else {
            viewModel.initCountDown()
            loadingDialog?.dismiss()
            DialogUtils.showErrorCode(this, result.second!!.toInt())
        }

    }


}
