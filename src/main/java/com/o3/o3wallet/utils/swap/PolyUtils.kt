/*
 * Builds, prices and sends cross-chain swap transactions from ETH, BSC or HECO through web3j, with
 * each chain's RPC endpoint, swap contract and spender found by chain name in the maps below.
 * allowance and approve read and set the ERC-20 allowance that AppPreferences.chosenAddress grants
 * to either the swap contract or the spender. getNetworkFee and swapEth each use
 * SwapUtils.getSwapType to pick a path, build call data with getO3WrapperData or getPolyData, then
 * estimate gas. getNetworkFee turns that estimate into a fee, while swapEth signs and broadcasts
 * it. Approving with shouldApproveO3Wrapper set to match the swap type grants the same address
 * that swapEth later sends to.
 */
package com.o3.o3wallet.utils.swap

import com.o3.o3wallet.database.O3Database
import com.o3.o3wallet.database.BscWallet
import com.o3.o3wallet.database.EthWallet
import com.o3.o3wallet.database.HecoWallet
import com.o3.o3wallet.models.ChainEnum
import com.o3.o3wallet.models.ErrorEnum
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.models.SwapAsset
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.BscUtils
import com.o3.o3wallet.utils.CommonUtils
import com.o3.o3wallet.utils.HecoUtils
import com.o3.o3wallet.utils.eth.EthUtils
import com.o3.o3wallet.utils.lockproxy.LockProxy
import com.o3.o3wallet.utils.lockproxy.PolyBridgeContract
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
import org.web3j.protocol.http.HttpService
import org.web3j.utils.Numeric

object PolyUtils {
    /**
     * Maps keyed by defaultChainId read its value once, when the object is initialized, so
     * changing it afterwards would not re-key chainContracts or chainContractsByChainId.
     */
    var defaultChainId = 2
        private set
    /**
     * A flat lookup from numeric id to a single address, separate from the per-chain addresses
     * held in chainContractsByChainId.
     */
    val chainContracts = mapOf(1 to "0xa6157DaBDda80F8c956962AB7739f17F54BAAB7F", defaultChainId to "0x560470C9C6E45fBe47c792E90B691015f0614A9c", 4 to "0x6c27318a0923369de04df7Edb818744641FD9602")
    /**
     * These three endpoints are reached only through rpcUrls. Every method falls back to the ETH
     * endpoint when the source chain name is not a key there.
     */
    private val defaultRpcUrl = com.o3.o3wallet.api.ApiClient.server("https://eth-mainnet.node.example")
    private val bscRpcUrl = com.o3.o3wallet.api.ApiClient.server("https://bsc-mainnet.node.example")
    private val hecoRpcUrl = com.o3.o3wallet.api.ApiClient.server("https://heco-mainnet.node.example")

    val defaultSwapContract = "0xaf83ce8d461e8834de03a3803c968615013c6b3d"
    private val bscSwapContract = "0x00b93851e3135663AAeC351555EddEE5B01325e6"
    private val hecoSwapContract = "0xD98Ee7Ca1B33e60C75E3cd9493c566fc857592c8"

    private val chainOneEthContract = "0x061a87Aac7695b9cf9482043175fd3bE3374AB66"
    private val chainOneBscContract = "0xBFC0457548BB90D54123a71a7310BaDa8f4662c0"
    private val chainOneHecoContract = "0x0926B2DB9D053E0022419093CCd57b92301fB736"

    val defaultContract = "0x83f28703A5761Fe96e4c68Ea5861519f59928DDA"
    private val chainTwoBscContract = "0xdCb4775d6F7AA96B2E850b9ee6674FC6A47b85F6"
    private val chainTwoHecoContract = "0xF554231385f15C89A5A5Eb3f96C1A9dfaCA9678d"

    private val chainFourEthContract = "0x7648bDF3B4f26623570bE4DD387Ed034F2E95aad"
    private val chainFourBscContract = "0x2367e9Cf3355EA714236e6719B91336D29D6D59D"
    private val chainFourHecoContract = "0x285F30fD447598178d3B8adBdc0839B0c72C26eb"

    /**
     * Keyed by ChainEnum names, so SwapAsset.chain must hold exactly such a name, such as "BSC".
     * Any other value falls back to defaultSwapContract. These are the targets for the getPolyData
     * path and its approvals.
     */
    val swapContracts = mapOf(ChainEnum.ETH.name to defaultSwapContract, ChainEnum.BSC.name to bscSwapContract, ChainEnum.HECO.name to hecoSwapContract)
    /**
     * Spender addresses for the O3 wrapper path. The literal fallback used throughout this object
     * is the same address as the ETH entry.
     */
    val spenderByChain = mapOf(ChainEnum.ETH.name to "0x2aA63cd0b28FB4C31fA8e4E95Ec11815Be07b9Ac", ChainEnum.BSC.name to "0xE3D0FB6E3cB5DA61EB18b06D035052441009d1E6", ChainEnum.HECO.name to "0x4fE451186c0D69205ACc1fA00FD75fc6d71e47eE")

    val rpcUrls = mapOf(ChainEnum.ETH.name to defaultRpcUrl, ChainEnum.BSC.name to bscRpcUrl, ChainEnum.HECO.name to hecoRpcUrl)
    /**
     * A two-level lookup: first by numeric id (1, defaultChainId or 4), then by chain name, giving
     * one address per chain in each group.
     */
    val chainContractsByChainId = mapOf(1 to mapOf(ChainEnum.ETH.name to chainOneEthContract, ChainEnum.BSC.name to chainOneBscContract, ChainEnum.HECO.name to chainOneHecoContract), defaultChainId to mapOf(ChainEnum.ETH.name to defaultContract, ChainEnum.BSC.name to chainTwoBscContract,
        ChainEnum.HECO.name to chainTwoHecoContract), 4 to mapOf(ChainEnum.ETH.name to chainFourEthContract, ChainEnum.BSC.name to chainFourBscContract, ChainEnum.HECO.name to chainFourHecoContract))


    /**
     * The destination chain name is resolved here with valueOf, so it must match a constant name
     * exactly or IllegalArgumentException is thrown. Its chainId is what the lock calls receive as
     * the destination network.
     */
    enum class ChainIdEnum(var chainId: Int) {
        BTC(1),
        ETH(2),
        ONT(3),
        NEO(4),
        SWT(5),
        BSC(6),
        HECO(7)
    }

    /**
     * Produces ABI-encoded call data for LockProxy.lock on the source chain's spender without
     * sending anything. The credentials only satisfy the contract wrapper. Both getNetworkFee and
     * swapEth use the returned string as the transaction data.
     */
    private suspend fun getO3WrapperData(sourceAsset: SwapAsset, destinationAsset: SwapAsset, sendAmountStr: String, toAddress: String, feeAmount: String): String {
        var rpcUrl = rpcUrls[sourceAsset.chain] ?: defaultRpcUrl
        val contract = spenderByChain[sourceAsset.chain] ?: "0x2aA63cd0b28FB4C31fA8e4E95Ec11815Be07b9Ac"


        // The wallet is cast to the type that matches the source chain, so a wallet of another
        // type throws ClassCastException. ETH and every unrecognized chain take the EthWallet
        // branch.
        val wallet = withContext(Dispatchers.Default) {
            o3WrapperWallet()
        }
        var key = ""
        key =  if(sourceAsset.chain == ChainEnum.BSC.name) {
            BscUtils.decryptPrivateKey(wallet as BscWallet)
        } else if(sourceAsset.chain == ChainEnum.HECO.name) {
            HecoUtils.decryptPrivateKey(wallet as HecoWallet)
        } else {
            EthUtils.decryptPrivateKey(wallet as EthWallet)
        }

        var assetHash = sourceAsset.address
        // Converts the token address to EIP-55 mixed-case form before it is passed as the asset
        // argument.
        assetHash = org.web3j.crypto.Keys.toChecksumAddress(assetHash)
        val web3j = Web3j.build(HttpService(rpcUrl))
        val credentials = Credentials.create(key)
        val contractInstance = LockProxy.load(contract, web3j, credentials, null)

        val nativeWrappedGAS = BigInteger.valueOf(1)

        // The recipient is passed as raw bytes. The prefix is removed and the text lowercased
        // before hex decoding, and text that is not valid hex throws here.
        val data = Hex.decode(CommonUtils.removeHexPrefix(toAddress).lowercase())
        // Scales to the token's smallest unit and truncates any extra digits. For example, "1.5"
        // with 6 decimals gives 1500000, and "1.0000001" gives 1000000.
        val sendAmount = BigDecimal(sendAmountStr).multiply(BigDecimal(10).pow(sourceAsset.decimals)).toBigInteger()

        // The fee is always scaled by 10^18, whatever the token's decimals, so "0.01" becomes
        // 10^16.
        val crossTrxAmount = BigDecimal(feeAmount).multiply(BigDecimal(10).pow(18)).toBigInteger()
        val lockWrapper = contractInstance.lock(assetHash, BigInteger.valueOf(ChainIdEnum.valueOf(destinationAsset.chain).chainId.toLong()), data, sendAmount, crossTrxAmount, nativeWrappedGAS)
        return lockWrapper.encodeFunctionCall()
    }

    /**
     * Encodes PolyBridgeContract.lock call data for the swap contract. It adds a pool id, the
     * destination token and a minimum output (preSwapAmount) on top of the wrapper path's
     * arguments. gasAmount is both the cross-chain fee and, for a native source, part of the
     * amount sent.
     */
    private suspend fun getPolyData(sourceAsset: SwapAsset, destinationAsset: SwapAsset, sendAmountStr: String, toAddress: String, preSwapAmount: String, gasAmount: String): String {
        var rpcUrl = rpcUrls[sourceAsset.chain] ?: defaultRpcUrl
        val contract = swapContracts[sourceAsset.chain] ?: defaultSwapContract

        val wallet = withContext(Dispatchers.Default) {
            polyDataWallet()
        }
        var key = ""
        key =  if(sourceAsset.chain == ChainEnum.BSC.name) {
            BscUtils.decryptPrivateKey(wallet as BscWallet)
        } else if(sourceAsset.chain == ChainEnum.HECO.name) {
            HecoUtils.decryptPrivateKey(wallet as HecoWallet)
        } else {
            EthUtils.decryptPrivateKey(wallet as EthWallet)
        }

        var assetHash = sourceAsset.address

        assetHash = org.web3j.crypto.Keys.toChecksumAddress(assetHash)
        val web3j = Web3j.build(HttpService(rpcUrl))
        val credentials = Credentials.create(key)
        val contractInstance = PolyBridgeContract.load(contract, web3j, credentials, null)

        val nativeWrappedGAS = BigInteger.valueOf(1)
        // The all-zero address marks the native coin. In that case the fee is added to the amount
        // before scaling: "1" plus "0.01" with 18 decimals gives 1.01×10^18.
        val sendAmount = if(sourceAsset.address.equals("0x0000000000000000000000000000000000000000", ignoreCase = true)) {
            BigDecimal(sendAmountStr).add(BigDecimal(gasAmount)).multiply(BigDecimal(10).pow(sourceAsset.decimals)).toBigInteger()
        } else {
            BigDecimal(sendAmountStr).multiply(BigDecimal(10).pow(sourceAsset.decimals)).toBigInteger()
        }
        // Uses the swap type's poolId when present and 1 when it is null.
        val pftxidStr = SwapUtils.getSwapType(sourceAsset, destinationAsset).poolId?.toLong() ?: 1
        val pftxid = BigInteger.valueOf(pftxidStr)
        val networkId = BigInteger.valueOf(ChainIdEnum.valueOf(destinationAsset.chain).chainId.toLong())
        // The destination token address is sent as decoded bytes, in the same way as the
        // recipient.
        val targetAssetHash = Hex.decode(CommonUtils.removeHexPrefix(destinationAsset.address).lowercase())
        val data = Hex.decode(CommonUtils.removeHexPrefix(toAddress).lowercase())
        // Rounds up to a whole smallest unit, so the minimum output never drops below the
        // requested amount. For example, "99.5" with 6 decimals gives 99500000, and "0.0000001"
        // gives 1.
        val outputAmount = BigDecimal(preSwapAmount).multiply(BigDecimal(10).pow(destinationAsset.decimals)).setScale(0, RoundingMode.UP).toBigInteger()

        val crossTrxAmount = BigDecimal(gasAmount).multiply(BigDecimal(10).pow(18)).toBigInteger()
        val lockWrapper = contractInstance.lock(assetHash, pftxid, networkId, targetAssetHash, data, sendAmount, outputAmount, crossTrxAmount, nativeWrappedGAS)
        return lockWrapper.encodeFunctionCall()
    }

    /**
     * Reads how much of the source token the chosen address has allowed the spender to use, as a
     * decimal amount. shouldApproveO3Wrapper selects the spender in the same way approve does.
     */
    suspend fun allowance(sourceAsset: SwapAsset, destinationAsset: SwapAsset, shouldApproveO3Wrapper: Boolean = false): BigDecimal {
        val address = AppPreferences.chosenAddress
        val rpcUrl = rpcUrls[sourceAsset.chain] ?: defaultRpcUrl
        val contract = if(shouldApproveO3Wrapper) spenderByChain[sourceAsset.chain] ?: "0x2aA63cd0b28FB4C31fA8e4E95Ec11815Be07b9Ac"  else  swapContracts[sourceAsset.chain] ?: defaultSwapContract
        val sourceHash = sourceAsset.address
        val params = listOf<Type<*>>(
            Address(160, address),
            Address(160, contract)
        )
        // An ABI-encoded allowance(owner, spender) call that declares no outputs, so the raw hex
        // result is parsed by hand below.
        val function = Function("allowance", params, emptyList())
        val encodedFunction = FunctionEncoder.encode(function)
        val web3j2 = Web3j.build(HttpService(rpcUrl))
        CommonUtils.log(encodedFunction)
        // A read-only eth_call from the user's address to the token contract at the latest block.
        // No transaction or signing is involved.
        val result2 = withContext(Dispatchers.IO) {
            web3j2.ethCall(
                org.web3j.protocol.core.methods.request.Transaction.createEthCallTransaction(address, sourceHash, encodedFunction),
                DefaultBlockParameterName.LATEST
            ).send()
        }
        CommonUtils.log(result2.toString())
        // An empty "0x" reply, for example from an address with no code, is treated as a zero
        // allowance rather than failing to parse.
        val res = if(result2.value == "0x") "0" else result2.value
        // Parses the hex result and divides it by 10^decimals, rounding down at that scale. For
        // example, 0xf4240 with 6 decimals gives 1.000000.
        return BigInteger(CommonUtils.removeHexPrefix(res), 16).toString(10).toBigDecimal().divide(BigDecimal(10).pow(sourceAsset.decimals), sourceAsset.decimals, RoundingMode.DOWN)
    }

    /**
     * Approves the chosen spender for SwapUtils.getMaxUint256() on the source token. Any exception is
     * turned into an ErrorOperationFailed result instead of being thrown.
     */
    suspend fun approve(sourceAsset: SwapAsset, destinationAsset: SwapAsset, keyStore: String, shouldApproveO3Wrapper: Boolean = false): O3Result<Pair<Long, String?>> {
        try {
            val rpcUrl = rpcUrls[sourceAsset.chain] ?: defaultRpcUrl
            val spender = if(shouldApproveO3Wrapper) spenderByChain[sourceAsset.chain] ?: "0x2aA63cd0b28FB4C31fA8e4E95Ec11815Be07b9Ac"  else  swapContracts[sourceAsset.chain] ?: defaultSwapContract
            val sourceHash = sourceAsset.address
            val function = Function("approve", listOf<Type<*>>(Address(160, spender), Uint256(SwapUtils.getMaxUint256())), emptyList())
            val web3j2 = Web3j.build(HttpService(rpcUrl))
            val address = AppPreferences.chosenAddress
            val credentials2 = Credentials.create(keyStore)
            // The nonce counts only mined transactions (LATEST), so an approval sent while another
            // transaction is still pending can reuse that pending transaction's nonce.
            val nonce = withContext(Dispatchers.IO) {
                web3j2.ethGetTransactionCount(address, DefaultBlockParameterName.LATEST)
                        .send().transactionCount
            }
            val data = FunctionEncoder.encode(function)
            val gasLimit = withContext(Dispatchers.IO) {
                // The estimate is for a zero-value call to the token contract with the encoded
                // approve data.
                web3j2.ethEstimateGas(org.web3j.protocol.core.methods.request.Transaction(address, null, null, null, sourceHash, BigInteger.ZERO, data)).send().amountUsed
            }
            val gasPrice = withContext(Dispatchers.IO) {
                web3j2.ethGasPrice().send().gasPrice
            }
            // Signs a legacy transaction locally with the estimate plus 1000 gas of headroom, and
            // sends zero native value to the token.
            val signedTransactionData = TransactionEncoder.signMessage(
                RawTransaction.createTransaction(
                    nonce,
                    gasPrice,
                    gasLimit.add(BigInteger.valueOf(1000L)),
                    sourceHash,
                    BigInteger.ZERO,
                    "0x$data"
                ), credentials2)
            val signedCall = Numeric.toHexString(signedTransactionData)
            val result2 = withContext(Dispatchers.IO) {
                web3j2.ethSendRawTransaction(signedCall).send()
            }
            return if (result2.error == null) {
                CommonUtils.log(result2.transactionHash)
                // On success, returns the submit time in Unix seconds together with the
                // transaction hash. An RPC error is returned as an Error that carries the node's
                // error code.
                O3Result.Success(Pair(System.currentTimeMillis() / 1000, result2.transactionHash))
            } else {
                CommonUtils.log(result2.error.message)
                O3Result.Error(IOException(result2.error.message), result2.error.code)
            }
        } catch (t: Throwable) {
            return O3Result.Error(IOException(t.message), ErrorEnum.ErrorOperationFailed.code)
        }
    }

    /**
     * Returns the estimated fee in native units, whether the gas estimate succeeded, and the gas
     * limit used, as a string. The call data is built in the same way as in swapEth, so the
     * estimate matches what would be sent. Exceptions from building the data or fetching the gas
     * price are not caught here.
     */
    suspend fun getNetworkFee(
            sourceAsset: SwapAsset,
            destinationAsset: SwapAsset,
            swapInput: String,
            destinationAddress: String,
            amountForWrapper: String,
            swapOutput: String,
            slippage: String,
            customGasPrice: String?,
            customGasLimit: String?
    ): Triple<BigDecimal, Boolean, String?> {
        val isO3WrapperSwap = SwapUtils.getSwapType(sourceAsset, destinationAsset) == SwapUtils.SwapTypeEnum.SwapO3Enum

        val rpcUrl = rpcUrls[sourceAsset.chain] ?: defaultRpcUrl
        val contractForEstimate = if(isO3WrapperSwap) {
            spenderByChain[sourceAsset.chain] ?: "0x2aA63cd0b28FB4C31fA8e4E95Ec11815Be07b9Ac"
        } else {
            swapContracts[sourceAsset.chain] ?: defaultSwapContract
        }

        //only swap types that use getPolyData should use calculated swap output for the data call
        val calculatedMinOut = BigDecimal(swapOutput)
                .multiply(BigDecimal(1).subtract(BigDecimal(slippage).divide(BigDecimal(100))))
                .stripTrailingZeros().toPlainString()

        val web3j = Web3j.build(HttpService(rpcUrl))
        val address = AppPreferences.chosenAddress

        val data = if(!isO3WrapperSwap) {
            getPolyData(sourceAsset, destinationAsset, swapInput, destinationAddress, calculatedMinOut, amountForWrapper)
        } else {
            getO3WrapperData(sourceAsset, destinationAsset, swapInput, destinationAddress, amountForWrapper)
        }
        // A non-blank custom limit skips estimation entirely. It must parse as an integer, or
        // BigInteger throws.
        val gasLimitResult: O3Result<BigInteger> = if(!customGasLimit.isNullOrBlank()) {
            O3Result.Success(BigInteger(customGasLimit))
        } else {
            withContext(Dispatchers.IO) {
                try {
                    val estimate = web3j.ethEstimateGas(
                        org.web3j.protocol.core.methods.request.Transaction.createFunctionCallTransaction(
                            address,
                            null,
                            null,
                            null,
                            contractForEstimate,
                            sendValue(isO3WrapperSwap, sourceAsset, amountForWrapper, swapInput),
                            Numeric.prependHexPrefix(data)
                        )
                    ).send()
                    // Node-reported errors and thrown exceptions both become an Error result,
                    // which leads to the fixed 300000 fallback below rather than an exception.
                    if (estimate.hasError()) {
                        O3Result.Error(IOException(estimate.error.message), estimate.error.code)
                    } else {
                        O3Result.Success(estimate.amountUsed)
                    }
                } catch (t: Throwable) {
                    O3Result.Error(IOException(t.message), ErrorEnum.ErrorOperationFailed.code)
                }
            }
        }
        val gasPrice = if(!customGasPrice.isNullOrBlank()) {
            BigInteger(customGasPrice)
        } else {
            withContext(Dispatchers.IO) {
                web3j.ethGasPrice().send().gasPrice
            }
        }
        // fee = gasPrice × gasLimit / 10^18. For example, 5×10^9 × 200000 gives 0.001.
        return if(gasLimitResult is O3Result.Success) {
            val gasLimit = gasLimitResult.data!!
            Triple(BigDecimal(gasPrice.toString()).multiply(BigDecimal(gasLimit.toString())).divide(BigDecimal(10).pow(18)), true, gasLimit.toString())
        } else {
            // When estimation fails, the fee is priced at 300000 gas and the flag is false. At
            // 5×10^9 that gives 0.0015.
            Triple(BigDecimal(gasPrice.toString()).multiply(BigDecimal("300000")).divide(BigDecimal(10).pow(18)), false,"300000")
        }
    }

    /**
     * Computes the native value attached to the swap in wei, always scaling by 10^18. The wrapper
     * path sends nothing. A native source sends the fee plus the input, and a token source sends
     * only the fee, so "0.01" gives 10^16.
     */
    private fun sendValue(isO3WrapperSwap: Boolean, sourceAsset: SwapAsset, amountForWrapper: String, swapInput: String): BigInteger = when {
        isO3WrapperSwap -> {
            BigInteger.valueOf(0L)
        }
        sourceAsset.address.equals("0x0000000000000000000000000000000000000000", ignoreCase = true) -> {
            BigDecimal(amountForWrapper).add(BigDecimal(swapInput)).multiply(BigDecimal(10).pow(18)).toBigInteger()
        }
        else -> {
            BigDecimal(amountForWrapper).multiply(BigDecimal(10).pow(18)).toBigInteger()
        }
    }

    /**
     * Builds the same call data as getNetworkFee, signs it with keyStore and broadcasts it to the
     * swap contract or spender. Failures when fetching the nonce or gas price, building the data,
     * or broadcasting are thrown to the caller. Only a failed gas estimate is absorbed.
     */
    suspend fun swapEth(sourceAsset: SwapAsset, destinationAsset: SwapAsset, swapInput: String, destinationAddress: String, amountForWrapper: String, keyStore: String, swapOutput: String, slippage: String, customGasPrice: String?, customGasLimit: String?): O3Result<Pair<Long, String?>> {
        val isO3WrapperSwap = SwapUtils.getSwapType(sourceAsset, destinationAsset) == SwapUtils.SwapTypeEnum.SwapO3Enum
        val rpcUrl = rpcUrls[sourceAsset.chain] ?: defaultRpcUrl
        val contractForEstimate = if(isO3WrapperSwap) {
            spenderByChain[sourceAsset.chain] ?: "0x2aA63cd0b28FB4C31fA8e4E95Ec11815Be07b9Ac"
        } else {
            swapContracts[sourceAsset.chain] ?: defaultSwapContract
        }

        //only swap types that use getPolyData should use calculated swap output for the data call
        val calculatedMinOut = BigDecimal(swapOutput)
                .multiply(BigDecimal(1).subtract(BigDecimal(slippage).divide(BigDecimal(100))))
                .stripTrailingZeros().toPlainString()

        val web3j = Web3j.build(HttpService(rpcUrl))
        val address = AppPreferences.chosenAddress
        val credentials = Credentials.create(keyStore)
        // Unlike approve, this counts pending transactions (PENDING), so a swap sent right after
        // an unmined approval gets the next nonce instead of reusing the approval's nonce.
        val nonce = withContext(Dispatchers.IO) {
            web3j.ethGetTransactionCount(address, DefaultBlockParameterName.PENDING)
                    .send().transactionCount
        }
        val data = if(!isO3WrapperSwap) {
            getPolyData(sourceAsset, destinationAsset, swapInput, destinationAddress, calculatedMinOut , amountForWrapper)
        } else {
            getO3WrapperData(sourceAsset, destinationAsset, swapInput, destinationAddress, amountForWrapper)
        }

        val sendAmount = sendValue(isO3WrapperSwap, sourceAsset, amountForWrapper, swapInput)
        // Any failed estimate falls back to 300000, which the signing step then raises to 310000.
        val gasLimit = if(!customGasLimit.isNullOrBlank()) {
            BigInteger(customGasLimit)
        } else {
            try {
                withContext(Dispatchers.IO) {
                    web3j.ethEstimateGas(
                        org.web3j.protocol.core.methods.request.Transaction.createFunctionCallTransaction(
                            address,
                            null,
                            null,
                            null,
                            contractForEstimate,
                            sendAmount,
                            Numeric.prependHexPrefix(data)
                        )
                    ).send().amountUsed
                }
            } catch (t: Throwable) {
                BigInteger.valueOf(300000L)
            }
        }

        val gasPrice = if(!customGasPrice.isNullOrBlank()) {
            BigInteger(customGasPrice)
        } else {
            withContext(Dispatchers.IO) {
                web3j.ethGasPrice().send().gasPrice
            }
        }
        // Adds 10000 gas of headroom only to estimated or fallback limits. A custom limit is
        // signed exactly as given.
        val signedTransactionData = TransactionEncoder.signMessage(
            RawTransaction.createTransaction(
                nonce,
                gasPrice,
                if(customGasLimit.isNullOrBlank()) gasLimit.add(BigInteger.valueOf(10000L)) else gasLimit,
                contractForEstimate,
                sendAmount,
                "0x$data"
            ), credentials)
        val signedCall = Numeric.toHexString(signedTransactionData)
        val result2 =  withContext(Dispatchers.IO) {
            web3j.ethSendRawTransaction(signedCall).send()
        }
        // Returns the same result shape as approve: the submit time in seconds and the hash, or
        // the node's error message and code.
        return if(result2.error == null) {
            CommonUtils.log(result2.transactionHash)

            O3Result.Success(Pair(System.currentTimeMillis() / 1000,result2.transactionHash))
        } else {
            CommonUtils.log(result2.error.message)
            O3Result.Error(IOException(result2.error.message), result2.error.code)
        }

    }
}
