package com.o3.o3wallet.utils.swap

import org.web3j.protocol.core.methods.response.EthGasPrice
import java.math.BigInteger

/**
 * Fresh gas price in wei from the node, fetched per call.
 */
internal suspend fun BSCPancakeBridgeUtils.swapGasPrice(): BigInteger {
	return (web3j.ethGasPrice().send() as EthGasPrice).gasPrice
}
