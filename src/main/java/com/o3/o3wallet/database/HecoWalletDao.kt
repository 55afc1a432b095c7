/*
 * Declares the Room queries over hecoWallet: list every wallet newest-first, look one up by
 * address, save, and remove.
 */
package com.o3.o3wallet.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.o3.o3wallet.utils.AppPreferences

@Dao
interface HecoWalletDao {

    @Query(value = "SELECT * FROM hecoWallet ORDER BY update_at DESC")
    fun getAll(): List<HecoWallet>

    /**
     * Returns null when no row has this address. getCurrentWallet runs the same query but defaults
     * to AppPreferences.chosenAddress.
     */
    @Query("SELECT * FROM hecoWallet WHERE address = (:address)")
    fun get(address: String): HecoWallet?

    @Query("SELECT * FROM hecoWallet WHERE address = (:address)")
    fun getCurrentWallet(address: String = AppPreferences.chosenAddress): HecoWallet?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(wallet: HecoWallet)

    @Delete
    fun delete(wallet: HecoWallet)
}
