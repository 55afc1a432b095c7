// Stand-in for fearless-utils' JsonSeedEncoder: the polkadot-js keystore JSON (version 3), its "pkcs8" sr25519
// secret sealed with xsalsa20-poly1305 under a scrypt key.
package jp.co.soramitsu.fearless_utils.encrypt.json

import com.google.gson.Gson
import java.util.Random
import jp.co.soramitsu.fearless_utils.encrypt.EncryptionType
import jp.co.soramitsu.fearless_utils.encrypt.model.Keypair
import jp.co.soramitsu.fearless_utils.ss58.SS58Encoder
import org.bouncycastle.crypto.engines.XSalsa20Engine
import org.bouncycastle.crypto.generators.SCrypt
import org.bouncycastle.crypto.macs.Poly1305
import org.bouncycastle.crypto.params.KeyParameter
import org.bouncycastle.crypto.params.ParametersWithIV
import org.bouncycastle.util.Arrays
import org.bouncycastle.util.encoders.Base64

internal val PKCS8_HEADER = byteArrayOf(48, 83, 2, 1, 1, 48, 5, 6, 3, 43, 101, 112, 4, 34, 4, 32)
internal val PKCS8_DIVIDER = byteArrayOf(-95, 35, 3, 33, 0)

internal fun le32(value: Int) = ByteArray(4) { (value shr (8 * it)).toByte() }

internal fun scryptKey(password: String, salt: ByteArray, n: Int, p: Int, r: Int) =
    SCrypt.generate(password.toByteArray(), salt, n, r, p, 64).copyOf(32)

/** NaCl secretbox: seals to tag + cipher text, or opens (null when the tag fails). */
internal fun secretBox(key: ByteArray, nonce: ByteArray, data: ByteArray, seal: Boolean): ByteArray? {
    val salsa = XSalsa20Engine().apply { init(true, ParametersWithIV(KeyParameter(key), nonce)) }
    val macKey = ByteArray(32).also { salsa.processBytes(it, 0, 32, it, 0) }
    val input = if (seal) data else data.copyOfRange(16, data.size)
    val output = ByteArray(input.size).also { salsa.processBytes(input, 0, input.size, it, 0) }
    val cipher = if (seal) output else input
    val tag = ByteArray(16).also { Poly1305().run { init(KeyParameter(macKey)); update(cipher, 0, cipher.size); doFinal(it, 0) } }
    return if (seal) tag + output else output.takeIf { Arrays.constantTimeAreEqual(tag, data.copyOf(16)) }
}

class JsonSeedEncoder(private val gson: Gson, private val random: Random) {
    /**
     * The seed argument is ignored, and the pkcs8 body always takes the sr25519 layout;
     * fearless-utils stores the seed there for ed25519 and ecdsa keys.
     */
    fun generate(keypair: Keypair, seed: ByteArray?, password: String, name: String, encryptionType: EncryptionType, genesisHash: String, addressByte: Byte): String {
        val salt = ByteArray(32).also { random.nextBytes(it) }
        val nonce = ByteArray(24).also { random.nextBytes(it) }
        val pkcs8 = PKCS8_HEADER + keypair.privateKey + keypair.nonce + PKCS8_DIVIDER + keypair.publicKey
        val sealed = secretBox(scryptKey(password, salt, 32768, 1, 8), nonce, pkcs8, true)!!
        return gson.toJson(mapOf(
            "address" to SS58Encoder.encode(keypair.publicKey, addressByte),
            "encoded" to Base64.toBase64String(salt + le32(32768) + le32(1) + le32(8) + nonce + sealed),
            "encoding" to mapOf("content" to listOf("pkcs8", encryptionType.rawName), "type" to listOf("scrypt", "xsalsa20-poly1305"), "version" to "3"),
            "meta" to mapOf("genesisHash" to genesisHash, "name" to name, "whenCreated" to System.currentTimeMillis())
        ))
    }
}
