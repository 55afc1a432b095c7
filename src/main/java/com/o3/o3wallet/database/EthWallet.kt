package com.o3.o3wallet.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * keystore has no matching _iv column, unlike mnemonic and private_key. tag defaults to ETH at the
 * schema level only.
 */
@Entity(tableName = "ethWallet")
data class EthWallet(
        @ColumnInfo(name = "address") val address: String,
        @ColumnInfo(name = "name") var name: String,
        @ColumnInfo(name = "update_at") var updateAt: Long,
        @ColumnInfo(name = "register_status") var registerStatus: Int,
        @ColumnInfo(name = "private_key") var privateKey: String,
        @ColumnInfo(name = "mnemonic") var mnemonic: String?,
        @ColumnInfo(name = "keystore") val keystore: String,
        @ColumnInfo(name = "mnemonic_iv") var mnemonicIv: String?,
        @ColumnInfo(name = "private_key_iv") var privateKeyIv: String?,
        @ColumnInfo(name = "tag", defaultValue = "ETH") val tag: String,
        @PrimaryKey(autoGenerate = true) val id: Long?
)
