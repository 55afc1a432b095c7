/*
 * Room queries and writes for neoAddressBook entries, including reading only the rows whose tag
 * column matches a string.
 */
package com.o3.o3wallet.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface NeoAddressDao{

    /**
     * A row with the same primary key is overwritten instead of raising a conflict.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(address: NeoAddressBook)

    @Delete
    fun delete(wallet: NeoAddressBook)

    @Query("SELECT * FROM neoAddressBook")
    fun getAll(): List<NeoAddressBook>

    @Query("SELECT * FROM neoAddressBook where tag = :walletType")
    fun getAddressAllByType(walletType: String): List<NeoAddressBook>


}
