/*
 * Room access to btcWallet, mirroring BscWalletDao. getCurrentWallet reads
 * AppPreferences.chosenAddress at each call and passes it to getByAddress.
 */
package com.o3.o3wallet.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.o3.o3wallet.utils.AppPreferences

@Dao
interface BtcWalletDao {
    /**
     * Most recently updated wallet first.
     */
    @Query("SELECT * FROM btcWallet ORDER BY update_at DESC")
    fun getAll(): List<BtcWallet>

    /**
     * With several rows on one address, Room returns the first one the query yields.
     */
    @Query("SELECT * FROM btcWallet WHERE address = (:address)")
    fun getByAddress(address: String): BtcWallet?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(wallet: BtcWallet)

    /**
     * Deletes by primary key id.
     */
    @Delete
    fun delete(wallet: BtcWallet)

    /**
     * Same query as getByAddress.
     */
    @Query("SELECT * FROM btcWallet WHERE address = (:address)")
    fun get(address: String): BtcWallet?

    fun getCurrentWallet(
        address: String = AppPreferences.chosenAddress
    ) = getByAddress(address)
}
