/*
 * Declares the wallet's backend calls as a Retrofit interface; ApiClient.createService can turn it
 * into a working client by pairing it with a base URL. Each suspend method runs one HTTP request
 * on the calling coroutine and hands back the body parsed by Gson. Most methods wrap the body in
 * the models' Response type. The swap calls at the end return their bare model or JsonObject. The
 * companion holds three base URLs, but nothing here ties a method to a particular one.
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
import com.o3.o3wallet.models.EthNftListItem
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
import com.o3.o3wallet.models.TxItem
import com.o3.o3wallet.models.TxListItem
import com.o3.o3wallet.models.UtxoModel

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
 * Retrofit reads the annotations when createService builds the proxy, and checks a method's
 * annotations the first time that method is called. A malformed method therefore fails on that
 * call, not at startup. For suspend methods that return a body type, a non-2xx status makes
 * Retrofit throw HttpException instead of returning a Response, so callers see failures as
 * exceptions.
 */
interface WalletApi {
    companion object {
        /**
         * These are plain vals, not constants. Paths below that begin with "/" keep only the
         * scheme, host and port of whatever base URL they are built with. That is safe for these
         * three URLs, since none carries a path.
         */
        val aggregatorUrl = "https://aggregator.api.example"
        val ngdUrl = "https://fapi.ngd.network"
        val polySwapUrl = "https://swap.poly.network"
    }

    @GET("/v1/dapp/hot")
    suspend fun getHotApps(@Query("lang") language: String): Response<ArrayList<AppItem>>

    @GET("/v1/dapp/recommendation")
    suspend fun getRecommendedApps(): Response<ArrayList<AppItem>>

    @GET("/v1/dapp/types")
    suspend fun getAppTypes(): Response<ArrayList<AppType>>

    /**
     * The Int is written into the path through toString, so typeId 3 requests
     * /v1/dapp/information/3.
     */
    @GET("/v1/dapp/information/{typeId}")
    suspend fun getAppInfoByType(@Path("typeId") typeId: Int): Response<ArrayList<AppItem>>

    @GET("/v1/dapp/search")
    suspend fun searchApps(@Query("q") key: String): Response<ArrayList<AppItem>>

    //token
    @GET("/v1/neo2/assets")
    suspend fun getAllAssetList(
        @HeaderMap headers: Map<String, String> = mapOf()
    ): Response<ArrayList<AssetItem>>

    //nft
    @GET("/v1/neo2/nfts")
    suspend fun getAllNftList(
        @HeaderMap headers: Map<String, String> = mapOf()
    ): Response<ArrayList<NFT>>

    //asset_info
    @GET("/v1/neo2/asset/{asset_id}")
    suspend fun getAssetInfo(@Path("asset_id") assetId: String): Response<AssetInfo>

    //nep5info
    @GET("/v1/neo2/nep5/{asset_id}")
    suspend fun getNep5Asset(@Path("asset_id") assetId: String): Response<AssetInfo>

    //address asset
    @GET("/v1/neo2/address/assets")
    suspend fun getAddressAssets(@Query("address") address: String): Response<AllAssets>

    /**
     * When assetId is null, Retrofit leaves the asset_id parameter out entirely and sends only
     * address.
     */
    @GET("/v1/neo2/address/asset")
    suspend fun getAddressAsset(
        @Query("address") address: String,
        @Query("asset_id") assetId: String?
    ): Response<AssetItem>

    //nep5 asset
    @GET("/v1/neo2/address/nep5")
    suspend fun getAddressNep5Asset(
        @Query("address") address: String,
        @Query("asset_id") assetId: String?
    ): Response<AssetItem>

    //allowlist
    @GET("/v1/neo2/allowlist")
    suspend fun getAllowlistAssets(): Response<ArrayList<AssetItem>>

    //search token
    @GET("/v1/neo2/search/asset")
    suspend fun searchAssets(@Query("q") searchKey: String): Response<ArrayList<AssetItem>>

    //crypto rates
    @GET("/v1/crypto/rates")
    suspend fun getCryptoRates(): Response<JsonObject>

    //popular nfts
    @GET("/v1/neo2/popular/nft")
    suspend fun getPopularNfts(): Response<ArrayList<NFT>>

    //address nfts
    @GET("/v1/neo2/address/nfts")
    suspend fun getAddressNfts(@Query("address") address: String): Response<ArrayList<NFT>>

    //address nft_tokens
    @GET("/v1/neo2/address/nft_tokens")
    suspend fun getNftTokens(@QueryMap map: Map<String, String>): Response<ArrayList<NFT>>

    //address nft info
    @GET("/v1/neo2/nft/{asset_id}")
    suspend fun getNftInfo(
        @Path("asset_id") assetId: String,
        @Query("need_detail") needDetail: Int = 1
    ): Response<NFTDetailInfo>

    /**
     * This hits the same path as getNftInfo but sends no need_detail parameter, and it parses the
     * reply into NFT rather than NFTDetailInfo.
     */
    @GET("/v1/neo2/nft/{asset_id}")
    suspend fun getNftDetail(@Path("asset_id") assetId: String): Response<NFT>

    //search nft
    @GET("/v1/neo2/search/nft")
    suspend fun searchNfts(@Query("q") searchKey: String): Response<ArrayList<NFT>>

    //nft transaction list
    @GET("/v1/neo2/address/nft/transactions")
    suspend fun getNftTransactions(@QueryMap map: Map<String, String>): Response<ArrayList<NFTTxItem>>

    /**
     * Every map entry becomes one query parameter. Retrofit throws IllegalArgumentException for a
     * null key or value, so callers must leave out the entries they have no value for.
     */
    @GET("/v1/neo2/address/utxo")
    suspend fun getNeoUtxos(@QueryMap map: Map<String, String>): Response<ArrayList<UtxoModel>>

    //fiat rates
    @GET("/v1/fiat/rates")
    suspend fun getFiatRates(): Response<FiatRate>

    //currencies
    @GET("/v1/currencies")
    suspend fun getCurrencies(): Response<ArrayList<RateKey>>

    //coin rates
    @GET("/v1/coin/rates")
    suspend fun getCoinRates(@Query("chain") chain: String): Response<JsonObject>

    //txid check
    @POST("/v1/neo2/txids_valid")
    suspend fun validateTxids(@Body body: RequestBody): Response<ArrayList<String>>

    //address balance
    @POST("/v1/neo2/address/balances")
    suspend fun queryAddressBalances(@Body body: RequestBody): Response<JsonObject>

    /**
     * Retrofit percent-encodes path values, so a "/" inside txId stays within the single {txid}
     * segment.
     */
    @GET("/v1/neo2/transaction/{txid}")
    suspend fun getNeoTransaction(@Path("txid") txId: String): Response<TxItem>

    /**
     * This returns the same TxItem model as getNeoTransaction, but for the NFT transaction path.
     */
    @GET("/v1/neo2/address/nft/transaction/{txid}")
    suspend fun getNftTransaction(@Path("txid") txId: String): Response<TxItem>

    /**
     * The two path values fix the address and asset, and the map adds any further query
     * parameters. For example, a map of page=2 gives
     * /v1/neo2/transactions/{address}/{assetId}?page=2.
     */
    @GET("/v1/neo2/transactions/{address}/{assetId}")
    suspend fun getAssetTransactions(
        @Path("address") address: String,
        @Path("assetId") assetId: String,
        @QueryMap map: Map<String, String>
    ): Response<ArrayList<TxListItem>>

    //device

    @PUT("/v1/device")
    suspend fun updateDevice(
        @Body body: RequestBody,
        @Header("Accept-Language") language: String?
        ): Response<Any>

    //neo swap quote
    @POST("/v1/neo/quote")
    suspend fun getNeoSwapQuote(@Body body: RequestBody): Response<ArrayList<SwapAggregatorQuote>>

    /**
     * A null language leaves out the Accept-Language header rather than sending it empty.
     * Response<Any> takes any reply body.
     */
    @POST("/v1/ont/device/address/bind")
    suspend fun bindOntDeviceAddress(@Body body: RequestBody, @Header("Accept-Language") language: String?): Response<Any>

    /**
     * The ont and neo2 pairs put "address" before "bind"/"unbind" in the path, while btc and dot
     * put it after. Keep this in mind when switching to the chain-generic methods.
     */
    @POST("/v1/ont/device/address/unbind")
    suspend fun unbindOntDeviceAddress(@Body body: RequestBody, @Header("Accept-Language") language: String?): Response<Any>

    /**
     * The btc bind and unbind calls take the same body and header as the other chains; only the
     * path differs.
     */
    @POST("/v1/btc/device/bind/address")
    suspend fun bindBtcDeviceAddress(@Body body: RequestBody, @Header("Accept-Language") language: String?): Response<Any>

    /**
     * Like the ont pair, neo2 uses the device/address/bind path order, which
     * bindChainDeviceAddress cannot produce.
     */
    @POST("/v1/neo2/device/address/bind")
    suspend fun bindNeoDeviceAddress(@Body body: RequestBody, @Header("Accept-Language") language: String?): Response<Any>

    @POST("/v1/neo2/device/address/unbind")
    suspend fun unbindNeoDeviceAddress(@Body body: RequestBody, @Header("Accept-Language") language: String?): Response<Any>

    @POST("/v1/btc/device/unbind/address")
    suspend fun unbindBtcDeviceAddress(@Body body: RequestBody, @Header("Accept-Language") language: String?): Response<Any>

    /**
     * The dot pair matches what bindChainDeviceAddress and unbindChainDeviceAddress build for
     * chain "dot".
     */
    @POST("/v1/dot/device/bind/address")
    suspend fun bindDotDeviceAddress(@Body body: RequestBody, @Header("Accept-Language") language: String?): Response<Any>

    @POST("/v1/dot/device/unbind/address")
    suspend fun unbindDotDeviceAddress(@Body body: RequestBody, @Header("Accept-Language") language: String?): Response<Any>

    /**
     * With chain "btc" this builds /v1/btc/device/bind/address, the same request as
     * bindBtcDeviceAddress. With chain "neo2" it builds /v1/neo2/device/bind/address, which
     * differs from the path in bindNeoDeviceAddress.
     */
    @POST("/v1/{chain}/device/bind/address")
    suspend fun bindChainDeviceAddress(@Path("chain") chain: String, @Body  body: RequestBody, @Header("Accept-Language") language: String?): Response<Any>

    /**
     * This mirrors bindChainDeviceAddress and shares its path-order rule.
     */
    @POST("/v1/{chain}/device/unbind/address")
    suspend fun unbindChainDeviceAddress(@Path("chain") chain: String, @Body body: RequestBody, @Header("Accept-Language") language: String?): Response<Any>


    //msgs
    @PUT("/v1/message/transaction/{id}")
    suspend fun updateTransactionMessage(
        @Path("id") id: Long,
        @Body body: RequestBody
    ): Response<Any>

    /**
     * This takes one message id in the path, while putSystemMessages below updates system messages
     * with no id, so the body alone must describe them.
     */
    @PUT("/v1/message/system/{id}")
    suspend fun updateSystemMessage(
        @Path("id") id: Long,
        @Body body: RequestBody
    ): Response<Any>

    /**
     * No id is given in the path, so the body alone selects the transaction messages to update.
     */
    @PUT("/v1/message/transactions")
    suspend fun updateTransactionMessages(
        @Body body: RequestBody
    ): Response<Any>

    @PUT("/v1/message/system")
    suspend fun putSystemMessages(
        @Body body: RequestBody
    ): Response<Any>

    @GET("/v1/message/transactions")
    suspend fun getTransactionMessages(
        @QueryMap map: Map<String, @JvmSuppressWildcards Any>,
        @Header("Accept-Language") language: String?
    ): Response<ArrayList<Msg>>

    @GET("/v1/message/system")
    suspend fun getSystemMessages(
        @QueryMap map: Map<String, @JvmSuppressWildcards Any>,
        @Header("Accept-Language") language: String?
    ): Response<ArrayList<Msg>>

    /**
     * This takes the same kind of query map as getTransactionMessages but sends no Accept-Language
     * header, and it parses the reply into MsgCount.
     */
    @GET("/v1/message/transaction/unreads")
    suspend fun getUnreadTransactionMessages(
        @QueryMap map: Map<String, @JvmSuppressWildcards Any>
    ): Response<MsgCount>

    @GET("/v1/message/system/unreads")
    suspend fun getUnreadSystemMessages(@QueryMap map: Map<String, @JvmSuppressWildcards Any>): Response<MsgCount>


    /**
     * The chain segment is free text, so for example "eth" requests /v1/eth/allowlist. All chains
     * share the EthToken model.
     */
    @GET("/v1/{chain}/allowlist")
    suspend fun getChainAllowlist(
        @Path("chain") chain: String
    ): Response<ArrayList<EthToken>>

    /**
     * Both address and contract are non-null, so both are always sent.
     */
    @GET("/v1/{chain}/address/token-balance")
    suspend fun getChainTokenBalance(
        @Path("chain") chain: String,
        @Query("address") address: String,
        @Query("contract") contract: String
    ): Response<EthToken>

    @GET("/v1/{chain}/token/{contract}")
    suspend fun getChainToken(
        @Path("chain") chain: String,
        @Path("contract") contract: String
    ): Response<EthToken>

    /**
     * A null q drops the q parameter rather than sending it empty.
     */
    @GET("/v1/{chain}/search")
    suspend fun searchChainTokens(
        @Path("chain") chain: String,
        @Query("q") q: String?
    ): Response<ArrayList<EthToken>>

    @GET("/v1/{chain}/transaction/{txid}")
    suspend fun getChainTransaction(
        @Path("chain") chain: String,
        @Path("txid") txid: String
    ): Response<EthTxDetail>

    @GET("/v1/{chain}/address/balance")
    suspend fun getChainBalance(
        @Path("chain") chain: String,
        @Query("address") address: String
    ): Response<EthBalances>

    /**
     * Although the map type allows nulls, a null value makes Retrofit throw, so String? here does
     * not make entries optional.
     */
    @GET("/v1/btc/address/utxo")
    suspend fun getBtcUtxos(@QueryMap map: Map<String, String?>): Response<ArrayList<BtcUTXO>>

    @POST("/v1/btc/address/utxo/used")
    suspend fun markUtxoUsed(@Body body: RequestBody): Response<ArrayList<BtcUTXO>>

    /**
     * Unlike the rest, this path has no /v1 prefix. It is resolved against the base URL's host
     * like every other leading-slash path.
     */
    @POST("/api/web/utxo")
    suspend fun postWebUtxos(@Body body: RequestBody): Response<ArrayList<UtxoModel>>

    /**
     * The chain segment and map together form the request, for example
     * /v1/eth/address/transactions?address=....
     */
    @GET("/v1/{chain}/address/transactions")
    suspend fun getTxList(
        @Path("chain") chain: String,
        @QueryMap map: Map<String, String?>
    ): Response<ArrayList<EthTxListItem>>

    @GET("/v1/eth/address/nfttokens")
    suspend fun getEthNftTokens(
        @QueryMap map: Map<String, String?>
    ): Response<ArrayList<EthNftListItem>>

    @GET("/v1/eth/address/nfts")
    suspend fun getEthNfts(
        @Query("address") address: String
    ): Response<ArrayList<EthNftListItem>>

    /**
     * The btc fee uses its own model. Calling getChainGasPrice with "btc" requests the same path
     * but parses the reply into EthTransferGasPrice.
     */
    @GET("/v1/btc/estimatefee")
    suspend fun getBtcGasPrice(): Response<BtcTransferGasPrice>

    @GET("/v1/{chain}/estimatefee")
    suspend fun getChainGasPrice(@Path("chain") chain: String): Response<EthTransferGasPrice>

    @GET("/v1/btc/address/balance")
    suspend fun getBtcBalance(@Query("address") address: String): Response<BtcBalances>

    @GET("/v1/btc/address/transactions")
    suspend fun getBtcTransactions(@QueryMap map: Map<String, String?>): Response<ArrayList<BtcTxListItem>>

    @GET("/v1/btc/xpub/transactions")
    suspend fun getBtcXpubTransactions(@QueryMap map: Map<String, String?>): Response<ArrayList<BtcTxListItem>>

    /**
     * Both segments are required; the address comes first, then the txid.
     */
    @GET("/v1/btc/transaction/{address}/{txid}")
    suspend fun getBtcTransaction(
        @Path("address") address: String,
        @Path("txid") txid: String
    ): Response<BtcTxDetail>

    /**
     * The xpub and txid go in the path, and the address is sent as a query parameter.
     */
    @GET("/v1/btc/address/transaction/{xpub}/{txid}")
    suspend fun getBtcXpubTransaction(
        @Path("xpub") xpub: String, @Path("txid") txid: String, @Query("address") address: String
    ): Response<BtcTxDetail>

    //news
    @GET("/v1/news/neo")
    suspend fun getNeoNews(@QueryMap map: Map<String, String?>): Response<ArrayList<NewItem>>

    @GET("/v1/dot/address/balance")
    suspend fun getDotBalance(@Query("address") address: String): Response<DotBalance>

    @GET("/v1/dot/transaction/{address}/{hash}")
    suspend fun getDotTransaction(
        @Path("address") address: String,
        @Path("hash") hash: String
    ): Response<DotTxItem>

    /**
     * This path has no leading slash, so Retrofit appends it to the base URL's path instead of
     * replacing it. The result matches the other calls only when the base URL has no path.
     */
    @GET("v1/discover")
    suspend fun getDiscoverApps(): Response<DiscoverAppData>

    /**
     * The reply is kept as a raw JsonObject and is not mapped to a model.
     */
    @GET("/v1/tokens/all")
    suspend fun getAllTokens(): Response<JsonObject>

    @GET("/v1/dot/address/transactions")
    suspend fun getDotTransactions(@QueryMap map: Map<String, String?>): Response<ArrayList<DotTxItem>>

    /**
     * This returns the banner list inside the usual Response wrapper.
     */
    @GET("/v1/banners")
    suspend fun getBanners(): Response<ArrayList<Banner>>

    /**
     * The eth, bsc and heco quote calls differ only in the chain segment. Each parses into the
     * same SwapAggregatorQuote list used by getNeoSwapQuote.
     */
    @POST("/v1/eth/quote")
    suspend fun getEthSwapQuote(@Body body: RequestBody): Response<ArrayList<SwapAggregatorQuote>>

    @POST("/v1/bsc/quote")
    suspend fun getBscSwapQuote(@Body body: RequestBody): Response<ArrayList<SwapAggregatorQuote>>

    @POST("/v1/heco/quote")
    suspend fun getHecoSwapQuote(@Body body: RequestBody): Response<ArrayList<SwapAggregatorQuote>>

    //------------swap
    @GET("/calcOutGivenIn/{poolHash}/{fromHash}/{toHash}/{amount}")
    suspend fun getCalcOutGivenIn(
        @Path("poolHash") poolHash: String,
        @Path("fromHash") fromHash: String,
        @Path("toHash") toHash: String,
        @Path("amount") amount: String,
    ): SwapPoolCalcOutResult


    /**
     * Unlike the wrapped calls, this returns the whole reply body as a JsonObject with no Response
     * envelope.
     */
    @GET("/pairs.json")
    suspend fun getPairs(): JsonObject

    /**
     * The reply is parsed straight into SwapPolyFee, with no Response wrapper.
     */
    @POST("/v1/getfee")
    suspend fun getPolyFee(@Body body: RequestBody): SwapPolyFee

    /**
     * This also skips the Response wrapper and parses the body directly into
     * SwapPolyTransactionDetail.
     */
    @POST("/v1/transactionofhash")
    suspend fun getPolyTransactionDetail(@Body body: RequestBody): SwapPolyTransactionDetail
}
