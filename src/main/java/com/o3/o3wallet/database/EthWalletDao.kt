/*
 * Room access to ethWallet that lists rows by update_at descending, looks one up by address, and
 * inserts or deletes rows.
 */
package com.o3.o3wallet.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.o3.o3wallet.utils.AppPreferences

@Dao
interface EthWalletDao {
    @Query("SELECT * FROM ethWallet ORDER BY update_at DESC")
    fun getAllWallets(): List<EthWallet>

    /**
     * The address defaults to AppPreferences.chosenAddress at call time, and the method returns
     * null when no row matches.
     */
    @Query("SELECT * FROM ethWallet WHERE address = (:address)")
    fun getCurrentWallet(
            address: String = AppPreferences.chosenAddress
    ): EthWallet?

    @Delete
    fun delete(wallet: EthWallet)

    /**
     * The entity declares no unique index on address, so a wallet with a null id is always added
     * as a new row, even if its address already exists.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(wallet: EthWallet)

    @Query("SELECT * FROM ethWallet WHERE address = (:address)")
    fun get(address: String): EthWallet?
}
