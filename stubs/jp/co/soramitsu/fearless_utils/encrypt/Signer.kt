// Stand-in for fearless-utils' Signer and SignatureWrapper: sr25519 signatures (schnorrkel, context "substrate").
package jp.co.soramitsu.fearless_utils.encrypt

import jp.co.soramitsu.fearless_utils.encrypt.model.Keypair

class SignatureWrapper(val signature: ByteArray)

object Signer {
    fun sign(encryptionType: EncryptionType, message: ByteArray, keypair: Keypair): SignatureWrapper {
        require(encryptionType == EncryptionType.SR25519) { "only sr25519" }
        return SignatureWrapper(Sr25519.sign(message, keypair))
    }
}
