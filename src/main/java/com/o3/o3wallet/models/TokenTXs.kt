/*
 * Carries one token transfer: the amount as a string, the asset hash, and the source and target
 * addresses.
 */
package com.o3.o3wallet.models

data class TokenTXs (
        val amount: String = "0", // 转账数量
        val assetID: String = "", // asset合约scriptHash
        val from: String = "", // 转账源地址
        val to: String = "" // 转账目标地址
)
