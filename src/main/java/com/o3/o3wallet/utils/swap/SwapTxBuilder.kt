/*
 * Builds NEO contract invocations for swaps and supplies the fixed hashes, quotes, rates and asset
 * lookups they use. buildSwapTransaction converts the input into integer units net of the 0.3%
 * fee. It takes the minimum output from the slippage and applies Hex.reverse to each route hash.
 * It then calls either the same-chain or the cross-chain method of one swap contract. Asset
 * lookups match by substring against SwapUtils symbols, in that list's order. All state is fixed
 * when the object initializes.
 */
package com.o3.o3wallet.utils.swap

import com.o3.o3wallet.models.ChainEnum
import com.o3.o3wallet.models.SwapAggregatorQuote
import com.o3.o3wallet.models.SwapAsset
import com.o3.o3wallet.models.TransactionModel
import com.o3.o3wallet.neo.hex.Hex
import com.o3.o3wallet.neo.neo2wallet.Neo2wallet
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.CommonUtils
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.NoSuchElementException

object SwapTxBuilder {

    private val mixContractHash = "f46719e2d16bf50cddcef9d4bbfece901f73cbb6"

    private val gasAssetHash = "1aa893170b1babfefba973e9a9183990d792c2a7"

    private val swapContractHash = "89fa00d894c9a1475f8f94e84c79724b3faf64db"

    /**
     * Divisor that strips the fee from the input, so gross equals net times 1.003.
     */
    private val allRate = BigDecimal("1.003")

    private val feeRate = BigDecimal("0.003")

    /**
     * Fixed two-step quote; reverseQuote holds the same path and amounts in reverse order.
     */
    private val forwardQuote: SwapAggregatorQuote = SwapAggregatorQuote(
        path = arrayListOf("0xc4d2ab43f05e3b01bffb8a742643e31f1c9bbce3d5302a22800c1bbb6eaf3645", "f46719e2d16bf50cddcef9d4bbfece901f73cbb6"), amounts = arrayListOf("1", "100000000"))

    private val reverseQuote: SwapAggregatorQuote = SwapAggregatorQuote(
        path = arrayListOf("f46719e2d16bf50cddcef9d4bbfece901f73cbb6", "0xc4d2ab43f05e3b01bffb8a742643e31f1c9bbce3d5302a22800c1bbb6eaf3645"), amounts = arrayListOf("100000000", "1"))

    /**
     * Maps a destination asset address to the hash passed last in cross-chain calls. Unknown
     * addresses fall back to this map's first value.
     */
    private val neoMixHashMap = mapOf(
            "9b2446d658859a96a7c40204d027bf5f9ca896e5" to "23535b6fd46b8f867ed010bab4c2bd8ef0d0c64f",
            "aa94bb6ff87660da94bbe57c34e0373163b7ac93" to "69c57a716567a0f6910a0b3c1d4508fa163eb927",
            "b55026d49bb5b585e1d2f9820efdc969f4b8cde6" to "b8f78d43ea9fe006c85a26b9aff67bcf69dd4fe1")

    /**
     * Scales to integer units, then removes the fee, rounding down. Example: "1" with 8 decimals
     * gives 100000000 / 1.003 = 99700897.3…, so 99700897.
     */
    private fun convertToNeoAmount(asset: SwapAsset, amount: String): BigDecimal {
        return BigDecimal(amount).multiply(BigDecimal(10).pow(asset.decimals)).divide(allRate, 0, RoundingMode.DOWN)
    }

    /**
     * Keeps the list order and reverses each entry on its own.
     */
    private fun reverseHexList(list: ArrayList<String>): List<String> {
        return list.map { Hex.reverse(it) }
    }

    fun getGasAssetHash(): String {
        return gasAssetHash
    }

    /**
     * Slip is a fraction, not a percent. Example: "2" with 6 decimals and slip "0.005" gives
     * 2000000 × 0.995 = 1990000, rounded up to a whole unit.
     */
    fun calcMinReceiveAmount(asset: SwapAsset, amount: String, slip: String): BigDecimal {
        return BigDecimal(amount).multiply(BigDecimal(10).pow(asset.decimals))
                .multiply(BigDecimal(1).subtract(BigDecimal(slip))).setScale(0, RoundingMode.UP)
    }

    fun getMixContractHash(): String {
        return mixContractHash
    }

    fun getReverseQuote(): SwapAggregatorQuote {
        return reverseQuote
    }

    /**
     * Searched only by findAssetByName.
     */
    private val pnAssets = arrayListOf(
            SwapAsset(
                symbol = "pnWETH",
                name = "pnWETH",
                address = "0df563008be710f3e0130208f8adc95ed7e5518d",
                decimals = 18,
                chain = ChainEnum.NEO.name
            ),
            SwapAsset(
                symbol = "pnUSDT",
                name = "pnUSDT",
                address = "282e3340d5a1cd6a461d5f558d91bc1dbc02a07b",
                decimals = 6,
                chain = ChainEnum.NEO.name
            ),
            SwapAsset(
                symbol = "pnWBTC",
                name = "pnWBTC",
                address = "534dcac35b0dfadc7b2d716a7a73a7067c148b37",
                decimals = 8,
                chain = ChainEnum.NEO.name
            )
    )

    /**
     * Stops at the first SwapUtils symbol contained in assetName, so symbol order matters when one
     * symbol is a substring of another. It returns null when no pnAsset carries that symbol, and
     * throws only when no symbol matches at all.
     */
    fun findAssetByName(assetName: String): SwapAsset? {
        for (symbol in SwapUtils.getSymbols()) {
            if (assetName.contains(symbol)) {
                return pnAssets.firstOrNull {
                    it.symbol.contains(symbol)
                }
            }
        }
        throw NoSuchElementException("Collection contains no element matching the predicate.")
    }

    fun getFeeRate(): BigDecimal {
        return feeRate
    }

    fun getForwardQuote(): SwapAggregatorQuote {
        return forwardQuote
    }

    /**
     * Same first-symbol rule, applied to anotherAsset.symbol across the full swap list filtered by
     * chain. first throws if that chain has no match.
     */
    fun findAssetOnChain(chain: String = ChainEnum.NEO.name, anotherAsset: SwapAsset): SwapAsset {
        for (symbol in SwapUtils.getSymbols()) {
            if (anotherAsset.symbol.contains(symbol)) {
                return SwapUtils.getSwapAssetList().first {
                    it.chain == chain && it.symbol.contains(symbol)
                }
            }
        }
        throw NoSuchElementException("Collection contains no element matching the predicate.")
    }

    fun buildSwapTransaction(
        toAddress: String,
        fromAsset: SwapAsset,
        toAsset: SwapAsset,
        amount: String,
        router: ArrayList<String>,
        standerRouter: ArrayList<String>,
        receiveAmount: String,
        slippageNum: String
    ): TransactionModel {
        // The sender comes from the currently chosen address in AppPreferences, not from any
        // parameter.
        val userScript = Neo2wallet.addr2Script(AppPreferences.chosenAddress)
        // The argument order in both lists is positional and must match the contract method. An
        // fUSDT input replaces the standard route with the reversed gas asset hash alone.
        return if (fromAsset.chain == toAsset.chain) {
            // The deadline is the current Unix time in seconds plus 86400, one day.
            TransactionModel.invoke("DelegateSwapTokenInForTokenOut", swapContractHash,
                arrayListOf(
                    userScript,
                    convertToNeoAmount(fromAsset, amount),
                    calcMinReceiveAmount(toAsset, receiveAmount, slippageNum),
                    reverseHexList(router),
                    if (fromAsset.symbol != "fUSDT") reverseHexList(standerRouter) else arrayListOf(Hex.reverse(gasAssetHash)),
                    System.currentTimeMillis() / 1000L + (24 * 60 * 60),
                    0
                ), arrayListOf())
        } else {
            // The cross-chain call uses a 1800-second deadline. It appends the lowercase
            // 0x-prefixed destination address, the destination chain id, a zero, false, and the
            // reversed mix hash. ChainIdEnum.valueOf throws IllegalArgumentException if
            // toAsset.chain is not one of its constants.
            TransactionModel.invoke("DelegateSwapTokenInForTokenOutNCrossChain", swapContractHash,
                arrayListOf(
                    userScript, convertToNeoAmount(fromAsset, amount),
                    calcMinReceiveAmount(toAsset, receiveAmount, slippageNum), reverseHexList(router),
                    if (fromAsset.symbol != "fUSDT") reverseHexList(standerRouter) else arrayListOf(
                        Hex.reverse(gasAssetHash)
                    ),
                    System.currentTimeMillis() / 1000L + 30 * 60, 0,
                    CommonUtils.addHexPrefix(toAddress).toLowerCase(),
                    BigDecimal(PolyUtils.ChainIdEnum.valueOf(toAsset.chain).chainId),
                    BigDecimal(0), false, Hex.reverse(neoMixHashMap[toAsset.address]
                        ?: "23535b6fd46b8f867ed010bab4c2bd8ef0d0c64f")
                ),
                arrayListOf()
            )
        }
    }
}
