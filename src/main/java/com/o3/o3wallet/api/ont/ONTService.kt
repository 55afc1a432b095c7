/*
 * Reads balances, transaction lists, transaction details and token details over HTTP GET, and
 * wraps every reply in ONTResponse. Each path placeholder is filled from the argument bound to it
 * by @Path.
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

/**
 * Every method is a suspend call for a proxy from getService. Each path starts with a slash, so it
 * resolves from the host of the base URL. getTransactionListByName adds every entry of its map as
 * a query parameter, next to the address and asset name placed in the path.
 */
interface ONTService {

    companion object {
        /**
         * Has no path of its own, so with this base URL a call to getTransactionDetail requests
         * /v2/transactions/ followed by the hash on this host.
         */
        const val MAIN_NET_RPC = "https://explorer.ont.io"
    }

    /**
     * 获取ONT/ONG列表 ArrayList<ONTAssetItem>
     */
    @GET("/v2/addresses/{address}/all/balances")
    suspend fun getBalance(@Path("address") address: String): ONTResponse<ArrayList<ONTAssetItem>>

    /**
     * 根据address和asset_name获取ONT/ONG或者代币金额：ArrayList<ONTAssetItem>
     */
    @GET("/v2/addresses/{address}/balances")
    suspend fun getBalanceByAssetName(
        @Path("address") address: String,
        @Query("asset_name") assetName: String
    ): ONTResponse<ArrayList<ONTAssetItem>>

    /**
     * 根据address和asset_name获取交易列表 ArrayList<ONTTxItem>
     */
    @GET("/v2/addresses/{address}/{asset_name}/transactions")
    suspend fun getTransactionListByName(
        @Path("address") address: String,
        @Path("asset_name") assetName: String,
        @QueryMap map:Map<String, String>
    ): ONTResponse<ArrayList<ONTTxItem>>

    /**
     * 根据txhash获取交易详情
     */
    @GET("/v2/transactions/{tx_hash}")
    suspend fun getTransactionDetail(@Path("tx_hash") txHash: String): ONTResponse<ONTTransactionDetail>

    /**
     * 获得代币详情(根据token_type和contract_hash)
     */
    @GET("/v2/tokens/{token_type}/{contract_hash}")
    suspend fun getTokenDetail(
        @Path("token_type") tokenType: String,
        @Path("contract_hash") hash: String
    ): ONTResponse<ONTTokenDetail>
}
