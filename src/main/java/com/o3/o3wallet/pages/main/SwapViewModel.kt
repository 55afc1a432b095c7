/*
 * Holds the state of a swap form as observable fields bound to the UI: the from and to assets, the
 * amount, the slippage and the fiat-converted amount. loadWalletAsset first fetches the fiat rate
 * and the swap rate list, then fetches balances by the chain in BaseApplication.deviceId, and
 * publishes them through uiModel. afterAmountChanged converts amounts with rateJson and fiatRate,
 * so until loadWalletAsset succeeds it works with empty defaults. The two input filters limit the
 * amount to the from asset's decimals and keep slippage below 100. isSwapValid gates a swap on
 * both asset addresses and positive amount and slippage.
 */
package com.o3.o3wallet.pages.main

import android.annotation.SuppressLint
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.o3.o3wallet.api.repository.AssetRepository
import com.o3.o3wallet.api.repository.EthAssetRepository
import com.o3.o3wallet.api.repository.SwapRepository
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.base.BaseViewModel
import com.o3.o3wallet.models.ChainEnum
import com.o3.o3wallet.models.FiatRate
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.models.SimpleBalanceData
import com.o3.o3wallet.models.SwapAsset
import com.o3.o3wallet.models.SwapTxCache
import com.o3.o3wallet.states.AssetState
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.CommonUtils
import com.o3.o3wallet.utils.swap.SwapUtils
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SwapViewModel(
    private val assetRepository: AssetRepository,
    private val ethAssetRepository: EthAssetRepository,
    private val swapRepository: SwapRepository
) : BaseViewModel() {
    val fromAsset = ObservableField(SwapAsset())
    val toAsset = ObservableField(SwapAsset())
    val amount = ObservableField("")
    /**
     * Read once when the view model is built and passed as the chain argument when amounts are
     * converted.
     */
    private var chain = AppPreferences.rateSymbol
    val convertedAmount = ObservableField("")
    val rateText = ObservableField("")
    /**
     * Starts at "2"; createSlippageFilter keeps typed values below 100.
     */
    val slippage = ObservableField("2")
    val cachedTxs = ObservableField<ArrayList<SwapTxCache>>(arrayListOf())

    /**
     * Replaced only when a balance fetch succeeds, so a failed fetch leaves the last loaded list.
     */
    var balances = arrayListOf<SimpleBalanceData>()
    var fiatRate: FiatRate = FiatRate()
    val chain2: String
        get() = chain
    /**
     * Rate list used by SwapUtils.formatAmountWithRate; stays an empty object until
     * loadWalletAsset loads it.
     */
    var rateJson: JsonObject = JsonObject()
    var note = ""
    /**
     * DOT and BTC get no default. An asset already chosen on the device chain with an address is
     * kept. Otherwise the first swap asset on that chain is taken, or an empty SwapAsset if none
     * matches.
     */
    fun selectDefaultAsset() {
        if (BaseApplication.deviceId == ChainEnum.DOT.name || BaseApplication.deviceId == ChainEnum.BTC.name) {
            return
        }
        if (BaseApplication.deviceId == fromAsset.get()!!.chain && fromAsset.get()!!.address.isNotEmpty()) {
            return
        }
        fromAsset.set(SwapUtils.getSwapAssetList().find { it.chain == BaseApplication.deviceId }
            ?: SwapAsset())
    }

    fun afterAmountChanged(editable: Editable?) {
        launchOnUI {
            runCatching {
                // Empty text clears the converted amount.
                if (editable.isNullOrEmpty()) convertedAmount.set("")
                // For empty or non-numeric text this parse throws and runCatching swallows it, so
                // no conversion runs.
                BigDecimal(editable.toString())
                convertedAmount.set(
                    SwapUtils.formatAmountWithRate(
                        fromAsset.get()!!,
                        editable.toString(),
                        chain2,
                        rateJson,
                        fiatRate
                    )
                )
            }
        }
    }


    fun isSwapValid(): Boolean {
        val isConditionSatisfied =
            (fromAsset.get()?.address ?: "").isNotEmpty() && (toAsset.get()?.address ?: "").isNotEmpty()
        // A null or unparsable amount or slippage fails inside runCatching and gives false. With
        // both addresses set, amount "0.5" and slippage "2" give true, and amount "0" gives false.
        runCatching {
            BigDecimal(amount.get()!!)
            BigDecimal(slippage.get()!!)
            return (
                    (BigDecimal(amount.get()!!) > BigDecimal.ZERO) && (BigDecimal(slippage.get()!!) > BigDecimal.ZERO)
                    )
                    && isConditionSatisfied
        }.onFailure {
            return false
        }
        return false
    }

    /**
     * The from asset and slippage are kept, so the next swap starts from the same source.
     */
    fun clearInputs() {
        toAsset.set(SwapAsset())
        amount.set("")
        note = ""
    }


    fun createDecimalFilter(): InputFilter {
        return object : InputFilter {

            // Limits the input to a number with at most the asset's decimals
            override fun filter(
                source: CharSequence?,
                start: Int,
                end: Int,
                dest: Spanned?,
                dstart: Int,
                dend: Int
            ): CharSequence? {
                // With no asset, decimals count as 0 and no fraction is allowed.
                val decimal = fromAsset.get()?.decimals ?: 0
                // A "." typed into an empty field becomes "0.", or just "0" when the asset has no
                // decimals.
                if (dest.isNullOrEmpty() && source == ".") {
                    return if (decimal > 0) "0." else "0"
                }
                // A run of zeros put into an empty field collapses to one "0", so "000" becomes
                // "0".
                if ((dest.isNullOrBlank()) && source?.matches(Regex("0+")) == true) {
                    return "0"
                }

                if (decimal == 0 && source.toString() == ".") {
                    return ""
                }
                val dests = dest.toString().split(".")

                // Blocks a second leading zero: with the text "0", another "0" is dropped.
                if (dests.size == 1 && dests[0].matches(Regex("0+")) && source == "0") {
                    return ""
                }
                // Input that would give the fraction more digits than the asset's decimals is
                // rejected; with 8 decimals, "1.12345678" accepts no more fraction digits.
                val nextParts = dest.toString().replaceRange(dstart, dend, source?.subSequence(start, end) ?: "").split(".")
                if (nextParts.size > 1 && (nextParts[1].length > decimal)) {
                    return ""
                }

                // Returning null keeps the source exactly as typed.
                return null
            }
        }
    }

    fun createSlippageFilter(): InputFilter {
        return object : InputFilter {

            override fun filter(
                source: CharSequence?,
                start: Int,
                end: Int,
                dest: Spanned?,
                dstart: Int,
                dend: Int
            ): CharSequence? {
                // The candidate text is the existing text with the source put in place of the
                // selection; a deletion checks the existing text.
                val value = if (source.isNullOrEmpty()) "$dest" else dest.toString().replaceRange(dstart, dend, source.subSequence(start, end))
                runCatching {
                    BigDecimal(value)
                    // Any candidate of 100 or more is dropped, so "99.5" is accepted but "100" is
                    // not.
                    if (BigDecimal(value) >= BigDecimal("100")) return ""
                    // An empty source at 0..0 replacing 0..1 deletes the first character. That
                    // character is replaced with "0" and slippage is set to "0", so deleting "5"
                    // leaves "0" rather than an empty field. Text that does not parse skips both
                    // checks and is allowed.
                    if (start == 0 && end == 0 && dstart == 0 && dend == 1) {
                        slippage.set("0")
                        return "0"
                    }
                }
                return null
            }
        }
    }

    @SuppressLint("DefaultLocale")
    fun loadWalletAsset(force: Boolean = false) {

        launchOnUI {
            // The fiat rate and the rate list are fetched one after the other on the IO
            // dispatcher. Each falls back to an empty default on failure.
            val toFiatRet = withContext(Dispatchers.IO) {
                assetRepository.getFiatRate()
            }
            val rateListRet = withContext(Dispatchers.IO) {
                swapRepository.getSwapRateList()
            }
            fiatRate = if (toFiatRet is O3Result.Success) toFiatRet.data else FiatRate()
            rateJson = if (rateListRet is O3Result.Success) rateListRet.data else JsonObject()
            // NEO balances are reduced to asset id and balance. On error an empty list is
            // published with the error code.
            if (BaseApplication.deviceId == ChainEnum.NEO.name) {
                val result = assetRepository.getAssetList(force)
                CommonUtils.log(result.toString())
                if (result is O3Result.Success) {
                    balances = ArrayList(
                        AssetState.getAssetItems(result.data)
                            .map { SimpleBalanceData(it.asset_id, it.balance) })
                    uiState.setValue(UiModel(balanceData = balances))
                }
                if (result is O3Result.Error) {
                    uiState.setValue(UiModel(balanceData = arrayListOf(), errorCode = result.errorCode))
                }

            } else if (BaseApplication.deviceId == ChainEnum.ETH.name || BaseApplication.deviceId == ChainEnum.HECO.name || BaseApplication.deviceId == ChainEnum.BSC.name) {
                // ETH, HECO and BSC share one path. On error only the error code is published and
                // balanceData stays null. Any other chain publishes nothing.
                val result = ethAssetRepository.getBalances(force, BaseApplication.deviceId)
                CommonUtils.log(result.toString())
                if (result is O3Result.Success) {
                    balances = result.data.simpleData()
                    uiState.setValue(UiModel(balanceData = balances))
                }
                if (result is O3Result.Error) {
                    uiState.setValue(UiModel(errorCode = result.errorCode))
                }
            }
        }
    }

    /**
     * Each emission fills the fields for one kind of update and leaves the rest null, so observers
     * check which field is set.
     */
    data class UiModel(
        val balanceData: ArrayList<SimpleBalanceData>? = null,
        val cacheList: ArrayList<SwapTxCache>? = null,
        val errorCode: Int? = null
    )

    private val uiState = MutableLiveData<UiModel>()
    val uiModel: LiveData<UiModel>
        get() = uiState

    /**
     * On success the cached transactions go into both cachedTxs and a cacheList emission. Failures
     * are ignored.
     */
    fun loadCachedTxs() {
        launchOnUI {
            val ret = swapRepository.confirmTxList()
            if (ret is O3Result.Success) {
                cachedTxs.set(ret.data)
                uiState.setValue(UiModel(cacheList = cachedTxs.get()))
            }
        }
    }
}
