package com.o3.o3wallet.utils.swap

import org.web3j.protocol.core.methods.response.EthGasPrice
import java.math.BigInteger

/**
 * Reads the node's current gas price in wei on every call.
 */
internal suspend fun BSCPancakeBridgeUtils.approveGasPrice(): BigInteger {
	return (web3j.ethGasPrice().send() as EthGasPrice).gasPrice
}
