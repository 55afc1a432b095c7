/*
 * Builds, signs and broadcasts Ethereum transactions to a fixed router contract for token swaps,
 * talking to a JSON-RPC node through web3j. fetchAllowance reads how much of a token the chosen
 * address lets the router spend, approve grants the largest possible amount, and swap encodes one
 * of three router calls and sends it. Each call builds a new Web3j client, runs its network
 * requests on the IO dispatcher and signs locally with the given private key. approve and swap
 * return the send time in epoch seconds with the transaction hash, or an error carrying the node's
 * error code.
 */
package com.o3.o3wallet.utils.swap

import com.o3.o3wallet.models.ErrorEnum
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.models.SwapAsset
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.CommonUtils
import com.o3.o3wallet.utils.lockproxy.UniRouter
import java.io.IOException
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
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

/**
 * The node URL, router address and fee rate are shared by every call; the router is both the
 * spender in approvals and the target of swaps.
 */
object UniSwapUtils {
    private val nodeUrl = com.o3.o3wallet.api.ApiClient.server("https://eth-mainnet.example")
    private val routerAddress = "0x7a250d5630B4cF539739dF2C5dAcb4c659F2488D"
    private val feeRate = BigDecimal("0.003")

    /**
     * Reads the ERC-20 allowance the chosen address has given the router and scales it to
     * whole-token units using the asset's decimals.
     */
    suspend fun fetchAllowance(asset: SwapAsset): BigDecimal {
        // Native ether needs no approval, so the maximum uint256 is returned to make any amount
        // look already allowed.
        if (asset.symbol.equals("eth", true)) {
            return BigDecimal(SwapUtils.getMaxUint256())
        }
        val from = AppPreferences.chosenAddress
        val to = asset.address
        val function = Function("allowance",
                listOf(Address(160, from), Address(160, this.routerAddress)),
                emptyList())
        val functionEncode = FunctionEncoder.encode(function)

        val web3j = Web3j.build(HttpService(nodeUrl))
        val ethCall = withContext(Dispatchers.IO) {
            web3j.ethCall(
                    Transaction.createEthCallTransaction(from, to, functionEncode),
                    DefaultBlockParameterName.LATEST)
                    .send()
        }

        // The call result is a hex word. It is parsed as base 16, then divided by 10^decimals and
        // rounded down at that scale. For example, raw 0x16e360 (1500000) with 6 decimals gives
        // 1.500000.
        val allowance = CommonUtils.removeHexPrefix(ethCall.value)
        val bint = BigInteger(allowance, 16)
        return BigDecimal(bint.toString(10)).divide(BigDecimal(10).pow(asset.decimals), asset.decimals, RoundingMode.DOWN)
    }

    /**
     * Sends an ERC-20 approve that lets the router spend the maximum uint256 of the asset. Any
     * thrown error becomes an ErrorOperationFailed result.
     */
    suspend fun approve(asset: SwapAsset, privateKey: String): O3Result<Pair<Long, String>> {
        try {
            val to = asset.address
            val function = Function(
                    "approve",
                    listOf(Address(160, routerAddress), Uint256(SwapUtils.getMaxUint256())),
                    emptyList())


            val web3j = Web3j.build(HttpService(nodeUrl))
            val from = AppPreferences.chosenAddress
            val fromKey = Credentials.create(privateKey)
            // The nonce is counted at the PENDING block, so transactions still in the mempool are
            // included and the new one does not reuse their nonce.
            val nonce = withContext(Dispatchers.IO) {
                web3j.ethGetTransactionCount(
                        from,
                        DefaultBlockParameterName.PENDING
                ).send().transactionCount
            }
            val functionEncode = FunctionEncoder.encode(function)

            // The gas estimate simulates the approve call from the chosen address to the token
            // contract. If it fails, the catch below turns the failure into an error result.
            val gasLimit = withContext(Dispatchers.IO) {
                web3j
                        .ethEstimateGas(Transaction.createEthCallTransaction(
                                from,
                                to,
                                functionEncode
                        )).send().amountUsed
            }
            val gasPrice = withContext(Dispatchers.IO) { web3j.ethGasPrice().send().gasPrice }
            // The transaction goes to the token contract with zero value. The estimate gets 1000
            // extra gas as headroom.
            val rawTx = RawTransaction.createTransaction(
                    nonce,
                    gasPrice,
                    gasLimit.add(BigInteger.valueOf(1000)),
                    to,
                    BigInteger.valueOf(0),
                    "0x$functionEncode"
            )
            val signedMessage = TransactionEncoder.signMessage(rawTx, fromKey)
            val hexValue = Numeric.toHexString(signedMessage)

            val ethSendTransaction =  withContext(Dispatchers.IO) { web3j.ethSendRawTransaction(hexValue).send() }

            // The node's response error decides the result. On success, the toast shows the hash
            // and the hash is paired with the current epoch seconds.
            return if (ethSendTransaction.error == null) {
                CommonUtils.showToast(ethSendTransaction.transactionHash)
                O3Result.Success(Pair(System.currentTimeMillis() / 1000, ethSendTransaction.transactionHash))
            } else {
                CommonUtils.showToast(ethSendTransaction.error.message)
                O3Result.Error(IOException(ethSendTransaction.error.message), ethSendTransaction.error.code)
            }
        } catch (err: Throwable) {
            return O3Result.Error(IOException(err.message), ErrorEnum.ErrorOperationFailed.code)
        }

    }

    /**
     * Encodes a router swap along the given route, estimates gas, signs the transaction and
     * broadcasts it from the chosen address.
     */
    suspend fun swap(from: SwapAsset, to: SwapAsset, slippage: String, route: ArrayList<String>, privateKey: String, gas: String) : O3Result<Pair<Long, String>> {
        val asset = from
        val targetAsset = to
        val assetAddress = asset.address
        val omni = Web3j.build(HttpService(nodeUrl))
        val from = AppPreferences.chosenAddress

        val fromKey = Credentials.create(privateKey)
        val contract = UniRouter.load(routerAddress, omni, fromKey, null)
        val nonce = withContext(Dispatchers.IO) {
            omni.ethGetTransactionCount(from, DefaultBlockParameterName.PENDING).send().transactionCount
        }

        // amount is the raw integer amount of the source asset. Below, it is either passed as the
        // exact input or sent as the transaction value.
        val amount = SwapUtils.toRawAmount(asset, slippage).toBigInteger()
        val slippage = BigInteger.ZERO

        // The branch is chosen in order. An ether source uses swapExactETHForTokens with no amount
        // argument, an ether target uses swapExactTokensForETH, and anything else uses
        // swapExactTokensForTokens.
        val function = if (asset.symbol.lowercase() == "eth") {
            val function = contract.swapExactETHForTokens(
                    slippage,
                    route,
                    AppPreferences.chosenAddress,
                    BigInteger((System.currentTimeMillis() / 1000 + 60 * 60 * 24).toString(), 10))
            function.encodeFunctionCall()

        } else if (targetAsset.symbol.lowercase() == "eth") {
            val function = contract.swapExactTokensForETH(
                    amount,
                    slippage,
                    ArrayList(route),
                    AppPreferences.chosenAddress,
                    BigInteger((System.currentTimeMillis() / 1000 + 60 * 60 * 24).toString(), 10))
            function.encodeFunctionCall()
        } else {
            val function = contract.swapExactTokensForTokens(
                    amount,
                    slippage,
                    ArrayList(route),
                    AppPreferences.chosenAddress,
                    BigInteger((System.currentTimeMillis() / 1000 + 60 * 60 * 24).toString(), 10))
            function.encodeFunctionCall()
        }
        val opGasLimit = BigInteger.valueOf(300000)

        // Fall back to a fixed gas limit when the estimate fails
        val gasLimit = try {
            withContext(Dispatchers.IO) {
                omni.ethEstimateGas(Transaction.createEthCallTransaction(from, routerAddress, function)).send().amountUsed
            }
        } catch (err: Throwable) {
            opGasLimit

        }
        val gasPrice = withContext(Dispatchers.IO) { omni.ethGasPrice().send().gasPrice }

        // Either gas limit gets 5000 extra. Ether is attached as value only when the source asset
        // is ether; token sources send zero value.
        val rawTx = RawTransaction.createTransaction(
                nonce,
                gasPrice,
                gasLimit.add(BigInteger.valueOf(5000)),
                this.routerAddress,
                if (asset.symbol.lowercase() == "eth") amount else BigInteger.valueOf(0),
                "0x$function"
        )
        val signedMessage = TransactionEncoder.signMessage(rawTx, fromKey)
        val hexValue = Numeric.toHexString(signedMessage)

        val ethSendTransaction =   withContext(Dispatchers.IO) { omni.ethSendRawTransaction(hexValue).send() }

        // The result is handled the same way as in approve. Errors thrown before this point, such
        // as when fetching the nonce or gas price, propagate to the caller instead of becoming an
        // error result.
        return if (ethSendTransaction.error == null) {
            CommonUtils.showToast(ethSendTransaction.transactionHash)
            O3Result.Success(Pair(System.currentTimeMillis() / 1000, ethSendTransaction.transactionHash))
        } else {
            CommonUtils.showToast(ethSendTransaction.error.message)
            O3Result.Error(IOException(ethSendTransaction.error.message), ethSendTransaction.error.code)
        }


    }
}
