// Stand-in for fearless-utils' SCALE data types (jp.co.soramitsu.fearless_utils.scale.dataType): the writers called.
package jp.co.soramitsu.fearless_utils.scale.dataType

import io.emeraldpay.polkaj.scale.ScaleCodecWriter
import java.math.BigInteger
import jp.co.soramitsu.fearless_utils.scale.EncodableStruct
import jp.co.soramitsu.fearless_utils.scale.Schema

/**
 * Write only; fearless-utils' DataType also reads values back.
 */
abstract class DataType<T> {
    abstract fun write(writer: ScaleCodecWriter, value: T)
}

private fun ScaleCodecWriter.writeLE(value: BigInteger, size: Int) = repeat(size) { directWrite(value.shiftRight(8 * it).toInt() and 0xff) }

object byte : DataType<Byte>() {
    override fun write(writer: ScaleCodecWriter, value: Byte) = writer.writeByte(value)
}

object uint8 : DataType<UByte>() {
    override fun write(writer: ScaleCodecWriter, value: UByte) = writer.writeByte(value.toInt())
}

object uint32 : DataType<UInt>() {
    override fun write(writer: ScaleCodecWriter, value: UInt) = writer.writeLE(BigInteger.valueOf(value.toLong()), 4)
}

object compactInt : DataType<BigInteger>() {
    override fun write(writer: ScaleCodecWriter, value: BigInteger) {
        val bits = value.bitLength()
        val mode = when { bits <= 6 -> 0; bits <= 14 -> 1; bits <= 30 -> 2; else -> 3 }
        if (mode < 3) {
            writer.writeLE(value.shiftLeft(2).or(BigInteger.valueOf(mode.toLong())), 1 shl mode)
        } else {
            val size = (bits + 7) / 8
            writer.directWrite(((size - 4) shl 2) or 3)
            writer.writeLE(value, size)
        }
    }
}

object byteArray : DataType<ByteArray>() {
    override fun write(writer: ScaleCodecWriter, value: ByteArray) {
        compactInt.write(writer, BigInteger.valueOf(value.size.toLong()))
        writer.directWrite(value, 0, value.size)
    }
}

class byteArraySized(private val length: Int) : DataType<ByteArray>() {
    override fun write(writer: ScaleCodecWriter, value: ByteArray) = writer.directWrite(value, 0, length)
}

class pair<A, B>(private val first: DataType<A>, private val second: DataType<B>) : DataType<Pair<A, B>>() {
    override fun write(writer: ScaleCodecWriter, value: Pair<A, B>) {
        first.write(writer, value.first)
        second.write(writer, value.second)
    }
}

class scalable<S : Schema<S>>(private val schema: S) : DataType<EncodableStruct<S>>() {
    override fun write(writer: ScaleCodecWriter, value: EncodableStruct<S>) = value.write(writer)
}
