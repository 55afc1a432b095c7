// Stand-in for fearless-utils' EncryptionType: the called values, with their MultiSignature index.
package jp.co.soramitsu.fearless_utils.encrypt

enum class EncryptionType(val rawName: String, val signatureVersion: Int) {
    SR25519("sr25519", 1),
    ECDSA("ecdsa", 2)
}
