/*
 * Room queries over dotWallet that list wallets, look one up by address, and insert or delete
 * whole rows.
 */
package com.o3.o3wallet.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.o3.o3wallet.utils.AppPreferences

@Dao
interface DotWalletDao {
    /**
     * Sorting by update_at descending puts the most recently updated wallet first.
     */
    @Query("SELECT * FROM dotWallet ORDER BY update_at DESC")
    fun getAllWallets(): List<DotWallet>

    /**
     * The default address is read from AppPreferences.chosenAddress at each call, and the method
     * returns null when no row has that address.
     */
    @Query("SELECT * FROM dotWallet WHERE address = (:address)")
    fun getCurrentWallet(
        address: String = AppPreferences.chosenAddress
    ): DotWallet?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(wallet: DotWallet)

    /**
     * Room matches the row to delete by its primary key id.
     */
    @Delete
    fun delete(wallet: DotWallet)

    @Query("SELECT * FROM dotWallet WHERE address = (:address)")
    fun get(address: String): DotWallet?
}
