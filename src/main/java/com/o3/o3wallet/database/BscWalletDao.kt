/*
 * Room access to bscWallet: address lookups, a newest-first listing, replace-on-conflict insert
 * and delete. getCurrentWallet turns AppPreferences.chosenAddress, read at call time, into a row
 * through getByAddress.
 */
package com.o3.o3wallet.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.o3.o3wallet.utils.AppPreferences

@Dao
interface BscWalletDao {
    /**
     * Descending update_at puts the most recently updated wallet first.
     */
    @Query("SELECT * FROM bscWallet ORDER BY update_at DESC")
    fun getAll(): List<BscWallet>

    /**
     * No unique index on address is declared, so Room returns the first matching row, or null when
     * none match.
     */
    @Query("SELECT * FROM bscWallet WHERE address = (:address)")
    fun getByAddress(address: String): BscWallet?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(wallet: BscWallet)

    /**
     * Room deletes by primary key, so pass the entity with the id it was read with.
     */
    @Delete
    fun delete(wallet: BscWallet)

    /**
     * Same SQL as getByAddress, so both return the same row.
     */
    @Query("SELECT * FROM bscWallet WHERE address = (:address)")
    fun get(address: String): BscWallet?

    fun getCurrentWallet(
        address: String = AppPreferences.chosenAddress
    ) = getByAddress(address)
}
