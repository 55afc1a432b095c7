/*
 * Writes a byte array's bytes into a SCALE writer exactly as they are, adding no length prefix.
 */
package com.o3.o3wallet.utils.dot.codec

import io.emeraldpay.polkaj.scale.ScaleCodecWriter
import jp.co.soramitsu.fearless_utils.scale.dataType.DataType

object ByteArrayEncoder: DataType<ByteArray>() {
    override fun write(writer: ScaleCodecWriter, value: ByteArray) {
        writer.directWrite(value, 0, value.size)
    }
}
