/*
 * Serializes a MultiAddress as one tag byte followed by a payload chosen by variant: fixed 32
 * bytes for AccountId and Address32, 20 bytes for Address20, a compact integer for Index, and the
 * byteArray coder for Raw.
 */
package com.o3.o3wallet.utils.dot.codec

import io.emeraldpay.polkaj.scale.ScaleCodecWriter
import jp.co.soramitsu.fearless_utils.scale.dataType.DataType
import jp.co.soramitsu.fearless_utils.scale.dataType.byte
import jp.co.soramitsu.fearless_utils.scale.dataType.byteArray
import jp.co.soramitsu.fearless_utils.scale.dataType.byteArraySized
import jp.co.soramitsu.fearless_utils.scale.dataType.compactInt

object MultiAddressEncoder: DataType<MultiAddress>() {

    private val bytes32Coder = byteArraySized(32)
    /**
     * Shares the 32-byte coder, so Address32 and AccountId encode their data the same way.
     */
    private val address32Coder = bytes32Coder
    private val bytes20Coder = byteArraySized(20)

    override fun write(writer: ScaleCodecWriter, multiAddress: MultiAddress) {
        // The tag is always written first, before any payload.
        byte.write(writer, multiAddress.tag.toByte())

        when (multiAddress) {
            is MultiAddress.AccountId -> bytes32Coder.write(writer, multiAddress.value)
            is MultiAddress.Index -> compactInt.write(writer, multiAddress.index)
            is MultiAddress.Raw -> byteArray.write(writer, multiAddress.data)
            is MultiAddress.Address32 -> address32Coder.write(writer, multiAddress.data)
            is MultiAddress.Address20 -> bytes20Coder.write(writer, multiAddress.data)
        }
    }
}
