/*
 * Describes the fields of a signed extrinsic payload: the call bytes, an era defaulting to
 * Immortal, a compact nonce and tip, two uint32 versions, and two fixed 32-byte hashes.
 */
package com.o3.o3wallet.utils.dot.codec

import jp.co.soramitsu.fearless_utils.scale.Schema
import jp.co.soramitsu.fearless_utils.scale.compactInt
import jp.co.soramitsu.fearless_utils.scale.custom
import jp.co.soramitsu.fearless_utils.scale.sizedByteArray
import jp.co.soramitsu.fearless_utils.scale.uint32

object ExtrinsicSchema: Schema<ExtrinsicSchema>() {
    val call by custom(ByteArrayEncoder)
    val era by custom(EraCoder, Era.Immortal)
    val nonce by compactInt()
    val tip by compactInt(ZeroConstants.zero)
    val specVersion by uint32()
    val transactionVersion by uint32()
    val genesis by sizedByteArray(32)
    val blockHash by sizedByteArray(32)
}
