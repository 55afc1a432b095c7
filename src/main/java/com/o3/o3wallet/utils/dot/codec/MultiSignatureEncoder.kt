/*
 * Writes a MultiSignature as its crypto type byte followed by the signature at a fixed length: 65
 * bytes for ECDSA and 64 for every other type.
 */
package com.o3.o3wallet.utils.dot.codec

import io.emeraldpay.polkaj.scale.ScaleCodecWriter
import jp.co.soramitsu.fearless_utils.scale.dataType.DataType
import jp.co.soramitsu.fearless_utils.scale.dataType.byteArraySized
import jp.co.soramitsu.fearless_utils.scale.dataType.uint8
import jp.co.soramitsu.fearless_utils.encrypt.EncryptionType

object MultiSignatureEncoder: DataType<MultiSignature>() {

    private fun signatureLength(cryptoType: UByte): Int {
        return when(cryptoType.toInt()) {
            EncryptionType.ECDSA.signatureVersion -> 65
            else -> 64
        }
    }

    override fun write(writer: ScaleCodecWriter, value: MultiSignature) {
        uint8.write(writer, value.cryptoType)
        // A new sized coder is built on each call, since the length depends on each signature's
        // type.
        byteArraySized(signatureLength(value.cryptoType)).write(writer, value.signature)
    }
}
