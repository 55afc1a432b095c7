/*
 * Builds, prices, signs and sends EVM transactions for token swaps on the ETH, BSC and HECO chains
 * through web3j, and reads and sets the token allowance that the chain's router needs. Every
 * chain-specific value comes from the three maps keyed by the asset's chain name, and
 * AppPreferences.chosenAddress is the sender in every call. getEthData turns a SwapAggregatorQuote
 * into hex calldata. getNetworkFee, swap and swapCrossChain each call it, then take the gas limit
 * and price from the caller or the node. swap and swapCrossChain then sign with the next pending
 * nonce and send. Each sending method returns either Success holding a seconds timestamp and the
 * hash, or Error holding the node's message and code.
 */
package com.o3.o3wallet.utils.swap

import com.o3.o3wallet.api.eth.EthRepository
import com.o3.o3wallet.models.ChainEnum
import com.o3.o3wallet.models.ErrorEnum
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.models.SwapAggregatorQuote
import com.o3.o3wallet.models.SwapAsset
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.CommonUtils
import com.o3.o3wallet.utils.lockproxy.SwapBridge
import com.o3.o3wallet.utils.swap.SwapUtils.SwapTypeEnum

import java.io.IOException
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.bouncycastle.util.encoders.Hex
import org.web3j.abi.FunctionEncoder
import org.web3j.abi.datatypes.Address
import org.web3j.abi.datatypes.Function
import org.web3j.abi.datatypes.Type
import org.web3j.abi.datatypes.generated.Uint256
import org.web3j.crypto.Credentials
import org.web3j.crypto.RawTransaction
import org.web3j.crypto.TransactionEncoder
import org.web3j.protocol.Web3j
import org.web3j.protocol.core.DefaultBlockParameterName
import org.web3j.protocol.core.methods.request.Transaction
import org.web3j.protocol.http.HttpService
import org.web3j.utils.Numeric

/**
 * Stateless singleton: each call builds its own Web3j client from rpcUrls, so calls share no
 * connection or nonce state.
 */
object AggregatorUtils {
    /**
     * Each endpoint is wrapped by ApiClient.server once, when the object is first used, and is
     * reached only through rpcUrls.
     */
    private val ethRpcUrl = com.o3.o3wallet.api.ApiClient.server("https://eth-mainnet.rpc.example")
    private val bscRpcUrl = com.o3.o3wallet.api.ApiClient.server("https://bsc-mainnet.rpc.example")
    private val hecoRpcUrl = com.o3.o3wallet.api.ApiClient.server("https://heco-mainnet.rpc.example")
    private val defaultFeeRate = BigDecimal("0.003")
    /**
     * The fee fraction read by calculateFee, so 0.003 means 0.3% of the paid amount.
     */
    val feeRate = BigDecimal("0.003")
    private val bscRouterAddress = "0xdd827EB8Fd0C95a1372CcA8f2ded3406eE034f08"
    private val ethRouterAddress = "0x96cFA408CA039d9Afea0b8227be741Ef52e8a037"
    private val hecoRouterAddress = "0xecbf96dd4fbfd666a849252ec022bf311a4ca002"
    private val ethWrappedAddress = "0xC02aaA39b223FE8D0A0e5C4F27eAD9083C756Cc2"
    private val bscWrappedAddress = "0xbb4CdB9CBd36B01bD1cBaEBF2De08d9173bc095c"
    private val hecoWrappedAddress = "0x5545153ccfca01fbd7dd11c0b23ba694d9509a6f"
    /**
     * A fraction, not a percent: getEthData subtracts it from 1 to scale the second-to-last
     * cross-chain quote amount by 0.9. This is separate from the percent string parameter that
     * shares its name.
     */
    val slippageRate = BigDecimal("0.1")
    /**
     * The keys are ChainEnum names matched against SwapAsset.chain. A chain missing from a map
     * gives null, which the `!!` uses in approve, getNetworkFee, swap and swapCrossChain turn into
     * a NullPointerException.
     */
    val routerAddresses = mapOf(
        ChainEnum.ETH.name to ethRouterAddress,
        ChainEnum.BSC.name to bscRouterAddress,
        ChainEnum.HECO.name to hecoRouterAddress
    )
    val rpcUrls = mapOf(
        ChainEnum.ETH.name to ethRpcUrl,
        ChainEnum.BSC.name to bscRpcUrl,
        ChainEnum.HECO.name to hecoRpcUrl
    )
    val wrappedAddresses = mapOf(
        ChainEnum.ETH.name to ethWrappedAddress,
        ChainEnum.BSC.name to bscWrappedAddress,
        ChainEnum.HECO.name to hecoWrappedAddress
    )

    /**
     * The value passed to estimateGas is the sum payAmount + ethAmount when the swap starts from
     * the native coin, for example "1.5" + "0.01" gives "1.51". Otherwise it is ethAmount alone.
     * Amounts stay decimal strings here, and their conversion is left to EthRepository.
     */
    internal suspend fun estimateGasLimit(
        asset: SwapAsset, from: String, to: String, data: String, swapType: SwapTypeEnum, payAmount: String, ethAmount: String = "0"
    ): O3Result<BigInteger> {
        return EthRepository().estimateGas(from, to, data,
        if (swapType.isNativeAssetStartSwap()) BigDecimal(payAmount).add(BigDecimal(ethAmount)).stripTrailingZeros().toPlainString() else ethAmount, asset.chain)
    }

    /**
     * Calls the token's allowance(owner, router) with eth_call at the latest block and returns it
     * in whole-token units. No output types are declared, so the raw hex reply is parsed by hand.
     * Network exceptions are not caught and reach the caller.
     */
    suspend fun allowance(asset: SwapAsset): BigDecimal {
        val web3j = Web3j.build(HttpService(rpcUrls[asset.chain]))
        val usableAddress = AppPreferences.chosenAddress
        val realAddress = CommonUtils.addHexPrefix(asset.address)
        val function = Function(
            "allowance",
            listOf<Type<*>>(Address(usableAddress), Address(routerAddresses[asset.chain])), emptyList()
        )
        val encodedFunction = FunctionEncoder.encode(function)
        val result = withContext(Dispatchers.IO) { web3j.ethCall(
            Transaction.createEthCallTransaction(usableAddress, realAddress, encodedFunction),
            DefaultBlockParameterName.LATEST
        ).send() }
        CommonUtils.log(result.value.toString())
        // An empty reply reads as 0. The hex is read as one unsigned number, so 0x0de0b6b3a7640000
        // becomes 1000000000000000000.
        val value = BigInteger(CommonUtils.removeHexPrefix(result.value).ifEmpty { "0" }, 16).toString(10)
        // Scales down by 10^decimals, keeping the asset's decimals and rounding down. With 18
        // decimals, the 10^18 raw value above gives 1.000000000000000000.
        return BigDecimal(value).divide(BigDecimal(10).pow(asset.decimals), asset.decimals, RoundingMode.DOWN)
    }

    /**
     * Sends approve(router, max uint256) to the token contract, which is the value allowance later
     * reads. The nonce comes from the LATEST count, which counts only mined transactions, while
     * the swap methods use PENDING.
     */
    suspend fun approve(asset: SwapAsset, privateKey: String): O3Result<Pair<Long, String>> {
        val realAddress = CommonUtils.addHexPrefix(asset.address)
        val web3j = Web3j.build(HttpService(rpcUrls[asset.chain]))
        try {
            val function = Function(
                "approve",
                listOf(Address(routerAddresses[asset.chain]!!), Uint256(SwapUtils.getMaxUint256())),
                emptyList()
            )
            val usableAddress = AppPreferences.chosenAddress
            val credentials = Credentials.create(privateKey)
            val nonce = withContext(Dispatchers.IO) { web3j.ethGetTransactionCount(
                usableAddress, DefaultBlockParameterName.LATEST
            ).send().transactionCount }
            val encodedFunction = FunctionEncoder.encode(function)
            val gasLimit = withContext(Dispatchers.IO) { web3j.ethEstimateGas(
                Transaction.createEthCallTransaction(usableAddress, realAddress, encodedFunction)
            ).send().amountUsed }
            val gasPrice = withContext(Dispatchers.IO) { web3j.ethGasPrice().send().gasPrice }
            val raw = RawTransaction.createTransaction(
                nonce, gasPrice, gasLimit.add(BigInteger.valueOf(1000)), realAddress, BigInteger.valueOf(0), "0x$encodedFunction"
            )
            val signedMessage = TransactionEncoder.signMessage(raw, credentials)
            val hexValue = Numeric.toHexString(signedMessage)
            val result = withContext(Dispatchers.IO) { web3j.ethSendRawTransaction(hexValue).send() }
            if (result.error == null) {
                CommonUtils.log(result.transactionHash)
                // The timestamp is in seconds, taken when the node accepts the transaction, not
                // when it is mined.
                return O3Result.Success(Pair(System.currentTimeMillis() / 1000, result.transactionHash))
            }

            CommonUtils.log(result.error.message)
            // A node-reported error keeps the node's own error code.
            return O3Result.Error(IOException(result.error.message), result.error.code)
        } catch (e: Throwable) {
            // Any thrown failure, including a bad private key, a failed estimate or a network
            // error, maps to ErrorOperationFailed.
            return O3Result.Error(IOException(e.message), ErrorEnum.ErrorOperationFailed.code)
        }
    }

    /**
     * For example, "100" × 0.003 = 0.300, which is stripped to "0.3".
     */
    fun calculateFee(payAmount: String): String {
        return BigDecimal(payAmount).multiply(feeRate).stripTrailingZeros().toPlainString()
    }

    /**
     * Only encodes calldata and sends nothing. The bridge wrapper is loaded solely so its
     * encodeFunctionCall can be used. slippageRate is a percent string, and the cross-chain
     * arguments are used only when isCrossChain is true.
     */
    suspend fun getEthData(
        fromAsset: SwapAsset, toAsset: SwapAsset, payAmount: String, quote: SwapAggregatorQuote, slippageRate: String = "0",
        isCrossChain: Boolean = false, ethAmount: String = "0", targetAddress: String = ""
    ): String {
        val chain = fromAsset.chain
        val web3j = Web3j.build(HttpService(rpcUrls[chain]))
        val swapType = SwapUtils.getSwapType(fromAsset, toAsset)
        val ethPrivateKey = withContext(Dispatchers.Default) { getEthDataPrivateKey() }
        val credentials: Credentials = Credentials.create(ethPrivateKey)
        val bridge = SwapBridge.load(routerAddresses[chain], web3j, credentials, null)
        val pathList = ArrayList(quote.path)
        // The matching is case-insensitive on the address. When no listed asset matches, or it has
        // no poolId, pool 1 is used.
        val matchPoolToAsset = SwapUtils.getSwapAssetList().firstOrNull { it.address.equals(toAsset.address, true) }
        val poolId = matchPoolToAsset?.poolId?.toLong() ?: 1L
        // ArrayList.remove(Object) drops only the first zero-address entry in the path.
        pathList.remove("0x0000000000000000000000000000000000000000")
        // amountIn
        val amountInBigInteger = SwapUtils.toRawAmount(fromAsset, payAmount).toBigInteger()
        // A percent becomes a multiplier, so "0.5" gives 1 − 0.005 = 0.995.
        val slippage = BigDecimal(1).subtract(BigDecimal(slippageRate).divide(BigDecimal("100")))
        val result = if (isCrossChain) {
            val amounts = quote.amounts
            // Reverses the working list in place. toChainPath is the same list, not a copy.
            pathList.reverse()
            val toChainPath = pathList
            val ethAmountInWei = BigDecimal(ethAmount).multiply(BigDecimal(10).pow(18)).toBigInteger()
            // Needs at least two quote amounts or the index is out of range. For amounts [...,
            // 1000, 2000] with slippage "1", the check amount is 1000 × 0.9 = 900 and the expected
            // amount is 2000 × 0.99 = 1980, both rounded up to whole units.
            val checkAmountBigInteger = BigDecimal(amounts[amounts.size - 2]).multiply(BigDecimal(1).subtract(AggregatorUtils.slippageRate)).setScale(
                0, BigDecimal.ROUND_UP)
            val expectAmountBigInteger = BigDecimal(amounts[amounts.size - 1]).multiply(slippage).setScale(
                0, BigDecimal.ROUND_UP)
            // The recipient and the target asset are stripped of 0x and lowercased so that
            // Hex.decode can turn them into raw bytes.
            val toAddress = CommonUtils.removeHexPrefix(targetAddress).toLowerCase()
            // The deadline is one day (86400 s) from now, in Unix seconds. The same window is used
            // in every branch below.
            val deadline = BigInteger((System.currentTimeMillis() / 1000 + 86400).toString(), 10)
            val toPoolId = BigInteger.valueOf(poolId)
            // valueOf throws if the target chain name has no ChainIdEnum entry.
            val toChainId = BigInteger.valueOf(PolyUtils.ChainIdEnum.valueOf(toAsset.chain).chainId.toLong())
            val toAssetHash = CommonUtils.removeHexPrefix(toAsset.address).toLowerCase()
            when (swapType) {
                SwapTypeEnum.SwapEthToTokenCrossChainEnum -> {
                    // This overload takes no amountIn argument. swapCrossChain instead carries the
                    // paid coin in the transaction value, together with ethAmount.
                    bridge.swapExactETHForTokensSupportingFeeOnTransferTokensCrossChain(
                        checkAmountBigInteger.toBigInteger(), toChainPath, Hex.decode(toAddress), deadline,
                        toPoolId, toChainId, Hex.decode(toAssetHash), expectAmountBigInteger.toBigInteger(), ethAmountInWei
                    ).encodeFunctionCall()
                }
                else -> {
                    bridge.swapExactTokensForTokensSupportingFeeOnTransferTokensCrossChain(
                        amountInBigInteger, checkAmountBigInteger.toBigInteger(), toChainPath, Hex.decode(toAddress), deadline,
                        toPoolId, toChainId, Hex.decode(toAssetHash), expectAmountBigInteger.toBigInteger(), ethAmountInWei
                    ).encodeFunctionCall()
                }
            }
        } else {
            val amounts = quote.amounts
            // For a same-chain swap the minimum output is the last quote amount × slippage,
            // rounded up. For example, 1000 at "0.5" gives 995.
            val expectAmountBigInteger = BigDecimal(amounts.last()).multiply(slippage).setScale(
                0, BigDecimal.ROUND_UP)
            when (swapType) {
                SwapTypeEnum.SwapEthNativeEthToToken -> {
                    // Native to wrapped: a bare deposit() call, because the coin itself travels as
                    // the transaction value.
                    FunctionEncoder.encode(Function("deposit", emptyList(), emptyList()))
                }
                SwapTypeEnum.SwapEthNativeTokenToEth -> {
                    // Scales payAmount by a fixed 10^18 whatever the asset's decimals, so "0.2"
                    // becomes 200000000000000000.
                    val noBigAmount = BigDecimal(payAmount).multiply(BigDecimal(10).pow(18)).toBigInteger()
                    FunctionEncoder.encode(Function("withdraw", listOf(Uint256(noBigAmount)), emptyList()))
                }
                SwapTypeEnum.SwapEthToTokenEnum -> {
                    // The output goes to the chosen address, and the input is the transaction
                    // value, so only the minimum output and the path are encoded.
                    bridge.swapExactETHForTokensSupportingFeeOnTransferTokens(
                        expectAmountBigInteger.toBigInteger(), pathList, AppPreferences.chosenAddress,
                        BigInteger((System.currentTimeMillis() / 1000 + 86400).toString(), 10)
                    ).encodeFunctionCall()
                }
                SwapTypeEnum.SwapTokenToEthEnum -> {
                    bridge.swapExactTokensForETHSupportingFeeOnTransferTokens(
                        amountInBigInteger, expectAmountBigInteger.toBigInteger(), ArrayList(pathList),
                        AppPreferences.chosenAddress, BigInteger((System.currentTimeMillis() / 1000 + 86400).toString(), 10)
                    ).encodeFunctionCall()
                }
                else -> {
                    bridge.swapExactTokensForTokensSupportingFeeOnTransferTokens(
                        amountInBigInteger, expectAmountBigInteger.toBigInteger(), ArrayList(pathList),
                        AppPreferences.chosenAddress, BigInteger((System.currentTimeMillis() / 1000 + 86400).toString(), 10)
                    ).encodeFunctionCall()
                }
            }
        }
        return result
    }

    /**
     * Returns a Triple of the fee in native-coin units, whether the gas limit was given or
     * estimated (true) or is the fallback (false), and that limit as a string.
     */
    suspend fun getNetworkFee(
        fromAsset: SwapAsset, toAsset: SwapAsset, payAmount: String, quote: SwapAggregatorQuote,
        slippageRate: String, isCrossChain: Boolean, ethAmount: String, targetAddress: String,
        gasPrice: String, gasLimit: String
    ): Triple<BigDecimal, Boolean, String> {
        val usableAddress = AppPreferences.chosenAddress
        val web3j = Web3j.build(HttpService(rpcUrls[fromAsset.chain]))
        val swapType = SwapUtils.getSwapType(fromAsset, toAsset)
        // Native wrap and unwrap swaps call the wrapped-coin contract, and every other swap calls
        // the router. The target must match swap's choice for the estimate to apply.
        val toAddress = if (swapType.isNativeSwap()) wrappedAddresses[fromAsset.chain]!! else routerAddresses[fromAsset.chain]!!
        val data = getEthData(fromAsset, toAsset, payAmount, quote, slippageRate, isCrossChain, ethAmount, targetAddress)
        // A non-blank caller gas limit skips the estimate, and the same holds for gasPrice below.
        val limitResult = if (gasLimit.isNullOrBlank()) estimateGasLimit(fromAsset, usableAddress, toAddress, data, swapType, payAmount, ethAmount)
        else O3Result.Success(BigInteger(gasLimit))
        val realGasPrice =
            if (gasPrice.isNullOrBlank()) withContext(Dispatchers.IO) { web3j.ethGasPrice().send().gasPrice }
            else BigInteger(gasPrice)
        // Falls back to a fixed gas limit of 300000 when the estimation failed
        return if (limitResult is O3Result.Success) {
            // fee = price × limit / 10^18. For example, 5000000000 × 200000 = 10^15, which gives
            // 0.001.
            Triple(
                (BigDecimal(realGasPrice.toString())).multiply(BigDecimal(limitResult.data.toString()))
                    .divide(BigDecimal(10).pow(18)), true, limitResult.data.toString()
            )
        } else {
            // With the fallback, the same 5000000000 price gives 5000000000 × 300000 / 10^18 =
            // 0.0015.
            Triple(
                (BigDecimal(realGasPrice.toString())).multiply(BigDecimal("300000"))
                    .divide(BigDecimal(10).pow(18)), false, "300000"
            )
        }
    }

    /**
     * Same-chain swap. Nothing is caught here, so exceptions from the nonce, estimate, price or
     * send calls reach the caller, except the estimate, which falls back to 300000.
     */
    suspend fun swap(
        fromAsset: SwapAsset, toAsset: SwapAsset, payAmount: String, quote: SwapAggregatorQuote,
        privateKey: String, slippageRate: String, gasPrice: String, gasLimit: String
    ): O3Result<Pair<Long, String>> {
        val web3j = Web3j.build(HttpService(AggregatorUtils.rpcUrls[fromAsset.chain]))
        val swapType = SwapUtils.getSwapType(fromAsset, toAsset)
        val toAddress = if (swapType.isNativeSwap()) wrappedAddresses[fromAsset.chain]!! else routerAddresses[fromAsset.chain]!!
        val usableAddress = AppPreferences.chosenAddress
        val credentials = Credentials.create(privateKey)
        val nonce = withContext(Dispatchers.IO) {
            // PENDING includes this account's unmined transactions, so a swap sent right after an
            // approve takes the next nonce.
            web3j.ethGetTransactionCount(usableAddress, DefaultBlockParameterName.PENDING).send().transactionCount
        }
        val amountInBigInteger = SwapUtils.toRawAmount(fromAsset, payAmount).toBigInteger()
        val data = getEthData(fromAsset, toAsset, payAmount, quote, slippageRate)
        val estimateGasLimit = if (gasLimit.isNullOrBlank()) {
            // Any failure here falls back to 300000 gas.
            try {
                // Only a swap starting from the native coin carries amountIn as value in the
                // estimate, matching the raw transaction built below.
                withContext(Dispatchers.IO) { web3j.ethEstimateGas(Transaction(
                    usableAddress, null, null, null, toAddress, if (swapType.isNativeAssetStartSwap()) amountInBigInteger else null, data
                )).send().amountUsed }
            } catch (e: Throwable) {
                BigInteger.valueOf(300000)
            }
        } else {
            BigInteger(gasLimit)
        }
        val realGasPrice =
            if (gasPrice.isNullOrBlank()) withContext(Dispatchers.IO) { web3j.ethGasPrice().send().gasPrice }
            else BigInteger(gasPrice)
        // A 20000 margin is added only when the limit was not supplied, so the fallback becomes
        // 320000. A supplied limit is used exactly.
        val raw = RawTransaction.createTransaction(
            nonce, realGasPrice, if (gasLimit.isNullOrBlank()) estimateGasLimit.add(BigInteger.valueOf(20000)) else estimateGasLimit, toAddress,
            if (swapType.isNativeAssetStartSwap()) amountInBigInteger else BigInteger.valueOf(0), "0x$data"
        )
        val signedMessage = TransactionEncoder.signMessage(raw, credentials)
        val hexValue = Numeric.toHexString(signedMessage)
        val ethSendTransaction = withContext(Dispatchers.IO) { web3j.ethSendRawTransaction(hexValue).send() }
        return if (ethSendTransaction.error == null) {
            CommonUtils.log(ethSendTransaction.transactionHash)
            O3Result.Success(Pair(System.currentTimeMillis() / 1000, ethSendTransaction.transactionHash))
        } else {
            CommonUtils.log(ethSendTransaction.error.message)
            O3Result.Error(IOException(ethSendTransaction.error.message), ethSendTransaction.error.code)
        }
    }

    /**
     * Cross-chain swap through the router. It follows the same steps as swap but adds ethAmount,
     * converted to wei, to the value in both the estimate and the transaction.
     */
    suspend fun swapCrossChain(
        fromAsset: SwapAsset, toAsset: SwapAsset, payAmount: String, targetAddress: String,
        quote: SwapAggregatorQuote, ethAmount: String, privateKey: String, slippageRate: String,
        gasPrice: String, gasLimit: String
    ): O3Result<Pair<Long, String>> {
        val web3j = Web3j.build(HttpService(rpcUrls[fromAsset.chain]))
        val swapType = SwapUtils.getSwapType(fromAsset, toAsset)
        val usableAddress = AppPreferences.chosenAddress
        val credentials = Credentials.create(privateKey)
        val nonce = withContext(Dispatchers.IO) {
            web3j.ethGetTransactionCount(usableAddress, DefaultBlockParameterName.PENDING).send().transactionCount
        }
        val amountInBigInteger = SwapUtils.toRawAmount(fromAsset, payAmount).toBigInteger()
        // "0.01" becomes 10000000000000000 wei.
        val ethAmountInWei = BigDecimal(ethAmount).multiply(BigDecimal(10).pow(18)).toBigInteger()
        val data = getEthData(fromAsset, toAsset, payAmount, quote, slippageRate, true, ethAmount, targetAddress)
        val toAddress = routerAddresses[fromAsset.chain]!!
        val estimateGasLimit = if (gasLimit.isNullOrBlank()) {
            try {
                withContext(Dispatchers.IO) { web3j.ethEstimateGas(Transaction(
                    usableAddress, null, null, null, toAddress, if (swapType.isNativeAssetStartSwap()) amountInBigInteger.add(ethAmountInWei) else ethAmountInWei, data
                )).send().amountUsed }
            } catch (e: Throwable) {
                BigInteger.valueOf(300000)
            }
        } else {
            BigInteger(gasLimit)
        }
        val realGasPrice =
            if (gasPrice.isNullOrBlank()) withContext(Dispatchers.IO) { web3j.ethGasPrice().send().gasPrice }
            else BigInteger(gasPrice)
        val raw = RawTransaction.createTransaction(
            nonce, realGasPrice, if (gasLimit.isNullOrBlank()) estimateGasLimit.add(BigInteger.valueOf(5000)) else estimateGasLimit, toAddress,
            if (swapType.isNativeAssetStartSwap()) amountInBigInteger.add(ethAmountInWei) else ethAmountInWei, "0x$data"
        )
        val signedMessage = TransactionEncoder.signMessage(raw, credentials)
        val hexValue = Numeric.toHexString(signedMessage)
        val ethSendTransaction = withContext(Dispatchers.IO) { web3j.ethSendRawTransaction(hexValue).send() }
        return if (ethSendTransaction.error == null) {
            CommonUtils.log(ethSendTransaction.transactionHash)
            O3Result.Success(Pair(System.currentTimeMillis() / 1000, ethSendTransaction.transactionHash))
        } else {
            CommonUtils.log(ethSendTransaction.error.message)
            O3Result.Error(IOException(ethSendTransaction.error.message), ethSendTransaction.error.code)
        }
    }
}
