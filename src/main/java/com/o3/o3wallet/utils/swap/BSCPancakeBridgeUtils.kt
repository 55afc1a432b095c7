/*
 * Builds, prices and broadcasts BNB Smart Chain swap transactions through a router contract, using
 * one shared web3j client. getEthData is the core: it turns a quote into ABI-encoded call data for
 * a BNB/WBNB wrap or unwrap, a same-chain swap, or a cross-chain swap. getNetworkFee, swap and
 * swapCrossChain each call it, then choose the target contract and the native value to attach. The
 * sending paths run in the same order: pending nonce, gas estimate with a fallback, gas price,
 * local signing with the supplied key, broadcast, then the hash or node error returned as
 * O3Result. getAllowance and approve handle the token allowance for the router, and the extension
 * functions at the end wrap single estimate or node requests.
 */
package com.o3.o3wallet.utils.swap

import com.o3.o3wallet.api.eth.EthRepository
import com.o3.o3wallet.database.O3Database
import com.o3.o3wallet.database.BscWallet
import com.o3.o3wallet.models.ChainEnum
import com.o3.o3wallet.models.ErrorEnum
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.models.SwapAggregatorQuote
import com.o3.o3wallet.models.SwapAsset
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.BscUtils
import com.o3.o3wallet.utils.CommonUtils
import com.o3.o3wallet.utils.lockproxy.SwapBridge

import java.io.IOException
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.bouncycastle.util.encoders.Hex
import org.web3j.abi.FunctionEncoder
import org.web3j.abi.TypeReference
import org.web3j.abi.datatypes.Address
import org.web3j.abi.datatypes.Function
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
import org.web3j.protocol.core.methods.response.EthCall
import org.web3j.protocol.core.methods.response.EthEstimateGas
import org.web3j.protocol.core.methods.response.EthGasPrice
import org.web3j.protocol.core.methods.response.EthGetTransactionCount
import org.web3j.protocol.core.methods.response.EthSendTransaction

/**
 * Stateless apart from the shared client and fixed addresses, so every member talks to the same
 * endpoint and the same router.
 */
object BSCPancakeBridgeUtils {

    /**
     * Resolved through ApiClient.server once, when the object is first touched; web3j below is
     * built from it and reused by every request in this file.
     */
    private val rpcUrl = com.o3.o3wallet.api.ApiClient.server("https://bsc-mainnet.rpc-node.example")
    val web3j: Web3j = Web3jFactory.build(HttpService(rpcUrl))

    /**
     * Spender in allowance and approve, and the target of every swap except a direct BNB and WBNB
     * conversion.
     */
    val routerAddress = "0xeCBF96Dd4fBfD666A849252EC022Bf311A4cA002"
    /**
     * Receives the deposit or withdraw call data when one side is BNB and the other WBNB, with
     * symbols compared case-insensitively.
     */
    val wbnbAddress = "0xbb4CdB9CBd36B01bD1cBaEBF2De08d9173bc095c"

    // 10%
    val slippage = BigDecimal("0.1")

    // 0.3%
    private val feeRate = BigDecimal("0.003")

    /**
     * Reads how much of the chosen address's token the router may spend, scaled to whole-token
     * units; native BNB needs no approval, so it reports the max uint256 as unlimited.
     */
    suspend fun getAllowance(fromAsset: SwapAsset): BigDecimal {
        if (fromAsset.symbol.equals("bnb", true)) {
            // This value is returned unscaled, unlike the token path, so it stays far above any
            // real amount.
            return BigDecimal(SwapUtils.getMaxUint256())
        }

        val userAddr = AppPreferences.chosenAddress
        val contractAddr = CommonUtils.addHexPrefix(fromAsset.address)

        // Argument order follows ERC-20 allowance(owner, spender): owner is the chosen wallet and
        // spender is the router.
        val params = listOf(
            Address(160, userAddr),
            Address(160, routerAddress)
        )
        val returnTypes: List<TypeReference<*>> = listOf()
        val data = FunctionEncoder.encode(Function("allowance", params, returnTypes))

        // Read-only eth_call at the latest block; send() blocks, so it runs on the IO dispatcher.
        val response = withContext(Dispatchers.IO) {
            web3j.ethCall(
                Transaction.createEthCallTransaction(userAddr, contractAddr, data),
                DefaultBlockParameterName.LATEST
            ).send()
        }
        // Parses the returned word as an unsigned base-16 integer after stripping 0x.
        val hex = CommonUtils.removeHexPrefix(response.value)
        val decimalString = BigInteger(hex, 16).toString(10)

        // Example: a raw value of 1500000000000000000 with 18 decimals is divided by 10^18 at
        // scale 18, rounding down, giving 1.500000000000000000.
        return BigDecimal(decimalString)
            .divide(BigDecimal(10).pow(fromAsset.decimals), fromAsset.decimals, RoundingMode.DOWN)
    }

    /**
     * Sends approve(router, max uint256) to the token contract so that later swaps need no further
     * approval. Returns the send time in epoch seconds plus the transaction hash. Any thrown
     * exception, from key parsing, estimation or RPC, becomes ErrorOperationFailed.
     */
    @Suppress("WRONG_CONSTANT")
    suspend fun approve(asset: SwapAsset, privateKey: String): O3Result<Pair<Long, String>> {
        val contractAddress = CommonUtils.addHexPrefix(asset.address)

        return try {
            val function = Function(
                "approve",
                listOf(
                    Address(160, routerAddress), Uint256(SwapUtils.getMaxUint256())
                ),
                listOf()
            )

            // Counting the pending block includes queued transactions from this address, so a
            // second send before the first is mined gets the next nonce.
            val from = AppPreferences.chosenAddress
            val credentials = Credentials.create(privateKey)
            val nonce = withContext(Dispatchers.IO) {
                web3j.ethGetTransactionCount(from, DefaultBlockParameterName.PENDING).send().transactionCount
            }

            val encodeStr = FunctionEncoder.encode(function)
            // The estimate is made for the same call from the sender; if it throws, the catch
            // below returns an error and nothing is sent.
            val gasLimit = withContext(Dispatchers.IO) {
                web3j.ethEstimateGas(
                    Transaction.createEthCallTransaction(from, contractAddress, encodeStr)
                ).send().amountUsed
            }
            val gasPrice = withContext(Dispatchers.IO) { web3j.ethGasPrice().send().gasPrice }

            // Gas limit is the estimate plus 1000 as a margin, for example 46000 becomes 47000;
            // the value is zero because approve moves no BNB.
            val signedTransactionData =
                RawTransaction.createTransaction(
                    nonce,
                    gasPrice,
                    gasLimit.add(BigInteger.valueOf(1000)),
                    contractAddress,
                    BigInteger.valueOf(0L),
                    "0x$encodeStr"
                )
            // Signs locally with the credentials built from privateKey, then hex-encodes the
            // signed bytes for eth_sendRawTransaction.
            val signedMessage = TransactionEncoder.signMessage(signedTransactionData, credentials)
            val hexValue = Numeric.toHexString(signedMessage)

            val transaction = withContext(Dispatchers.IO) { web3j.ethSendRawTransaction(hexValue).send() }
            // A node-side rejection arrives in error rather than as an exception; both outcomes
            // show a toast with the hash or the message.
            if (transaction.error == null) {
                CommonUtils.showToast(transaction.transactionHash)
                O3Result.Success(Pair(System.currentTimeMillis() / 1000, transaction.transactionHash))
            } else {
                CommonUtils.showToast(transaction.error.message)
                O3Result.Error(IOException(transaction.error.message), transaction.error.code)
            }
        } catch (e: Throwable) {
            O3Result.Error(IOException(e.message), ErrorEnum.ErrorOperationFailed.code)
        }
    }

    /**
     * Only builds hex call data; nothing is signed or sent. The chosen wallet is loaded to give
     * the contract wrapper its credentials, and the cast fails with an exception if that address
     * has no BSC wallet record. The slippage argument is a percent string, unlike the fraction
     * held in the object's slippage field.
     */
    suspend fun getEthData(
        fromAsset: SwapAsset,
        toAsset: SwapAsset,
        amount: String,
        quote: SwapAggregatorQuote,
        slippage: String = "0",
        crossChain: Boolean = false,
        fee: String = "0",
        receiver: String = ""
    ): String {

        val wallet = withContext(Dispatchers.Default) {
            O3Database.getInstance().walletDao.getByAddress(AppPreferences.chosenAddress)
        } as BscWallet
        val credential = Credentials.create(BscUtils.decryptPrivateKey(wallet))
        // The null gas provider is acceptable here because the wrapper is used only for
        // encodeFunctionCall.
        val contract = SwapBridge.load(routerAddress, web3j, credential, null)
        // Copied so that the remove and reverse below leave quote.path untouched.
        val path = ArrayList(quote.path)
        // only the first zero address is dropped from the path
        path.remove("0x0000000000000000000000000000000000000000")

        // The input amount in the asset's smallest unit; the BNB-input branches leave it out
        // because it travels as the transaction value.
        val amountInRaw = SwapUtils.toRawAmount(fromAsset, amount).toBigInteger()

        // Same-chain path. The minimum output is the quote's last amount cut by the slippage
        // percent: amounts.last 1000000 with slippage "0.5" gives 1000000 × 0.995 = 995000,
        // rounded up to a whole raw unit.
        if (!crossChain) {
            // call contract function
            val amountOutMinRaw =
                BigDecimal(quote.amounts.last())
                    .multiply(BigDecimal(1).subtract(BigDecimal(slippage).divide(BigDecimal("100"))))
                    .setScale(0, BigDecimal.ROUND_UP)
                    .toBigInteger()

            // Order matters: the wrap and unwrap cases must come before the generic BNB case, or
            // BNB to WBNB would be encoded as swapExactETHForTokens.
            val data = when {
                // bnb -> wbnb
                fromAsset.symbol.lowercase() == "bnb" && (toAsset.symbol.lowercase() ==  "wbnb") -> {
                    // deposit takes no arguments; the BNB amount is the value that swap attaches.
                    val functionName = "deposit"
                    FunctionEncoder.encode(Function(functionName, listOf(), listOf()))
                }
                // wbnb -> bnb
                (fromAsset.symbol.lowercase() == "wbnb") && (toAsset.symbol.lowercase() == "bnb") -> {
                    val functionName = "withdraw"
                    // The amount is scaled by 10^18 directly rather than by fromAsset.decimals, so
                    // "1.5" becomes 1500000000000000000.
                    FunctionEncoder.encode(Function(functionName, listOf(
                        Uint256(BigDecimal(amount).multiply(BigDecimal(10).pow(18)).toBigInteger())
                    ), listOf()))
                }
                // bnb -> token
                fromAsset.symbol.lowercase() == "bnb" -> {
                    // Deadline is now plus 86400 seconds (24 hours); there is no input amount
                    // argument because the router takes it from the attached value.
                    contract.swapExactETHForTokens(
                        amountOutMinRaw,
                        path,
                        AppPreferences.chosenAddress,
                        BigInteger((System.currentTimeMillis() / 1000 + 60 * 60 * 24).toString(), 10)
                    ).encodeFunctionCall()
                }
                // token -> bnb
                else -> {
                    // Only the output symbol decides between the ETH-out and the token-to-token
                    // router call; both take the explicit amountInRaw.
                    if (toAsset.symbol.lowercase() == "bnb") {
                        contract.swapExactTokensForETH(
                            amountInRaw,
                            amountOutMinRaw,
                            ArrayList(path),
                            AppPreferences.chosenAddress,
                            BigInteger((System.currentTimeMillis() / 1000 + 60 * 60 * 24).toString(), 10)
                        ).encodeFunctionCall()
                    } else {
                        // token -> token
                        contract.swapExactTokensForTokens(
                            amountInRaw,
                            amountOutMinRaw,
                            ArrayList(path),
                            AppPreferences.chosenAddress,
                            BigInteger((System.currentTimeMillis() / 1000 + 60 * 60 * 24).toString(), 10)
                        ).encodeFunctionCall()
                    }
                }
            }
            return data
        } else {
            // call contract function
            val amounts = quote.amounts
            // Cross-chain calls receive the path in the reverse of the quote's order.
            path.reverse()

            // The fee is given in BNB and scaled by 10^18, so "0.01" becomes 10000000000000000
            // wei.
            val feeAmount = BigDecimal(fee).multiply(BigDecimal(10).pow(18)).toBigInteger()

            // machine fee
            val minMachineFee = BigDecimal(amounts[amounts.size - 2])
                .multiply(BigDecimal(1).subtract(BSCPancakeBridgeUtils.slippage))
                .setScale(0, BigDecimal.ROUND_UP)

            // minMachineFee above takes the second-to-last quoted amount cut by the fixed 10%
            // field, for example 2000000 to 1800000, so amounts needs at least two entries. The
            // value below takes the last amount with the caller's percent slippage, as in the
            // same-chain branch.
            val amountInMinRaw =
                BigDecimal(amounts.last())
                    .multiply(BigDecimal(1).subtract(BigDecimal(slippage).divide(BigDecimal("100"))))
                    .setScale(0, BigDecimal.ROUND_UP)
                    .toBigInteger()

            // Both calls decode receiver and toAsset.address from hex after stripping 0x and
            // lowercasing. The destination chain id comes from ChainIdEnum by toAsset.chain, and
            // valueOf throws if that name is not an enum entry.
            val data = when {
                // bnb -> token
                fromAsset.symbol.lowercase() == "bnb" -> {
                    // BNB input has no amount argument; swapCrossChain attaches amount plus fee as
                    // the value.
                    contract.swapExactETHForTokensCrossChain(
                        minMachineFee.toBigInteger(),
                        path,
                        Hex.decode(CommonUtils.removeHexPrefix(receiver).lowercase()),
                        BigInteger((System.currentTimeMillis() / 1000 + 60 * 60 * 24).toString(), 10),
                        BigInteger.valueOf(1),
                        BigInteger.valueOf(PolyUtils.ChainIdEnum.valueOf(toAsset.chain).chainId.toLong()),
                        Hex.decode(CommonUtils.removeHexPrefix(toAsset.address).lowercase()),
                        amountInMinRaw,
                        feeAmount
                    ).encodeFunctionCall()
                }
                else -> {
                    // token -> token
                    contract.swapExactTokensForTokensCrossChain(
                        amountInRaw,
                        minMachineFee.toBigInteger(),
                        path,
                        Hex.decode(CommonUtils.removeHexPrefix(receiver).lowercase()),
                        BigInteger((System.currentTimeMillis() / 1000 + 60 * 60 * 24).toString(), 10),
                        BigInteger.valueOf(1),
                        BigInteger.valueOf(PolyUtils.ChainIdEnum.valueOf(toAsset.chain).chainId.toLong()),
                        Hex.decode(CommonUtils.removeHexPrefix(toAsset.address).lowercase()),
                        amountInMinRaw,
                        feeAmount
                    ).encodeFunctionCall()
                }
            }
            return data
        }
    }

    /**
     * Returns the estimated network fee in BNB and whether it came from a real estimate (true) or
     * the 300000-gas fallback (false). It builds the same call data and target contract that the
     * send paths would use.
     */
    suspend fun getNetworkFee(
        fromAsset: SwapAsset,
        toAsset: SwapAsset,
        amount: String,
        quote: SwapAggregatorQuote,
        slippage: String,
        crossChain: Boolean,
        fee: String,
        receiver: String
    ): Pair<BigDecimal, Boolean> {
        val from = AppPreferences.chosenAddress
        // The same target choice as in swap: BNB and WBNB conversions go to the wbnb contract, and
        // everything else goes to the router.
        val contractAddress = if ((toAsset.symbol.lowercase() == "bnb" && fromAsset.symbol.lowercase() == "wbnb")
            || (fromAsset.symbol.lowercase() == "bnb" && toAsset.symbol.lowercase() == "wbnb")) {
            wbnbAddress
        } else {
            routerAddress
        }

        val encodeStr = getEthData(
            fromAsset,
            toAsset,
            amount,
            quote,
            slippage,
            crossChain,
            fee,
            receiver
        )

        val repository = EthRepository()

        // The value is a decimal BNB string, not wei: the fee alone, or amount plus fee for BNB
        // input, for example "1" and "0.01" give "1.01".
        var value = fee
        if (fromAsset.symbol.lowercase() == "bnb") {
            value =
                BigDecimal(amount).add(BigDecimal(fee)).stripTrailingZeros()
                    .toPlainString()
        }

        val balanceResult = repository.estimateGas(
            from,
            contractAddress,
            encodeStr,
            value,
            ChainEnum.BSC.name
        )

        val gasPrice = withContext(Dispatchers.IO) { web3j.ethGasPrice().send().gasPrice }
        return when (balanceResult) {
            is O3Result.Success -> {
                // gasPrice × gasUsed in wei divided by 10^18: 5000000000 × 150000 = 7.5×10^14 wei,
                // which is 0.00075 BNB.
                val networkFee = BigDecimal(gasPrice.toString())
                    .multiply(BigDecimal(balanceResult.data.toString()))
                    .divide(BigDecimal(10).pow(18))
                Pair(networkFee, true)
            }
            else -> {
                // Any non-success result is priced at 300000 gas and flagged false so the caller
                // can tell it was not estimated.
                val fallbackNetworkFee = BigDecimal(gasPrice.toString())
                    .multiply(BigDecimal("300000"))
                    .divide(BigDecimal(10).pow(18))
                Pair(fallbackNetworkFee, false)
            }
        }
    }

    /**
     * Same-chain swap only: getEthData is called with crossChain left false, so fee and receiver
     * take their defaults. Unlike approve, exceptions from nonce, gas price or sending propagate
     * to the caller.
     */
    @Suppress("WRONG_CONSTANT")
    suspend fun swap(
        fromAsset: SwapAsset,
        toAsset: SwapAsset,
        amount: String,
        quote: SwapAggregatorQuote,
        privateKey: String,
        slippage: String
    ): O3Result<Pair<Long, String>> {

        val contractAddress = if ((toAsset.symbol.lowercase() == "bnb" && fromAsset.symbol.lowercase() == "wbnb")
            || (fromAsset.symbol.lowercase() == "bnb" && toAsset.symbol.lowercase() == "wbnb")) {
            wbnbAddress
        } else {
            routerAddress
        }

        val from = AppPreferences.chosenAddress
        val credentials = Credentials.create(privateKey)
        val nonce = withContext(Dispatchers.IO) {
            web3j.ethGetTransactionCount(from, DefaultBlockParameterName.PENDING).send().transactionCount
        }
        val amountInRaw = SwapUtils.toRawAmount(fromAsset, amount).toBigInteger()

        val encodeStr = getEthData(fromAsset, toAsset, amount, quote, slippage)
        // The estimate carries the same value the transaction will carry; any throw falls back to
        // 300000 gas.
        val gasLimit = try {
            withContext(Dispatchers.IO) {
                val value = if (fromAsset.symbol.lowercase() == "bnb") {
                    SwapUtils.toRawAmount(fromAsset, amount).toBigInteger()
                } else {
                    BigInteger.ZERO
                }
                web3j.ethEstimateGas(
                    Transaction.createFunctionCallTransaction(from, null, null, null, contractAddress, value, encodeStr)
                ).send().amountUsed
            }
        } catch (e: Throwable) {
            BigInteger.valueOf(300000)
        }
        val gasPrice = withContext(Dispatchers.IO) { web3j.ethGasPrice().send().gasPrice }

        // Adds a 10000-gas margin, for example an estimate of 180000 becomes 190000.
        val upGaLimit = gasLimit.add(BigInteger.valueOf(10000))

        // Attaching amountInRaw for BNB input is what funds both deposit and
        // swapExactETHForTokens; token inputs send zero.
        val signedTransactionData = RawTransaction.createTransaction(
            nonce,
            gasPrice,
            upGaLimit,
            contractAddress,
            if (fromAsset.symbol.lowercase() == "bnb") {
                amountInRaw
            } else {
                BigInteger.valueOf(0L)
            },
            "0x$encodeStr"
        )
        val signedMessage = TransactionEncoder.signMessage(signedTransactionData, credentials)
        val hexValue = Numeric.toHexString(signedMessage)

        val transaction =
            withContext(Dispatchers.IO) { web3j.ethSendRawTransaction(hexValue).send() }
        // Same result shape as approve: epoch seconds plus hash, or the node's error code and
        // message.
        return if (transaction.error == null) {
            CommonUtils.showToast(transaction.transactionHash)
            O3Result.Success(Pair(System.currentTimeMillis() / 1000, transaction.transactionHash))
        } else {
            CommonUtils.showToast(transaction.error.message)
            O3Result.Error(IOException(transaction.error.message), transaction.error.code)
        }
    }

    /**
     * Cross-chain swap, sent to routerAddress in every case, with the bridge fee added to the
     * attached value.
     */
    suspend fun swapCrossChain(
        fromAsset: SwapAsset,
        toAsset: SwapAsset,
        amount: String,
        receiver: String,
        quote: SwapAggregatorQuote,
        fee: String,
        privateKey: String,
        slippage: String
    ): O3Result<Pair<Long, String>> {
        val contractAddress = routerAddress
        val from = AppPreferences.chosenAddress
        val credentials = Credentials.create(privateKey)

        val nonce = withContext(Dispatchers.IO) {
            web3j.ethGetTransactionCount(from, DefaultBlockParameterName.PENDING).send().transactionCount
        }
        val amountInRaw = SwapUtils.toRawAmount(fromAsset, amount).toBigInteger()
        val feeAmount = BigDecimal(fee).multiply(BigDecimal(10).pow(18)).toBigInteger()

        val encodeStr = getEthData(
            fromAsset,
            toAsset,
            amount,
            quote,
            slippage,
            true,
            fee,
            receiver
        )

        // Estimated from the sender with the fee-inclusive value; any throw falls back to 300000
        // gas.
        val gasLimit = try {
            withContext(Dispatchers.IO) {
                val feeRaw = BigDecimal(fee).multiply(BigDecimal(10).pow(18)).toBigInteger()
                val value = if (fromAsset.symbol.lowercase() == "bnb") {
                    SwapUtils.toRawAmount(fromAsset, amount).toBigInteger().add(feeRaw)
                } else {
                    feeRaw
                }
                web3j.ethEstimateGas(
                    Transaction.createFunctionCallTransaction(from, null, null, null, routerAddress, value, encodeStr)
                ).send().amountUsed
            }
        } catch (e: Throwable) {
            BigInteger.valueOf(300000)
        }
        val gasPrice = withContext(Dispatchers.IO) { web3j.ethGasPrice().send().gasPrice }

        // The margin here is 5000 gas, smaller than swap's 10000.
        val upGaLimit = gasLimit.add(BigInteger.valueOf(5000))

        // For BNB input, an amount of 1 (18 decimals) with fee "0.01" attaches 1010000000000000000
        // wei; a token input attaches only the fee.
        val signedTransactionData = RawTransaction.createTransaction(
            nonce,
            gasPrice,
            upGaLimit,
            contractAddress,
            if (fromAsset.symbol.lowercase() == "bnb") {
                amountInRaw.add(feeAmount)
            } else {
                feeAmount
            },
            "0x$encodeStr"
        )
        val signedMessage = TransactionEncoder.signMessage(signedTransactionData, credentials)
        val hexValue = Numeric.toHexString(signedMessage)

        val transaction =
            withContext(Dispatchers.IO) { web3j.ethSendRawTransaction(hexValue).send() }
        return if (transaction.error == null) {
            CommonUtils.showToast(transaction.transactionHash)
            O3Result.Success(Pair(System.currentTimeMillis() / 1000, transaction.transactionHash))
        } else {
            CommonUtils.showToast(transaction.error.message)
            O3Result.Error(IOException(transaction.error.message), transaction.error.code)
        }
    }
}

/**
 * Raw allowance-style eth_call against the pending block, unlike getAllowance, which reads the
 * latest block. send() blocks and no dispatcher switch is made here, so the caller chooses the
 * thread.
 */
internal suspend fun BSCPancakeBridgeUtils.allowanceCallResult(
	owner: String,
	assetHash: String,
	data: String
): EthCall {
	return web3j.ethCall(
		Transaction.createEthCallTransaction(owner, assetHash, data),
		DefaultBlockParameterName.PENDING
	).send()
}

/**
 * Gas estimate for a call from address to assetHash with the given data; a failed estimate
 * surfaces as an exception or a null amountUsed from web3j.
 */
internal suspend fun BSCPancakeBridgeUtils.approveGasLimit(
	address: String,
	assetHash: String,
	data: String
): BigInteger {
	return (web3j.ethEstimateGas(
		Transaction.createEthCallTransaction(address, assetHash, data)
	).send() as EthEstimateGas).amountUsed
}

/**
 * Current node gas price in wei, with the same blocking send as the other helpers.
 */
internal suspend fun BSCPancakeBridgeUtils.approveGasPrice(): BigInteger {
	return (web3j.ethGasPrice().send() as EthGasPrice).gasPrice
}

/**
 * Counts the pending block, matching the nonce rule used by approve and swap.
 */
internal suspend fun BSCPancakeBridgeUtils.approveNonce(address: String): BigInteger {
	return (web3j.ethGetTransactionCount(
		address,
		DefaultBlockParameterName.PENDING
	).send() as EthGetTransactionCount).transactionCount
}

/**
 * Broadcasts an already signed hex transaction; the caller inspects error on the response.
 */
internal suspend fun BSCPancakeBridgeUtils.approveResponse(hexValue: String): EthSendTransaction {
	return web3j.ethSendRawTransaction(hexValue).send()
}

/**
 * Estimates through EthRepository rather than web3j, attaching amount as the value only for BNB
 * input and "0" otherwise. data must be non-null, or the !! throws.
 */
internal suspend fun BSCPancakeBridgeUtils.swapGasLimit(
	address: String,
	txToHash: String,
	data: String?,
	fromAsset: SwapAsset,
	amount: String
): BigInteger {
	val gasLimit: BigInteger
	val repository = EthRepository()
	val value = if (fromAsset.symbol.toLowerCase() == "bnb") amount else "0"
	val result = repository.estimateGas(
		address,
		txToHash,
		data!!,
		value,
		ChainEnum.BSC.name
	)

	// Any non-success result falls back to 300000 gas, the same figure used in swap and
	// getNetworkFee.
	gasLimit = if (result is O3Result.Success)
		result.data as BigInteger
	else BigInteger.valueOf(300000L)

	return gasLimit
}

/**
 * Identical to approveGasPrice.
 */
internal suspend fun BSCPancakeBridgeUtils.swapGasPrice(): BigInteger {
	return (web3j.ethGasPrice().send() as EthGasPrice).gasPrice
}

/**
 * Identical to approveNonce; both read the pending block.
 */
internal suspend fun BSCPancakeBridgeUtils.swapNonce(address: String): BigInteger {
	return (web3j.ethGetTransactionCount(
		address,
		DefaultBlockParameterName.PENDING
	).send() as EthGetTransactionCount).transactionCount
}

/**
 * Identical to approveResponse: sends the signed hex and returns the raw response.
 */
internal suspend fun BSCPancakeBridgeUtils.swapResponse(hexValue: String): EthSendTransaction {
	return web3j.ethSendRawTransaction(hexValue).send()
}
