// Stand-in for fearless-utils' Bip39: BIP-39 English words through bitcoinj; the seed is substrate's mini secret
// (PBKDF2-SHA512 over the entropy, salt "mnemonic" + password, first 32 bytes).
package jp.co.soramitsu.fearless_utils.bip39

import java.security.SecureRandom
import org.bitcoinj.crypto.MnemonicCode
import org.bouncycastle.crypto.digests.SHA512Digest
import org.bouncycastle.crypto.generators.PKCS5S2ParametersGenerator
import org.bouncycastle.crypto.params.KeyParameter

/**
 * Only the 12-word length exists here; fearless-utils' MnemonicLength also offers longer
 * mnemonics.
 */
enum class MnemonicLength(val byteLength: Int) { TWELVE(16) }

class Bip39 {
    private fun words(mnemonic: String) = mnemonic.trim().split(Regex("\\s+"))

    fun generateMnemonic(length: MnemonicLength): String =
        MnemonicCode.INSTANCE.toMnemonic(ByteArray(length.byteLength).also { SecureRandom().nextBytes(it) }).joinToString(" ")

    fun generateEntropy(mnemonic: String): ByteArray = MnemonicCode.INSTANCE.toEntropy(words(mnemonic))

    fun isValidMnemonic(mnemonic: String) = try {
        MnemonicCode.INSTANCE.check(words(mnemonic)); true
    } catch (e: Exception) {
        false
    }

    fun generateSeed(entropy: ByteArray, passphrase: String?): ByteArray {
        val generator = PKCS5S2ParametersGenerator(SHA512Digest())
        generator.init(entropy, "mnemonic${passphrase.orEmpty()}".toByteArray(), 2048)
        return (generator.generateDerivedParameters(512) as KeyParameter).key.copyOf(32)
    }
}
