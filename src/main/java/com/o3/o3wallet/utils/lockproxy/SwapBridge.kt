/*
 * Adds the swap bridge's entry points to the router wrapper. Each one fixes a contract function
 * name and hands its arguments to the inherited swap or crossChain encoder. ETH-input variants
 * pass a null amountIn, so that argument is left out of the encoded call. CrossChain variants take
 * the recipient as raw bytes rather than an address string, so it is not checked as a 20-byte
 * address.
 */
package com.o3.o3wallet.utils.lockproxy

import java.math.BigInteger
import org.web3j.crypto.Credentials
import org.web3j.protocol.Web3j
import org.web3j.tx.gas.ContractGasProvider

/** web3j contract wrapper of the O3 swap bridge: the router swaps plus swap-then-bridge (CrossChain) calls. */
class SwapBridge(address: String?, web3j: Web3j, credentials: Credentials, gasProvider: ContractGasProvider?) :
    UniRouter(address, web3j, credentials, gasProvider) {

    /**
     * With amountIn null, the encoded call begins with amountOutMin. Its ten remaining arguments
     * go out in the order crossChain lists them.
     */
    fun swapExactETHForTokensCrossChain(amountOutMin: BigInteger, path: List<String>, to: ByteArray, deadline: BigInteger, toPoolId: BigInteger,
                                        toChainId: BigInteger, toAssetHash: ByteArray, toAmountOutMin: BigInteger, fee: BigInteger) =
        crossChain("swapExactETHForTokensCrossChain", null, amountOutMin, path, to, deadline, toPoolId, toChainId, toAssetHash, toAmountOutMin, fee)

    /**
     * Token input: amountIn is encoded first as uint256, giving eleven arguments.
     */
    fun swapExactTokensForTokensCrossChain(amountIn: BigInteger, amountOutMin: BigInteger, path: List<String>, to: ByteArray, deadline: BigInteger, toPoolId: BigInteger,
                                           toChainId: BigInteger, toAssetHash: ByteArray, toAmountOutMin: BigInteger, fee: BigInteger) =
        crossChain("swapExactTokensForTokensCrossChain", amountIn, amountOutMin, path, to, deadline, toPoolId, toChainId, toAssetHash, toAmountOutMin, fee)

    /**
     * A same-chain swap: to must parse as an address, and the call has four encoded arguments.
     */
    fun swapExactETHForTokensSupportingFeeOnTransferTokens(amountOutMin: BigInteger, path: List<String>, to: String, deadline: BigInteger) =
        swap("swapExactETHForTokensSupportingFeeOnTransferTokens", null, amountOutMin, path, to, deadline)

    /**
     * Token input for ETH output: amountIn comes first, giving five arguments.
     */
    fun swapExactTokensForETHSupportingFeeOnTransferTokens(amountIn: BigInteger, amountOutMin: BigInteger, path: List<String>, to: String, deadline: BigInteger) =
        swap("swapExactTokensForETHSupportingFeeOnTransferTokens", amountIn, amountOutMin, path, to, deadline)

    /**
     * Both sides are tokens: five arguments, with amountIn first.
     */
    fun swapExactTokensForTokensSupportingFeeOnTransferTokens(amountIn: BigInteger, amountOutMin: BigInteger, path: List<String>, to: String, deadline: BigInteger) =
        swap("swapExactTokensForTokensSupportingFeeOnTransferTokens", amountIn, amountOutMin, path, to, deadline)

    /**
     * ETH input: amountIn is omitted, and to and toAssetHash go out as dynamic bytes.
     */
    fun swapExactETHForTokensSupportingFeeOnTransferTokensCrossChain(amountOutMin: BigInteger, path: List<String>, to: ByteArray, deadline: BigInteger, toPoolId: BigInteger,
                                                                     toChainId: BigInteger, toAssetHash: ByteArray, toAmountOutMin: BigInteger, fee: BigInteger) =
        crossChain("swapExactETHForTokensSupportingFeeOnTransferTokensCrossChain", null, amountOutMin, path, to, deadline, toPoolId, toChainId, toAssetHash, toAmountOutMin, fee)

    /**
     * amountIn leads, and toPoolId and toChainId must fit in uint64.
     */
    fun swapExactTokensForTokensSupportingFeeOnTransferTokensCrossChain(amountIn: BigInteger, amountOutMin: BigInteger, path: List<String>, to: ByteArray, deadline: BigInteger,
                                                                        toPoolId: BigInteger, toChainId: BigInteger, toAssetHash: ByteArray, toAmountOutMin: BigInteger, fee: BigInteger) =
        crossChain("swapExactTokensForTokensSupportingFeeOnTransferTokensCrossChain", amountIn, amountOutMin, path, to, deadline, toPoolId, toChainId, toAssetHash, toAmountOutMin, fee)

    /**
     * Same layout as the token-to-token cross-chain call, under a different function name and so a
     * different selector.
     */
    fun swapExactTokensForETHSupportingFeeOnTransferTokensCrossChain(amountIn: BigInteger, amountOutMin: BigInteger, path: List<String>, to: ByteArray, deadline: BigInteger,
                                                                     toPoolId: BigInteger, toChainId: BigInteger, toAssetHash: ByteArray, toAmountOutMin: BigInteger, fee: BigInteger) =
        crossChain("swapExactTokensForETHSupportingFeeOnTransferTokensCrossChain", amountIn, amountOutMin, path, to, deadline, toPoolId, toChainId, toAssetHash, toAmountOutMin, fee)

    companion object {
        // Same as calling the constructor; the router's load returns only a UniRouter.
        fun load(address: String?, web3j: Web3j, credentials: Credentials, gasProvider: ContractGasProvider?) =
            SwapBridge(address, web3j, credentials, gasProvider)
    }
}
