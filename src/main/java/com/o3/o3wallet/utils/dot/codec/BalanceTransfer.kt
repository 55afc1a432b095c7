/*
 * SCALE schema for transfer arguments: a recipient written by MultiAddressEncoder, then a
 * compact-encoded amount.
 */
package com.o3.o3wallet.utils.dot.codec

import jp.co.soramitsu.fearless_utils.scale.Schema
import jp.co.soramitsu.fearless_utils.scale.compactInt
import jp.co.soramitsu.fearless_utils.scale.custom

object BalanceTransfer : Schema<BalanceTransfer>() {
	val recipientId by custom(MultiAddressEncoder)
	val amount by compactInt()
}
