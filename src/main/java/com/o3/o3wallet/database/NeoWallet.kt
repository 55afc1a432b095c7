/*
 * One table holds both NEO and ONT wallets, told apart by tag. The scrypt settings and account
 * list are stored as columns of the same row.
 */
package com.o3.o3wallet.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.o3.o3wallet.models.AccountModel
import com.o3.o3wallet.models.ScryptModel

/**
 * tag has no default, unlike the BSC and BTC entities. The DAO filters on the literals NEO and
 * ONT, so other values only show in unfiltered queries.
 */
@Entity(tableName = "neoWallet")
data class NeoWallet(
    @ColumnInfo(name = "address") val address: String,
    @ColumnInfo(name = "name") var name: String,
    @ColumnInfo(name = "wif") val wif: String,
    @ColumnInfo(name = "update_at") var updateAt: Long,
    @ColumnInfo(name = "register_status") var registerStatus: Int,
    @ColumnInfo(name = "scrypt") val scrypt: ScryptModel?,
    @ColumnInfo(name = "accounts") var accounts: ArrayList<AccountModel>?,
    @ColumnInfo(name = "tag") val tag: String,

    @PrimaryKey(autoGenerate = true) val id: Long?
)
