/*
 * Asks the node to estimate gas for sending data from address to the assetHash contract and
 * returns the estimated units.
 */
package com.o3.o3wallet.utils.swap

import java.math.BigInteger

import org.web3j.protocol.Web3j
import org.web3j.protocol.core.methods.request.Transaction

suspend fun PolyUtils.approveGasLimit (
    web3: Web3j,
    address: String,
    assetHash: String,
    data: String

): BigInteger {

    return web3.ethEstimateGas(
        Transaction.createEthCallTransaction(
            address,
            assetHash,
            data
        )
    ).send().amountUsed

}
