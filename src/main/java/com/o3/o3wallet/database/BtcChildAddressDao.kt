/*
 * Room access to btcChildAddress. Listings are ordered by child_number: ascending overall,
 * descending within one parent.
 */
package com.o3.o3wallet.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface BtcChildAddressDao {
    /**
     * Ascending child number across all parents mixed together.
     */
    @Query("SELECT * FROM btcChildAddress ORDER BY child_number")
    fun getAll(): List<BtcChildAddress>

    /**
     * Highest child number first; children 0, 1, 2 come back as 2, 1, 0.
     */
    @Query("SELECT * FROM btcChildAddress WHERE parent_address = (:parentAddress) ORDER BY child_number DESC")
    fun getByParentAddress(parentAddress : String): List<BtcChildAddress>

    /**
     * A null id inserts a new row; an existing id replaces that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(childAddress: BtcChildAddress)

    /**
     * Matches on the primary key id.
     */
    @Delete
    fun delete(childAddress: BtcChildAddress)
}
