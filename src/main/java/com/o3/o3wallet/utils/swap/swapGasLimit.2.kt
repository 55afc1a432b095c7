package com.o3.o3wallet.utils.swap

import com.o3.o3wallet.api.eth.EthRepository
import com.o3.o3wallet.models.ChainEnum
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.models.SwapAsset
import java.math.BigInteger

internal suspend fun BSCPancakeBridgeUtils.swapGasLimit(
	address: String,
	txToHash: String,
	data: String?,
	fromAsset: SwapAsset,
	amount: String
): BigInteger {
	val gasLimit: BigInteger
	val repository = EthRepository()
	// Only BNB is sent as value; token swaps send zero.
	val value = if (fromAsset.symbol.toLowerCase() == "bnb") amount else "0"
	// Null data throws NullPointerException before estimating.
	val result = repository.estimateGas(
		address,
		txToHash,
		data!!,
		value,
		ChainEnum.BSC.name
	)

	// A failed estimate falls back to a fixed 300000 gas limit.
	gasLimit = if (result is O3Result.Success)
		result.data as BigInteger
	else BigInteger.valueOf(300000L)

	return gasLimit
}
