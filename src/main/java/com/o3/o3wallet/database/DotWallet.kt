package com.o3.o3wallet.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Lookups go by address, but the key is the generated id. Inserting with a null id adds a new row
 * even when the address already exists. The tag column defaults to DOT.
 */
@Entity(tableName = "dotWallet")
data class DotWallet(
    @ColumnInfo(name = "address") val address: String,
    @ColumnInfo(name = "name") var name: String,
    @ColumnInfo(name = "update_at") var updateAt: Long,
    @ColumnInfo(name = "register_status") var registerStatus: Int,
    @ColumnInfo(name = "keypair_nonce") val keypairNonce: String,
    @ColumnInfo(name = "private_key") var privateKey: String,
    @ColumnInfo(name = "seed") var seed: String?,
    @ColumnInfo(name = "mnemonic") var mnemonic: String?,
    @ColumnInfo(name = "password") var password: String,
    @ColumnInfo(name = "private_key_iv") var privateKeyIv: String?,
    @ColumnInfo(name = "seed_iv") var seedIv: String?,
    @ColumnInfo(name = "mnemonic_iv") var mnemonicIv: String?,
    @ColumnInfo(name = "password_iv")  var passwordIv: String?,
    @ColumnInfo(name = "tag", defaultValue = "DOT") val tag: String,
    @PrimaryKey(autoGenerate = true) val id: Long?
)
