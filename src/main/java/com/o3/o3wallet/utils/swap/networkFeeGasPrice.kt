/*
 * Fetches the current gas price as a BigInteger, blocking on web3j's eth_gasPrice request through
 * BSCPancakeBridgeUtils' shared client.
 */
package com.o3.o3wallet.utils.swap

import org.web3j.protocol.core.methods.response.EthGasPrice
import java.math.BigInteger

internal suspend fun networkFeeGasPrice(): BigInteger {
	return (BSCPancakeBridgeUtils.web3j.ethGasPrice().send() as EthGasPrice).gasPrice
}
