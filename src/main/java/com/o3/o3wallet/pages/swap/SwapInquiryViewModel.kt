/*
 * Drives a swap quote screen from the start asset, end asset and pay amount held in observable
 * fields. queryPath picks a swap type with SwapUtils.getSwapType and fills swapPathData with
 * quotes. updatePathChoose then turns the selected quote into receive amount, minimum receive,
 * rate, fee and network-fee text, and ends by emitting isFinishQuery through uiState.
 * initCountDown re-quotes on a one-second timer, and initApprove polls a saved approval
 * transaction until it settles. The resolve, mint and release methods sign and send transactions,
 * cache each sent one through saveSwapTxCache and report through transferResult.
 */
package com.o3.o3wallet.pages.swap

import android.annotation.SuppressLint
import android.text.SpannableString
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.o3.o3wallet.api.eth.EthRepository
import com.o3.o3wallet.api.neo.NEORepository
import com.o3.o3wallet.api.repository.AssetRepository
import com.o3.o3wallet.api.repository.SwapRepository
import com.o3.o3wallet.api.repository.TransactionRepository
import com.o3.o3wallet.base.BaseViewModel
import com.o3.o3wallet.models.ChainEnum
import com.o3.o3wallet.models.ErrorEnum
import com.o3.o3wallet.models.FiatRate
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.models.ScriptModel
import com.o3.o3wallet.models.SwapAggregatorQuote
import com.o3.o3wallet.models.SwapAsset
import com.o3.o3wallet.models.SwapTxCache
import com.o3.o3wallet.models.TransactionModel
import com.o3.o3wallet.models.TxStatus
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.CommonUtils
import com.o3.o3wallet.utils.SharedPrefUtils
import com.o3.o3wallet.utils.swap.AggregatorUtils
import com.o3.o3wallet.utils.swap.NeoSwapUtils
import com.o3.o3wallet.utils.swap.PolyUtils
import com.o3.o3wallet.utils.swap.SwapUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

/**
 * swapRepository supplies quotes and the swap rate list, assetRepository the fiat rate, and
 * neoRepository broadcasts signed NEO transactions in resolveNeoSend.
 */
class SwapInquiryViewModel(
    val swapRepository: SwapRepository,
    val assetRepository: AssetRepository,
    private val neoRepository: NEORepository
) : BaseViewModel() {
    /**
     * Percentage as a string; updatePathChoose divides it by 100, so "0.5" with a shown amount of
     * 200 gives a minimum receive of 200 × 0.995 = 199.
     */
    var slippage: String = "0"

    val startAsset: ObservableField<SwapAsset> = ObservableField(SwapAsset())
    val endAsset: ObservableField<SwapAsset> = ObservableField(SwapAsset())
    val payAmount: ObservableField<String> = ObservableField("")

    /**
     * Read once when the view model is built and never refreshed here.
     */
    val walletAddress: String = AppPreferences.chosenAddress
    val receiveAmount: ObservableField<String> = ObservableField("0")
    val minReceiveAmount: ObservableField<String> = ObservableField("0")

    /**
     * Holds "\n" when the receive amount string is longer than 12 characters and "" otherwise; see
     * updateAmountLineBreak.
     */
    val amountLineBreak: ObservableField<String> = ObservableField("")
    val hintText: ObservableField<String> = ObservableField("")
    val highlightText: ObservableField<SpannableString> = ObservableField()
    val rateText: ObservableField<String> = ObservableField("")
    val reverseRateText: ObservableField<String> = ObservableField("")

    val feeText: ObservableField<String> = ObservableField("")
    val networkFeeText: ObservableField<String> = ObservableField("")

    val balanceSufficient: ObservableField<Boolean> = ObservableField(true)

    /**
     * Quotes for the current pair; amounts.last() is the raw end-asset output in smallest units,
     * which updatePathChoose divides by 10^decimals.
     */
    var swapPathData: ArrayList<SwapAggregatorQuote> = ArrayList()

    /**
     * Filled only on the NEO branch of queryPath with quotes toward the asset found by
     * NeoSwapUtils.fUsdtHash; resolveNeoSwap passes the path of its first entry.
     */
    var secondPathData: ArrayList<SwapAggregatorQuote> = ArrayList()

    /**
     * Index into swapPathData; updatePathChoose resets it to 0 when it points past the end of the
     * list.
     */
    var selectIndex = 0

    var fiatRate = FiatRate()

    var rateInfo = JsonObject()

    /**
     * Seconds left before the next automatic re-quote. The timer task counts it down once per tick
     * and, on the tick that finds 0, resets it to 30 and refreshes, so a refresh happens every 31
     * ticks.
     */
    var refreshSeconds = 30

    /**
     * Current countdown task; its cancel override also cancels the Timer that runs it.
     */
    private var countDownTask: TimerTask? = null

    /**
     * Both addresses start from SharedPrefUtils.getAddress at construction; only userAddress can
     * be reassigned from outside, and it is the one passed to the fee and swap calls.
     */
    var defaultAddress: String = SharedPrefUtils.getAddress()
        private set
    var userAddress: String = SharedPrefUtils.getAddress()

    /**
     * Set from a successful fetchPolyFee result in updatePathChoose and passed to PolyUtils and
     * AggregatorUtils; for SwapO3Enum it is also subtracted from the pay amount.
     */
    var feeAmount: String = "0"

    val pathLoading: ObservableField<Boolean> = ObservableField(true)

    /**
     * Takes the Boolean second element of the network-fee result in getNetWorkFee.
     */
    val gasLimitValue: ObservableField<Boolean> = ObservableField(true)

    /**
     * Reset to false on every updatePathChoose run and set to true only after a cross-chain fee
     * fetch succeeds.
     */
    val needsApproval: ObservableField<Boolean> = ObservableField(false)

    /**
     * gasEstimate is written only while it is null or blank, so the first estimate returned is
     * kept. gasLimit and gasPrice are overwritten on every getNetWorkFee call.
     */
    var gasEstimate: String? = null
    var gasLimit: String? = null
    var gasPrice: String? = null

    /**
     * Compared with ChainEnum names and with endAsset's chain; when it differs from the end
     * asset's chain, the swap is handled as cross-chain.
     */
    val chainName: String by lazy(ChainNameProvider)

    /**
     * One-shot screen events; each UiModel sets only the flags that the event concerns.
     */
    private val uiState = MutableLiveData<UiModel>()

    /**
     * First value is success; second is the error code on failure and null on success.
     */
    private var transferResult = MutableLiveData<Pair<Boolean, Int?>>()

    /**
     * Looks up a saved approval txid keyed by the approval contract and the start asset address.
     * With no txid, or when the status can't be read, it starts the countdown and quotes. A
     * settled transaction, whether Success or Failed, is removed, finishApprove is emitted and
     * quoting starts. A pending one is polled again every 5 seconds.
     */
    fun initApprove(isApproving: Boolean = false) {
        launchOnUI {
            val contractAddress = resolveTokenContract()
            // On the NEO chain a quote is fetched before the approval lookup runs.
            if (chainName == ChainEnum.NEO.name) {
                queryPath()
            }
            val result = AppPreferences.getApproveTxid(
                contractAddress,
                startAsset.get()!!.address
            )
            // An empty result means no approval transaction was recorded for this contract and
            // asset.
            if (result.isEmpty()) {
                initCountDown()
                queryPath()
                return@launchOnUI
            }

            // Status is fetched only on ETH, HECO and BSC; every other chain yields null and takes
            // the no-pending path below.
            val transactionStatusResponse = when (chainName) {
                ChainEnum.ETH.name, ChainEnum.HECO.name, ChainEnum.BSC.name ->
                    EthRepository().getTransactionStatus(result, chainName)
                else -> null
            }
            if (transactionStatusResponse == null || transactionStatusResponse !is O3Result.Success) {
                initCountDown()
                queryPath()
                return@launchOnUI
            }
            if (transactionStatusResponse.data == TxStatus.Success.status
                || transactionStatusResponse.data == TxStatus.Failed.status
            ) {
                AppPreferences.removeApproveTxid(
                    contractAddress,
                    startAsset.get()!!.address
                )
                uiState.setValue(
                    UiModel(
                        isApproving = false,
                        finishApprove = true
                    )
                )
                initCountDown()
                queryPath()
                return@launchOnUI
            }
            // The flag is true on recursive polls, so isApproving is emitted only on the first
            // call, not on every 5-second retry.
            if (!isApproving) {
                uiState.setValue(
                    UiModel(
                        isApproving = true
                    )
                )
            }
            // 授权交易尚未确认，5秒后再次查询
            delay(5000)
            // Each retry starts a new launchOnUI coroutine with isApproving set to true.
            initApprove(true)
        }
    }

    /**
     * Cancels any running task (and with it its Timer) before scheduling a new one, so calls
     * through this method leave one countdown running. refreshSeconds is not reset, so the count
     * resumes from its current value.
     */
    @SuppressLint("ResourceType")
    fun initCountDown() {
        launchOnUI {
            countDownTask?.cancel()
            countDownTask = null
            val timer = Timer()
            val task = object : TimerTask() {
                // TimerTask.cancel alone does not stop the Timer's thread, so the override cancels
                // the Timer as well.
                override fun cancel(): Boolean {
                    timer.cancel()
                    return super.cancel()
                }

                override fun run() {
                    // 倒计时结束后重新询价
                    if (refreshSeconds > 0) {
                        refreshSeconds--
                    } else {
                        refreshSeconds = 30
                        refreshData()
                    }
                }
            }
            // Delay 0 and period 1000 ms: the first tick runs immediately and the next ones run
            // every second.
            timer.schedule(task, 0, 1000)
            // Kept so that cancelCountDown and the next initCountDown can stop this task.
            countDownTask = task
        }
    }

    /**
     * A null amount counts as length 0. For example, "1234.56789012" has 13 characters and gets a
     * line break, while "1234.5678901" has 12 and does not.
     */
    private fun updateAmountLineBreak() {
        if (receiveAmount.get()?.length ?: 0 > 12) {
            amountLineBreak.set("\n")
        } else {
            amountLineBreak.set("")
        }
    }

    /**
     * Stores the gas inputs, then asks PolyUtils for the four bridge-style swap types and
     * AggregatorUtils for all others. The result is a Triple of fee amount, gas-limit flag and gas
     * estimate string. The aggregator call reads swapPathData[selectIndex], so it needs a
     * non-empty quote list. It gets a cross-chain flag when chainName differs from the end chain,
     * and null gas values are passed as "".
     */
    suspend fun getNetWorkFee(gasPriceStr: String?, gasLimitStr: String?) {
        gasPrice = gasPriceStr
        gasLimit = gasLimitStr
        val swapType = SwapUtils.getSwapType(startAsset.get()!!, endAsset.get()!!)
        val isPolySwap = swapType == SwapUtils.SwapTypeEnum.SwapPolyEnum
                || swapType == SwapUtils.SwapTypeEnum.SwapEthCrossChainEnum
                || swapType == SwapUtils.SwapTypeEnum.SwapBTCCrossChainEnum
                || swapType == SwapUtils.SwapTypeEnum.SwapO3Enum
        val resultPair: Triple<BigDecimal, Boolean, String?>
        if (isPolySwap) {
            resultPair = PolyUtils.getNetworkFee(
                startAsset.get()!!, endAsset.get()!!,
                payAmount.get()!!, userAddress, feeAmount, receiveAmount.get()!!,
                slippage, gasPrice, gasLimit
            )
        } else {
            resultPair = AggregatorUtils.getNetworkFee(
                startAsset.get()!!, endAsset.get()!!,
                payAmount.get()!!, swapPathData[selectIndex], slippage,
                chainName != endAsset.get()!!.chain, feeAmount, userAddress, gasPrice ?: "", gasLimit ?: ""
            )
        }
        // Keeps the first estimate ever returned rather than replacing it on every fee refresh.
        if (gasEstimate.isNullOrBlank()) {
            gasEstimate = resultPair.third
        }

        gasLimitValue.set(resultPair.second)
        // The fee is shown in the asset named by ChainEnum for the start asset's chain.
        // ChainEnum.valueOf throws if that chain string is not an enum name.
        networkFeeText.set("${resultPair.first.stripTrailingZeros().toPlainString()} ${ChainEnum.valueOf(
            startAsset.get()!!.chain
        ).assetName}")
        // For the bridge-style types this also emits isFinishQuery.
        if (isPolySwap) {
            uiState.setValue(UiModel(isFinishQuery = true))
        }
    }

    /**
     * Derives every displayed figure from swapPathData[selectIndex], falling back to index 0. On
     * the NEO chain the rates come from the unformatted amount; elsewhere they come from the
     * formatted receive amount, and cross-chain pairs fetch a bridge fee. It then refreshes the
     * network fee when the allowance check passed and emits isFinishQuery.
     */
    fun updatePathChoose() {
        pathLoading.set(true)
        launchOnUI {
            val swapType = SwapUtils.getSwapType(startAsset.get()!!, endAsset.get()!!)
            // With no quotes, the texts from the previous quote are left unchanged and loading is
            // just marked finished.
            if (swapPathData.size <= 0) {
                uiState.setValue(UiModel(isFinishQuery = true))
                return@launchOnUI
            }
            // Converts the raw output to display units. For example, amounts.last() "1500000" with
            // 6 decimals gives "1.5". Division by a power of ten always terminates, so divide
            // without a scale does not throw here.
            var showAmount = if (swapPathData.size > selectIndex) {
                BigDecimal(
                    swapPathData[selectIndex].amounts.last().toString()
                ).divide(BigDecimal(10).pow(endAsset.get()!!.decimals)).stripTrailingZeros()
                    .toPlainString()
            } else if (swapPathData.size > 0) {
                BigDecimal(
                    swapPathData[0].amounts.last().toString()
                ).divide(BigDecimal(10).pow(endAsset.get()!!.decimals)).stripTrailingZeros()
                    .toPlainString()
            } else {
                ""
            }

            // On non-NEO chains, every type except native wrap/unwrap and SwapO3Enum shows the
            // output reduced by AggregatorUtils.slippageRate, that is amount × (1 − slippageRate).
            if (chainName != ChainEnum.NEO.name
                && swapType != SwapUtils.SwapTypeEnum.SwapEthNativeEthToToken
                && swapType != SwapUtils.SwapTypeEnum.SwapEthNativeTokenToEth
                && swapType != SwapUtils.SwapTypeEnum.SwapO3Enum
            ) {
                showAmount = BigDecimal(showAmount).multiply(
                    BigDecimal(1).subtract(
                        AggregatorUtils.slippageRate
                    )
                ).stripTrailingZeros().toPlainString()
            }

            // The receive amount is formatted to 8 places with CommonUtils.formatAmount, while
            // minReceiveAmount below uses the unformatted showAmount.
            if (swapPathData.size > selectIndex) {
                receiveAmount.set(
                    CommonUtils.formatAmount(
                        showAmount,
                        8
                    )
                )
            } else if (swapPathData.size > 0) {
                // 所选路径已不存在时回到第一条
                receiveAmount.set(
                    CommonUtils.formatAmount(
                        showAmount,
                        8
                    )
                )
                selectIndex = 0
            }
            // minReceive = showAmount × (1 − slippage/100). For example, 10 with slippage "1"
            // gives 9.9.
            minReceiveAmount.set(BigDecimal(showAmount).multiply(
                BigDecimal(1).subtract(
                    BigDecimal(slippage).divide(BigDecimal("100"))
                )
            ).stripTrailingZeros().toPlainString())
            needsApproval.set(false)

            // Rates are truncated (RoundingMode.DOWN) to the decimals of the asset they are priced
            // in, defaulting to 18. A zero or unparsable amount throws inside the try and leaves
            // the rate at "0". For example, shown 3 for pay 2 gives 1.5, and the reverse at 8
            // decimals gives 0.66666666.
            if (chainName == ChainEnum.NEO.name) {
                if (swapPathData.size > 0) {
                    var rate = "0"
                    try {
                        rate = BigDecimal(showAmount).divide(
                            BigDecimal(payAmount.get().toString()),
                            endAsset.get()?.decimals ?: 18,
                            RoundingMode.DOWN
                        ).stripTrailingZeros().toPlainString()
                    } catch (e: Throwable) {
                    }
                    var reverseRate = "0"
                    try {
                        reverseRate = BigDecimal(payAmount.get().toString()).divide(
                            BigDecimal(showAmount),
                            startAsset.get()?.decimals ?: 18,
                            RoundingMode.DOWN
                        ).stripTrailingZeros().toPlainString()
                    } catch (e: Throwable) {
                    }
                    rateText.set("1 ${startAsset.get()?.symbol}=$rate ${endAsset.get()?.symbol}")
                    reverseRateText.set("1 ${endAsset.get()?.symbol}=$reverseRate ${startAsset.get()?.symbol}")
                    // The fee is pay amount × NeoSwapUtils.neoSwapFeeRate, in start-asset units.
                    feeText.set(
                        "${BigDecimal(payAmount.get().toString()).multiply(NeoSwapUtils.neoSwapFeeRate)
                            .stripTrailingZeros().toPlainString()} ${startAsset.get()?.symbol}"
                    )
                }
                // When either side is the asset with this fixed hash address, the fee text is
                // forced to zero.
                if (startAsset.get()!!.address == "0xc56f33fc6ecfcd0c225c4ab356fee59390af8560be0e930faebe74a6daff7c9b"
                    || endAsset.get()!!.address == "0xc56f33fc6ecfcd0c225c4ab356fee59390af8560be0e930faebe74a6daff7c9b"
                ) {
                    feeText.set("0 ${startAsset.get()?.symbol}")
                }
            } else {
                // Same truncating division as the NEO branch, but read from the formatted
                // receiveAmount.
                var rate: Any = "0"
                try {
                    rate = BigDecimal(receiveAmount.get()!!).divide(
                        BigDecimal(payAmount.get().toString()),
                        endAsset.get()?.decimals ?: 18,
                        RoundingMode.DOWN
                    ).stripTrailingZeros().toPlainString()
                } catch (e: Throwable) {
                }
                var reverseRate: Any = "0"
                try {
                    reverseRate = BigDecimal(payAmount.get().toString()).divide(
                        BigDecimal(receiveAmount.get()!!),
                        startAsset.get()?.decimals ?: 18,
                        RoundingMode.DOWN
                    ).stripTrailingZeros().toPlainString()
                } catch (e: Throwable) {
                }
                // SwapO3Enum always displays a rate of 1 in both directions.
                rateText.set(
                    "1 ${startAsset.get()?.symbol}=${if (swapType == SwapUtils.SwapTypeEnum.SwapO3Enum) 1 else rate} ${endAsset.get()?.symbol}"
                )
                reverseRateText.set(
                    "1 ${endAsset.get()?.symbol}=${if (swapType == SwapUtils.SwapTypeEnum.SwapO3Enum) 1 else reverseRate} ${startAsset.get()?.symbol}"
                )
                // A same-chain swap shows the 0.3% label and AggregatorUtils.calculateFee of the
                // receive amount. A cross-chain swap fetches the bridge fee on the IO dispatcher.
                if (chainName == endAsset.get()!!.chain) {
                    feeText.set("0.3%\n${AggregatorUtils.calculateFee(receiveAmount.get()!!)} ${endAsset.get()?.symbol}")
                } else {
                    val polyFeeResult = withContext(Dispatchers.IO) {
                        fetchPolyFee(swapType)
                    }
                    try {
                        // On success the fee is kept in feeAmount for the later send. For
                        // SwapO3Enum the receive amount becomes pay minus fee, floored at zero.
                        // For example, pay 10 with fee 0.2 shows 9.8, and a fee of 12 shows "0".
                        if (polyFeeResult is O3Result.Success) {
                            needsApproval.set(true)
                            feeAmount = polyFeeResult.data
                            if (swapType != SwapUtils.SwapTypeEnum.SwapO3Enum) {
                                feeText.set(
                                    "0.3%\n" + BigDecimal(polyFeeResult.data).stripTrailingZeros().toPlainString() + " "
                                            + ChainEnum.valueOf(chainName).assetName
                                )
                            } else {
                                // 扣除跨链手续费后的到账数量
                                val leftAmount = BigDecimal(payAmount.get()).subtract(BigDecimal(feeAmount))
                                feeText.set(
                                    "${BigDecimal(polyFeeResult.data).stripTrailingZeros().toPlainString()} ${startAsset.get()!!.symbol}"
                                )
                                receiveAmount.set(
                                    if (leftAmount < BigDecimal.ZERO) "0"
                                    else leftAmount.stripTrailingZeros().toPlainString()
                                )
                            }
                        } else {
                            // A failed or throwing fee fetch shows a zero fee and stops the
                            // loading indicator immediately.
                            feeText.set("0 ${startAsset.get()?.symbol}")
                            pathLoading.set(false)
                        }
                    } catch (e: Throwable) {
                        feeText.set("0 ${startAsset.get()?.symbol}")
                        pathLoading.set(false)
                    }
                }
            }
            getMoney(receiveAmount.get() ?: "0")
            updateAmountLineBreak()
            // balanceSufficient was set by queryPath from the allowance check. The network fee is
            // estimated only when it is true and the chain is not NEO.
            if (balanceSufficient.get() == true && chainName != ChainEnum.NEO.name) {
                getNetWorkFee(gasPrice, gasLimit)
            }
            uiState.setValue(UiModel(isFinishQuery = true))
        }
    }

    /**
     * Called by the countdown task; starts a coroutine that runs queryPath.
     */
    fun refreshData() {
        launchOnUI {
            queryPath()
        }

    }

    /**
     * Emits isQuery, fills swapPathData for the detected swap type and sets balanceSufficient from
     * the relevant allowance. Every branch shapes its quotes so that amounts.last() is the raw
     * output updatePathChoose expects. It then loads the fiat rate and the swap rate list, using
     * empty defaults on failure, and calls updatePathChoose, which starts its own coroutine.
     */
    suspend fun queryPath() {
        uiState.setValue(UiModel(isQuery = true))
        when (SwapUtils.getSwapType(startAsset.get()!!, endAsset.get()!!)) {
            // Bridge-style types quote from getPoolCalcOutGivenIn. The allowance check is skipped,
            // and counted as passed, only for SwapEthCrossChainEnum whose start asset has the
            // all-zero address.
            SwapUtils.SwapTypeEnum.SwapPolyEnum, SwapUtils.SwapTypeEnum.SwapEthCrossChainEnum, SwapUtils.SwapTypeEnum.SwapBTCCrossChainEnum -> {
                val receiveOutResult = withContext(Dispatchers.IO) {
                    swapRepository.getPoolCalcOutGivenIn(startAsset.get()!!, endAsset.get()!!, payAmount.get()!!)
                }
                if (SwapUtils.getSwapType(startAsset.get()!!, endAsset.get()!!) == SwapUtils.SwapTypeEnum.SwapEthCrossChainEnum
                    && startAsset.get()!!.address.equals("0x0000000000000000000000000000000000000000", true)
                ) {
                    balanceSufficient.set(true)
                } else {
                    val allowance = PolyUtils.allowance(startAsset.get()!!, endAsset.get()!!)
                    balanceSufficient.set(allowance >= BigDecimal(payAmount.get()))
                }
                // An error leaves an empty list. Otherwise a single quote is built: amounts[0] is
                // pay × 10^18 (for example "1.5" gives "1500000000000000000") and amounts[1] is
                // the pool output. The path holds only the end address when the start is the
                // all-zero address.
                swapPathData = if (receiveOutResult is O3Result.Error) {
                    ArrayList()
                } else {
                    val success = receiveOutResult as O3Result.Success
                    val amountInteger = BigDecimal(payAmount.get().toString()).multiply(BigDecimal(10).pow(18))
                        .stripTrailingZeros().toPlainString()
                    val path = if (startAsset.get()!!.address.equals("0x0000000000000000000000000000000000000000", true)) {
                        arrayListOf(endAsset.get()!!.address)
                    } else {
                        arrayListOf(startAsset.get()!!.address, endAsset.get()!!.address)
                    }
                    arrayListOf(
                        SwapAggregatorQuote(
                            path = path,
                            amounts = arrayListOf(
                                amountInteger,
                                BigDecimal(success.data)
                                    .stripTrailingZeros()
                                    .toPlainString()
                            )
                        )
                    )
                }
            }
            // A single quote of pay amount and pay × 10^18, so with an 18-decimal end asset the
            // shown receive equals the pay amount.
            SwapUtils.SwapTypeEnum.SwapO3Enum -> {
                val allowance = PolyUtils.allowance(startAsset.get()!!, endAsset.get()!!, true)
                balanceSufficient.set(allowance >= BigDecimal(payAmount.get()))
                swapPathData = arrayListOf(
                    SwapAggregatorQuote(
                        path = arrayListOf(
                            "0xTo8829100P4233D44mX69iNU326809z544914o62",
                            "0xTo8829100P4233D44mX69iNU326809z544914o62"
                        ),
                        amounts = arrayListOf("1", "100000000")
                    )
                )
                swapPathData[0].amounts[0] = payAmount.get().toString()
                swapPathData[0].amounts[1] = BigDecimal(payAmount.get().toString()).multiply(BigDecimal(10).pow(18))
                    .stripTrailingZeros().toPlainString()
            }
            // Native-to-token cross-chain quotes come straight from crossChainQuote, with no
            // allowance check, so balanceSufficient keeps its previous value.
            SwapUtils.SwapTypeEnum.SwapEthToTokenCrossChainEnum -> {
                swapPathData = swapRepository.crossChainQuote(
                    startAsset.get()!!, endAsset.get()!!, payAmount.get()!!, slippage
                )
            }
            SwapUtils.SwapTypeEnum.SwapTokenToTokenCrossChainEnum -> {
                val allowanceResult = withContext(Dispatchers.IO) {
                    AggregatorUtils.allowance(startAsset.get()!!)
                }
                balanceSufficient.set(allowanceResult >= BigDecimal(payAmount.get()))
                swapPathData = swapRepository.crossChainQuote(
                    startAsset.get()!!, endAsset.get()!!, payAmount.get()!!, slippage
                )
            }
            // Wrap and unwrap quote one to one: both amounts are pay × 10^18, and no allowance is
            // checked.
            SwapUtils.SwapTypeEnum.SwapEthNativeEthToToken, SwapUtils.SwapTypeEnum.SwapEthNativeTokenToEth -> {
                val amountInteger = BigDecimal(payAmount.get().toString()).multiply(BigDecimal(10).pow(18))
                    .stripTrailingZeros().toPlainString()
                swapPathData = arrayListOf(
                    SwapAggregatorQuote(
                        path = arrayListOf(endAsset.get()!!.address),
                        amounts = arrayListOf(amountInteger, amountInteger)
                    )
                )
            }
            // Token-spending types check the aggregator allowance against the pay amount. A failed
            // or empty quote result leaves an empty list.
            SwapUtils.SwapTypeEnum.SwapTokenToEthEnum, SwapUtils.SwapTypeEnum.SwapTokenToTokenEnum -> {
                val allowanceResult = withContext(Dispatchers.IO) {
                    AggregatorUtils.allowance(startAsset.get()!!)
                }
                val swapResult = withContext(Dispatchers.IO) {
                    swapRepository.aggregatorQuote(startAsset.get()!!, endAsset.get()!!, payAmount.get().toString())
                }
                balanceSufficient.set(allowanceResult >= BigDecimal(payAmount.get()))
                swapPathData = if (swapResult is O3Result.Success && swapResult.data.size > 0) {
                    ArrayList(swapResult.data)
                } else {
                    ArrayList()
                }
            }
            // The same quote as above without an allowance check, since no allowance is read for
            // this type.
            SwapUtils.SwapTypeEnum.SwapEthToTokenEnum -> {
                val swapResult = withContext(Dispatchers.IO) {
                    swapRepository.aggregatorQuote(startAsset.get()!!, endAsset.get()!!, payAmount.get().toString())
                }
                swapPathData = if (swapResult is O3Result.Success && swapResult.data.size > 0) {
                    ArrayList(swapResult.data)
                } else {
                    ArrayList()
                }
            }
            // Starts from the user's end asset. The two fixed-hash cases fill amounts in both
            // directions, with the 8-decimal side set to pay × 10^8. The asset-mapping steps may
            // replace swapEndAsset before the aggregator quote.
            SwapUtils.SwapTypeEnum.SwapNeoEnum -> {
                var swapEndAsset = endAsset.get()!!
                // NEO 铸造 nNEO
                if (startAsset.get()!!.address == "0xc56f33fc6ecfcd0c225c4ab356fee59390af8560be0e930faebe74a6daff7c9b") {
                    swapPathData = arrayListOf(NeoSwapUtils.neoToNNeoPath)
                    swapPathData[0].amounts[0] = payAmount.get().toString()
                    swapPathData[0].amounts[1] = BigDecimal(payAmount.get().toString()).multiply(BigDecimal(10).pow(8))
                        .stripTrailingZeros().toPlainString()
                }
                // nNEO 释放 NEO
                if (startAsset.get()!!.address == NeoSwapUtils.nNeoHash
                    && endAsset.get()!!.address == "0xc56f33fc6ecfcd0c225c4ab356fee59390af8560be0e930faebe74a6daff7c9b"
                ) {
                    swapPathData = arrayListOf(NeoSwapUtils.nNeoToNeoPath)
                    swapPathData[0].amounts[0] = BigDecimal(payAmount.get().toString()).multiply(BigDecimal(10).pow(8))
                        .stripTrailingZeros().toPlainString()
                    swapPathData[0].amounts[1] = payAmount.get().toString()
                }
                // When both sides map to the same standard asset, the quote targets the start
                // symbol's mix asset, if NeoSwapUtils has one.
                if (NeoSwapUtils.getStanderAsset(anotherAsset = startAsset.get()!!) == NeoSwapUtils.getStanderAsset(anotherAsset = endAsset.get()!!)) {
                    if (NeoSwapUtils.getNeoMixAsset(startAsset.get()!!.symbol) != null) {
                        swapEndAsset = NeoSwapUtils.getNeoMixAsset(startAsset.get()!!.symbol)!!
                    }
                }
                // For a cross-chain pair whose standard assets differ, the target becomes the
                // standard form of swapEndAsset, then its mix asset if one exists.
                if (chainName != endAsset.get()!!.chain) {
                    if (NeoSwapUtils.getStanderAsset(anotherAsset = startAsset.get()!!) != NeoSwapUtils.getStanderAsset(anotherAsset = endAsset.get()!!)) {
                        swapEndAsset = NeoSwapUtils.getStanderAsset(anotherAsset = swapEndAsset)
                        if (NeoSwapUtils.getNeoMixAsset(swapEndAsset.symbol) != null) {
                            swapEndAsset = NeoSwapUtils.getNeoMixAsset(swapEndAsset.symbol)!!
                        }
                    }
                }
                // The aggregator is queried only when neither the start asset nor the resolved
                // target is the fixed-hash asset. Quotes are sorted by final amount, highest
                // first, so index 0 is the best output. The second quote targets the fUsdtHash
                // asset, or an empty SwapAsset when it is not found.
                if (startAsset.get()!!.address != "0xc56f33fc6ecfcd0c225c4ab356fee59390af8560be0e930faebe74a6daff7c9b"
                    && swapEndAsset.address != "0xc56f33fc6ecfcd0c225c4ab356fee59390af8560be0e930faebe74a6daff7c9b"
                ) {
                    val swapResult = swapRepository.aggregatorQuote(startAsset.get()!!, swapEndAsset, payAmount.get().toString())
                    val secondResult = swapRepository.aggregatorQuote(
                        startAsset.get()!!,
                        SwapUtils.findAsset(NeoSwapUtils.fUsdtHash) ?: SwapAsset(),
                        payAmount.get().toString()
                    )
                    if (swapResult is O3Result.Success && swapResult.data.size > 0) {
                        swapPathData = ArrayList(swapResult.data)
                        swapPathData.sortByDescending { BigDecimal(it.amounts.last()) }
                    } else {
                        swapPathData = ArrayList()
                    }
                    // secondPathData is replaced only on success, so a failed second quote keeps
                    // the previous paths.
                    if (secondResult is O3Result.Success) {
                        secondPathData = ArrayList(secondResult.data)
                    }
                }
            }
            else -> {
            }
        }
        val fiatRateRes = withContext(Dispatchers.IO) {
            assetRepository.getFiatRate()
        }
        val rateRes = withContext(Dispatchers.IO) {
            swapRepository.getSwapRateList()
        }
        fiatRate = if (fiatRateRes is O3Result.Success) fiatRateRes.data else FiatRate()
        rateInfo = if (rateRes is O3Result.Success) rateRes.data else JsonObject()
        // Returns once updatePathChoose has launched, before the texts are updated.
        updatePathChoose()
    }


    /**
     * Fetches two UTXO sets for the saved address: getFlmUTXO for the pay amount and getUTXO for
     * the fixed-hash asset. It builds a release transaction for receiveAmount and signs it. A
     * fixed ScriptModel is appended after signing and before hashing and serializing. A failed
     * fetch emits ErrorTransferCreate, and a null model sends nothing.
     */
    fun releaseNeo(privateKey: String) {
        launchOnUI {
            val address = SharedPrefUtils.getAddress()

            val flmNeoUTXOResult = TransactionRepository().getFlmUTXO(SharedPrefUtils.getAddress(), payAmount.get()!!)
            val neoUTXOResult = TransactionRepository().getUTXO(
                SharedPrefUtils.getAddress(),
                "0xc56f33fc6ecfcd0c225c4ab356fee59390af8560be0e930faebe74a6daff7c9b"
            )
            if (flmNeoUTXOResult is O3Result.Success && neoUTXOResult is O3Result.Success) {
                CommonUtils.log(flmNeoUTXOResult.data.toString())

                val model = TransactionModel.releaseNeo(
                    receiveAmount.get()!!,
                    address,
                    flmNeoUTXOResult.data,
                    neoUTXOResult.data
                )
                model?.sign(privateKey)
                model?.scripts?.add(ScriptModel("520131", ""))
                model?.let {
                    resolveNeoSend(it.hash(), it.serialize(true))
                }
            } else {
                uiState.setValue(
                    UiModel(
                        errorCode = ErrorEnum.ErrorTransferCreate.code
                    )
                )
            }
        }
    }


    /**
     * Emits isApproving first, then approves the contract that matches the swap type. On success
     * the txid is saved under the key that initApprove reads, and initApprove starts polling; an
     * error is reported through uiState.
     */
    fun resolveEthApprove(privateKey: String) {
        uiState.setValue(UiModel(isApproving = true))

        launchOnUI {
            val contractAddress = resolveTokenContract()
            val result = when (SwapUtils.getSwapType(startAsset.get()!!, endAsset.get()!!)) {
                SwapUtils.SwapTypeEnum.SwapPolyEnum, SwapUtils.SwapTypeEnum.SwapEthCrossChainEnum,SwapUtils.SwapTypeEnum.SwapBTCCrossChainEnum -> {
                    // 授权跨链合约
                    PolyUtils.approve(
                        startAsset.get()!!,
                        endAsset.get()!!,
                        privateKey, false
                    )
                }
                SwapUtils.SwapTypeEnum.SwapO3Enum -> {
                    PolyUtils.approve(
                        startAsset.get()!!,
                        endAsset.get()!!,
                        privateKey, true
                    )
                }
                else -> {
                    //aggregator
                    AggregatorUtils.approve(startAsset.get()!!, privateKey)
                }
            }

            if (result is O3Result.Success) {
                AppPreferences.saveApproveTxid(
                    result.data.second!!,
                    contractAddress,
                    startAsset.get()!!.address
                )
                initApprove()
            }
            if (result is O3Result.Error) {
                uiState.setValue(
                    UiModel(
                        errorCode = result.errorCode
                    )
                )
            }

        }
    }

    /**
     * Bridge-style types, including SwapO3Enum, send through PolyUtils.swapEth; all others send
     * the selected quote through AggregatorUtils.swapCrossChain. On success the second result
     * element is the txid and the first is the timestamp for the cache.
     */
    fun resolveEthPoly(privateKey: String) {
        uiState.setValue(UiModel(isSending = true))
        launchOnUI {
            val result = when (SwapUtils.getSwapType(startAsset.get()!!, endAsset.get()!!)) {
                SwapUtils.SwapTypeEnum.SwapPolyEnum, SwapUtils.SwapTypeEnum.SwapEthCrossChainEnum,SwapUtils.SwapTypeEnum.SwapBTCCrossChainEnum,SwapUtils.SwapTypeEnum.SwapO3Enum -> {
                    PolyUtils.swapEth(
                        startAsset.get()!!, endAsset.get()!!,
                        payAmount.get()!!, userAddress, feeAmount, privateKey,
                        receiveAmount.get()!!, slippage, gasPrice, gasLimit
                    )
                }
                else -> {
                    AggregatorUtils.swapCrossChain(
                        startAsset.get()!!, endAsset.get()!!,
                        payAmount.get()!!, userAddress, swapPathData[selectIndex], feeAmount, privateKey,
                        slippage, gasPrice ?: "", gasLimit ?: ""
                    )
                }
            }
            if (result is O3Result.Success) {
                saveSwapTxCache(result.data.second!!, result.data.first)
                transferResult.setValue(Pair(true, null))
            }
            if (result is O3Result.Error) {
                transferResult.setValue(Pair(false, result.errorCode))
            }

        }
    }

    /**
     * Same-chain aggregator swap of the selected quote; it needs a non-empty swapPathData.
     */
    fun resolveEthSwap(privateKey: String) {
        uiState.setValue(UiModel(isSending = true))
        launchOnUI {
            val result = AggregatorUtils.swap(
                startAsset.get()!!, endAsset.get()!!,
                payAmount.get()!!, swapPathData[selectIndex], privateKey, slippage, gasPrice ?: "", gasLimit ?: ""
            )
            if (result is O3Result.Success) {
                saveSwapTxCache(result.data.second, result.data.first)
                transferResult.setValue(Pair(true, null))
            }
            if (result is O3Result.Error) {
                transferResult.setValue( Pair(false, result.errorCode))
            }

        }
    }

    /**
     * Checks run in order and the first match wins. The poly, O3 and eth cross-chain cases need
     * the end asset on another chain; the BTC case has no chain condition. Any pair left over uses
     * the aggregator router for chainName. A chain missing from the chosen map gives "".
     */
    private fun resolveTokenContract(): String {
        // 根据资产类型取得需要授权的合约地址
        var contractAddress: String = ""
        if (SwapUtils.isPolyAsset(startAsset.get()!!.address) && SwapUtils.isPolyAsset(endAsset.get()!!.address) && chainName != endAsset.get()!!.chain) {
            contractAddress =
                PolyUtils.swapContracts[chainName] ?: ""
        } else if (SwapUtils.isO3Asset(startAsset.get()!!.address) && SwapUtils.isO3Asset(endAsset.get()!!.address) && chainName != endAsset.get()!!.chain) {
            // o3swap的跨链
            contractAddress = PolyUtils.rpcUrls[chainName] ?: ""
        } else if (SwapUtils.isEthCrossChainAsset(startAsset.get()!!) && SwapUtils.isEthCrossChainAsset(
                endAsset.get()!!
            ) && chainName != endAsset.get()!!.chain
        ) {
            contractAddress =
                PolyUtils.swapContracts[chainName] ?: ""
        } else if (SwapUtils.isBtcCrossChainAsset(startAsset.get()!!.address) && SwapUtils.isBtcCrossChainAsset(endAsset.get()!!.address)) {
            contractAddress =
                PolyUtils.swapContracts[chainName] ?: ""
        } else {
            contractAddress =
                AggregatorUtils.routerAddresses[chainName] ?: ""
        }
        return contractAddress

    }

    /**
     * Any throwable from building or signing, including an out-of-range selectIndex, is logged and
     * reported as ErrorTransferCreate.
     */
    fun resolveNeoSwap(privateKey: String) {
        launchOnUI {
            try {
                val model = NeoSwapUtils.swap(
                    userAddress,
                    startAsset.get()!!,
                    endAsset.get()!!,
                    payAmount.get()!!,
                    swapPathData[selectIndex].path,
                    if (secondPathData.size > 0) secondPathData[0].path else arrayListOf(),
                    receiveAmount.get()!!,
                    slippage
                )
                model.sign(privateKey)
                resolveNeoSend(model.hash(), model.serialize(true))
            } catch (e: Throwable) {
                CommonUtils.log(e.message.toString())
                uiState.setValue(
                    UiModel(
                        errorCode = ErrorEnum.ErrorTransferCreate.code
                    )
                )
            }
        }
    }


    /**
     * Emits isSending and broadcasts the serialized transaction. On success the "0x"-prefixed id
     * is cached with the response data as its timestamp.
     */
    private fun resolveNeoSend(txId: String, serialize: String) {
        launchOnUI {
            uiState.setValue(
                UiModel(isSending = true)
            )
            val sendRawTxResponse = neoRepository.sendRawTransaction(serialize)
            if (sendRawTxResponse is O3Result.Success) {
                saveSwapTxCache("0x$txId", sendRawTxResponse.data)
                transferResult.setValue(Pair(true, null))
            } else if (sendRawTxResponse is O3Result.Error) {
                transferResult.setValue(Pair(false, sendRawTxResponse.errorCode))
            }
        }
    }

    /**
     * Stores the txid without its hex prefix, marked Confirming, with the pay and receive amounts
     * as they stand at send time.
     */
    private fun saveSwapTxCache(txId: String, timestamp: Long) {
        SwapUtils.addSwapTx(
            SwapTxCache(
                CommonUtils.removeHexPrefix(txId),
                this.startAsset.get()!!,
                endAsset.get()!!,
                payAmount.get().toString(),
                receiveAmount.get().toString(),
                TxStatus.Confirming.status,
                timestamp
            )
        )
    }

    /**
     * Needs the UTXOs of the fixed-hash asset for the saved address; a failed fetch emits
     * ErrorTransferCreate. A null model from TransactionModel.mintNNeo sends nothing.
     */
    fun mintNNeo(privateKey: String) {
        launchOnUI {
            CommonUtils.log("mintNNeo")
            val address = SharedPrefUtils.getAddress()
            val neoResponse = TransactionRepository().getUTXO(
                SharedPrefUtils.getAddress(),
                "0xc56f33fc6ecfcd0c225c4ab356fee59390af8560be0e930faebe74a6daff7c9b"
            )
            if (neoResponse !is O3Result.Success) {
                uiState.setValue(
                    UiModel(
                        errorCode = ErrorEnum.ErrorTransferCreate.code
                    )
                )
                return@launchOnUI
            }
            val model = TransactionModel.mintNNeo(
                payAmount.get().toString(),
                address,
                neoResponse.data
            )
            model?.sign(privateKey)
            if (model != null) {
                resolveNeoSend(model.hash(), model.serialize(true))
            }
        }
    }

    /**
     * Stops the timer but leaves refreshSeconds unchanged.
     */
    fun cancelCountDown() {
        countDownTask?.cancel()
        countDownTask = null
    }

    /**
     * Exposes the mutable event stream to observers as read-only LiveData.
     */
    fun getUiState(): LiveData<UiModel> {
        return uiState
    }

    fun getTransferResult(): LiveData<Pair<Boolean, Int?>> {
        return transferResult
    }

    /**
     * Every field defaults to null, so an observer treats only the non-null flags as part of the
     * event.
     */
    data class UiModel(
        val isFinishQuery: Boolean? = null,
        val errorCode: Int? = null,
        val isSending: Boolean? = null,
        val isQuery: Boolean? = null,
        val isApproving: Boolean? = null,
        val finishApprove: Boolean? = null
    )


}
