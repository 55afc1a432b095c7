/*
 * Defines the Room row for one wallet: address, display name, update time, registration status,
 * key material, and the optional initialization vectors stored with the mnemonic and private key.
 */
package com.o3.o3wallet.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A null id lets Room generate one on insert. The HECO default applies only to SQL inserts, since
 * the constructor still needs a tag.
 */
@Entity(tableName = "hecoWallet")
data class HecoWallet(
    @ColumnInfo(name = "address") var address: String,
    @ColumnInfo(name = "name") var name: String,
    @ColumnInfo(name = "update_at") var updateAt: Long,
    @ColumnInfo(name = "register_status") var registerStatus: Int,

    @ColumnInfo(name = "private_key") var privateKey: String,
    @ColumnInfo(name = "mnemonic") var mnemonic: String?,
    @ColumnInfo(name = "keystore") var keystore: String,

    @ColumnInfo(name = "mnemonic_iv") var mnemonicIv: String?,
    @ColumnInfo(name = "private_key_iv") var privateKeyIv: String?,

    @ColumnInfo(name = "tag", defaultValue = "HECO") var tag: String,

    @PrimaryKey(autoGenerate = true) val id: Long?
)
