// Stand-in for fearless-utils' KeypairFactory: sr25519 from a 32-byte mini secret, no derivation junctions.
package jp.co.soramitsu.fearless_utils.encrypt

import jp.co.soramitsu.fearless_utils.encrypt.model.Keypair

class KeypairFactory {
    fun generate(encryptionType: EncryptionType, seed: ByteArray, derivationPath: String): Keypair {
        require(encryptionType == EncryptionType.SR25519 && derivationPath.isEmpty()) { "only sr25519 without derivation" }
        return Sr25519.keypairFromSeed(seed)
    }
}
