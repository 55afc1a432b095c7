// Stand-in for fearless-utils' SS58 address codec: Base58(prefix, account id, first 2 bytes of blake2b-512("SS58PRE" + both)).
package jp.co.soramitsu.fearless_utils.ss58

import org.bitcoinj.core.Base58
import org.bouncycastle.crypto.digests.Blake2bDigest

object SS58Encoder {
    private fun checksum(payload: ByteArray): ByteArray {
        val digest = Blake2bDigest(512)
        val data = "SS58PRE".toByteArray() + payload
        digest.update(data, 0, data.size)
        return ByteArray(64).also { digest.doFinal(it, 0) }.copyOf(2)
    }

    fun encode(publicKey: ByteArray, addressByte: Byte): String {
        val payload = byteArrayOf(addressByte) + publicKey
        return Base58.encode(payload + checksum(payload))
    }

    fun decode(address: String): ByteArray {
        val data = Base58.decode(address)
        val payload = data.copyOf(data.size - 2)
        require(checksum(payload).contentEquals(data.copyOfRange(payload.size, data.size))) { "Invalid checksum" }
        return payload.copyOfRange(1, payload.size)
    }
}
