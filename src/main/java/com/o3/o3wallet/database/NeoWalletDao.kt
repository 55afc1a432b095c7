/*
 * Room access to neoWallet, where address and tag together pick a wallet. The current-wallet
 * helpers combine AppPreferences.chosenAddress and walletType, both read at call time.
 */
package com.o3.o3wallet.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.o3.o3wallet.utils.AppPreferences

@Dao
interface NeoWalletDao {
    /**
     * Sorts by tag text, so NEO rows come before ONT rows.
     */
    @Query("SELECT * FROM neoWallet ORDER BY tag ASC")
    fun getAll(): List<NeoWallet>

    /**
     * Literal tag filter, newest update first.
     */
    @Query("SELECT * FROM neoWallet WHERE tag = 'ONT' ORDER BY update_at DESC")
    fun getOntWallets(): List<NeoWallet>

    /**
     * Same as getOntWallets but for tag NEO.
     */
    @Query("SELECT * FROM neoWallet WHERE tag = 'NEO' ORDER BY update_at DESC")
    fun getNeoWallets(): List<NeoWallet>

    /**
     * Ignores tag, so an address stored under both NEO and ONT yields whichever row the query
     * returns first.
     */
    @Query("SELECT wif FROM neoWallet WHERE address = (:address)")
    fun getWifByAddress(address: String): String?

    @Query("SELECT wif FROM neoWallet WHERE address = (:address) AND tag=(:tag)")
    fun getWifByAddressAndTag(address: String, tag : String): String?

    @Query("SELECT * FROM neoWallet WHERE address = (:address) AND tag=(:tag)")
    fun findWalletByAddressAndTag(address: String, tag : String): NeoWallet?

    @Query("SELECT * FROM neoWallet WHERE address = (:address) AND tag= (:tag)")
    fun getWalletByAddressAndTag(address: String, tag : String): NeoWallet?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(wallet: NeoWallet)

    /**
     * Deletes by primary key id.
     */
    @Delete
    fun delete(wallet: NeoWallet)

    /**
     * Tag is needed because one address can hold both a NEO and an ONT row. Returns null when no
     * wallet matches.
     */
    fun getCurrentWIF(
        address: String = AppPreferences.chosenAddress, tag: String = AppPreferences.walletType)
    = getWifByAddressAndTag(address, tag)

    /**
     * Calls findWalletByAddressAndTag, which runs the same query as getWalletByAddressAndTag.
     */
    fun getCurrentWallet(
        address: String = AppPreferences.chosenAddress, tag: String = AppPreferences.walletType
    ) = findWalletByAddressAndTag(address, tag)
}
