package com.o3.o3wallet.utils.dot.codec

import jp.co.soramitsu.fearless_utils.c.b
import jp.co.soramitsu.fearless_utils.c.e
import jp.co.soramitsu.fearless_utils.c.i

/**
 * The byteLength field comes before the wrapped SignedExtrinsic it describes.
 */
object ExtrinsicEnvelope : e<ExtrinsicEnvelope>() {
	val byteLength by b()
	val signedExtrinsic by i(SignedExtrinsic)
}
