/*
 * Room row for one derived BTC address, tied to its parent wallet by the parent_address string and
 * numbered by child_number.
 */
package com.o3.o3wallet.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * parent_address is plain text with no foreign key, so removing a BtcWallet leaves its child rows.
 */
@Entity(tableName = "btcChildAddress")
data class BtcChildAddress(
    @ColumnInfo(name = "address") val address: String,
    @ColumnInfo(name = "register_status") var registerStatus: Int,
    @ColumnInfo(name = "child_number") val childNumber: Int,
    @ColumnInfo(name = "private_key") val privateKey: String,
    @ColumnInfo(name = "private_key_iv") val privateKeyIv: String?,
    @ColumnInfo(name = "parent_address") val parentAddress : String,

    @PrimaryKey(autoGenerate = true) val id: Long?
)
