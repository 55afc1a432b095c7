/*
 * Room queries over ethNftTransRecord that treat any row whose status is neither 0 nor 1 as open.
 * Open rows can be listed per wallet or per token and pruned by nonce. Single rows can be found or
 * removed by txHash together with contract.
 */
package com.o3.o3wallet.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.o3.o3wallet.utils.AppPreferences

@Dao
interface EthNftTransRecordDao {
    /**
     * A NULL status fails both inequality tests in SQL, so status 2 matches while 0, 1 and NULL do
     * not; the newest id comes first.
     */
    @Query("SELECT * FROM ethNftTransRecord where fromAddress == :walletAddress and chainType == :chainType and contract == :contract and token_id == :tokenId and status != 1 and status != 0 ORDER BY id DESC")
    fun findPendingByTokenId(walletAddress: String, chainType: String, contract: String, tokenId: String): List<EthNftTransRecord>

    /**
     * Uses the same open-status filter across every chain and contract, with the address
     * defaulting to AppPreferences.chosenAddress.
     */
    @Query("SELECT * FROM ethNftTransRecord where fromAddress == :walletAddress and (status != 1 and status != 0) ORDER BY id DESC")
    fun getAllSpeedUpList(
            walletAddress: String = AppPreferences.chosenAddress
    ): List<EthNftTransRecord>

    /**
     * With nonce 5, open rows with nonce 0 to 4 are deleted and 5 is kept; a null nonce makes the
     * comparison NULL, so nothing is deleted.
     */
    @Query("delete from ethNftTransRecord where fromAddress == :walletAddress and nonce < :nonce and status != 1 and status != 0")
    fun deleteBeforeNonce(walletAddress: String, nonce: Long?)

    @Query("delete from ethNftTransRecord where txHash == :txHash and contract == :contract")
    fun deleteByTxHash(txHash: String, contract: String)

    /**
     * Returns null when no row matches both txHash and contract.
     */
    @Query("select * from ethNftTransRecord where txHash == :txHash and contract == :contract")
    fun findByTxHashAndContract(txHash: String, contract: String): EthNftTransRecord?

    @Query("SELECT * FROM ethNftTransRecord where (fromAddress == :walletAddress or toAddress == :walletAddress) and chainType == :chainType and contract == :contract and token_id is not null ORDER BY id DESC")
    fun getTokenRecords(walletAddress: String, chainType: String, contract: String): List<EthNftTransRecord>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(wallet: EthNftTransRecord)
}
