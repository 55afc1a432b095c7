/*
 * Room row for one BTC wallet in table btcWallet, read through BtcWalletDao. Unlike BscWallet,
 * address is a var and the row also carries path, password and password_iv.
 */
package com.o3.o3wallet.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Changing address on a loaded entity and re-inserting keeps the same id, so REPLACE overwrites
 * that row. The tag default applies only to SQL that omits the column.
 */
@Entity(tableName = "btcWallet")
data class BtcWallet(
    @ColumnInfo(name = "address") var address: String,
    @ColumnInfo(name = "name") var name: String,
    @ColumnInfo(name = "update_at") var updateAt: Long,
    @ColumnInfo(name = "register_status") var registerStatus: Int,
    @ColumnInfo(name = "path") var path: String?,
    @ColumnInfo(name = "private_key") var privateKey: String,
    @ColumnInfo(name = "mnemonic") var mnemonic: String?,
    @ColumnInfo(name = "password") var password: String,
    @ColumnInfo(name = "mnemonic_iv") var mnemonicIv: String?,
    @ColumnInfo(name = "private_key_iv") var privateKeyIv: String?,
    @ColumnInfo(name = "password_iv") var passwordIv: String?,
    @ColumnInfo(name = "tag", defaultValue = "BTC") val tag: String,

    @PrimaryKey(autoGenerate = true) val id: Long?
)
