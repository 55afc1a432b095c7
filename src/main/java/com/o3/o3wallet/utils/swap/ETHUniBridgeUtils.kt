/*
 * Builds, signs and submits Ethereum transactions for token approvals, same-chain swaps, ETH/WETH
 * wrapping and cross-chain swaps through one bridge contract, all over a shared Web3j client.
 * getEthData turns a quote and amounts into encoded call data, which getNetworkFee prices and swap
 * or swapCrossChain wrap in a raw transaction. Each sending method follows one order: read the
 * pending nonce, encode data, estimate gas with a fixed fallback and margin, read the gas price,
 * sign with the supplied key, then send and report the hash or error. The extension functions
 * below repeat single RPC steps as separate calls.
 */
package com.o3.o3wallet.utils.swap

import com.o3.o3wallet.api.eth.EthRepository
import com.o3.o3wallet.database.O3Database
import com.o3.o3wallet.database.EthWallet
import com.o3.o3wallet.models.ErrorEnum
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.models.SwapAggregatorQuote
import com.o3.o3wallet.models.SwapAsset
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.CommonUtils
import com.o3.o3wallet.utils.eth.EthUtils
import com.o3.o3wallet.utils.lockproxy.SwapBridge
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.bouncycastle.util.encoders.Hex
import org.web3j.abi.FunctionEncoder
import org.web3j.abi.TypeReference
import org.web3j.abi.datatypes.Address
import org.web3j.abi.datatypes.Type
import org.web3j.abi.datatypes.generated.Uint256
import org.web3j.crypto.Credentials
import org.web3j.crypto.RawTransaction
import org.web3j.crypto.TransactionEncoder
import org.web3j.protocol.Web3j
import org.web3j.protocol.Web3jFactory
import org.web3j.protocol.core.DefaultBlockParameterName
import org.web3j.protocol.core.methods.request.Transaction
import org.web3j.protocol.http.HttpService
import org.web3j.utils.Numeric
import java.io.IOException
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import org.web3j.protocol.core.methods.response.EthCall
import org.web3j.protocol.core.methods.response.EthSendTransaction

/**
 * Methods read the active address from AppPreferences.chosenAddress instead of taking it as a
 * parameter, so nonces and estimates follow that address while signing follows the key passed in.
 */
object ETHUniBridgeUtils {
    private val nodeUrl = com.o3.o3wallet.api.ApiClient.server("https://eth-mainnet.rpc.example")
    private const val bridgeAddress = "0x96cFA408CA039d9Afea0b8227be741Ef52e8a037"
    val wethAddress = "0xC02aaA39b223FE8D0A0e5C4F27eAD9083C756Cc2"
    /**
     * One HTTP-backed client is reused by every member and extension here; its send() calls block,
     * which is why the members wrap them in withContext(Dispatchers.IO).
     */
    val web3j: Web3j = Web3jFactory.build(HttpService(com.o3.o3wallet.api.ApiClient.server("https://eth-mainnet.rpc.example")))

    fun getBridgeAddress(): String {
        return bridgeAddress
    }

    /**
     * Returns how much of fromAsset the bridge may spend for the chosen address, in whole-token
     * units. ETH needs no approval, so it reports the max uint256 value, which passes any
     * allowance check. For tokens it encodes allowance(owner, bridge), runs it as a read-only call
     * at the latest block, and reads the raw hex result as an integer.
     */
    suspend fun allowance(fromAsset: SwapAsset): BigDecimal {
        return if (fromAsset.symbol.equals("eth", ignoreCase = true))  {
            BigDecimal(SwapUtils.getMaxUint256())
        } else {
            val walletAddress = AppPreferences.chosenAddress
            val toAddress = CommonUtils.addHexPrefix(fromAsset.address)
            // Create the function to check the allowance
            val balanceOfFunc =
                org.web3j.abi.datatypes.Function(
                    "allowance",
                    listOf<Type<*>>(Address(160, walletAddress), Address(160, getBridgeAddress())),
                    emptyList<TypeReference<*>>()
                )

            val data = FunctionEncoder.encode(balanceOfFunc)

            val response: org.web3j.protocol.core.methods.response.EthCall = withContext(Dispatchers.IO) {
                web3j.ethCall(
                    Transaction.createEthCallTransaction(walletAddress, toAddress, data),
                    DefaultBlockParameterName.LATEST
                ).send()
            }

            val hex = CommonUtils.removeHexPrefix(response.value)
            // Parses the returned word as base 16 and re-renders it in base 10 so BigDecimal can
            // take it.
            val dec = BigInteger(hex, 16).toString(10)
            val valueWithDecimal = BigDecimal(dec)
                .divide(BigDecimal(10).pow(fromAsset.decimals), fromAsset.decimals, RoundingMode.DOWN)
            valueWithDecimal
        }
    }

    /**
     * Grants the bridge an unlimited allowance on fromAsset by signing approve(bridge, max
     * uint256), sent to the token contract with zero value. On success it returns the send time in
     * epoch seconds with the transaction hash; node errors keep their own code, and any thrown
     * exception maps to ErrorOperationFailed.
     */
    suspend fun approve(fromAsset: SwapAsset, privateKey: String): O3Result<Pair<Long, String>> {
        val contractAddress = CommonUtils.addHexPrefix(fromAsset.address)
        return try {
            val walletAddress = AppPreferences.chosenAddress
            val function = org.web3j.abi.datatypes.Function(
                "approve",
                listOf<Type<*>>(Address(160, getBridgeAddress()), Uint256(SwapUtils.getMaxUint256())),
                emptyList<TypeReference<*>>()
            )
            val credentials = Credentials.create(privateKey)
            // The pending nonce counts transactions still waiting to be mined, so a swap sent
            // right after this approval gets the next nonce instead of a duplicate.
            val nonce = withContext(Dispatchers.IO) {
                web3j.ethGetTransactionCount(walletAddress, DefaultBlockParameterName.PENDING).send().transactionCount
            }
            val encodedFunction = FunctionEncoder.encode(function)
            val gasLimit = withContext(Dispatchers.IO) {
                web3j.ethEstimateGas(
                    Transaction.createEthCallTransaction(walletAddress, contractAddress, encodedFunction)
                ).send().amountUsed
            }
            val gasPrice = withContext(Dispatchers.IO) { web3j.ethGasPrice().send().gasPrice }
            val transaction = RawTransaction.createTransaction(
                nonce,
                gasPrice,
                gasLimit.add(BigInteger.valueOf(1000)),
                contractAddress,
                BigInteger.valueOf(0),
                "0x$encodedFunction"
            )
            val signedMessage = TransactionEncoder.signMessage(transaction, credentials)
            val hexValue: String = Numeric.toHexString(signedMessage)
            val ethSendTransaction = withContext(Dispatchers.IO) {
                web3j.ethSendRawTransaction(hexValue).send()
            }
            if (ethSendTransaction.error == null) {
                CommonUtils.showToast(ethSendTransaction.transactionHash)
                // Seconds, not milliseconds, matching the timestamps returned by swap and
                // swapCrossChain.
                val approveTimestamp = System.currentTimeMillis() / 1000
                O3Result.Success(Pair(approveTimestamp, ethSendTransaction.transactionHash))
            } else {
                CommonUtils.showToast(ethSendTransaction.error.message)
                O3Result.Error(IOException(ethSendTransaction.error.message), ethSendTransaction.error.code)
            }
        } catch (e: Throwable) {
            O3Result.Error(IOException(e.message), ErrorEnum.ErrorOperationFailed.code)
        }
    }

    /**
     * Returns encoded call data for the chosen operation without sending anything. Credentials
     * come from the current wallet in the database, decrypted here, and serve only to load the
     * SwapBridge wrapper. With exactOut false it encodes a WETH deposit or withdraw, or a
     * same-chain swap paying the chosen address; with exactOut true it encodes a cross-chain swap
     * paying recipient on toAsset's chain.
     */
    suspend fun getEthData(
        fromAsset: SwapAsset,
        toAsset: SwapAsset,
        fromAmount: String,
        quote: SwapAggregatorQuote,
        slippage: String = "0",
        exactOut: Boolean = false,
        toAmount: String = "0",
        recipient: String = ""
    ): String {
        // The cast fails with an exception if the DAO returns no current wallet.
        val ethWallet = withContext(Dispatchers.Default) { O3Database.getInstance().ethWalletDao.getCurrentWallet() } as EthWallet
        val pk = EthUtils.decryptPrivateKey(ethWallet)
        val credentials = Credentials.create(pk)

        val swapBridge = SwapBridge.load(getBridgeAddress(), web3j, credentials, null)

        // Copies the quote path so the removal and reversal below leave quote.path untouched;
        // remove drops only the first zero-address entry.
        val path = ArrayList(quote.path)
        path.remove("0x0000000000000000000000000000000000000000")
        // Raw integer input amount in the token's smallest unit, as computed by
        // SwapUtils.toRawAmount.
        val amountInWhole = SwapUtils.toRawAmount(fromAsset, fromAmount).toBigInteger()
        // Deadline is 24 hours ahead in epoch seconds: 86400 added to the current second.
        val deadline = BigInteger((System.currentTimeMillis()/1000 + 60 * 60 * 24).toString(10), 10)
        // IF Swap exactIn
        if (!exactOut) {
            // amount out eq. last from quote * (1 - slippage in %)
            val amountOut = BigDecimal(quote.amounts.last())
                .multiply(BigDecimal(1).subtract(BigDecimal(slippage).divide(BigDecimal("100")))).setScale(0, RoundingMode.UP).toBigInteger()
            // IF from ETH to WETH or vice versa
            if (fromAsset.symbol.lowercase() == "eth" && toAsset.symbol.lowercase() == "weth") {
                // ETH to WETH needs only the deposit() selector; the amount travels as transaction
                // value, which swap sends to wethAddress.
                return FunctionEncoder.encode(org.web3j.abi.datatypes.Function("deposit", emptyList(), emptyList())) // Call for DEPOSIT FUNCTION
            } else if (toAsset.symbol.lowercase() == "eth" && fromAsset.symbol.lowercase() == "weth") {
                // WETH to ETH encodes withdraw with fromAmount scaled by a fixed 10^18, so 0.5
                // becomes 500000000000000000 whatever fromAsset.decimals holds.
                return FunctionEncoder.encode(org.web3j.abi.datatypes.Function(
                    "withdraw", listOf(Uint256(
                        BigDecimal(fromAmount).multiply(BigDecimal(10).pow(18)).toBigInteger()
                    )), emptyList())) // Call for WITHDRAW FUNCTION
            } else {
                // amountOut is the quote's final amount cut by the slippage percent and rounded
                // up: 1000000 with slippage 0.5 gives 995000. ETH input passes only that minimum
                // and the path, since the input amount travels as transaction value.
                if (fromAsset.symbol.lowercase() == "eth") {
                    return swapBridge.swapExactETHForTokens(amountOut, path, AppPreferences.chosenAddress, deadline).encodeFunctionCall()
                } else if (toAsset.symbol.lowercase() == "eth") {
                    // Token-to-ETH and token-to-token calls pass the raw input amount first, then
                    // the slippage-bound minimum output.
                    return swapBridge.swapExactTokensForETH(
                        amountInWhole,
                        amountOut,
                        ArrayList(path),
                        AppPreferences.chosenAddress,
                        deadline
                    )
                        .encodeFunctionCall()
                } else {
                    return swapBridge.swapExactTokensForTokens(
                        amountInWhole,
                        amountOut,
                        ArrayList(path),
                        AppPreferences.chosenAddress,
                        deadline
                    )
                        .encodeFunctionCall()
                }
            }
        } else {
            // Swap -> Reversed ExactOut
            val amounts = quote.amounts
            // In the exact-out branch the path order is reversed before being passed to the
            // cross-chain functions.
            path.reverse()
            // toAmount is scaled by 10^18, so 0.01 gives 10^16; swapCrossChain sends that same
            // amount as transaction value.
            val amountOutEth = BigDecimal(toAmount).multiply(BigDecimal(10).pow(18)).toBigInteger()
            // Takes the second-to-last quote amount times 1 minus feeRate, that is 0.9, rounded
            // up: 2000 gives 1800.
            val amountInEth = BigDecimal(amounts[amounts.size - 2]).multiply(BigDecimal(1).subtract(feeRate))
                .setScale(0, RoundingMode.UP)
            // Minimum output from the final quote amount less the slippage percent, rounded up as
            // in the same-chain case.
            val amountOutMin = BigDecimal(amounts.last()).multiply(BigDecimal(1).subtract(BigDecimal(slippage).divide(BigDecimal("100")))).setScale(0, RoundingMode.UP)
            // Recipient and target asset address are passed as raw bytes decoded from their hex
            // text, lowercased and stripped of the prefix.
            val recipientInHex = Hex.decode(CommonUtils.removeHexPrefix(recipient).lowercase())
            // Enum valueOf throws IllegalArgumentException when toAsset.chain names no ChainIdEnum
            // constant.
            val toChainId = BigInteger.valueOf(PolyUtils.ChainIdEnum.valueOf(toAsset.chain).chainId.toLong())
            val assetAddressPadded = Hex.decode(CommonUtils.removeHexPrefix(toAsset.address).lowercase())
            return if (fromAsset.symbol.lowercase() == "eth") {
                // The ETH variant omits the raw input amount, which travels as transaction value;
                // the token variant passes amountInWhole first. Both pass the literal 1 after the
                // deadline.
                swapBridge.swapExactETHForTokensCrossChain(amountInEth.toBigInteger(), path, recipientInHex, deadline, BigInteger.valueOf(1), toChainId, assetAddressPadded, amountOutMin.toBigInteger(), amountOutEth).encodeFunctionCall()
            } else {
                swapBridge.swapExactTokensForTokensCrossChain(amountInWhole, amountInEth.toBigInteger(), path, recipientInHex, deadline, BigInteger.valueOf(1), toChainId, assetAddressPadded, amountOutMin.toBigInteger(), amountOutEth).encodeFunctionCall()
            }
        }
    }

    /**
     * Estimates the fee in ETH for the transaction getEthData would build, plus whether the node
     * estimate succeeded. The fee is the gas price in wei times gas, divided by 10^18: 20 gwei
     * times 150000 gas gives 0.003. When estimation fails it prices a fixed 300000 gas and returns
     * false.
     */
    suspend fun getNetworkFee(
        fromAsset: SwapAsset,
        toAsset: SwapAsset,
        fromAmount: String,
        quote: SwapAggregatorQuote,
        slippage: String,
        exactOut: Boolean,
        toAmount: String,
        recipient: String
    ): Pair<BigDecimal, Boolean> {
        val fromAddress = AppPreferences.chosenAddress
        // Wrapping or unwrapping between ETH and WETH targets wethAddress and everything else
        // targets the bridge, matching the choice in swap.
        val toAddress = if (toAsset.symbol.lowercase() == "eth" && fromAsset.symbol.lowercase() == "weth"
            || fromAsset.symbol.lowercase() == "eth" && toAsset.symbol.lowercase() == "weth" ) {
                wethAddress
            } else {
                getBridgeAddress()
            }
        val data = getEthData(fromAsset, toAsset, fromAmount, quote, slippage, exactOut, toAmount, recipient)
        // Value is a decimal string: fromAmount plus toAmount for ETH input (0.1 and 0.01 give
        // 0.11), otherwise toAmount alone.
        val value = if (fromAsset.symbol.lowercase() == "eth") BigDecimal(fromAmount).add(
            BigDecimal(toAmount)
        ).stripTrailingZeros().toPlainString() else toAmount
        val gasResponse = EthRepository().estimateGas(fromAddress, toAddress, data, value)
        val approveGasPrice = withContext(Dispatchers.IO) { web3j.ethGasPrice().send().gasPrice }
        return if (gasResponse is O3Result.Success) {
            Pair(
                approveGasPrice.toBigDecimal()
                    .multiply(BigDecimal(gasResponse.data.toString())).divide(BigDecimal(10).pow(18)), true)
        } else {
            Pair(
                approveGasPrice.toBigDecimal()
                    .multiply(BigDecimal("300000")).divide(BigDecimal(10).pow(18)), false)
        }
    }

    /**
     * Signs and sends a same-chain swap or ETH/WETH conversion built by getEthData with exactOut
     * false, so toAmount and recipient keep their defaults. The transaction value is the raw input
     * amount for ETH input and zero otherwise.
     */
    suspend fun swap(
        fromAsset: SwapAsset,
        toAsset: SwapAsset,
        fromAmount: String,
        quote: SwapAggregatorQuote,
        privateKey: String,
        slippage: String
    ): O3Result<Pair<Long, String>> {
        val toAddress =
            if ((toAsset.symbol.lowercase() == "eth" && fromAsset.symbol.lowercase() == "weth")
                || (fromAsset.symbol.lowercase() == "eth" && toAsset.symbol.lowercase() == "weth")) {
                wethAddress
            } else {
                getBridgeAddress()
            }
        val fromAddress = AppPreferences.chosenAddress
        val credentials = Credentials.create(privateKey)
        val nonce = withContext(Dispatchers.IO) {
            web3j.ethGetTransactionCount(fromAddress, DefaultBlockParameterName.PENDING).send().transactionCount
        }
        val amountInWhole = SwapUtils.toRawAmount(fromAsset, fromAmount).toBigInteger()

        val data = getEthData(fromAsset, toAsset, fromAmount, quote, slippage, false)

        // If gas estimation throws, a fixed 300000 is used; 10000 is added either way, so the
        // fallback limit becomes 310000.
        val gasLimit = try {
            withContext(Dispatchers.IO) {
                web3j.ethEstimateGas(
                    Transaction.createFunctionCallTransaction(
                        fromAddress,
                        null,
                        null,
                        null,
                        toAddress,
                        if (fromAsset.symbol.lowercase() == "eth") SwapUtils.toRawAmount(fromAsset, fromAmount).toBigInteger() else BigInteger.valueOf(0),
                        data
                    )
                ).send().amountUsed
            }
        } catch (e: Throwable) {
            BigInteger.valueOf(300000)
        }

        val gasPrice = withContext(Dispatchers.IO) { web3j.ethGasPrice().send().gasPrice }

        val rawTx = RawTransaction.createTransaction(
            nonce,
            gasPrice,
            gasLimit.add(BigInteger.valueOf(10000)),
            toAddress,
            if (fromAsset.symbol.lowercase() == "eth") amountInWhole else BigInteger.valueOf(0),
            "0x" + data
        )
        val signedMessage = TransactionEncoder.signMessage(rawTx, credentials)
        val hexValue = Numeric.toHexString(signedMessage)
        val ethSendTransaction = withContext(Dispatchers.IO) { web3j.ethSendRawTransaction(hexValue).send() }
        // Node errors arrive in the response rather than as exceptions, so each outcome is shown
        // as a toast before being wrapped in O3Result.
        return if (ethSendTransaction.error == null) {
            CommonUtils.showToast(ethSendTransaction.transactionHash)
            O3Result.Success(Pair(System.currentTimeMillis() / 1000, ethSendTransaction.transactionHash))
        } else {
            CommonUtils.showToast(ethSendTransaction.error.message)
            O3Result.Error(IOException(ethSendTransaction.error.message), ethSendTransaction.error.code)
        }
    }

    /**
     * Signs and sends the cross-chain swap encoded by getEthData with exactOut true, always to the
     * bridge. The value is toAmount scaled by 10^18, plus the raw input amount for ETH input: 0.1
     * ETH in with toAmount 0.01 gives 110000000000000000 wei. Gas estimation uses that same value,
     * falls back to 300000, and gets 5000 added as margin.
     */
    suspend fun swapCrossChain(
        fromAsset: SwapAsset,
        toAsset: SwapAsset,
        fromAmount: String,
        recipient: String,
        quote: SwapAggregatorQuote,
        toAmount: String,
        privateKey: String,
        slippage: String
    ): O3Result<Pair<Long, String>> {
        val fromAddress = AppPreferences.chosenAddress
        val credentials = Credentials.create(privateKey)
        val nonce = withContext(Dispatchers.IO) {
            web3j.ethGetTransactionCount(fromAddress, DefaultBlockParameterName.PENDING).send().transactionCount
        }
        val amountInWhole = SwapUtils.toRawAmount(fromAsset, fromAmount).toBigInteger()
        val amountOutInWhole = BigDecimal(toAmount).multiply(BigDecimal(10).pow(18)).toBigInteger()

        val data = getEthData(fromAsset, toAsset, fromAmount, quote, slippage, true, toAmount, recipient)

        val gasLimit = try {
            withContext(Dispatchers.IO) {
                val toAmountInWhole = BigDecimal(toAmount).multiply(BigDecimal(10).pow(18)).toBigInteger()
                web3j.ethEstimateGas(
                    Transaction.createFunctionCallTransaction(
                        fromAddress,
                        null,
                        null,
                        null,
                        getBridgeAddress(),
                        if (fromAsset.symbol.lowercase() == "eth") SwapUtils.toRawAmount(fromAsset, fromAmount).toBigInteger().add(toAmountInWhole) else toAmountInWhole,
                        data
                    )
                ).send().amountUsed
            }
        } catch (e: Throwable) {
            BigInteger.valueOf(300000)
        }
        val gasPrice = withContext(Dispatchers.IO) { web3j.ethGasPrice().send().gasPrice }

        val rawTx = RawTransaction.createTransaction(
            nonce,
            gasPrice,
            gasLimit.add(BigInteger.valueOf(5000)),
            getBridgeAddress(),
            if (fromAsset.symbol.lowercase() == "eth") amountInWhole.add(amountOutInWhole) else amountOutInWhole,
            "0x" + data
        )
        val signedMessage = TransactionEncoder.signMessage(rawTx, credentials)
        val hexValue = Numeric.toHexString(signedMessage)
        val ethSendTransaction = withContext(Dispatchers.IO) { web3j.ethSendRawTransaction(hexValue).send() }
        return if (ethSendTransaction.error == null) {
            CommonUtils.showToast(ethSendTransaction.transactionHash)
            O3Result.Success(Pair(System.currentTimeMillis() / 1000, ethSendTransaction.transactionHash))
        } else {
            CommonUtils.showToast(ethSendTransaction.error.message)
            O3Result.Error(IOException(ethSendTransaction.error.message), ethSendTransaction.error.code)
        }
    }

    /**
     * Read only by the exact-out branch of getEthData, where the second-to-last quote amount is
     * multiplied by 1 minus this rate.
     */
    val feeRate = BigDecimal("0.1")
    private val swapFeeRate = BigDecimal("0.003")
    private val bridgeFeeRate = BigDecimal("0.003")
}

/**
 * eth_call at the pending block, unlike allowance, which reads the latest block; the raw response
 * is returned for the caller to decode.
 */
internal fun ETHUniBridgeUtils.allowanceCallResult(owner: String, assetHash: String, data: String): EthCall {
    return web3j
            .ethCall(
                    Transaction.createEthCallTransaction(owner, assetHash, data),
                    DefaultBlockParameterName.PENDING
            )
            .send()
}

/**
 * Gas estimate for a call from address to assetHash carrying data; no margin is added here, unlike
 * approve.
 */
internal fun ETHUniBridgeUtils.approveGasLimit(address: String, assetHash: String, data: String): BigInteger {
    return web3j
            .ethEstimateGas(Transaction.createEthCallTransaction(address, assetHash, data))
            .send()
            .amountUsed
}

/**
 * Each of these wrappers runs one RPC on the caller's thread through send(), so callers decide the
 * dispatcher.
 */
internal fun ETHUniBridgeUtils.approveGasPrice(): BigInteger {
    return ETHUniBridgeUtils
            .web3j
            .ethGasPrice()
            .send()
            .gasPrice
}

/**
 * Pending-block count, so transactions awaiting inclusion are reflected in the nonce, as in the
 * members above.
 */
internal fun ETHUniBridgeUtils.approveNonce(address: String): BigInteger {
    return ETHUniBridgeUtils
            .web3j
            .ethGetTransactionCount(address, DefaultBlockParameterName.PENDING)
            .send()
            .transactionCount
}

/**
 * Submits an already signed hex transaction; node errors arrive in the response's error field, not
 * as exceptions.
 */
internal fun ETHUniBridgeUtils.approveResponse(hexValue: String): EthSendTransaction {
    return ETHUniBridgeUtils
        .web3j
        .ethSendRawTransaction(hexValue)
        .send()
}

/**
 * Returns the current gas price in wei, the same query as the other gas price wrappers.
 */
internal fun ETHUniBridgeUtils.getNetworkFeeGasPrice(): BigInteger {
    return ETHUniBridgeUtils
            .web3j
            .ethGasPrice()
            .send()
            .gasPrice
}

/**
 * Estimates gas for a cross-chain call to the bridge through EthRepository, with the value given
 * as a decimal string. data must be non-null, since the !! throws otherwise. A failed estimate
 * returns a fixed 300000 with no margin added.
 */
suspend fun ETHUniBridgeUtils.swapCrossChainGasLimit(
    address: String,
    data: String?,
    fromAsset: SwapAsset,
    amount: String,
    assetFee: String
): BigInteger {
    val limit = EthRepository().estimateGas(
        address,
        ETHUniBridgeUtils.getBridgeAddress(),
        data!!,
        // Native ETH sends the amount together with the fee as the transaction value
        if (fromAsset.symbol.toLowerCase() == "eth") {
            // 0.1 plus 0.01 becomes 0.11; stripTrailingZeros with toPlainString avoids both
            // trailing zeros and exponent notation.
            BigDecimal(amount).add(BigDecimal(assetFee)).stripTrailingZeros().toPlainString()
        } else assetFee
    )
    // Fixed gas limit when the estimate fails
    return if (limit is O3Result.Success) {
        limit.data
    } else BigInteger.valueOf(300000L)
}

/**
 * Suspend in signature only: send() runs on whatever thread the coroutine is using.
 */
suspend fun ETHUniBridgeUtils.swapCrossChainGasPrice() =
    web3j.ethGasPrice().send().gasPrice

/**
 * Pending transaction count for address, used as the next nonce.
 */
suspend fun ETHUniBridgeUtils.swapCrossChainNonce(address: String) =
    web3j.ethGetTransactionCount(
        address,
        DefaultBlockParameterName.PENDING
    ).send().transactionCount

suspend fun ETHUniBridgeUtils.swapCrossChainResponse(
    hexValue: String
): EthSendTransaction = web3j
    .ethSendRawTransaction(
        hexValue
    )
    .send()

/**
 * Gas estimate for a same-chain swap to txToHash; the value is amount for ETH input and "0"
 * otherwise, matching swap. data must be non-null because of the !!.
 */
internal suspend fun ETHUniBridgeUtils.swapGasLimit(address: String, txToHash: String, data: String?, fromAsset: SwapAsset, amount: String): BigInteger {
    val ethRepository = EthRepository()

    val value = if (fromAsset.symbol.toLowerCase() == "eth")  amount else "0"

    return when (val estimateGas = ethRepository.estimateGas(address, txToHash, data!!, value)) {
        is O3Result.Success -> {
            estimateGas.data as BigInteger
        }
        // fixed gas limit when the estimate is not available
        else -> {
            BigInteger.valueOf(300000)
        }
    }
}

internal fun ETHUniBridgeUtils.swapGasPrice(): BigInteger {
    return ETHUniBridgeUtils
            .web3j
            .ethGasPrice()
            .send()
            .gasPrice
}

internal fun ETHUniBridgeUtils.swapNonce(address: String): BigInteger {
    return ETHUniBridgeUtils
            .web3j
            .ethGetTransactionCount(address, DefaultBlockParameterName.PENDING)
            .send()
            .transactionCount
}

/**
 * Submits the signed swap; the caller inspects error and transactionHash on the response.
 */
internal fun ETHUniBridgeUtils.swapResponse(hexValue: String): EthSendTransaction {
    return ETHUniBridgeUtils
            .web3j
            .ethSendRawTransaction(hexValue)
            .send()
}
