/*
 * Gives Room access to neoAddressBook entries: all of them or those with one tag, newest update
 * first, plus insert and delete.
 */
package com.o3.o3wallet.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface NeoAddressBookDao {
    @Query("SELECT * FROM neoAddressBook ORDER BY update_at DESC")
    fun getAll(): List<NeoAddressBook>

    @Query("SELECT * FROM neoAddressBook WHERE tag = (:walletType) ORDER BY update_at DESC")
    fun getByTag(walletType: String): List<NeoAddressBook>

    /**
     * A row whose primary key already exists replaces the stored row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(addressBook: NeoAddressBook)

    @Delete
    fun delete(addressBook: NeoAddressBook)
}
