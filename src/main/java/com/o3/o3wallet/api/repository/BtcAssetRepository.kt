/*
 * Reports a wallet's BTC balance as a plain decimal string, reading the current wallet from the
 * database and then taking either a cached or a freshly fetched response. Wallets without a
 * mnemonic use a single balance record, and mnemonic wallets use the UTXO list of an extended
 * public key. The reload flag is the only switch that skips the cache. Both paths convert satoshi
 * amounts to BTC in the same way, and any failed result from safeApiCall is returned unchanged. A
 * separate call fetches token detail for an "eth" address and contract.
 */
package com.o3.o3wallet.api.repository

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.o3.o3wallet.api.BaseRepository
import com.o3.o3wallet.api.RetrofitClient
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.database.O3Database
import com.o3.o3wallet.models.BtcBalances
import com.o3.o3wallet.models.BtcUTXO
import com.o3.o3wallet.models.EthToken
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.utils.BtcUtils
import com.o3.o3wallet.utils.CacheStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException
import java.math.BigDecimal

class BtcAssetRepository : BaseRepository(){

    /**
     * Returns the BTC amount as text, for example "1.5". When reload is true the cache is never
     * read.
     */
    suspend fun getBalances(reload: Boolean = false): O3Result<String> {
            // The database lookup runs on Dispatchers.Default so that the caller's dispatcher is
            // not blocked.
            val wallet = withContext(Dispatchers.Default) {
                O3Database.getInstance(BaseApplication.CONTEXT)?.btcWalletDao?.getCurrentWallet()
            }
            // without a mnemonic, fetch the balance of the plain address
        if (wallet == null || wallet?.mnemonic.isNullOrEmpty()) {
            // The cache key includes the address, so each wallet has its own cached balance.
            val cacheKey = "btc_${wallet?.address}_balances"
            val cachedResult = if (!reload) {
                val cachedJson = CacheStore.getInstance(BaseApplication.CONTEXT).getString(
                    cacheKey
                )
                // A cache miss or malformed JSON leaves cachedValue null rather than throwing,
                // which sends control to the network fetch.
                val cachedValue = try {
                    val cachedType = object : TypeToken<BtcBalances>() {}.type
                    Gson().fromJson<BtcBalances>(cachedJson, cachedType)
                } catch (t: Throwable) {
                    null
                }
                // The Error with code -1 is only a marker that the cache could not be used. It is
                // never returned to the caller.
                if (cachedValue != null) O3Result.Success(cachedValue) else O3Result.Error(IOException("-1"), -1)
            } else {
                O3Result.Error(IOException("-1"), -1)
            }

            when (cachedResult) {
                is O3Result.Success -> {
                    val strBalance = cachedResult.data.balance
                    // Converts satoshis to BTC. A stored balance of "150000000" divided by
                    // 100000000 gives 1.5. Division by a power of ten always terminates, so the
                    // divide call without a scale cannot throw for a valid number.
                    val calculatedBalance = BigDecimal(strBalance).divide(BigDecimal("100000000")).stripTrailingZeros()
                    return O3Result.Success<String>(calculatedBalance.toPlainString())
                }
                else -> {
                    // The same cacheKey used for the cache read is passed to executeResponse.
                    return safeApiCall(
                        call = {
                            val assetResponse = RetrofitClient.service.getBtcBalance(wallet?.address ?: "")
                            executeResponse(
                                assetResponse,
                                BtcBalances(),
                                cacheKey = cacheKey
                            )
                        }
                    ).run {
                        // A non-Success result is returned as an Error without any conversion.
                        when (this) {
                            is O3Result.Success -> {
                                val strBalance = this.data.balance
                                val calculatedBalance = BigDecimal(strBalance).divide(BigDecimal("100000000")).stripTrailingZeros()
                                return O3Result.Success<String>(calculatedBalance.toPlainString())
                            }
                            else -> { return this as O3Result.Error }
                        }
                    }
                }
            }
        } else {
            // mnemonic wallet: derive the extended public key and sum its UTXOs
            val cacheKey = "btc_${wallet?.address}_utxos"
            // This UTXO cache is keyed separately from the balance cache, so switching between the
            // two branches never parses the wrong JSON type.
            val cachedResult = if (!reload) {
                val cachedJson = CacheStore.getInstance(BaseApplication.CONTEXT).getString(
                    cacheKey
                )
                val cachedValue = try {
                    val cachedType = object : TypeToken<Array<BtcUTXO>>() {}.type
                    Gson().fromJson<Array<BtcUTXO>>(cachedJson, cachedType)
                } catch (t: Throwable) {
                    null
                }
                if (cachedValue != null) O3Result.Success(cachedValue) else O3Result.Error(IOException("-1"), -1)
            } else {
                O3Result.Error(IOException("-1"), -1)
            }

            when (cachedResult) {
                is O3Result.Success -> {
                    val utxos = cachedResult.data
                    var total = BigDecimal.ZERO
                    // Sums every UTXO value in satoshis. An empty array gives a balance of 0.
                    for (utxo: BtcUTXO in utxos) {
                        total = total.add(BigDecimal(utxo.value))
                    }
                    // For UTXO values of 30000000 and 20000000, the total of 50000000 becomes 0.5.
                    val calculatedBalance = total.divide(BigDecimal("100000000")).stripTrailingZeros()
                    return O3Result.Success<String>(calculatedBalance.toPlainString())
                }
                else -> {
                    // The seed is decrypted inside the safeApiCall block, so a decryption failure
                    // is handled the same way as a network error. Addresses starting with "1"
                    // query by xpub, and all other addresses query by ypub.
                    return safeApiCall(
                        call = {
                            val btcKey = BtcUtils.decryptSeed(wallet!!)
                            val pubKey =
                                if (wallet.address.startsWith("1"))
                                    BtcUtils.getXpub(btcKey)
                                else
                                    BtcUtils.getYpub(btcKey)
                            val assetResponse = RetrofitClient.service.getBtcUtxos(mapOf(Pair("address", pubKey)))
                            executeResponse(
                                assetResponse,
                                arrayListOf<BtcUTXO>(),
                                cacheKey = cacheKey
                            )
                        }
                    ).run {
                        // A freshly fetched UTXO list goes through the same summing and conversion
                        // as a cached one.
                        when (this) {
                            is O3Result.Success -> {
                                var total = BigDecimal.ZERO
                                val utxos = this.data
                                for (utxo: BtcUTXO in utxos) {
                                    total = total.add(BigDecimal(utxo.value))
                                }
                                val calculatedBalance = total.divide(BigDecimal("100000000")).stripTrailingZeros()
                                return O3Result.Success<String>(calculatedBalance.toPlainString())
                            }
                            else -> { return this as O3Result.Error }
                        }
                    }
                }
            }
        }
    }

    /**
     * Always queries the "eth" chain, whatever the caller's context. EthToken() is the fallback
     * value passed to executeResponse.
     */
    suspend fun getAssetDetail(address: String, contract: String): O3Result<EthToken> {
        return safeApiCall(
            call = {
                executeResponse(RetrofitClient.service.getChainTokenBalance("eth", address, contract), EthToken())
            }
        )
    }
}
