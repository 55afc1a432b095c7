// Stand-in for fearless-utils' JsonSeedDecoder and JsonSeedDecodingException: opens a polkadot-js sr25519 keystore
// JSON (version 3: scrypt + xsalsa20-poly1305 over "pkcs8").
package jp.co.soramitsu.fearless_utils.encrypt.json

import com.google.gson.Gson
import com.google.gson.JsonObject
import java.nio.ByteBuffer
import java.nio.ByteOrder
import jp.co.soramitsu.fearless_utils.encrypt.KeypairFactory
import jp.co.soramitsu.fearless_utils.encrypt.model.ImportAccountData
import jp.co.soramitsu.fearless_utils.encrypt.model.Keypair
import org.bouncycastle.util.encoders.Base64

sealed class JsonSeedDecodingException : Exception() {
    class IncorrectPasswordException : JsonSeedDecodingException()
}

class JsonSeedDecoder(private val gson: Gson, private val keypairFactory: KeypairFactory) {
    fun decode(json: String, password: String): ImportAccountData {
        val root = gson.fromJson(json, JsonObject::class.java)
        val encoding = root.getAsJsonObject("encoding")
        // Only scrypt sr25519 keystores are accepted; fearless-utils also decodes ed25519 and
        // ecdsa ones.
        require(encoding.toString().contains("\"sr25519\"") && encoding.toString().contains("\"scrypt\"")) { "only scrypt sr25519 keystores" }
        val data = Base64.decode(root.get("encoded").asString)
        val params = ByteBuffer.wrap(data, 32, 12).order(ByteOrder.LITTLE_ENDIAN)
        val key = scryptKey(password, data.copyOf(32), params.int, params.int, params.int)
        val pkcs8 = secretBox(key, data.copyOfRange(44, 68), data.copyOfRange(68, data.size), false)
            ?: throw JsonSeedDecodingException.IncorrectPasswordException()
        return ImportAccountData(Keypair(pkcs8.copyOfRange(16, 48), pkcs8.copyOfRange(85, 117), pkcs8.copyOfRange(48, 80)))
    }
}
