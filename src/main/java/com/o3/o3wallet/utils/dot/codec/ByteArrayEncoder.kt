package com.o3.o3wallet.utils.dot.codec

import io.emeraldpay.polkaj.scale.ScaleCodecWriter
import jp.co.soramitsu.fearless_utils.c.f.a

object ByteArrayEncoder: a<ByteArray>() {
    override fun a(writer: ScaleCodecWriter, value: ByteArray) {
        // Passes the full range, offset 0 to size; an empty array passes length 0.
        writer.b(value, 0, value.size)
    }
}
