/*
 * Sends signed transactions to a nine-argument lock on an existing contract through web3j. It
 * carries the asset, the target pool, chain and asset, and the slippage floor for the swap on the
 * far side. The empty binary means it only calls the contract.
 */
package com.o3.o3wallet.utils.lockproxy

import java.math.BigInteger
import org.web3j.abi.datatypes.Address
import org.web3j.abi.datatypes.DynamicBytes
import org.web3j.abi.datatypes.Function
import org.web3j.abi.datatypes.generated.Uint256
import org.web3j.abi.datatypes.generated.Uint64
import org.web3j.crypto.Credentials
import org.web3j.protocol.Web3j
import org.web3j.tx.Contract
import org.web3j.tx.gas.ContractGasProvider

/** web3j contract wrapper of the Poly swap bridge: lock() bridges an asset and swaps it in a pool on the target chain. */
class PolyBridgeContract(address: String?, web3j: Web3j, credentials: Credentials, gasProvider: ContractGasProvider?) :
    Contract("", address, web3j, credentials, gasProvider) {

    /**
     * The order and ABI types must match the contract's signature, since the selector is hashed
     * from them. toPoolId and toChainId must fit in uint64, and toAssetHash and toAddress are raw
     * bytes of any length.
     */
    fun lock(fromAsset: String, toPoolId: BigInteger, toChainId: BigInteger, toAssetHash: ByteArray, toAddress: ByteArray,
             amount: BigInteger, toAmountOutMin: BigInteger, fee: BigInteger, id: BigInteger) =
        executeRemoteCallTransaction(Function("lock", listOf(Address(fromAsset), Uint64(toPoolId), Uint64(toChainId), DynamicBytes(toAssetHash),
            DynamicBytes(toAddress), Uint256(amount), Uint256(toAmountOutMin), Uint256(fee), Uint256(id)), emptyList()))

    companion object {
        fun load(address: String?, web3j: Web3j, credentials: Credentials, gasProvider: ContractGasProvider?) =
            PolyBridgeContract(address, web3j, credentials, gasProvider)
    }
}
