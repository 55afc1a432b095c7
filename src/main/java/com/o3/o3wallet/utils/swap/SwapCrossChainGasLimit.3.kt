package com.o3.o3wallet.utils.swap

import com.o3.o3wallet.api.eth.EthRepository
import com.o3.o3wallet.models.ChainEnum
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.models.SwapAsset
import java.math.BigDecimal
import java.math.BigInteger

suspend fun HECOMdexBridgeUtils.swapCrossChainGasLimit(address: String,data:String?,fromAsset:SwapAsset,amount: String,assetFee:String): BigInteger {
    val api = EthRepository()
    val to = routerAddress
    // 比较特殊 因为原生 HT 调用合约传入 value 所以规则是 手续费+金额
    val limit = when (fromAsset.symbol.toLowerCase()) {
        "ht" -> BigDecimal(amount).add(BigDecimal(assetFee)).stripTrailingZeros().toPlainString()
        else -> assetFee
    }
    // Throws if data is null. For HT, amount 1.5 plus fee 0.01 is sent as value 1.51. A failed
    // estimate falls back to 300000 gas.
    return when (val it = api.estimateGas(address, to, data!!, limit,ChainEnum.HECO.name)) {
        is O3Result.Success -> {
            it.data
        }
        else -> BigInteger.valueOf(300000)
    }
}
