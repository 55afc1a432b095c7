package com.o3.o3wallet.utils.dot.codec

import io.emeraldpay.polkaj.scale.ScaleCodecWriter
import jp.co.soramitsu.fearless_utils.scale.dataType.DataType

import kotlin.math.max
import kotlin.math.min

object EraCoder: DataType<Era>() {
    override fun write(writer: ScaleCodecWriter, value: Era) {
        when (value) {
            is Era.Immortal -> writer.writeByte(0)
            is Era.Mortal -> {
                // Period is written before phase; swapping them changes the encoding.
                writer.writeByte(value.period)
                writer.writeByte(value.phase)
            }
        }
    }

    // Low 4 bits hold the period exponent, the bits above hold the quantized phase
    fun encodeEra(period: Long, currentBlock: Long): ByteArray {
        // Example: period 64, block 1000 gives factor 1, phase 40 and exponent 5. That encodes
        // to 645 = 0x0285, bytes [0x02, 0x85], high byte first. Only the low 16 bits are kept.
        val quantizeFactor = max(1L, period shr 12)
        val quantizedPhase = (currentBlock % period) / quantizeFactor
        val encoded = min(15, max(1, period.countTrailingZeroBits() - 1)) + (quantizedPhase shl 4)
        return byteArrayOf(
            ((encoded shr 8) and 0xFF).toByte(),
            ((encoded and 0xFF)).toByte()
        )
    }
}
