// Stand-in for fearless-utils' Keypair and ImportAccountData: sr25519 secret key in ed25519 form, public key, nonce.
package jp.co.soramitsu.fearless_utils.encrypt.model

class Keypair(val privateKey: ByteArray, val publicKey: ByteArray, val nonce: ByteArray)

class ImportAccountData(val keypair: Keypair)
