/*
 * Builds signed identity data for the chosen wallet and uses it to call the message service for
 * system and transaction messages. Every public method first calls getQueryData, which reads the
 * chosen address and wallet type from AppPreferences, signs a string made of the address, the Unix
 * time in seconds and the device token with that chain's key, and returns the fields as a map.
 * List calls can return a cached list from CacheStore instead, keyed by wallet type. Otherwise the
 * map is sent as query data or, for mark-read calls, as a JSON body through safeApiCall and
 * executeResponse.
 */
package com.o3.o3wallet.api.repository

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.o3.o3wallet.api.BaseRepository
import com.o3.o3wallet.api.RetrofitClient
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.database.DotWallet
import com.o3.o3wallet.models.ChainEnum
import com.o3.o3wallet.models.Msg
import com.o3.o3wallet.models.MsgCount
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.neo.crypto.Crypto
import com.o3.o3wallet.neo.hex.Hex
import com.o3.o3wallet.neo.neo2wallet.Neo2wallet
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.BtcUtils
import com.o3.o3wallet.utils.CacheStore
import com.o3.o3wallet.utils.dot.DotUtils
import jp.co.soramitsu.fearless_utils.encrypt.EncryptionType
import jp.co.soramitsu.fearless_utils.encrypt.Signer
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import org.bitcoinj.core.DumpedPrivateKey
import org.bitcoinj.core.ECKey
import org.bouncycastle.util.encoders.Hex.decode
import org.bouncycastle.util.encoders.Hex.toHexString
import org.web3j.crypto.ECKeyPair
import org.web3j.crypto.Keys
import org.web3j.crypto.Sign
import java.math.BigInteger
import kotlin.text.Charsets

class MessageRepository : BaseRepository() {


    /**
     * Returns the signed identity map for the chosen wallet. It returns an empty map when the
     * wallet type matches no branch or when any step throws. Cancellation is rethrown, so
     * coroutine cancellation still stops the caller. With hasCount true, a "count" of "15" is
     * added; the unread and mark-read calls pass false.
     */
    private suspend fun getQueryData(hasCount: Boolean = true): Map<String, Any> {
        try {

            val address = AppPreferences.chosenAddress
            // the NEO key is loaded before the chain is known
            val neoWif = withContext(Dispatchers.Default) {
                queryWif(address)
            }
            val chain = AppPreferences.walletType
            // NEO and ONT wallets share this branch, both report chain "neo2", and both sign with
            // the key from queryWif.
            if (chain == ChainEnum.NEO.name || chain == ChainEnum.ONT.name) {
                val deviceToken = AppPreferences.getString("deviceToken")
                // The timestamp is in whole seconds, so 1700000000999 ms becomes 1700000000 in the
                // message.
                val msg = "$address-${System.currentTimeMillis() / 1000}-$deviceToken"
                val privateKey = Neo2wallet.wif2Priv(neoWif)
                val publicKey = Neo2wallet.priv2Pub(privateKey)
                // The message is passed through Hex.fromString before Neo2wallet.signature signs
                // it with the private key.
                val sign = Neo2wallet.signature(Hex.fromString(msg), privateKey)
                var data = mapOf(
                    "chain" to "neo2",
                    "device_token" to deviceToken,
                    "msg" to msg,
                    "owner_proof" to sign,
                    "pub_key" to publicKey
                )
                if (hasCount) {
                    data = data.plus("count" to "15")
                }
                return data
            } else if (chain == ChainEnum.ETH.name) {
                val deviceToken = AppPreferences.getString("deviceToken")
                // The ETH, HECO and BSC branches put the checksummed form of the address in the
                // message, while NEO, BTC and DOT use the address as stored.
                val msg =
                    "${Keys.toChecksumAddress(address)}-${System.currentTimeMillis() / 1000}-$deviceToken"
                val wif = withContext(Dispatchers.Default) {
                    queryEthPrivateKey(address)
                }
                // The stored key is read as a base-16 integer to build the web3j key pair.
                val ecKeyPair = ECKeyPair.create(BigInteger(wif, 16))
                val msgByte = msg.toByteArray(Charsets.UTF_8)
                // Sign.signMessage signs the UTF-8 bytes of the message and returns r, s and a v
                // byte.
                val sig = Sign.signMessage(msgByte, ecKeyPair)
                var sigString = toHexString(sig.v)
                // v is read from its hex form and lowered by 27, so a v of 27 becomes "00" and 28
                // becomes "01".
                sigString = toHexString(byteArrayOf(BigInteger(sigString, 16).subtract(BigInteger("27")).toInt().toByte()))
                // owner_proof is the hex of r, then s, then the adjusted v, joined into one
                // string.
                val sign = toHexString(sig.r) + toHexString(sig.s) + sigString
                val publicKey = ecKeyPair.publicKey.toString(16)
                var data = mapOf(
                    "chain" to "eth",
                    "device_token" to deviceToken,
                    "msg" to msg,
                    "owner_proof" to sign,
                    "pub_key" to publicKey
                )
                if (hasCount) {
                    data = data.plus("count" to "15")
                }
                return data
            } else if (chain == ChainEnum.HECO.name) {
                // Same steps as the ETH branch; only the key lookup and the "heco" chain label
                // differ.
                val deviceToken = AppPreferences.getString("deviceToken")
                val msg =
                    "${Keys.toChecksumAddress(address)}-${System.currentTimeMillis() / 1000}-$deviceToken"
                val wif = withContext(Dispatchers.Default) {
                    queryHecoPrivateKey(address)
                }
                val ecKeyPair = ECKeyPair.create(BigInteger(wif, 16))
                val msgByte = msg.toByteArray(Charsets.UTF_8)
                val sig = Sign.signMessage(msgByte, ecKeyPair)
                var sigString = toHexString(sig.v)
                sigString = toHexString(byteArrayOf(BigInteger(sigString, 16).subtract(BigInteger("27")).toInt().toByte()))
                val sign = toHexString(sig.r) + toHexString(sig.s) + sigString
                val publicKey = ecKeyPair.publicKey.toString(16)
                var data = mapOf(
                    "chain" to "heco",
                    "device_token" to deviceToken,
                    "msg" to msg,
                    "owner_proof" to sign,
                    "pub_key" to publicKey
                )
                if (hasCount) {
                    data = data.plus("count" to "15")
                }
                return data
            } else if (chain == ChainEnum.BSC.name) {
                // Same steps as the ETH branch; only the key lookup and the "bsc" chain label
                // differ.
                val deviceToken = AppPreferences.getString("deviceToken")
                val msg =
                    "${Keys.toChecksumAddress(address)}-${System.currentTimeMillis() / 1000}-$deviceToken"
                val wif = withContext(Dispatchers.Default) {
                    queryBscPrivateKey(address)
                }
                val ecKeyPair = ECKeyPair.create(BigInteger(wif, 16))
                val msgByte = msg.toByteArray(Charsets.UTF_8)
                val sig = Sign.signMessage(msgByte, ecKeyPair)
                var sigString = toHexString(sig.v)
                sigString = toHexString(byteArrayOf(BigInteger(sigString, 16).subtract(BigInteger("27")).toInt().toByte()))
                val sign = toHexString(sig.r) + toHexString(sig.s) + sigString
                val publicKey = ecKeyPair.publicKey.toString(16)
                var data = mapOf(
                    "chain" to "bsc",
                    "device_token" to deviceToken,
                    "msg" to msg,
                    "owner_proof" to sign,
                    "pub_key" to publicKey
                )
                if (hasCount) {
                    data = data.plus("count" to "15")
                }
                return data
            } else if (chain == ChainEnum.BTC.name) {
                val wif = withContext(Dispatchers.Default) {
                    queryBtcWif(address)
                }
                // The BTC key is a base58 WIF read with BtcUtils.params, and its private key
                // yields the public key that is sent as hex.
                val dumpKey = DumpedPrivateKey.fromBase58(BtcUtils.params, wif)
                val publicKey = ECKey.fromPrivate(dumpKey.key.privKey)

                val deviceToken = AppPreferences.getString("deviceToken")
                val msg = "$address-${System.currentTimeMillis() / 1000}-$deviceToken"

                // Crypto.sign receives the raw message and the WIF string, not the bitcoinj key.
                val sign = Crypto.sign(msg, wif)
                val pubKey = publicKey.publicKeyAsHex
                // Addresses starting with "1" get addr_type 2 and all others get 3, so "1A…" maps
                // to 2 while "3…" or "bc1…" map to 3.
                val addrType = if (address.startsWith("1")) 2 else 3
                var data = mapOf(
                    "device_token" to deviceToken,
                    "chain" to "btc",
                    "msg" to msg,
                    "owner_proof" to sign,
                    "pub_key" to pubKey,
                    "addr_type" to addrType
                )
                if (hasCount) {
                    data = data.plus("count" to "15")
                }
                return data
            } else if (chain == ChainEnum.DOT.name) {
                val dotWallet = withContext(Dispatchers.Default) {
                    queryDotWallet(address)
                }
                // dotWallet!! throws if no wallet is returned for the address, and the catch below
                // then turns that into an empty map.
                val addressBytes = DotUtils.addressCodec.decode(dotWallet!!.address)
                val privateKeyBytes = decode(DotUtils.decryptPrivateKey(dotWallet!!))
                val publicKeyBytes = decode(dotWallet!!.keypairNonce)
                // The fearless_utils Keypair is built from the decrypted private key, the decoded
                // address bytes and the bytes decoded from keypairNonce, in that order.
                val keyPair = jp.co.soramitsu.fearless_utils.encrypt.model.Keypair(privateKeyBytes, addressBytes, publicKeyBytes)
                val deviceToken = AppPreferences.getString("deviceToken")
                val message = "$address-${System.currentTimeMillis() / 1000}-$deviceToken"
                // The message goes through Hex.fromString, is hex-decoded back to bytes and is
                // signed with SR25519. The signature and the key pair's public key are sent as
                // hex.
                val encryptMsg = Signer.sign(EncryptionType.SR25519, decode(Hex.fromString(message)), keyPair)
                var data = mapOf(
                    "device_token" to deviceToken,
                    "chain" to "dot",
                    "msg" to message,
                    "owner_proof" to toHexString(encryptMsg.signature),
                    "pub_key" to toHexString(keyPair.publicKey)
                )
                if (hasCount) {
                    data = data.plus("count" to "15")
                }
                return data
            } else {
                // Wallet types outside these branches get an empty map, which the callers below
                // still send.
                return emptyMap()
            }
        } catch (t: Throwable) {
            if (t is CancellationException) throw t
            return emptyMap()
        }
    }

    /**
     * system message
     */
    suspend fun getMessageSystemUnread() = safeApiCall {
        // Fetches the unread count for system messages. The query carries no count field, and
        // MsgCount() is passed to executeResponse along with the response.
        executeResponse(
            RetrofitClient.service.getUnreadSystemMessages(getQueryData(false)),
            MsgCount()
        )
    }

    /**
     * Returns system messages for the chosen wallet type. On a first page without reset, it
     * returns the list cached under "<type>_system_message_list" when that cache parses; otherwise
     * it makes a fresh signed query. For example, an ETH wallet uses the key
     * "eth_system_message_list".
     */
    suspend fun getMessageSystemList(reset: Boolean = false, offset: Long = 0): O3Result<ArrayList<Msg>> {
        val chain = AppPreferences.walletType.lowercase()
        val cacheKey = "${chain}_system_message_list"
        if (!reset && offset == 0L) {
            val cacheData = CacheStore.getInstance(BaseApplication.CONTEXT).getString(cacheKey)
            // A missing or malformed cache falls through to the network call instead of failing.
            val cache = try {
                val type = object : TypeToken<ArrayList<Msg>>() {}.type
                Gson().fromJson<ArrayList<Msg>>(cacheData, type)
            } catch (t: Throwable) {
                null
            }
            cache?.let {
                return O3Result.Success(it)
            }
        }
        // The query is signed again for each request because its message contains the current
        // time.
        var data = getQueryData()
        if (offset > 0) {
            // offset becomes a max_id one below it, so offset 120 sends max_id "119"; offset 0
            // sends no max_id.
            data = data.plus("max_id" to "${offset - 1}")
        }
        return safeApiCall {
            // fetchSystemMessages receives the cache key along with the query.
            fetchSystemMessages(data, cacheKey)
        }
    }

    /**
     * transaction message
     */
    suspend fun getMessageTransactionList(reset: Boolean = false, offset: Long = 0): O3Result<ArrayList<Msg>> {
        // Same flow as getMessageSystemList, but with the "_transaction_message_list" cache key
        // and fetchTransactionMessages.
        val chain = AppPreferences.walletType.lowercase()
        val cacheKey = "${chain}_transaction_message_list"
        if (!reset && offset == 0L) {
            val cacheData = CacheStore.getInstance(BaseApplication.CONTEXT).getString(cacheKey)
            val cache = try {
                val type = object : TypeToken<ArrayList<Msg>>() {}.type
                Gson().fromJson<ArrayList<Msg>>(cacheData, type)
            } catch (t: Throwable) {
                null
            }
            cache?.let {
                return O3Result.Success(it)
            }
        }
        var data = getQueryData()
        if (offset > 0) {
            data = data.plus("max_id" to "${offset - 1}")
        }
        return safeApiCall {
            fetchTransactionMessages(data, cacheKey)
        }
    }

    /**
     * Fetches the unread count for transaction messages, built the same way as
     * getMessageSystemUnread.
     */
    suspend fun getMessageTransactionUnread() = safeApiCall {
        executeResponse(
            RetrofitClient.service.getUnreadTransactionMessages(getQueryData(false)),
            MsgCount()
        )
    }

    /**
     * mark message read
     */
    suspend fun readSystemMessage(msgID: Long? = null): O3Result<Any> {
        // The signed map, without count, is serialised with Gson and sent as a JSON request body.
        // An empty map gives a body of "{}".
        val data = getQueryData(false)
        val dataJson = Gson().toJson(data)
        val body =
            dataJson.toRequestBody("application/json".toMediaTypeOrNull())
        // With no msgID the call goes to putSystemMessages; with an ID it goes to
        // updateSystemMessage for that message. The empty lambda is passed to executeResponse as
        // its second argument.
        return if (msgID == null) {
            safeApiCall { executeResponse(RetrofitClient.service.putSystemMessages(body), {}) }
        } else {
            safeApiCall { executeResponse(RetrofitClient.service.updateSystemMessage(msgID, body), {}) }
        }
    }

    /**
     * Mirrors readSystemMessage for transaction messages, using updateTransactionMessages without
     * an ID and updateTransactionMessage with one.
     */
    suspend fun readTransactionMessage(msgID: Long? = null): O3Result<Any> {
        val data = getQueryData(false)
        val dataJson = Gson().toJson(data)
        val body =
            dataJson.toRequestBody("application/json".toMediaTypeOrNull())
        return if (msgID == null) {
            safeApiCall { executeResponse(RetrofitClient.service.updateTransactionMessages(body), {}) }
        } else {
            safeApiCall { executeResponse(RetrofitClient.service.updateTransactionMessage(msgID, body), {}) }
        }
    }
}
