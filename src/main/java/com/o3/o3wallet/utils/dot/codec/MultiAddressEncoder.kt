package com.o3.o3wallet.utils.dot.codec

import io.emeraldpay.polkaj.scale.ScaleCodecWriter
import jp.co.soramitsu.fearless_utils.c.f.a
import jp.co.soramitsu.fearless_utils.c.f.c_2
import jp.co.soramitsu.fearless_utils.c.f.d_2
import jp.co.soramitsu.fearless_utils.c.f.e
import jp.co.soramitsu.fearless_utils.c.f.f

object MultiAddressEncoder: a<MultiAddress>() {

    /**
     * address32Coder is the same instance as bytes32Coder, so AccountId and Address32 payloads
     * encode identically.
     */
    private val bytes32Coder = e(32)
    private val address32Coder = bytes32Coder
    private val bytes20Coder = e(20)

    override fun a(writer: ScaleCodecWriter, multiAddress: MultiAddress) {
        // The tag byte is always written first, before the variant's payload.
        c_2.a.b(writer, multiAddress.tag.toByte())

        when (multiAddress) {
            is MultiAddress.AccountId -> bytes32Coder.a(writer, multiAddress.value)
            is MultiAddress.Index -> f.a.a(writer, multiAddress.index)
            is MultiAddress.Raw -> d_2.a.a(writer, multiAddress.data)
            is MultiAddress.Address32 -> address32Coder.a(writer, multiAddress.data)
            is MultiAddress.Address20 -> bytes20Coder.a(writer, multiAddress.data)
        }
    }
}
