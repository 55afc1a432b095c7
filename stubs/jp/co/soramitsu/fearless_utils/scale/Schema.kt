// Stand-in for fearless-utils' SCALE schema (jp.co.soramitsu.fearless_utils.scale): fields in declaration order, encoding only.
package jp.co.soramitsu.fearless_utils.scale

import io.emeraldpay.polkaj.scale.ScaleCodecWriter
import java.io.ByteArrayOutputStream
import java.math.BigInteger
import jp.co.soramitsu.fearless_utils.scale.dataType.DataType
import jp.co.soramitsu.fearless_utils.scale.dataType.byteArraySized
import jp.co.soramitsu.fearless_utils.scale.dataType.scalable
import kotlin.reflect.KProperty
import org.bouncycastle.util.encoders.Hex
import jp.co.soramitsu.fearless_utils.scale.dataType.compactInt as compactIntType
import jp.co.soramitsu.fearless_utils.scale.dataType.pair as pairType
import jp.co.soramitsu.fearless_utils.scale.dataType.uint32 as uint32Type
import jp.co.soramitsu.fearless_utils.scale.dataType.uint8 as uint8Type

/**
 * Encoding only: unlike fearless-utils' Schema, nothing here reads a struct back from bytes or
 * hex.
 */
abstract class Schema<S : Schema<S>> {
    internal val fields = mutableListOf<Field<*>>()

    internal fun <T> field(dataType: DataType<T>, default: T? = null) = Field(dataType, default).also { fields += it }
}

class Field<T>(val dataType: DataType<T>, val defaultValue: T?) {
    operator fun getValue(thisRef: Any?, property: KProperty<*>) = this
}

class EncodableStruct<S : Schema<S>>(val schema: S) {
    private val values = HashMap<Field<*>, Any?>()

    operator fun <T> set(field: Field<T>, value: T) { values[field] = value }

    @Suppress("UNCHECKED_CAST")
    operator fun <T> get(field: Field<T>): T = (values[field] ?: field.defaultValue ?: error("no value for a field")) as T

    @Suppress("UNCHECKED_CAST")
    internal fun write(writer: ScaleCodecWriter) = schema.fields.forEach { (it as Field<Any?>).dataType.write(writer, get(it)) }
}

fun <S : Schema<S>> S.compactInt(default: BigInteger? = null) = field(compactIntType, default)

fun <S : Schema<S>> S.uint8(default: UByte? = null) = field(uint8Type, default)

fun <S : Schema<S>> S.uint32(default: UInt? = null) = field(uint32Type, default)

fun <S : Schema<S>> S.sizedByteArray(length: Int) = field(byteArraySized(length))

fun <S : Schema<S>, T> S.custom(dataType: DataType<T>, default: T? = null) = field(dataType, default)

fun <S : Schema<S>, N : Schema<N>> S.schema(schema: N) = field(scalable(schema))

fun <S : Schema<S>, A, B> S.pair(first: DataType<A>, second: DataType<B>) = field(pairType(first, second))

operator fun <S : Schema<S>> S.invoke(init: S.(EncodableStruct<S>) -> Unit) = EncodableStruct(this).also { init(it) }

fun <S : Schema<S>> S.toByteArray(struct: EncodableStruct<S>): ByteArray =
    ByteArrayOutputStream().also { struct.write(ScaleCodecWriter(it)) }.toByteArray()

fun <S : Schema<S>> S.toHexString(struct: EncodableStruct<S>) = "0x" + Hex.toHexString(toByteArray(struct))
