/*
 * Sends signed transactions to a lock function on a contract already deployed at the given
 * address, through web3j's Contract base. The empty binary means this class can only call the
 * contract, not deploy it.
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

/** web3j contract wrapper of the O3 wrapper of Poly's lock proxy: lock() bridges an asset to another chain. */
class LockProxy(address: String?, web3j: Web3j, credentials: Credentials, gasProvider: ContractGasProvider?) :
    Contract("", address, web3j, credentials, gasProvider) {

    /**
     * The selector is hashed from the name and these exact types in this order, with no outputs. A
     * toChainId over 64 bits is rejected by Uint64.
     */
    fun lock(fromAsset: String, toChainId: BigInteger, toAddress: ByteArray, amount: BigInteger, fee: BigInteger, id: BigInteger) =
        executeRemoteCallTransaction(Function("lock", listOf(Address(fromAsset), Uint64(toChainId), DynamicBytes(toAddress),
            Uint256(amount), Uint256(fee), Uint256(id)), emptyList()))

    companion object {
        // Same as calling the constructor.
        fun load(address: String?, web3j: Web3j, credentials: Credentials, gasProvider: ContractGasProvider?) =
            LockProxy(address, web3j, credentials, gasProvider)
    }
}
