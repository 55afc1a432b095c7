/*
 * Declares the HTTP contract for the wallet's backend calls, which Retrofit turns into a working
 * client. Each member is a suspend function whose annotations give the verb, the path, and where
 * each argument goes: a path segment, the query string, a header or the body. Most calls decode
 * into the shared Response envelope around a model or list. The pool, swap-fee and cross-chain fee
 * calls, and getSwapPairs, decode their model directly. No path names a host, so a call always
 * goes to the base URL of the Retrofit instance it was built with.
 */
package com.o3.o3wallet.api

import com.google.gson.JsonObject
import com.o3.o3wallet.models.AllAssets
import com.o3.o3wallet.models.AppItem
import com.o3.o3wallet.models.AppType
import com.o3.o3wallet.models.AssetInfo
import com.o3.o3wallet.models.AssetItem
import com.o3.o3wallet.models.Banner
import com.o3.o3wallet.models.BtcBalances
import com.o3.o3wallet.models.BtcTransferGasPrice
import com.o3.o3wallet.models.BtcTxDetail
import com.o3.o3wallet.models.BtcTxListItem
import com.o3.o3wallet.models.BtcUTXO
import com.o3.o3wallet.models.DiscoverAppData
import com.o3.o3wallet.models.DotBalance
import com.o3.o3wallet.models.DotTxItem
import com.o3.o3wallet.models.EthBalances
import com.o3.o3wallet.models.EthToken
import com.o3.o3wallet.models.EthTransferGasPrice
import com.o3.o3wallet.models.EthTxDetail
import com.o3.o3wallet.models.EthTxListItem
import com.o3.o3wallet.models.FiatRate
import com.o3.o3wallet.models.Msg
import com.o3.o3wallet.models.MsgCount
import com.o3.o3wallet.models.NFT
import com.o3.o3wallet.models.NFTDetailInfo
import com.o3.o3wallet.models.NFTTxItem
import com.o3.o3wallet.models.NewItem
import com.o3.o3wallet.models.RateKey
import com.o3.o3wallet.models.Response
import com.o3.o3wallet.models.SwapAggregatorQuote
import com.o3.o3wallet.models.SwapPolyFee
import com.o3.o3wallet.models.SwapPolyTransactionDetail
import com.o3.o3wallet.models.SwapPoolCalcOutResult
import com.o3.o3wallet.models.SwapPoolFee
import com.o3.o3wallet.models.TxItem
import com.o3.o3wallet.models.TxListItem
import com.o3.o3wallet.models.UtxoModel

import java.util.ArrayList

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Retrofit builds the implementation of this interface at runtime. On a non-2xx status, each
 * suspend call here throws retrofit2.HttpException, because none returns retrofit2.Response. The
 * Response type used throughout is the app's own model envelope, not Retrofit's.
 */
interface ApiService {

    /**
     * The annotations below hold paths only and never these hosts. Whoever builds the Retrofit
     * instance picks one of these roots, and that choice decides which group of endpoints will
     * resolve.
     */
    companion object {
        /**
         * As a const, this value is inlined at compile time wherever it is read, and it can appear
         * in annotation arguments.
         */
        const val BASE_URL = "https://hub.wallet.example"
        /**
         * This is a plain val rather than a const, so it is read through the companion at runtime
         * and cannot be used inside an annotation argument.
         */
        val FLM_URL = "https://fapi.ngd.network"
        const val SITE_URL = "https://site.example"
        const val POLY_SWAP_BRIDGE = "https://bridge.poly.network"
        val POLY_SWAP_POOL_RPC = "http://203.0.113.10:9999"

        /**
         * This host is a plain val, like FLM_URL, so the const rules that apply to BASE_URL do not
         * apply to it.
         */
        val AGGREGATOR_URL = "https://aggregator.example"
    }

    @GET("/v1/neo2/nfts")
    suspend fun getAllNftList(@HeaderMap headers: Map<String, String?> = mapOf()): Response<ArrayList<NFT>>

    /**
     * This has the same header handling as getAllNftList: every non-null entry in headers is sent
     * as a request header.
     */
    @GET("/v1/neo2/assets")
    suspend fun getAllAssetList(@HeaderMap headers: Map<String, String?> = mapOf()): Response<ArrayList<AssetItem>>

    /**
     * bind wallet addresses
     * @param body RequestBody
     */
    @POST("/v1/neo2/device/address/bind")
    suspend fun bindAddress(
        @Body body: RequestBody,
        @Header("Accept-Language") language: String
    ): Response<Any>

    /**
     * The neo2, ont and dot pairs put the verb last ("device/address/bind"), while bsc, eth, btc
     * and heco put it in the middle ("device/bind/address"). Copy the exact path when adding a
     * chain.
     */
    @POST("/v1/neo2/device/address/unbind")
    suspend fun unbindAddress(
        @Body body: RequestBody,
        @Header("Accept-Language") language: String
    ): Response<Any>

    // for bsc
    @POST("/v1/bsc/device/bind/address")
    suspend fun bindBscAddress(
        @Body body: RequestBody,
        @Header("Accept-Language") language: String
    ): Response<Any>

    /**
     * The body is sent unchanged as a RequestBody, so its content type and encoding are set by the
     * caller.
     */
    @POST("/v1/bsc/device/unbind/address")
    suspend fun unbindBscAddress(
        @Body body: RequestBody,
        @Header("Accept-Language") language: String
    ): Response<Any>

    // for eth
    @POST("/v1/eth/device/bind/address")
    suspend fun bindEthAddress(
        @Body body: RequestBody,
        @Header("Accept-Language") language: String
    ): Response<Any>

    /**
     * This pair mirrors the bsc pair with "eth" as the chain segment. The Accept-Language header
     * is required, because the parameter is non-null.
     */
    @POST("/v1/eth/device/unbind/address")
    suspend fun unbindEthAddress(
        @Body body: RequestBody,
        @Header("Accept-Language") language: String
    ): Response<Any>

    /**
     * This one uses the "device/address/bind" order, like neo2.
     */
    @POST("/v1/ont/device/address/bind")
    suspend fun bindOntAddress(
        @Body body: RequestBody,
        @Header("Accept-Language") language: String
    ): Response<Any>

    /**
     * This is the unbind counterpart to bindOntAddress and uses the same path shape.
     */
    @POST("/v1/ont/device/address/unbind")
    suspend fun unbindOntAddress(
        @Body body: RequestBody,
        @Header("Accept-Language") language: String
    ): Response<Any>

    /**
     * This one uses the "device/bind/address" order, like bsc and eth.
     */
    @POST("/v1/btc/device/bind/address")
    suspend fun bindBtcAddress(
        @Body body: RequestBody,
        @Header("Accept-Language") language: String
    ): Response<Any>

    /**
     * This is the unbind counterpart to bindBtcAddress.
     */
    @POST("/v1/btc/device/unbind/address")
    suspend fun unbindBtcAddress(
        @Body body: RequestBody,
        @Header("Accept-Language") language: String
    ): Response<Any>

    /**
     * This one uses the "device/address/bind" order, like neo2 and ont.
     */
    @POST("/v1/dot/device/bind/address")
    suspend fun bindDotAddress(
        @Body body: RequestBody,
        @Header("Accept-Language") language: String
    ): Response<Any>

    /**
     * This is the unbind counterpart to bindDotAddress.
     */
    @POST("/v1/dot/device/unbind/address")
    suspend fun unbindDotAddress(
        @Body body: RequestBody,
        @Header("Accept-Language") language: String
    ): Response<Any>

    /**
     * This one uses the "device/bind/address" order, like bsc, eth and btc.
     */
    @POST("/v1/heco/device/bind/address")
    suspend fun bindHecoAddress(
        @Body body: RequestBody,
        @Header("Accept-Language") language: String
    ): Response<Any>

    /**
     * This is the unbind counterpart to bindHecoAddress.
     */
    @POST("/v1/heco/device/unbind/address")
    suspend fun unbindHecoAddress(
        @Body body: RequestBody,
        @Header("Accept-Language") language: String
    ): Response<Any>

    /**
     * Takes no arguments and returns the list of RateKey entries the backend offers.
     */
    @GET("/v1/currencies")
    suspend fun getCurrencies(): Response<ArrayList<RateKey>>

    /**
     * get assets of an NEO address
     * Necessary
     * @param address
     */
    @GET("/v1/neo2/address/assets")
    suspend fun getAssetList(@Query("address") address: String): Response<AllAssets>

    /**
     * get balance of an NEO address
     * Necessary
     * @param body RequestBody
     */
    @POST("/v1/neo2/address/balances")
    suspend fun getBalance(@Body body: RequestBody): Response<JsonObject>

    /**
     * get transactions of an NEO address
     * Necessary
     * @param address String
     * @param assetId String
     * @param map Map<String, String?>
     */
    @GET("/v1/neo2/transactions/{address}/{assetId}")
    suspend fun getTxList(
        @Path("address") address: String,
        @Path("assetId") assetId: String,
        @QueryMap map: Map<String, String?>
    ): Response<ArrayList<TxListItem>>


    /**
     * get NEO nfts of an NEO address
     * Necessary
     * @param address
     */
    @GET("/v1/neo2/address/nfts")
    suspend fun getNftList(@Query("address") address: String): Response<ArrayList<NFT>>

    /**
     * get NFT detail of an NFT Id
     * Necessary
     * @param assetId
     */
    @GET("/v1/neo2/nft/{asset_id}")
    suspend fun getNftDetail(@Path("asset_id") assetId: String): Response<NFT>

    /**
     * get NFT tokens of an NFT Id
     * Necessary
     * @param map Map<String, String?>
     */
    @GET("/v1/neo2/address/nft_tokens")
    suspend fun getNftTokens(@QueryMap map: Map<String, String?>): Response<ArrayList<NFT>>

    /**
     * get asset information of a NEO asset hash
     * Necessary
     * @param assetId
     */
    @GET("/v1/neo2/asset/{asset_id}")
    suspend fun getAssetInfo(@Path("asset_id") assetId: String): Response<AssetInfo>

    /**
     * get asset information of a NEP-5 asset hash
     * Necessary
     * @param assetId
     */
    @GET("/v1/neo2/nep5/{asset_id}")
    suspend fun getNep5nfo(@Path("asset_id") assetId: String): Response<AssetInfo>

    @GET("/v1/news/neo")
    suspend fun getNewsNeo(@QueryMap map: Map<String, String?>): Response<ArrayList<NewItem>>

    /**
     * Takes no parameters; the whole rate table comes back in one FiatRate.
     */
    @GET("/v1/fiat/rates")
    suspend fun getFiatRate(): Response<FiatRate>

    @GET("/v1/neo2/allowlist")
    suspend fun getAssetPopularList(): Response<ArrayList<AssetItem>>

    /**
     * searchKey is sent as q and URL-encoded by Retrofit. For example, "a b" is sent as "q=a+b" or
     * "q=a%20b".
     */
    @GET("/v1/neo2/search/asset")
    suspend fun getAssetSearchList(@Query("q") searchKey: String): Response<ArrayList<AssetItem>>

    /**
     * Both address and asset_id are required query parameters. The order of the Kotlin arguments
     * matters, because both are Strings and swapping them still compiles.
     */
    @GET("/v1/neo2/address/asset")
    suspend fun getAssetDetail(@Query("address") address: String, @Query("asset_id") assetId: String): Response<AssetItem>

    /**
     * This takes the same arguments as getAssetDetail but reads the "nep5" path.
     */
    @GET("/v1/neo2/address/nep5")
    suspend fun getNep5Detail(@Query("address") address: String, @Query("asset_id") assetId: String): Response<AssetItem>

    /**
     * This shares its path with getNftDetail but always adds need_detail and decodes NFTDetailInfo
     * instead of NFT. For example, assetId "x" with the default produces
     * "/v1/neo2/nft/x?need_detail=1".
     */
    @GET("/v1/neo2/nft/{asset_id}")
    suspend fun getNftInfo(@Path("asset_id") assetId: String, @Query("need_detail") needDetail: Int = 1): Response<NFTDetailInfo>

    /**
     * Takes no parameters and returns a list of NFT.
     */
    @GET("/v1/neo2/popular/nft")
    suspend fun getNFTPopularList(): Response<ArrayList<NFT>>

    /**
     * Searches with the q query parameter, just as getAssetSearchList does, but decodes NFT items.
     */
    @GET("/v1/neo2/search/nft")
    suspend fun getNFTSearchList(@Query("q") searchKey: String): Response<ArrayList<NFT>>

    /**
     * Paging and filtering come entirely from the caller's map.
     */
    @GET("/v1/neo2/address/nft/transactions")
    suspend fun getNftTxList(@QueryMap map: Map<String, String?>): Response<ArrayList<NFTTxItem>>

    /**
     * txId is URL-encoded into the path segment, so a "/" in it becomes %2F rather than a new
     * segment.
     */
    @GET("/v1/neo2/transaction/{txid}")
    suspend fun getAssetTxDetail(@Path("txid") txId: String): Response<TxItem>

    /**
     * This has the same encoding as getAssetTxDetail and decodes into the same TxItem model, but
     * it reads the nft path.
     */
    @GET("/v1/neo2/address/nft/transaction/{txid}")
    suspend fun getNftTxDetail(@Path("txid") txId: String): Response<TxItem>

    /**
     * The POST body carries the caller's input; the reply is a plain list of strings.
     */
    @POST("/v1/neo2/txids_valid")
    suspend fun postValidTxs(@Body body: RequestBody): Response<ArrayList<String>>

    /**
     * Notification Message interface
     */

    // push notifications
    @PUT("/v1/device")
    suspend fun putDevice(@Body body: RequestBody, @Header("Accept-Language") language: String): Response<Any>

    // system msg
    @GET("/v1/message/system")
    suspend fun getMessageSystemList(@QueryMap map: Map<String, String?>, @Header("Accept-Language") language: String): Response<ArrayList<Msg>>

    /**
     * Unlike the list call, this one sends no Accept-Language header.
     */
    @GET("/v1/message/system/unreads")
    suspend fun getMessageSystemUnread(@QueryMap map: Map<String, String?>): Response<MsgCount>

    /**
     * The Long id is written as decimal text into the path. For example, 42 becomes
     * "/v1/message/system/42".
     */
    @PUT("/v1/message/system/{id}")
    suspend fun putReadSystemMessage(@Path("id") id: Long, @Body body: RequestBody): Response<Any>

    /**
     * This reuses the list path without an id, and PUT marks all messages at once.
     */
    @PUT("/v1/message/system")
    suspend fun putReadAllSystemMessage(@Body body: RequestBody): Response<Any>

    // transaction msg
    @GET("/v1/message/transactions")
    suspend fun getMessageTransactionList(@QueryMap map: Map<String, String?>, @Header("Accept-Language") language: String): Response<ArrayList<Msg>>

    /**
     * The transaction paths differ in number: the unread count and single read use "transaction",
     * while the list and read-all use "transactions".
     */
    @GET("/v1/message/transaction/unreads")
    suspend fun getMessageTransactionUnread(@QueryMap map: Map<String, String?>): Response<MsgCount>

    /**
     * Mirrors putReadSystemMessage under the transaction path.
     */
    @PUT("/v1/message/transaction/{id}")
    suspend fun putReadTransactionMessage(@Path("id") id: Long, @Body body: RequestBody): Response<Any>

    /**
     * The plural "transactions" here matches the list path, not the single-message path.
     */
    @PUT("/v1/message/transactions")
    suspend fun putReadAllTransactionMessage(@Body body: RequestBody): Response<Any>

    /**
     * get assets of BSC address
     * Necessary
     * @param address
     */

    @GET("/v1/bsc/address/token-balance")
    suspend fun getBscAssetDetail(@Query("address") address: String, @Query("contract") contract: String): Response<EthToken>

    /**
     * This overloads the two-argument getBscAssetDetail. Kotlin picks by arity: one String hits
     * "token/{contract}", and two hit "address/token-balance".
     */
    @GET("/v1/bsc/token/{contract}")
    suspend fun getBscAssetDetail(@Path("contract") contract: String): Response<EthToken>

    /**
     * The bsc, eth and heco groups decode the same Eth* models, so a model change affects all
     * three chains.
     */
    @GET("/v1/bsc/allowlist")
    suspend fun getBscAssetPopularList(): Response<ArrayList<EthToken>>

    /**
     * Sends the search text as the q query parameter.
     */
    @GET("/v1/bsc/search")
    suspend fun getBscAssetSearchList(@Query("q") q: String): Response<ArrayList<EthToken>>

    /**
     * Decodes into EthBalances, the same model the eth and heco balance calls use.
     */
    @GET("/v1/bsc/address/balance")
    suspend fun getBscBalances(@Query("address") address: String): Response<EthBalances>

    /**
     * Takes no input and decodes EthTransferGasPrice.
     */
    @GET("/v1/bsc/estimatefee")
    suspend fun getBscGasPrice(): Response<EthTransferGasPrice>

    /**
     * txid is URL-encoded as one path segment.
     */
    @GET("/v1/bsc/transaction/{txid}")
    suspend fun getBscTxDetail(@Path("txid") txid: String): Response<EthTxDetail>

    /**
     * This takes a free-form query map, as the neo2 history calls do.
     */
    @GET("/v1/bsc/address/transactions")
    suspend fun getBscTxList(@QueryMap map: Map<String, String?>): Response<ArrayList<EthTxListItem>>

    /**
     * get assets of ETH address
     * Necessary
     * @param address,contract
     */


    @GET("/v1/eth/address/token-balance")
    suspend fun getEthAssetDetail(@Query("address") address: String, @Query("contract") contract: String): Response<EthToken>

    /**
     * This overloads the two-argument getEthAssetDetail, with the same arity rule as
     * getBscAssetDetail.
     */
    @GET("/v1/eth/token/{contract}")
    suspend fun getEthAssetDetail(@Path("contract") contract: String): Response<EthToken>

    /**
     * Takes no parameters and decodes a list of EthToken.
     */
    @GET("/v1/eth/allowlist")
    suspend fun getEthAssetPopularList(): Response<ArrayList<EthToken>>

    /**
     * Sends the search text as the q query parameter.
     */
    @GET("/v1/eth/search")
    suspend fun getEthAssetSearchList(@Query("q") q: String): Response<ArrayList<EthToken>>

    /**
     * Decodes into EthBalances.
     */
    @GET("/v1/eth/address/balance")
    suspend fun getEthBalances(@Query("address") address: String): Response<EthBalances>

    /**
     * Takes no input and decodes EthTransferGasPrice.
     */
    @GET("/v1/eth/estimatefee")
    suspend fun getEthGasPrice(): Response<EthTransferGasPrice>

    /**
     * Decodes into EthTxDetail.
     */
    @GET("/v1/eth/transaction/{txid}")
    suspend fun getEthTxDetail(@Path("txid") txid: String): Response<EthTxDetail>

    /**
     * Takes a caller-built query map.
     */
    @GET("/v1/eth/address/transactions")
    suspend fun getEthTxList(@QueryMap map: Map<String, String?>): Response<ArrayList<EthTxListItem>>

    /**
     * @heco 网络
     */

    // asset
    @GET("/v1/heco/address/token-balance")
    suspend fun getHecoAssetDetail(@Query("address") address: String, @Query("contract") contract: String): Response<EthToken>

    /**
     * This overloads the two-argument getHecoAssetDetail, with the same arity rule as the bsc and
     * eth pairs.
     */
    @GET("/v1/heco/token/{contract}")
    suspend fun getHecoAssetDetail(@Path("contract") contract: String): Response<EthToken>

    /**
     * Takes no parameters and decodes a list of EthToken.
     */
    @GET("/v1/heco/allowlist")
    suspend fun getHecoAssetPopularList(): Response<ArrayList<EthToken>>

    /**
     * Sends the search text as the q query parameter.
     */
    @GET("/v1/heco/search")
    suspend fun getHecoAssetSearchList(@Query("q") q: String): Response<ArrayList<EthToken>>

    // balance
    @GET("/v1/heco/address/balance")
    suspend fun getHecoBalances(@Query("address") address: String): Response<EthBalances>

    // gas price
    @GET("/v1/heco/estimatefee")
    suspend fun getHecoGasPrice(): Response<EthTransferGasPrice>

    // tx detail
    @GET("/v1/heco/transaction/{txid}")
    suspend fun getHecoTxDetail(@Path("txid") txid: String): Response<EthTxDetail>

    // tx list
    @GET("/v1/heco/address/transactions")
    suspend fun getHecoTxList(@QueryMap map: Map<String, String?>): Response<ArrayList<EthTxListItem>>

    /**
     * BTC 相关接口
     */
    @GET("/v1/btc/address/balance")
    suspend fun getBtcBalances(@Query("address") address: String): Response<BtcBalances>

    /**
     * All UTXO filters come from the map. For example, mapOf("k" to "v") requests "?k=v".
     */
    @GET("/v1/btc/address/utxo")
    suspend fun getBtcUTXOs(@QueryMap map: Map<String, String?>): Response<ArrayList<BtcUTXO>>

    /**
     * BTC fees decode into their own BtcTransferGasPrice model, not the Eth one.
     */
    @GET("/v1/btc/estimatefee")
    suspend fun getBtcGasPrice(): Response<BtcTransferGasPrice>

    /**
     * Both path segments are Strings, so swapping address and txid compiles but requests a
     * different resource.
     */
    @GET("/v1/btc/transaction/{address}/{txid}")
    suspend fun getBtcTxDetail(@Path("address") address: String, @Path("txid") txid: String): Response<BtcTxDetail>

    /**
     * Takes a caller-built query map.
     */
    @GET("/v1/btc/address/transactions")
    suspend fun getBtcTxList(@QueryMap map: Map<String, String?>): Response<ArrayList<BtcTxListItem>>

    /**
     * The used UTXOs go out in the body, and the reply decodes into the same BtcUTXO list type as
     * getBtcUTXOs.
     */
    @POST("/v1/btc/address/utxo/used")
    suspend fun btcUsedUtxo(@Body body: RequestBody): Response<ArrayList<BtcUTXO>>

    /**
     * This shares the item model with getBtcTxList, but the query map targets an xpub instead of
     * an address.
     */
    @GET("/v1/btc/xpub/transactions")
    suspend fun getBtcXpubTxList(@QueryMap map: Map<String, String?>): Response<ArrayList<BtcTxListItem>>

    /**
     * xpub and txid fill the path in that order, and address goes to the query string.
     */
    @GET("/v1/btc/address/transaction/{xpub}/{txid}")
    suspend fun getBtcXpubTxDetail(@Path("xpub") xpub: String, @Path("txid") txid: String, @Query("address") address: String): Response<BtcTxDetail>

    /**
     * for Discover
     */
    @GET("/v1/dapp/information/{typeId}")
    suspend fun getApps(@Path("typeId") typeId: Int): Response<ArrayList<AppItem>>

    /**
     * Takes no parameters and returns a list of AppItem.
     */
    @GET("/v1/dapp/recommendation")
    suspend fun getAppsRecommend(): Response<ArrayList<AppItem>>

    /**
     * The search key is sent as q.
     */
    @GET("/v1/dapp/search")
    suspend fun getAppSearchResult(@Query("q") key: String): Response<ArrayList<AppItem>>

    /**
     * Takes no parameters and decodes a list of AppType.
     */
    @GET("/v1/dapp/types")
    suspend fun getAppTypes(): Response<ArrayList<AppType>>

    /**
     * The language goes in the lang query parameter, not in an Accept-Language header as the
     * message calls do.
     */
    @GET("/v1/dapp/hot")
    suspend fun getAppHot(@Query("lang") language: String): Response<ArrayList<AppItem>>

    /**
     * Takes no parameters and decodes a list of Banner.
     */
    @GET("/v1/banners")
    suspend fun getBanners(): Response<ArrayList<Banner>>

    /**
     * For Poly Swap
     */

    @GET("/pairs.json")
    suspend fun getSwapPairs(): JsonObject

    /**
     * The tokens arrive in the envelope as a raw JsonObject, so callers read fields by key.
     */
    @GET("/v1/tokens/all")
    suspend fun getAllSwapTokens(): Response<JsonObject>

    /**
     * The four values fill the path in the order written; because all are Strings, any mix-up
     * still compiles. The amount is passed as text, so its formatting is up to the caller. There
     * is no envelope here, so the body decodes straight into SwapPoolCalcOutResult.
     */
    @GET("/calcOutGivenIn/{poolHash}/{fromHash}/{toHash}/{amount}")
    suspend fun getPoolCalcOutGivenIn(
        @Path("poolHash") poolHash: String,
        @Path("fromHash") fromHash: String,
        @Path("toHash") toHash: String,
        @Path("amount") amount: String
    ): SwapPoolCalcOutResult

    /**
     * This differs from getPolyFee only by the "/testnet" path prefix; callers choose the network
     * by choosing the method.
     */
    @POST("/testnet/v1/getfee")
    suspend fun getTestPolyFee(@Body body: RequestBody): SwapPolyFee

    /**
     * This is the "/testnet" counterpart of getPolyTransactionByHash.
     */
    @POST("/testnet/v1/transactionofhash")
    suspend fun getTestPolyTransactionByHash(@Body body: RequestBody): SwapPolyTransactionDetail

    /**
     * The body decodes directly into SwapPolyFee, without the Response envelope.
     */
    @POST("/v1/getfee")
    suspend fun getPolyFee(@Body body: RequestBody): SwapPolyFee

    /**
     * The body decodes directly into SwapPolyTransactionDetail.
     */
    @POST("/v1/transactionofhash")
    suspend fun getPolyTransactionByHash(@Body body: RequestBody): SwapPolyTransactionDetail

    /**
     * poolHash fills the only path segment, and the result decodes without an envelope.
     */
    @GET("/swapFee/{poolHash}")
    suspend fun getPoolSwapFee(@Path("poolHash") poolHash: String): SwapPoolFee

    /**
     * for o3swap
     */
    @POST("/v1/eth/quote")
    suspend fun quoteEth(@Body body: RequestBody): Response<ArrayList<SwapAggregatorQuote>>

    /**
     * The quote calls differ only by chain segment and share one response type, so the caller
     * picks the method by chain.
     */
    @POST("/v1/bsc/quote")
    suspend fun quoteBsc(@Body body: RequestBody): Response<ArrayList<SwapAggregatorQuote>>

    /**
     * This is the "neo" quote path, with the same request and response shape as the other quote
     * calls.
     */
    @POST("/v1/neo/quote")
    suspend fun quoteNeo(@Body body: RequestBody): Response<ArrayList<SwapAggregatorQuote>>

    /**
     * This is the "heco" quote path.
     */
    @POST("/v1/heco/quote")
    suspend fun quoteHeco(@Body body: RequestBody): Response<ArrayList<SwapAggregatorQuote>>

    /**
     * DOT balances have their own DotBalance model.
     */
    @GET("/v1/dot/address/balance")
    suspend fun getDotBalances(@Query("address") address: String): Response<DotBalance>

    /**
     * Path order is address, then hash.
     */
    @GET("/v1/dot/transaction/{address}/{hash}")
    suspend fun getDotTxDetail(@Path("address") address: String, @Path("hash") hash: String): Response<DotTxItem>

    /**
     * Both the list and detail calls decode DotTxItem.
     */
    @GET("/v1/dot/address/transactions")
    suspend fun getDotTxList(@QueryMap map: Map<String, String?>): Response<ArrayList<DotTxItem>>

    /**
     * for flamingo
     */
    @POST("/api/web/utxo")
    suspend fun getFlmNeoUTXOList(@Body body: RequestBody): Response<ArrayList<UtxoModel>>

    /**
     * The default fills chain. For example, getRate() requests "/v1/coin/rates?chain=neo".
     */
    @GET("/v1/coin/rates")
    suspend fun getRate(@Query("chain") chain: String = "neo"): Response<JsonObject>

    /**
     * This decodes the same UtxoModel list as getFlmNeoUTXOList, but it is a GET driven by a query
     * map rather than a POST body.
     */
    @GET("/v1/neo2/address/utxo")
    suspend fun getUtxo(@QueryMap map: Map<String, String?>): Response<ArrayList<UtxoModel>>

    @GET("v1/discover")
    suspend fun getDiscoverAppData(): Response<DiscoverAppData>

    /**
     * The rates come back as a raw JsonObject inside the envelope, and callers read them by key.
     */
    @GET("/v1/crypto/rates")
    suspend fun getSwapRate(): Response<JsonObject>

}
