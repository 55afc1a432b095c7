/*
 * SCALE call layout: a pair of uint8 call-index bytes, then BalanceTransfer as the only argument
 * shape.
 */
package com.o3.o3wallet.utils.dot.codec

import jp.co.soramitsu.fearless_utils.scale.Schema
import jp.co.soramitsu.fearless_utils.scale.dataType.uint8
import jp.co.soramitsu.fearless_utils.scale.pair
import jp.co.soramitsu.fearless_utils.scale.schema

object Call : Schema<Call>() {
	val callIndex by pair(uint8, uint8)
	val callArgs by schema(BalanceTransfer)
}
