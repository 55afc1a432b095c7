/*
 * Builds NEO swap contract calls from user-entered amounts and keeps the fixed asset hashes, paths
 * and asset lists those calls use. getStanderAsset and getNeoMixAsset pick assets by the first
 * symbol fragment from SwapUtils.getSymbols() that appears in the given name. swap reads the
 * chosen address from AppPreferences and scales amounts to integers by asset decimals. It then
 * emits a TransactionModel for one of two contract operations, depending on whether both assets
 * share a chain.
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
import com.o3.o3wallet.utils.SharedPrefUtils
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale

object NeoSwapUtils {
    val nNeoHash = "f46719e2d16bf50cddcef9d4bbfece901f73cbb6"
    val fUsdtHash = "1aa893170b1babfefba973e9a9183990d792c2a7"
    private val swapContractHash = "89fa00d894c9a1475f8f94e84c79724b3faf64db"
    /**
     * getAmountInteger divides input amounts by this value, which equals one plus neoSwapFeeRate.
     */
    private val allRate = "1.003".toBigDecimal()
    val neoSwapFeeRate = "0.003".toBigDecimal()

    /**
     * The amounts pair one unit of the first path entry with 100000000 of nNeoHash; nNeoToNeoPath
     * lists the same pair in reverse order.
     */
    val neoToNNeoPath = SwapAggregatorQuote(
        path = ArrayList(
            listOf(
                "0xc56f33fc6ecfcd0c225c4ab356fee59390af8560be0e930faebe74a6daff7c9b",
                nNeoHash
            )
        ),
        amounts = ArrayList(listOf("""1""", """100000000"""))
    )
    val nNeoToNeoPath = SwapAggregatorQuote(
        path = ArrayList(
            listOf(
                nNeoHash,
                "0xc56f33fc6ecfcd0c225c4ab356fee59390af8560be0e930faebe74a6daff7c9b"
            )
        ),
        amounts = ArrayList(listOf("""100000000""", """1"""))
    )

    //N eo's Mix
    private val neoMixHashMap =
        mapOf(
            "9b2446d658859a96a7c40204d027bf5f9ca896e5" to "23535b6fd46b8f867ed010bab4c2bd8ef0d0c64f",
            "aa94bb6ff87660da94bbe57c34e0373163b7ac93" to "69c57a716567a0f6910a0b3c1d4508fa163eb927",
            "b55026d4" + "9bb5b585" + "e1d2f982" + "0efdc969" + "f4b8cde6" to "b8f78d43ea9fe006c85a26b9aff67bcf69dd4fe1"
        )

    /**
     * These are the only assets getNeoMixAsset can return.
     */
    val neoMixAssetList = arrayListOf(
        SwapAsset(
            name = "pnWETH",
            symbol = "pnWETH",
            address = "0df563008be710f3e0130208f8adc95ed7e5518d",
            decimals = 18,
            chain = ChainEnum.NEO.name
        ),
        SwapAsset(
            name = "pnUSDT",
            symbol = "pnUSDT",
            address = "282e3340d5a1cd6a461d5f558d91bc1dbc02a07b",
            decimals = 6,
            chain = ChainEnum.NEO.name
        ),
        SwapAsset(
            name = "pnWBTC",
            symbol = "pnWBTC",
            address = "534dcac35b0dfadc7b2d716a7a73a7067c148b37",
            decimals = 8,
            chain = ChainEnum.NEO.name
        )
    )

    fun getStanderAsset(
        chain: String = ChainEnum.NEO.name,
        anotherAsset: SwapAsset
    ): SwapAsset {
        // Both first calls throw NoSuchElementException: the inner one if anotherAsset.symbol
        // contains no known fragment, the outer one if no listed asset on chain contains that
        // fragment.
        return SwapUtils.getSwapAssetList().first { asset: SwapAsset -> asset.chain == chain && asset.symbol.contains(SwapUtils.getSymbols().first { anotherAsset.symbol.contains(it) }) }
    }

    fun getNeoMixAsset(assetName: String): SwapAsset? {
        // The inner first still throws when assetName contains no known fragment; null is returned
        // only when a fragment matches but no mix asset contains it.
        return neoMixAssetList.firstOrNull { it.symbol.contains(SwapUtils.getSymbols().first { assetName.contains(it) }) }
    }


    fun swap(
        toAddress: String,
        fromAsset: SwapAsset,
        toAsset: SwapAsset,
        amount: String,
        router: ArrayList<String>,
        standerRouter: ArrayList<String>,
        receiveAmount: String,
        slippageNum: String
    ): TransactionModel {
        val address = AppPreferences.chosenAddress
        val fromScript = Neo2wallet.addr2Script(address)

        // Deadlines are Unix seconds: now plus 86400 for same-chain swaps, now plus 1800 for
        // cross-chain swaps.
        return if (fromAsset.chain == toAsset.chain) {
            // The second path argument is standerRouter reversed, unless the source symbol is
            // exactly "fUSDT", in which case it is the single reversed fUsdtHash.
            TransactionModel.invoke(
                "DelegateSwapTokenInForTokenOut",
                swapContractHash,
                arrayListOf(
                    fromScript,
                    getAmountInteger(fromAsset, amount),
                    getMinReceiveInteger(toAsset, receiveAmount, slippageNum),
                    getAssetReversedHashList(router),
                    if (fromAsset.symbol != "fUSDT") getAssetReversedHashList(standerRouter)
                    else arrayListOf(Hex.reverse(fUsdtHash)),
                    (System.currentTimeMillis() / 1000) + 60 * 60 * 24,
                    0
                ),
                arrayListOf()
            )
        } else {
            // Besides the same-chain arguments, this call passes the prefix-stripped lowercased
            // target address and the chain id of toAsset.chain. valueOf throws
            // IllegalArgumentException for an unknown chain name. It also passes the mix hash
            // keyed by toAsset.address, falling back to the first map value when the address is
            // not a key.
            TransactionModel.invoke(
                "DelegateSwapTokenInForTokenOutNCrossChain",
                swapContractHash,
                arrayListOf(
                    fromScript,
                    getAmountInteger(fromAsset, amount),
                    getMinReceiveInteger(toAsset, receiveAmount, slippageNum),
                    getAssetReversedHashList(router),
                    if (fromAsset.symbol != "fUSDT") getAssetReversedHashList(standerRouter)
                    else arrayListOf(Hex.reverse(fUsdtHash)),
                    (System.currentTimeMillis() / 1000) + 60 * 30,
                    0,
                    CommonUtils.removeHexPrefix(toAddress).lowercase(Locale.getDefault()),
                    PolyUtils.ChainIdEnum.valueOf(toAsset.chain).chainId.toBigDecimal(),
                    0.toBigDecimal(),
                    false,
                    Hex.reverse(neoMixHashMap.get(toAsset.address) ?: "23535b6fd46b8f867ed010bab4c2bd8ef0d0c64f")
                ),
                arrayListOf()
            )
        }
    }

    private fun getAmountInteger(
        asset: SwapAsset,
        amount: String
    ): BigDecimal {
        // Example: amount "1" with 8 decimals gives 100000000 / 1.003 = 99700897.3…, rounded down
        // to 99700897.
        return amount.toBigDecimal()
            .multiply(10.toBigDecimal().pow(asset.decimals))
            .divide(allRate, 0, RoundingMode.DOWN)
    }

    fun getMinReceiveInteger(
        asset: SwapAsset, amount: String, slip: String = "0"
    ): BigDecimal {
        // slip is a fraction, not a percent: amount "2", 6 decimals, slip "0.01" gives 2000000 ×
        // 0.99 = 1980000. Rounding up makes any fractional minimum the next whole unit.
        return amount.toBigDecimal()
            .multiply(10.toBigDecimal().pow(asset.decimals))
            .multiply(BigDecimal(1).subtract(slip.toBigDecimal()))
            .setScale(0, RoundingMode.UP)
    }


    private fun getAssetReversedHashList(hashArr: ArrayList<String>): List<String> {
        // The list order is kept; only each hash string passes through Hex.reverse.
        return hashArr.map { Hex.reverse(it) }
    }

}
