/*
 * Registers or removes this device's push-notification binding for a wallet, and loads currency
 * and discover-app data. Each bind method builds the message "key-unixSeconds-deviceToken" from
 * the stored FCM device token, then signs it with the wallet's private key using that chain's
 * scheme. It posts channel, token, message, proof and public key as JSON through safeApiCall.
 * updateDevice picks the scheme from AppPreferences.walletType instead of taking it as an
 * argument. The read methods try the Gson-parsed CacheStore entry first, then call the service and
 * pass executeResponse the same cache key plus a number of seconds.
 */
package com.o3.o3wallet.api.repository

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.o3.o3wallet.api.BaseRepository
import com.o3.o3wallet.api.RetrofitClient
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.database.DotWallet
import com.o3.o3wallet.database.O3Database
import com.o3.o3wallet.models.AppItem
import com.o3.o3wallet.models.AppType
import com.o3.o3wallet.models.Banner
import com.o3.o3wallet.models.ChainEnum
import com.o3.o3wallet.models.DiscoverAppData
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.models.RateKey
import com.o3.o3wallet.neo.crypto.Crypto
import com.o3.o3wallet.neo.hex.Hex
import com.o3.o3wallet.neo.neo2wallet.Neo2wallet
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.BtcUtils
import com.o3.o3wallet.utils.CacheStore
import com.o3.o3wallet.utils.LocaleUtils
import com.o3.o3wallet.utils.WalletsUtils
import com.o3.o3wallet.utils.dot.DotUtils

import java.io.IOException
import java.math.BigInteger
import java.util.ArrayList

import jp.co.soramitsu.fearless_utils.encrypt.EncryptionType
import jp.co.soramitsu.fearless_utils.encrypt.Signer

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

import org.bitcoinj.core.DumpedPrivateKey
import org.bitcoinj.core.ECKey
import org.bouncycastle.pqc.math.linearalgebra.ByteUtils
import org.web3j.crypto.ECKeyPair
import org.web3j.crypto.Keys
import org.web3j.crypto.Sign
import org.web3j.utils.Numeric

class HomeRepository : BaseRepository() {

    /**
     * Signs with the NEO-style key from wif. Any cointag other than exactly "NEO" (case-sensitive)
     * goes to the ONT endpoints. isBind picks bind or unbind, and both use the same signed body.
     */
    suspend fun bindAddress(publicKeys: String?, wif: String?, isBind: Boolean, cointag:String): O3Result<Any> {
        val deviceToken = AppPreferences.getString("deviceToken")
        // Seconds, not milliseconds: 1,234,567 ms gives "1234". The server receives the same text
        // inside msg.
        val lastParam = (System.currentTimeMillis() / 1000).toString()

        val msg = "$publicKeys-${lastParam}-$deviceToken"
        val privateKey=
            Neo2wallet.wif2Priv(wif)
        val pubKey=Neo2wallet.priv2Pub(privateKey)
        // The signature covers the output of Hex.fromString(msg) rather than msg itself, while the
        // body carries msg as plain text.
        val ownerProof=
            Neo2wallet.signature(
                Hex.fromString(
                    msg
                ), privateKey)
        val map = mapOf(
            "channel" to "fcm",
            "device_token" to deviceToken,
            "msg" to msg,
            "owner_proof" to ownerProof,
            "pub_key" to pubKey
        )

        val gson = Gson()
        val strEntity = gson.toJson(map)
        val body = strEntity.toRequestBody("application/json".toMediaType())

        return safeApiCall {
            val resp = if (isBind) {
                if(cointag=="NEO")RetrofitClient.service.bindNeoDeviceAddress(body,LocaleUtils.getLanguageCode()) else {
                    RetrofitClient.service.bindOntDeviceAddress(body,LocaleUtils.getLanguageCode())
                }
            } else {
                if(cointag=="NEO")RetrofitClient.service.unbindNeoDeviceAddress(body,LocaleUtils.getLanguageCode()) else{
                    RetrofitClient.service.unbindOntDeviceAddress(body,LocaleUtils.getLanguageCode())
                }
            }
            // The empty block means a successful response needs no handling here beyond what
            // executeResponse does itself.
            executeResponse(resp, {

            })
        }
    }
    /**
     * wif is decoded as a Base58 dumped key under BtcUtils.params. A WIF for other network
     * parameters fails to decode and throws before any request.
     */
    suspend fun bindBtcAddress(publicKeys: String, wif: String?, isBind: Boolean): O3Result<Any> {
        // credential only supplies the public key hex. The proof is signed separately by
        // Crypto.sign from the same wif.
        val credential = org.bitcoinj.core.ECKey.fromPrivate(DumpedPrivateKey.fromBase58(BtcUtils.params,wif).key.privKey)

        val deviceToken = AppPreferences.getString("deviceToken")
        val lastParam = (System.currentTimeMillis() / 1000).toString()

        val msg = "$publicKeys-${lastParam}-$deviceToken"
        // addr_type is 2 when the address starts with the character '1', and 3 otherwise.
        val map = mapOf(
            "channel" to "fcm",
            "device_token" to deviceToken,
            "msg" to msg,
            "owner_proof" to Crypto.sign(msg,wif),
            "pub_key" to credential.publicKeyAsHex,
            "addr_type" to (if(publicKeys.startsWith("1")) 2 else 3)
        )

        val gson = Gson()
        val strEntity = gson.toJson(map)
        val body = strEntity.toRequestBody("application/json".toMediaType())

        return safeApiCall {
            val resp = if (isBind) {
                    RetrofitClient.service.bindBtcDeviceAddress(body,LocaleUtils.getLanguageCode())
            } else {
                    RetrofitClient.service.unbindBtcDeviceAddress(body,LocaleUtils.getLanguageCode())
            }
            executeResponse(resp, {

            })
        }
    }

    /**
     * Signs with SR25519 using the wallet's decrypted private key, its stored keypair nonce, and
     * the public key decoded from its address. The address itself is the key part of msg.
     */
    suspend fun bindDotAddress(wallet: DotWallet, isBind: Boolean): O3Result<Any> {
        val deviceToken = AppPreferences.getString("deviceToken")
        val publicKeys = wallet.address

        // pub_key is sent as the hex of these decoded address bytes, so the address must decode
        // through DotUtils.addressCodec.
        val publicKey = DotUtils.addressCodec.decode(wallet.address)
        val privateKey= org.bouncycastle.util.encoders.Hex.decode(DotUtils.decryptPrivateKey(wallet))
        val nonces= org.bouncycastle.util.encoders.Hex.decode(wallet.keypairNonce)

        val seed = jp.co.soramitsu.fearless_utils.encrypt.model.Keypair(
            privateKey,
            publicKey,
            nonces
        )
        val lastParam = (System.currentTimeMillis() / 1000).toString()

        val msg = "$publicKeys-${lastParam}-$deviceToken"

        // The signed bytes are Hex.fromString(msg) decoded back from hex. That output must be
        // valid even-length hex, or decode throws.
        val signature = Signer.sign(
            EncryptionType.SR25519,
            org.bouncycastle.util.encoders.Hex.decode(Hex.fromString(msg)),
            seed
        )

        val map = mapOf(
            "channel" to "fcm",
            "device_token" to deviceToken,
            "msg" to msg,
            "owner_proof" to ByteUtils.toHexString(signature.signature),
            "pub_key" to org.bouncycastle.util.encoders.Hex.toHexString(publicKey)
        )

        val gson = Gson()
        val strEntity = gson.toJson(map)
        val body = strEntity.toRequestBody("application/json".toMediaType())

        return safeApiCall {
            val resp = if (isBind) {
                RetrofitClient.service.bindDotDeviceAddress(body,LocaleUtils.getLanguageCode())
            } else {
                RetrofitClient.service.unbindDotDeviceAddress(body,LocaleUtils.getLanguageCode())
            }
            executeResponse(resp, {

            })
        }
    }

    /**
     * privateKey must be plain hex digits. A null or prefixed value makes BigInteger throw before
     * anything is signed or sent.
     */
    suspend fun bindEthAddress(publicKeys: String?, privateKey: String?, isBind: Boolean, chainType:String): O3Result<Any> {
        val ecKeyPair = ECKeyPair.create(BigInteger(privateKey, 16))
        val deviceToken = AppPreferences.getString("deviceToken")
        // The message starts with the checksummed form of publicKeys, so its letter case may
        // differ from the input address.
        val publicKey = Keys.toChecksumAddress(publicKeys)

        val msg = publicKey+ "-" + (System.currentTimeMillis() / 1000) + "-" + deviceToken
        val signature : Sign.SignatureData

        // A signing failure returns Error with code -1 and makes no network call.
        try {
            signature = Sign.signMessage(msg.toByteArray(), ecKeyPair)
        } catch (e: java.lang.Exception) {
            return O3Result.Error(Exception(),-1)
        }
        // web3j's v is 27 or 28, and subtracting 27 gives the 0/1 recovery id. For example, v byte
        // 0x1c is 28, which becomes 1 and then "01".
        val v = ByteUtils.toHexString(
            byteArrayOf(
                BigInteger(
                    ByteUtils.toHexString(
                        signature.v
                    ), 16
                ).subtract(BigInteger("27")).toByte()
            )
        )

        // owner_proof is r hex + s hex + v hex: 32 + 32 + 1 bytes, which is 130 hex characters.
        val map = mapOf(
            "channel" to "fcm",
            "device_token" to deviceToken,
            "msg" to msg,
            "owner_proof" to (ByteUtils.toHexString(signature.r)+ByteUtils.toHexString(signature.s)+v),
            "pub_key" to Numeric.toHexStringNoPrefixZeroPadded(
                ecKeyPair.publicKey,
                128
            )
        )

        val gson = Gson()
        val strEntity = gson.toJson(map)
        val body = strEntity.toRequestBody("application/json".toMediaType())

        return safeApiCall {
            val resp = if (isBind) {
                // chainType goes into the request in lower case, so "BSC" and "bsc" hit the same
                // endpoint.
                RetrofitClient.service.bindChainDeviceAddress(chainType.lowercase(),body,LocaleUtils.getLanguageCode())
            } else {
                RetrofitClient.service.unbindChainDeviceAddress(chainType.lowercase(),body,LocaleUtils.getLanguageCode())
            }
            executeResponse(resp, {

            })
        }
    }

    /**
     * There is no force option, so the network is used only when the cache entry is missing or
     * fails to parse. A network result is then passed on with a 600-second lifetime.
     */
    suspend fun getCurrencies(): O3Result<ArrayList<RateKey>> {
        val cacheKey = "currencies"
        val gson = Gson()
        val cacheData = CacheStore.getInstance(BaseApplication.CONTEXT).getString(cacheKey)
        val type = object : TypeToken<ArrayList<RateKey>>() {

        }.type

        val cachedValue: ArrayList<RateKey>? = try {
            // Gson returns null for a null string, so a missing entry and a parse exception both
            // end as null here.
            gson.fromJson<ArrayList<RateKey>>(cacheData, type)
        } catch (throwable: Throwable) {
            null
        }
        // The Error value is only a marker that the cache missed; the network result replaces it
        // completely.
        var result: O3Result<ArrayList<RateKey>> = if (cachedValue != null) {
            O3Result.Success(cachedValue)
        } else {
            O3Result.Error(IOException("-1"), -1)
        }
        if (result is O3Result.Success) return result
        result = safeApiCall {
            val resp = RetrofitClient.service.getCurrencies()
            executeResponse(resp, ArrayList<RateKey>(), cacheKey, 600)
        }
        return result
    }

    /**
     * The message, keys and signature depend on walletType, and chosenAddress is the key text in
     * msg. Every branch except BTC also sends a "chain" field.
     */
    suspend fun updateDevice(): O3Result<Any> {
        val wallet = AppPreferences.chosenAddress
        val deviceToken = AppPreferences.getString("deviceToken")
        val timeStamp = System.currentTimeMillis()
        val msg = "$wallet-${timeStamp / 1000}-$deviceToken"
        val walletType = AppPreferences.walletType

        val map = if(walletType == ChainEnum.BTC.name){
            val btcWallet = O3Database.getInstance(BaseApplication.CONTEXT)?.btcWalletDao?.getCurrentWallet()
            // A current BTC wallet must exist; otherwise the !! throws before any request.
            val wif = BtcUtils.decryptWifKey(btcWallet!!)
            val credential = org.bitcoinj.core.ECKey.fromPrivate(DumpedPrivateKey.fromBase58(BtcUtils.params,wif).key.privKey)
            mapOf(
                "channel" to "fcm",
                "device_token" to deviceToken,
                "msg" to msg,
                "owner_proof" to Crypto.sign(msg,wif),
                "pub_key" to credential.publicKeyAsHex,
                "addr_type" to if(wallet.contains("1")) 2 else 3
            )
        }else if (walletType == ChainEnum.ETH.name || walletType == ChainEnum.BSC.name || walletType == ChainEnum.HECO.name)
        {
            val publicKey = Keys.toChecksumAddress(wallet)

            // This branch builds its own msg from the checksummed address and a fresh timestamp,
            // shadowing the outer msg.
            val msg = publicKey + "-" + (System.currentTimeMillis() / 1000) + "-" + deviceToken
            // The key comes from WalletsUtils.getPrivateKey() rather than from the database, with
            // the same 0/1 v conversion as bindEthAddress.
            val ecKeyPair = ECKeyPair.create(BigInteger(WalletsUtils.getPrivateKey(), 16))
            val signature = Sign.signMessage(msg.toByteArray(), ecKeyPair)
            val v = ByteUtils.toHexString(
                byteArrayOf(
                    BigInteger(
                        ByteUtils.toHexString(
                            signature.v
                        ), 16
                    ).subtract(BigInteger("27")).toByte()
                )
            )

            mapOf(
                "channel" to "fcm",
                "chain" to walletType.lowercase(),
                "device_token" to deviceToken,
                "msg" to msg,
                "owner_proof" to (ByteUtils.toHexString(signature.r) + ByteUtils.toHexString(signature.s) + v),
                "pub_key" to Numeric.toHexStringNoPrefixZeroPadded(
                    ecKeyPair.publicKey,
                    128
                )
            )
        }else if(walletType == ChainEnum.DOT.name){

            val publicKey = DotUtils.addressCodec.decode(wallet)
            val dotWallet = O3Database.getInstance(BaseApplication.CONTEXT)?.dotWalletDao?.getCurrentWallet()
            // A current DOT wallet must exist; otherwise the !! throws.
            val privateKey= org.bouncycastle.util.encoders.Hex.decode(DotUtils.decryptPrivateKey(dotWallet!!))
            val nonces= org.bouncycastle.util.encoders.Hex.decode(dotWallet.keypairNonce)

            val seed = jp.co.soramitsu.fearless_utils.encrypt.model.Keypair(
                privateKey,
                publicKey,
                nonces
            )

            val signature = Signer.sign(
                EncryptionType.SR25519,
                org.bouncycastle.util.encoders.Hex.decode(Hex.fromString(msg)),
                seed
            )

            mapOf(
                "channel" to "fcm",
                "chain" to "dot" ,
                "device_token" to deviceToken,
                "msg" to msg,
                "owner_proof" to ByteUtils.toHexString(signature.signature),
                "pub_key" to org.bouncycastle.util.encoders.Hex.toHexString(publicKey)
            )
        }else if (walletType == ChainEnum.NEO.name || walletType == ChainEnum.ONT.name){
            // NEO and ONT wallets both read the transactionDao wallet and report chain "neo2". A
            // missing wallet passes a null wif to wif2Priv.
            val neoWallet = O3Database.getInstance(BaseApplication.CONTEXT)?.transactionDao?.getCurrentWallet()

            val privateKey= Neo2wallet.wif2Priv(neoWallet?.wif)
            val pubKey=Neo2wallet.priv2Pub(privateKey)
            val ownerProof=  Neo2wallet.signature(Hex.fromString(msg),privateKey)

            mapOf(
                "channel" to "fcm",
                "chain" to "neo2",
                "device_token" to deviceToken,
                "msg" to msg,
                "owner_proof" to ownerProof,
                "pub_key" to pubKey
            )
        }
        else
        {
            // For any other wallet type the body is just "{}", and updateDevice is still called.
            mapOf<String,String>()
        }


        val gson = Gson()
        val strEntity = gson.toJson(map)
        val body = strEntity.toRequestBody("application/json".toMediaType())

        return safeApiCall {
            val resp = RetrofitClient.service.updateDevice(body,LocaleUtils.getLanguageCode())
            executeResponse(resp, {

            })
        }
    }


    /**
     * Cache keys are per language. Without forceRefresh, a parsable cache entry is returned with
     * no network call. With forceRefresh, the cached value is still kept as the fallback result.
     */
    suspend fun getDiscoverAppData(forceRefresh: Boolean): O3Result<DiscoverAppData> {
        val type = object : TypeToken<DiscoverAppData>() {}.type
        val cacheKey = "discover_appdata_${LocaleUtils.getLanguageCode()}"
        val gson = Gson()
        val cacheData = CacheStore.getInstance(BaseApplication.CONTEXT).getString(cacheKey)
        val cachedValue: DiscoverAppData? = try {
            gson.fromJson<DiscoverAppData>(cacheData, type)
        } catch (throwable: Throwable) {
            null
        }
        // This is the value returned whenever the network path does not produce a Success,
        // including when it throws.
        var result: O3Result<DiscoverAppData> = if (cachedValue != null) {
            O3Result.Success(cachedValue)
        } else {
            O3Result.Error(IOException("-1"), -1)
        }
        // Reads and parses the same key again for the early return. The outcome matches the first
        // read, since the entry has not changed in between.
        if (!forceRefresh) {
            val cachedDataType =
                object : TypeToken<DiscoverAppData>() {}.type
            val cachedGson = Gson()
            val cachedString = CacheStore.getInstance(BaseApplication.CONTEXT).getString(cacheKey)
            val cachedData: DiscoverAppData? = try {
                cachedGson.fromJson<DiscoverAppData>(cachedString, cachedDataType)
            } catch (throwable: Throwable) {
                null
            }
            val cachedResult: O3Result<DiscoverAppData> = if (cachedData != null) {
                O3Result.Success(cachedData)
            } else {
                O3Result.Error(IOException("-1"), -1)
            }
            if (cachedResult is O3Result.Success) return cachedResult
        }
        // On failure or a non-success response the cached result is returned
        kotlin.runCatching {
            val resp = RetrofitClient.service.getDiscoverApps()
            executeResponse(
                resp,
                DiscoverAppData(),
                cacheKey,
                60 * 60 * 24 * 30
            )
        }.onSuccess {
            if (it is O3Result.Success) result = it
        }
        return result
    }

    // Discover App part
    suspend fun getBanners(cacheKey: String): O3Result<ArrayList<Banner>> {
        // There is no cache read here; the caller supplies the key, and the response is passed on
        // with a 300-second lifetime.
        return safeApiCall {
            val resp = RetrofitClient.service.getBanners()
            executeResponse(resp, ArrayList<Banner>(), cacheKey, 300)
        }
    }

    suspend fun getRecommendApps(cacheKey: String): O3Result<ArrayList<AppItem>> {
        // Same pattern as getBanners: always a network call, with the caller's key and 300
        // seconds.
        return safeApiCall {
            val resp = RetrofitClient.service.getRecommendedApps()
            executeResponse(resp, ArrayList<AppItem>(), cacheKey, 300)
        }
    }

    suspend fun getAppTypes(cacheKey: String): O3Result<ArrayList<AppType>> {
        // Always goes to the network; the cache key and 300-second lifetime come only from the
        // caller.
        return safeApiCall {
            val resp = RetrofitClient.service.getAppTypes()
            executeResponse(resp, ArrayList<AppType>(), cacheKey, 300)
        }
    }

    suspend fun getApps(typeId: Int, cacheKey: String): O3Result<ArrayList<AppItem>> {
        // typeId selects the app list. The caller should make cacheKey differ per typeId, or lists
        // for different types share one entry.
        return safeApiCall {
            val resp = RetrofitClient.service.getAppInfoByType(typeId)
            executeResponse(resp, ArrayList<AppItem>(), cacheKey, 300)
        }
    }

    suspend fun getAppHot(forceRefresh: Boolean): O3Result<ArrayList<AppItem>> {
        // The language is read once and used for both the cache key and the request, so they stay
        // consistent.
        val language = LocaleUtils.getLanguageCode()
        val cacheKey = "apps_search_hot_$language"
        // forceRefresh skips the cache read entirely, and any cache miss or parse failure falls
        // through to the network.
        if (!forceRefresh) {
            val gson = Gson()
            val cacheData = CacheStore.getInstance(BaseApplication.CONTEXT).getString(cacheKey)
            val cachedDataType =
                object : TypeToken<ArrayList<AppItem>>() {}.type
            val cachedValue: ArrayList<AppItem>? = try {
                gson.fromJson<ArrayList<AppItem>>(cacheData, cachedDataType)
            } catch (throwable: Throwable) {
                null
            }
            val result: O3Result<ArrayList<AppItem>> = if (cachedValue != null) {
                O3Result.Success(cachedValue)
            } else {
                O3Result.Error(IOException("-1"), -1)
            }
            if (result is O3Result.Success) return result
        }
        return safeApiCall {
            val resp = RetrofitClient.service.getHotApps(language = language)
            // 5 * 60 = 300 seconds, the same lifetime used for the other discover lists.
            executeResponse(resp, ArrayList<AppItem>(), cacheKey, 5 * 60)
        }
    }

    suspend fun getSearchAppResult(
        searchKey: String,
        forceRefresh: Boolean
    ): O3Result<ArrayList<AppItem>> {
        // The key joins the search text and the language, so "swap" in "en" becomes
        // "apps_search_result_swap_en". An empty search string still yields a distinct key.
        val cacheKey = "apps_search_result_${searchKey}_${LocaleUtils.getLanguageCode()}"
        if (!forceRefresh) {
            val gson = Gson()
            val cacheData = CacheStore.getInstance(BaseApplication.CONTEXT).getString(cacheKey)
            val cachedDataType =
                object : TypeToken<ArrayList<AppItem>>() {}.type
            val cachedValue: ArrayList<AppItem>? = try {
                gson.fromJson<ArrayList<AppItem>>(cacheData, cachedDataType)
            } catch (throwable: Throwable) {
                null
            }
            val result: O3Result<ArrayList<AppItem>> = if (cachedValue != null) {
                O3Result.Success(cachedValue)
            } else {
                O3Result.Error(IOException("-1"), -1)
            }
            if (result is O3Result.Success) return result
        }
        return safeApiCall {
            // Only the search text is sent. The language matters only for the cache key, so each
            // language caches its own copy of the same response.
            val resp = RetrofitClient.service.searchApps(key = searchKey)
            executeResponse(resp, ArrayList<AppItem>(), cacheKey, 5 * 60)
        }
    }

}
