/*
 * Encodes Uniswap-V2-style swap calls as web3j Functions and sends each one as a signed
 * transaction to the router at the given address. The class is open, so subclasses reuse its
 * protected swap and crossChain encoders. Each public method only fixes the function name and
 * whether an input amount is sent.
 */
package com.o3.o3wallet.utils.lockproxy

import java.math.BigInteger
import org.web3j.abi.datatypes.Address
import org.web3j.abi.datatypes.DynamicArray
import org.web3j.abi.datatypes.DynamicBytes
import org.web3j.abi.datatypes.Function
import org.web3j.abi.datatypes.Type
import org.web3j.abi.datatypes.generated.Uint256
import org.web3j.abi.datatypes.generated.Uint64
import org.web3j.crypto.Credentials
import org.web3j.protocol.Web3j
import org.web3j.tx.Contract
import org.web3j.tx.gas.ContractGasProvider

/** web3j contract wrapper of a Uniswap-V2-style router (swaps within one chain). */
open class UniRouter(address: String?, web3j: Web3j, credentials: Credentials, gasProvider: ContractGasProvider?) :
    Contract("", address, web3j, credentials, gasProvider) {

    /**
     * listOfNotNull drops a null amountIn. ETH-input calls then encode (amountOutMin, path, to,
     * deadline), and token-input calls put amountIn in front. Each path entry must parse as an
     * address. Outputs are empty, so the call yields only the transaction receipt.
     */
    protected fun swap(name: String, amountIn: BigInteger?, amountOutMin: BigInteger, path: List<String>, to: String, deadline: BigInteger) =
        executeRemoteCallTransaction(Function(name, listOfNotNull<Type<*>>(amountIn?.let { Uint256(it) }, Uint256(amountOutMin),
            DynamicArray(Address::class.java, path.map { Address(it) }), Address(to), Uint256(deadline)), emptyList()))

    /** Swap, then bridge the output to toChainId through Poly (the pool and chain ids are uint64). */
    protected fun crossChain(name: String, amountIn: BigInteger?, amountOutMin: BigInteger, path: List<String>, to: ByteArray, deadline: BigInteger,
                             toPoolId: BigInteger, toChainId: BigInteger, toAssetHash: ByteArray, toAmountOutMin: BigInteger, fee: BigInteger) =
        executeRemoteCallTransaction(Function(name, listOfNotNull<Type<*>>(amountIn?.let { Uint256(it) }, Uint256(amountOutMin),
            DynamicArray(Address::class.java, path.map { Address(it) }), DynamicBytes(to), Uint256(deadline), Uint64(toPoolId), Uint64(toChainId),
            DynamicBytes(toAssetHash), Uint256(toAmountOutMin), Uint256(fee)), emptyList()))

    /**
     * Null amountIn: four encoded arguments.
     */
    fun swapExactETHForTokens(amountOutMin: BigInteger, path: List<String>, to: String, deadline: BigInteger) =
        swap("swapExactETHForTokens", null, amountOutMin, path, to, deadline)

    /**
     * amountIn first: five encoded arguments.
     */
    fun swapExactTokensForETH(amountIn: BigInteger, amountOutMin: BigInteger, path: List<String>, to: String, deadline: BigInteger) =
        swap("swapExactTokensForETH", amountIn, amountOutMin, path, to, deadline)

    /**
     * Same five-argument layout under another selector.
     */
    fun swapExactTokensForTokens(amountIn: BigInteger, amountOutMin: BigInteger, path: List<String>, to: String, deadline: BigInteger) =
        swap("swapExactTokensForTokens", amountIn, amountOutMin, path, to, deadline)

    companion object {
        // Same as calling the constructor.
        fun load(address: String?, web3j: Web3j, credentials: Credentials, gasProvider: ContractGasProvider?) =
            UniRouter(address, web3j, credentials, gasProvider)
    }
}
