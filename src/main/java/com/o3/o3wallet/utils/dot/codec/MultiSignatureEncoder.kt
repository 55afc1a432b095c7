package com.o3.o3wallet.utils.dot.codec

import io.emeraldpay.polkaj.scale.ScaleCodecWriter
import jp.co.soramitsu.fearless_utils.c.f.a
import jp.co.soramitsu.fearless_utils.c.f.e
import jp.co.soramitsu.fearless_utils.c.f.k
import jp.co.soramitsu.fearless_utils.encrypt.EncryptionType

object MultiSignatureEncoder: a<MultiSignature>() {

    /**
     * ECDSA uses 65; every other type uses 64.
     */
    private fun signatureLength(cryptoType: UByte): Int {
        return when(cryptoType.toInt()) {
            EncryptionType.ECDSA.signatureVersion -> 65
            else -> 64
        }
    }

    override fun a(writer: ScaleCodecWriter, value: MultiSignature) {
        // The type byte precedes the signature, and the signature's length is chosen from that
        // same type.
        k.a.b(writer, value.cryptoType)
        e(signatureLength(value.cryptoType)).a(writer, value.signature)
    }
}
