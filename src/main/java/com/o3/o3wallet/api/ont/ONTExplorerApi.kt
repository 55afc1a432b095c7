/*
 * Maps ONT explorer v2 REST endpoints to suspending Retrofit GET calls, each wrapped in
 * ONTResponse. The calls cover address transactions, balances, token details and transaction
 * details. Path parameters fill URL segments. Query parameters come from a map or a single
 * asset_name value.
 */
package com.o3.o3wallet.api.ont

import com.o3.o3wallet.models.ONTAssetItem
import com.o3.o3wallet.models.ONTResponse
import com.o3.o3wallet.models.ONTTokenDetail
import com.o3.o3wallet.models.ONTTransactionDetail
import com.o3.o3wallet.models.ONTTxItem
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import java.util.ArrayList

interface ONTExplorerApi {

    /**
     * Each map entry becomes a query parameter. Here asset_name is a path segment, unlike
     * getBalances, where it is sent as a query.
     */
    @GET("/v2/addresses/{address}/{asset_name}/transactions")
    suspend fun getTransactions(
        @Path("address") address: String,
        @Path("asset_name") assetName: String,
        @QueryMap map: Map<String, String>
    ): ONTResponse<ArrayList<ONTTxItem>>

    /**
     * Uses the fixed "all" segment in place of an asset name, returning balances for every asset.
     */
    @GET("/v2/addresses/{address}/all/balances")
    suspend fun getAllBalances(
        @Path("address") address: String
    ): ONTResponse<ArrayList<ONTAssetItem>>

    @GET("/v2/addresses/{address}/balances")
    suspend fun getBalances(
        @Path("address") address: String,
        @Query("asset_name") assetName: String
    ): ONTResponse<ArrayList<ONTAssetItem>>

    /**
     * Both token_type and contract_hash are URL segments, so the caller must supply both.
     */
    @GET("/v2/tokens/{token_type}/{contract_hash}")
    suspend fun getTokenDetail(
        @Path("token_type") tokenType: String,
        @Path("contract_hash") hash: String
    ): ONTResponse<ONTTokenDetail>

    @GET("/v2/transactions/{tx_hash}")
    suspend fun getTransactionDetail(@Path("tx_hash") txHash: String): ONTResponse<ONTTransactionDetail>
}
