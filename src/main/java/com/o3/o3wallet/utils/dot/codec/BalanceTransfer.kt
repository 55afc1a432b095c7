package com.o3.o3wallet.utils.dot.codec

import jp.co.soramitsu.fearless_utils.c.b
import jp.co.soramitsu.fearless_utils.c.d
import jp.co.soramitsu.fearless_utils.c.e

/**
 * These are Call's args: the recipient address comes first, then the amount.
 */
object BalanceTransfer : e<BalanceTransfer>() {
	val recipientId by d(MultiAddressEncoder)
	val amount by b()
}
