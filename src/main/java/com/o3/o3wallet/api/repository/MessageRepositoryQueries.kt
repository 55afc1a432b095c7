/*
 * Fetches transaction messages through the repository's executeResponse and reads per-address key
 * material from the local O3Database. Most key lookups pass the stored record to a chain-specific
 * decrypt helper. The WIF and Polkadot lookups tolerate missing data, while the Ethereum, Heco,
 * BSC and Bitcoin lookups throw instead.
 */
package com.o3.o3wallet.api.repository

import com.o3.o3wallet.api.BaseRepository
import com.o3.o3wallet.api.RetrofitClient
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.database.O3Database
import com.o3.o3wallet.models.Msg
import com.o3.o3wallet.utils.BscUtils
import com.o3.o3wallet.utils.BtcUtils
import com.o3.o3wallet.utils.HecoUtils
import com.o3.o3wallet.utils.LocaleUtils
import com.o3.o3wallet.utils.eth.EthUtils

/**
 * Sends the query with the current language code; executeResponse gets an empty ArrayList<Msg> as
 * its default, the cacheKey, and 10 * 60 = 600.
 */
internal suspend fun BaseRepository.fetchTransactionMessages(queryData: Map<String, Any>, cacheKey: String) =
    executeResponse(
        RetrofitClient.service.getTransactionMessages(
            queryData,
            LocaleUtils.getLanguageCode()
        ), ArrayList<Msg>(), cacheKey, 10 * 60
    )

/**
 * Yields an empty string if the database, DAO or stored WIF is null.
 */
internal suspend fun queryWif(address: String) =
    O3Database.getInstance(BaseApplication.CONTEXT)?.transactionDao?.getWifByAddress(address)
        ?: ""

/**
 * The !! throws NullPointerException when the database is unavailable or no wallet is stored for
 * the address, so the decrypt helper never receives null.
 */
internal suspend fun queryEthPrivateKey(address: String) =
    EthUtils.decryptPrivateKey(
        O3Database.getInstance(BaseApplication.CONTEXT)?.ethWalletDao?.get(
            address
        )!!
    )

internal suspend fun queryHecoPrivateKey(address: String) =
    HecoUtils.decryptPrivateKey(
        O3Database.getInstance(BaseApplication.CONTEXT)?.accountDao?.get(
            address
        )!!
    )

internal suspend fun queryBscPrivateKey(address: String) =
    BscUtils.decryptPrivateKey(
        O3Database.getInstance(BaseApplication.CONTEXT)?.walletDao?.getByAddress(address)!!
    )

internal suspend fun queryBtcWif(address: String) =
    BtcUtils.decryptWifKey(
        O3Database.getInstance(BaseApplication.CONTEXT)?.btcWalletDao?.getByAddress(address)!!
    )

/**
 * Returns null rather than throwing when nothing is stored.
 */
internal suspend fun queryDotWallet(address: String) =
    O3Database.getInstance(BaseApplication.CONTEXT)?.dotWalletDao?.get(address)
