/*
 * Builds, prices, signs and sends HECO transactions for token approval, same-chain swaps and
 * cross-chain swaps, all through the one shared web3j client and sent from
 * AppPreferences.chosenAddress. getEthData turns a quote into contract calldata and is the common
 * step behind getNetworkFee, swap and swapCrossChain. The two sending paths follow the same order:
 * pending nonce, calldata, gas estimate with a 300000 fallback, gas price, local signing, then raw
 * send, returning the send time in seconds and the transaction hash. Swaps between HT and WHT go
 * to whtAddress as deposit/withdraw, and every other swap goes to routerAddress. The top-level
 * extension functions each expose one RPC step so a caller can assemble those steps itself.
 */
package com.o3.o3wallet.utils.swap

import com.o3.o3wallet.api.eth.EthRepository
import com.o3.o3wallet.database.HecoWallet
import com.o3.o3wallet.models.ChainEnum
import com.o3.o3wallet.models.ErrorEnum
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.models.SwapAggregatorQuote
import com.o3.o3wallet.models.SwapAsset
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.CommonUtils
import com.o3.o3wallet.utils.HecoUtils
import com.o3.o3wallet.utils.lockproxy.SwapBridge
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
import org.web3j.abi.datatypes.generated.Uint256
import org.web3j.crypto.Credentials
import org.web3j.crypto.RawTransaction
import org.web3j.crypto.TransactionEncoder
import org.web3j.protocol.Web3j
import org.web3j.protocol.core.DefaultBlockParameterName
import org.web3j.protocol.core.methods.request.Transaction
import org.web3j.protocol.http.HttpService
import org.web3j.utils.Numeric
import org.web3j.protocol.core.methods.response.EthCall
import org.web3j.protocol.core.methods.response.EthSendTransaction

object HECOMdexBridgeUtils {

    private val rpcUrl = com.o3.o3wallet.api.ApiClient.server("https://heco-mainnet.rpc.example")
    val routerAddress: String = "0xecbf96dd4fbfd666a849252ec022bf311a4ca002"
    val whtAddress: String = "0x5545153ccfca01fbd7dd11c0b23ba694d9509a6f"

    /**
     * Built once and shared by every member and extension function, so every request in this code
     * goes to the same endpoint.
     */
    val web3j: Web3j = Web3j.build(HttpService(rpcUrl))

    /**
     * Fixed 10% tolerance used only for the intermediate swap minimum in cross-chain calldata; the
     * user's slippage governs only the final bridged amount.
     */
    val slippageRate = "0.1".toBigDecimal()
    private val swapFeeRate = "0.003".toBigDecimal()
    private val bridgeFeeRate = "0.003".toBigDecimal()


    /**
     * Reads the ERC-20 allowance that chosenAddress has granted routerAddress, using eth_call on
     * the latest block, and converts it from raw units to a decimal amount.
     */
    suspend fun allowance(asset: SwapAsset): BigDecimal {
        // Native HT needs no approval, so the maximum uint256 is reported and callers see it as
        // unlimited; the symbol match ignores case.
        if (asset.symbol.equals("ht", true)) {
            return BigDecimal(SwapUtils.getMaxUint256())
        }
        val owner = AppPreferences.chosenAddress
        val contractAddress = CommonUtils.addHexPrefix(asset.address)
        val encodedData = FunctionEncoder.encode(
            Function(
                "allowance",
                listOf(
                    Address(160, owner),
                    Address(160, routerAddress)
                ),
                emptyList()
            )
        )
        val result = withContext(Dispatchers.IO) {
            web3j.ethCall(
                Transaction.createEthCallTransaction(owner, contractAddress, encodedData),
                DefaultBlockParameterName.LATEST
            ).send()
        }.value

        // The hex result is parsed as base 16 and then scaled by the asset decimals, rounding
        // down; for example "0x64" with 2 decimals gives 100 and then 1.00.
        val resultString = BigInteger(CommonUtils.removeHexPrefix(result), 16).toString(10)
        return BigDecimal(resultString).divide(BigDecimal(10).pow(asset.decimals), asset.decimals, RoundingMode.DOWN)
    }

    /**
     * approve asset to router
     * @return Pair(timestamp in seconds, txHash)
     */
    suspend fun approve(asset: SwapAsset, privateKey: String): O3Result<Pair<Long, String>> {
        val address = CommonUtils.addHexPrefix(asset.address)
        // Any exception thrown while building, signing or sending becomes an Error with
        // ErrorOperationFailed; an error returned by the node keeps its own code instead.
        return try {
            val approveFun = Function(
                "approve",
                listOf(Address(160, routerAddress), Uint256(SwapUtils.getMaxUint256())),
                emptyList()
            )
            val fromAddress = AppPreferences.chosenAddress
            val credentials = Credentials.create(privateKey)
            // Counting PENDING transactions puts this approval after any of the wallet's
            // transactions that have not yet been mined.
            val nonce = withContext(Dispatchers.IO) {
                web3j.ethGetTransactionCount(fromAddress, DefaultBlockParameterName.PENDING).send().transactionCount
            }
            val data = FunctionEncoder.encode(approveFun)
            val estimateGas = withContext(Dispatchers.IO) {
                web3j.ethEstimateGas(
                    Transaction.createEthCallTransaction(fromAddress, address, data)
                ).send().amountUsed
            }
            val gasPrice = withContext(Dispatchers.IO) { web3j.ethGasPrice().send().gasPrice }
            // The gas limit is the node's estimate plus 1000, and the value is zero because an
            // approval moves no HT.
            val signedTransaction = Numeric.toHexString(
                TransactionEncoder.signMessage(
                    RawTransaction.createTransaction(
                        nonce,
                        gasPrice,
                        estimateGas + BigInteger.valueOf(1000),
                        address,
                        BigInteger.valueOf(0),
                        "0x$data"
                    ),
                    credentials
                )
            )
            val res = withContext(Dispatchers.IO) { web3j.ethSendRawTransaction(signedTransaction).send() }
            if (res.error == null) {
                CommonUtils.showToast(res.transactionHash)
                // The first element is the send time in Unix seconds, not the mining time.
                val data = Pair(System.currentTimeMillis() / 1000, res.transactionHash)
                O3Result.Success(data)
            } else {
                CommonUtils.showToast(res.error.message)
                O3Result.Error(IOException(res.error.message), res.error.code)
            }
        } catch (e: Throwable) {
            O3Result.Error(IOException(e.message), ErrorEnum.ErrorOperationFailed.code)
        }
    }


    /**
     * Returns only the encoded calldata and sends nothing; the function is chosen from the
     * lowercase symbols of the two assets and from isCrossChain.
     */
    suspend fun getEthData(
        fromAsset: SwapAsset,
        toAsset: SwapAsset,
        amount: String,
        quote: SwapAggregatorQuote,
        slippage: String = "0",
        isCrossChain: Boolean = false,
        ethAmount: String = "0",
        toAddress: String = ""
    ): String {

        // The wallet is cast to HecoWallet, so any other wallet type throws ClassCastException
        // before any calldata is built.
        val w = withContext(Dispatchers.Default) {
            ethDataWallet()
        }
        val decryptedPrivateKey = HecoUtils.decryptPrivateKey(w as HecoWallet)
        val credentials = Credentials.create(decryptedPrivateKey)
        // The contract wrapper is used here only for encodeFunctionCall, so the credentials and
        // the null gas provider never take part in a send.
        val contract = SwapBridge.load(
            routerAddress,
            web3j,
            credentials,
            null
        )

        // Copying the list leaves quote.path unchanged; remove drops only the first entry equal to
        // the all-zero address string.
        val uniPath = ArrayList(quote.path)
        uniPath.remove("0x0000000000000000000000000000000000000000")

        val fromAssetRaw = SwapUtils.toRawAmount(fromAsset, amount).toBigInteger()

        return if (!isCrossChain) {
            // Final quoted amount times (1 − slippage/100), rounded up to an integer; for example
            // last amount 1000000 with slippage "0.5" gives 995000. Dividing by 100 always
            // terminates, so divide needs no scale.
            val amountOutMinRaw =
                (BigDecimal(quote.amounts.last())
                    .times(BigDecimal(1) - BigDecimal(slippage).divide(BigDecimal("100"))))
                    .setScale(0, BigDecimal.ROUND_UP)
                    .toBigInteger()

            //ht -> wht
            if (fromAsset.symbol.lowercase() == "ht" && toAsset.symbol.lowercase() == "wht") {
                // deposit takes no arguments because the HT being wrapped travels as the
                // transaction value set in swap.
                FunctionEncoder.encode(
                    Function(
                        "deposit", listOf(), listOf()
                    )
                )
            } else if (toAsset.symbol.lowercase() == "ht" && fromAsset.symbol.lowercase() == "wht") {
                //wht -> ht
                FunctionEncoder.encode(
                    Function(
                        "withdraw",
                        listOf(
                            Uint256(
                                BigDecimal(amount).times(BigDecimal(10).pow(18)).toBigInteger()
                            )
                        ),
                        listOf()
                    )
                )
            } else if (fromAsset.symbol.lowercase() == "ht") {
                // With native HT as input there is no amountIn argument, since the amount is the
                // transaction value; the deadline is now plus 86400 seconds.
                contract.swapExactETHForTokensSupportingFeeOnTransferTokens(
                    amountOutMinRaw,
                    uniPath,
                    AppPreferences.chosenAddress,
                    BigInteger((System.currentTimeMillis() / 1000L + 60 * 60 * 24).toString(), 10)
                ).encodeFunctionCall()
            } else if (toAsset.symbol.lowercase() == "ht") {
                contract.swapExactTokensForETHSupportingFeeOnTransferTokens(
                    fromAssetRaw,
                    amountOutMinRaw,
                    ArrayList(uniPath),
                    AppPreferences.chosenAddress,
                    BigInteger((System.currentTimeMillis() / 1000L + 60 * 60 * 24).toString(), 10)
                ).encodeFunctionCall()
            } else {
                contract.swapExactTokensForTokensSupportingFeeOnTransferTokens(
                    fromAssetRaw,
                    amountOutMinRaw,
                    ArrayList(uniPath),
                    AppPreferences.chosenAddress,
                    BigInteger((System.currentTimeMillis() / 1000L + 60 * 60 * 24).toString(), 10)
                ).encodeFunctionCall()
            }
        } else {
            // cross chain: swap along the reversed path, then bridge to the target chain
            val amounts = quote.amounts
            // The reversal is done in place on the copied path, so the quote itself keeps its
            // original order.
            uniPath.reverse()

            // ethAmount is always scaled by 18 decimals; for example "0.01" gives 10^16.
            val ethAmountRaw = (BigDecimal(ethAmount) * BigDecimal(10).pow(18)).toBigInteger()
            // Uses the second-to-last quoted amount with the fixed 10% rate; for example amounts
            // [x, 500, 400] give 500 × 0.9 = 450.
            val amountOutMinRaw = (BigDecimal(amounts[amounts.size - 2]) * (BigDecimal(1) - slippageRate)).setScale(0, BigDecimal.ROUND_UP)
            // Last quoted amount with the user's slippage, rounded up; for example 400 with "1"
            // gives 396.
            val amountBridgeMinRaw = (BigDecimal(amounts.last()) * (BigDecimal(1) - BigDecimal(slippage).divide(BigDecimal("100")))).setScale(0, BigDecimal.ROUND_UP)


            // Both cross-chain calls carry the recipient and target asset addresses as raw bytes
            // decoded from hex, and the target chain id is looked up by toAsset.chain.
            if (fromAsset.symbol.lowercase() == "ht") {
                contract.swapExactETHForTokensSupportingFeeOnTransferTokensCrossChain(
                    amountOutMinRaw.toBigInteger(),
                    uniPath,
                    Hex.decode(CommonUtils.removeHexPrefix(toAddress).lowercase()),
                    BigInteger((System.currentTimeMillis() / 1000L + 60 * 60 * 24).toString(), 10),
                    BigInteger.valueOf(1),
                    BigInteger.valueOf(PolyUtils.ChainIdEnum.valueOf(toAsset.chain).chainId.toLong()),
                    Hex.decode(CommonUtils.removeHexPrefix(toAsset.address).lowercase()),
                    amountBridgeMinRaw.toBigInteger(),
                    ethAmountRaw
                ).encodeFunctionCall()
            } else {
                contract.swapExactTokensForETHSupportingFeeOnTransferTokensCrossChain(
                    fromAssetRaw,
                    amountOutMinRaw.toBigInteger(),
                    uniPath,
                    Hex.decode(CommonUtils.removeHexPrefix(toAddress).lowercase()),
                    BigInteger((System.currentTimeMillis() / 1000L + 60 * 60 * 24).toString(), 10),
                    BigInteger.valueOf(1),
                    BigInteger.valueOf(PolyUtils.ChainIdEnum.valueOf(toAsset.chain).chainId.toLong()),
                    Hex.decode(CommonUtils.removeHexPrefix(toAsset.address).lowercase()),
                    amountBridgeMinRaw.toBigInteger(),
                    ethAmountRaw
                ).encodeFunctionCall()
            }
        }
    }


    /**
     * get swap or cross chain swap network fee
     * @return Pair(fee, whether the gas estimate succeeded)
     */
    suspend fun getNetworkFee(
        fromAsset: SwapAsset,
        toAsset: SwapAsset,
        amount: String,
        quote: SwapAggregatorQuote,
        slippage: String,
        isCrossChain: Boolean,
        ethAmount: String,
        toAddress: String
    ): Pair<BigDecimal, Boolean> {
        // Estimates the fee in HT as gas price times gas limit divided by 10^18; the Boolean is
        // false when the estimate failed and a default limit was used.
        val from = AppPreferences.chosenAddress
        // The destination follows the same rule as swap, so the estimate targets the contract that
        // would actually receive the call.
        val to =
            if (toAsset.symbol.lowercase() == "ht" && fromAsset.symbol.lowercase() == "wht") whtAddress
            else if (fromAsset.symbol.lowercase() == "ht" && toAsset.symbol.lowercase() == "wht") whtAddress
            else routerAddress

        val data = getEthData(fromAsset, toAsset, amount, quote, slippage, isCrossChain, ethAmount, toAddress)

        // The value string is the HT amount plus ethAmount when HT is spent, otherwise ethAmount
        // alone; for example "1" + "0.01" gives "1.01".
        val estimateGasRequest = EthRepository().estimateGas(
            from, to, data,
            if (fromAsset.symbol.lowercase() == "ht") {
                BigDecimal(amount).add(BigDecimal(ethAmount)).stripTrailingZeros().toPlainString()
            } else {
                ethAmount
            },
            ChainEnum.HECO.name
        )

        val gasPrice = withContext(Dispatchers.IO) { web3j.ethGasPrice().send().gasPrice }

        // Example: a gas price of 2250000000 wei times 150000 gas is 3.375×10^14 wei, which gives
        // 0.0003375.
        return if (estimateGasRequest is O3Result.Success<*>) {

            Pair(
                (gasPrice.toString()
                    .toBigDecimal() * (estimateGasRequest.data as BigInteger).toString().toBigDecimal()).divide(
                    BigDecimal(10).pow(18)
                ),
                true
            )
        } else {
            // When estimation fails, a limit of 300000 gas is priced instead, and false tells the
            // caller that the fee is approximate.
            Pair(
                (gasPrice.toString().toBigDecimal() * BigDecimal("300000")).divide(BigDecimal(10).pow(18)),
                false
            )
        }
    }


    /**
     * Same-chain swap or HT/WHT wrap; getEthData runs without the cross-chain flag, and unlike
     * approve, errors from the nonce, gas price and send calls are not caught here.
     */
    suspend fun swap(
        fromAsset: SwapAsset,
        toAsset: SwapAsset,
        amount: String,
        quote: SwapAggregatorQuote,
        privateKey: String,
        slippage: String
    ): O3Result<Pair<Long, String>> {
        //ht <-> wht goes to the WHT contract, everything else to the router
        val to =
            if (toAsset.symbol.lowercase() == "ht" && fromAsset.symbol.lowercase() == "wht") whtAddress
            else if (fromAsset.symbol.lowercase() == "ht" && toAsset.symbol.lowercase() == "wht") whtAddress
            else routerAddress

        val from = AppPreferences.chosenAddress

        val credentials = Credentials.create(privateKey)

        // The PENDING nonce lets a swap queue behind an approval that was sent but has not yet
        // been mined.
        val nonce = withContext(Dispatchers.IO) {
            web3j.ethGetTransactionCount(from, DefaultBlockParameterName.PENDING).send().transactionCount
        }

        val fromAssetRaw = SwapUtils.toRawAmount(fromAsset, amount).toBigInteger()

        val data = getEthData(fromAsset, toAsset, amount, quote, slippage)


        // Any exception during estimation falls back to 300000 gas; the estimate sends the HT
        // amount as value only when HT is the input.
        val estimateGas = try {
            withContext(Dispatchers.IO){
                val value = if (fromAsset.symbol.lowercase() == "ht") {
                    SwapUtils.toRawAmount(fromAsset, amount).toBigInteger()
                } else {
                    BigInteger.valueOf(0)
                }
                web3j.ethEstimateGas(
                    Transaction.createFunctionCallTransaction(from, null, null, null, to, value, data)
                ).send().amountUsed
            }
        } catch (e: Throwable){
            300000.toBigInteger()
        }
        val gasPrice = withContext(Dispatchers.IO){ web3j.ethGasPrice().send().gasPrice }
        // The signed limit adds 20000 gas to the estimate or fallback, and the value is the raw HT
        // amount only when HT is the input.
        val signedTransaction =
            Numeric.toHexString(
                TransactionEncoder.signMessage(
                    RawTransaction.createTransaction(
                        nonce,
                        gasPrice,
                        estimateGas + BigInteger.valueOf(20000),
                        to,
                        if (fromAsset.symbol.lowercase() == "ht") {
                            fromAssetRaw
                        } else {
                            BigInteger.valueOf(0)
                        },
                        "0x$data"
                    ),
                    credentials
                )
            )
        // On a node error the message is shown as a toast and returned with the node's code; on
        // success the hash is shown and returned with the send time.
        val res = withContext(Dispatchers.IO){ web3j.ethSendRawTransaction(signedTransaction).send() }

        return if (res.error == null) {
            CommonUtils.showToast(res.transactionHash)
            val data = Pair(System.currentTimeMillis() / 1000, res.transactionHash)
            O3Result.Success(data)
        } else {
            CommonUtils.showToast(res.error.message)
            O3Result.Error(IOException(res.error.message), res.error.code)
        }
    }

    /**
     * Sends the cross-chain calldata to routerAddress; the value always includes ethAmount in wei
     * and also the raw input amount when the input is HT.
     */
    suspend fun swapCrossChain(
        fromAsset: SwapAsset,
        toAsset: SwapAsset,
        amount: String,
        toAddress: String,
        quote: SwapAggregatorQuote,
        ethAmount: String,
        privateKey: String,
        slippage: String
    ): O3Result<Pair<Long, String>> {
        val from = AppPreferences.chosenAddress
        val credentials = Credentials.create(privateKey)
        val nonce = withContext(Dispatchers.IO) {
            web3j.ethGetTransactionCount(from, DefaultBlockParameterName.PENDING).send().transactionCount
        }

        val fromAssetRaw = SwapUtils.toRawAmount(fromAsset, amount).toBigInteger()
        // Same 18-decimal scaling as in getEthData, so the signed value matches the amount encoded
        // in the calldata.
        val ethAmountRaw = (BigDecimal(ethAmount) * BigDecimal(10).pow(18)).toBigInteger()

        val data = getEthData(fromAsset, toAsset, amount, quote, slippage, true, ethAmount, toAddress)

        // Estimation uses the same value that is signed below, and any failure falls back to
        // 300000 gas.
        val estimateGas = try {
            withContext(Dispatchers.IO){
                val ethValue = (BigDecimal(ethAmount) * BigDecimal(10).pow(18)).toBigInteger()
                val value = if (fromAsset.symbol.lowercase() == "ht") {
                    SwapUtils.toRawAmount(fromAsset, amount).toBigInteger() + ethValue
                } else ethValue
                web3j.ethEstimateGas(
                    Transaction.createFunctionCallTransaction(from, null, null, null, routerAddress, value, data)
                ).send().amountUsed
            }
        }catch (e: Throwable){
            300000.toBigInteger()
        }
        val gasPrice = withContext(Dispatchers.IO) { web3j.ethGasPrice().send().gasPrice }
        // The limit adds the same 20000 gas margin as swap; for example an estimate of 180000 is
        // signed as 200000.
        val signedTransaction =
            Numeric.toHexString(
                TransactionEncoder.signMessage(
                    RawTransaction.createTransaction(
                        nonce,
                        gasPrice,
                        estimateGas + BigInteger.valueOf(20000),
                        routerAddress,

                        if (fromAsset.symbol.lowercase() == "ht") {
                            fromAssetRaw + ethAmountRaw
                        } else ethAmountRaw,

                        "0x$data"
                    ),
                    credentials
                )
            )


        val res = withContext(Dispatchers.IO) {
            web3j.ethSendRawTransaction(signedTransaction).send()
        }

        return if (res.error == null) {
            CommonUtils.showToast(res.transactionHash)
            val data = Pair(System.currentTimeMillis() / 1000, res.transactionHash)
            O3Result.Success(data)
        } else {
            CommonUtils.showToast(res.error.message)
            O3Result.Error(IOException(res.error.message), res.error.code)
        }
    }

}

/**
 * Unlike allowance, this call reads the PENDING block state, and send() runs on the caller's
 * dispatcher because no withContext is used.
 */
internal suspend fun HECOMdexBridgeUtils.allowanceCallResult(owner: String, assetHash: String, data: String): EthCall {
    return web3j
        .ethCall(
            Transaction.createEthCallTransaction(
                owner,
                assetHash,
                data
            ), DefaultBlockParameterName.PENDING
        ).send()
}

/**
 * Returns the node's raw estimate with no margin added; callers must add any buffer themselves.
 */
internal suspend fun HECOMdexBridgeUtils.approveGasLimit(address: String, assetHash: String, data: String): BigInteger {
    return web3j.ethEstimateGas(
        Transaction.createEthCallTransaction(
            address,
            assetHash,
            data
        )
    ).send().amountUsed
}

internal suspend fun HECOMdexBridgeUtils.approveGasPrice(): BigInteger {
    return web3j.ethGasPrice().send().gasPrice
}

/**
 * Nonce counted from pending transactions, the same rule the send paths in the object use.
 */
internal suspend fun HECOMdexBridgeUtils.approveNonce(address: String): BigInteger {
    return web3j.ethGetTransactionCount(
        address,
        DefaultBlockParameterName.PENDING
    ).send().transactionCount
}

internal suspend fun HECOMdexBridgeUtils.approveResponse(hexValue: String): EthSendTransaction {
    return web3j.ethSendRawTransaction(hexValue).send()
}

internal suspend fun HECOMdexBridgeUtils.getNetworkFeeGasPrice(): BigInteger {
    return web3j.ethGasPrice().send().gasPrice
}

/**
 * Estimates the cross-chain gas through EthRepository using routerAddress as the destination; data
 * is non-null asserted, so null throws NullPointerException.
 */
suspend fun HECOMdexBridgeUtils.swapCrossChainGasLimit(address: String,data:String?,fromAsset:SwapAsset,amount: String,assetFee:String): BigInteger {
    val api = EthRepository()
    val to = routerAddress
    // 比较特殊 因为原生 HT 调用合约传入 value 所以规则是 手续费+金额
    val limit = when (fromAsset.symbol.toLowerCase()) {
        "ht" -> BigDecimal(amount).add(BigDecimal(assetFee)).stripTrailingZeros().toPlainString()
        else -> assetFee
    }
    // Any result other than Success, including an error, yields a limit of 300000 gas.
    return when (val it = api.estimateGas(address, to, data!!, limit,ChainEnum.HECO.name)) {
        is O3Result.Success -> {
            it.data
        }
        else -> BigInteger.valueOf(300000)
    }
}

/**
 * Unlike the internal helpers, this one returns a nullable type and passes on whatever gasPrice
 * the response holds.
 */
suspend fun HECOMdexBridgeUtils.swapCrossChainGasPrice(): BigInteger? {
    val web3j = web3j
    val ethGasPrice = web3j.ethGasPrice().send()
    return ethGasPrice.gasPrice
}

suspend fun HECOMdexBridgeUtils.swapCrossChainNonce(address: String): BigInteger? {
    val web3j = web3j
    val ethGetTransactionCount = web3j.ethGetTransactionCount(address, DefaultBlockParameterName.PENDING).send()
    return ethGetTransactionCount.transactionCount
}

suspend fun HECOMdexBridgeUtils.swapCrossChainResponse(hexValue: String): EthSendTransaction {
    val web3j = web3j
    return web3j.ethSendRawTransaction(hexValue).send()
}

/**
 * Gas limit for a same-chain swap to txToHash; the value is the amount only for HT input,
 * otherwise "0".
 */
internal suspend fun HECOMdexBridgeUtils.swapGasLimit(
    address: String,
    txToHash: String,
    data: String?,
    fromAsset: SwapAsset,
    amount: String
): BigInteger {
    // A non-Success response falls back to 300000; the Success data is cast to BigInteger and
    // throws if it is another type.
    var response = EthRepository().estimateGas(
        address,
        txToHash,
        data!!,
        if (fromAsset.symbol.toLowerCase() == "ht") amount else "0",
        ChainEnum.HECO.name
    )
    if (response is O3Result.Success) {
        return response.data as BigInteger
    } else {
        return BigInteger.valueOf(300000L)
    }
}

internal suspend fun HECOMdexBridgeUtils.swapGasPrice(): BigInteger {
    return web3j.ethGasPrice().send().gasPrice
}

/**
 * Same pending-nonce lookup as approveNonce and swapCrossChainNonce, kept separate for the swap
 * flow.
 */
internal suspend fun HECOMdexBridgeUtils.swapNonce(address: String): BigInteger {
    return web3j.ethGetTransactionCount(
        address,
        DefaultBlockParameterName.PENDING
    ).send().transactionCount
}

internal suspend fun HECOMdexBridgeUtils.swapResponse(hexValue: String): EthSendTransaction {
    return web3j.ethSendRawTransaction(hexValue).send()
}
