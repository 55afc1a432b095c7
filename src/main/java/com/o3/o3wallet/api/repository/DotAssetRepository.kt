/*
 * Loads the chosen address's DOT balance from a Gson-decoded cache and calls the network only when
 * a refresh is forced or no cached balance can be decoded. It also fetches one ETH token's details
 * through safeApiCall.
 */
package com.o3.o3wallet.api.repository

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.o3.o3wallet.api.BaseRepository
import com.o3.o3wallet.api.RetrofitClient
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.models.DotBalance
import com.o3.o3wallet.models.EthToken
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.CacheStore
import java.io.IOException
import kotlinx.coroutines.CancellationException

/**
 * DOT 账户资产仓库
 *
 * - 余额缓存 key 为 dot_{地址}_asset，30 天 TTL
 * - 网络请求失败时返回缓存结果
 */
class DotAssetRepository : BaseRepository() {

    suspend fun getBalances(forceRefresh: Boolean): O3Result<DotBalance> {
        val address = AppPreferences.chosenAddress
        val cachedKey = "dot_${address}_asset"
        val json = CacheStore.getInstance(BaseApplication.CONTEXT).getString(cachedKey)
        // A missing entry decodes to null and malformed JSON is caught, so both count as having no
        // cached balance.
        val fromCached = try {
            Gson().fromJson<DotBalance>(json, object : TypeToken<DotBalance>() {}.type)
        } catch (ignored: Throwable) {
            null
        }
        // This Error with code -1 only marks that no cached balance exists, and it forces the
        // network path below.
        val result = fromCached?.let { O3Result.Success(it) } ?: O3Result.Error(IOException("-1"), -1)
        if (forceRefresh || result is O3Result.Error) {
            return try {
                // If the network returns an Error while a cached Success exists, the cached
                // balance is returned instead, so a forced refresh never replaces a good balance
                // with an error.
                executeResponse(
                    RetrofitClient.service.getDotBalance(address),
                    DotBalance(),
                    cachedKey,
                    2592000).let { if (it is O3Result.Error && result is O3Result.Success) result else it }
            } catch (e: Throwable) {
                // Cancellation is rethrown so the coroutine still stops. Any other failure falls
                // back to the cached balance or to the -1 marker.
                if (e is CancellationException) throw e
                result
            }
        }
        return result
    }

    /**
     * 单个 ETH 代币详情拉取
     */
    suspend fun getAssetDetail(address: String, contract: String): O3Result<EthToken> {
        return safeApiCall {
            executeResponse(
                RetrofitClient.service.getChainTokenBalance(
                    chain = "eth",
                    address = address,
                    contract = contract),
                EthToken())
        }
    }
}
