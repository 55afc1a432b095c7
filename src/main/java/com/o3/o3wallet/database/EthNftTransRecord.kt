/*
 * Room entity for ethNftTransRecord, one row per token transfer record. The status, txHash, gas
 * values, block number and time fields are var, so a stored row can be rewritten. The nonce,
 * addresses, contract, token id and display metadata are fixed. Apart from the generated id, data
 * is the only column declared non-null.
 */
package com.o3.o3wallet.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A null id makes Room assign a new row id on insert, so REPLACE overwrites a row only when an
 * existing id is passed in.
 */
@Entity(tableName = "ethNftTransRecord")
data class EthNftTransRecord(
        @ColumnInfo(name = "status") var status: Int?,
        @ColumnInfo(name = "txHash") var txHash: String?,
        @ColumnInfo(name = "gasLimit") var gasLimit: String?,
        @ColumnInfo(name = "gasPrice") var gasPrice: String?,
        @ColumnInfo(name = "nonce") val nonce: Long?,
        @ColumnInfo(name = "blockNumber") var blockNumber: String?,
        @ColumnInfo(name = "fromAddress") val fromAddress: String?,
        @ColumnInfo(name = "toAddress") val toAddress: String?,
        @ColumnInfo(name = "contract") val contract: String?,
        @ColumnInfo(name = "token_id") val tokenId: String?,
        @ColumnInfo(name = "amount") val amount: String?,
        @ColumnInfo(name = "time") var time: Long?,
        @ColumnInfo(name = "name") val name: String?,
        @ColumnInfo(name = "symbol") val symbol: String?,
        @ColumnInfo(name = "desc") val desc: String?,
        @ColumnInfo(name = "image_url") val imageUrl: String?,
        @ColumnInfo(name = "data") val data: String,
        @ColumnInfo(name = "chainType") val chainType: String?,
        @PrimaryKey(autoGenerate = true) val id: Long?
)
