/*
 * A Room row for one address-book entry, filtered by tag in its DAO. Room generates the id when it
 * is null.
 */
package com.o3.o3wallet.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "neoAddressBook")
data class NeoAddressBook(
    @ColumnInfo(name = "address") var address: String,
    @ColumnInfo(name = "name") var name: String,
    @ColumnInfo(name = "update_at") val updateAt: Long,
    @ColumnInfo(name = "tag") var tag: String,
    @PrimaryKey(autoGenerate = true) val id: Long?
)
