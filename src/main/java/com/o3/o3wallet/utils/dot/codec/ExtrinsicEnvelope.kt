/*
 * Outer wrapper: a compact byteLength, which the caller supplies rather than the schema computing
 * it, precedes the nested SignedExtrinsic.
 */
package com.o3.o3wallet.utils.dot.codec

import jp.co.soramitsu.fearless_utils.scale.Schema
import jp.co.soramitsu.fearless_utils.scale.compactInt
import jp.co.soramitsu.fearless_utils.scale.schema

object ExtrinsicEnvelope : Schema<ExtrinsicEnvelope>() {
	val byteLength by compactInt()
	val signedExtrinsic by schema(SignedExtrinsic)
}
