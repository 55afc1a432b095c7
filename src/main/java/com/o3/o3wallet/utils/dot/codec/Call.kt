package com.o3.o3wallet.utils.dot.codec

import jp.co.soramitsu.fearless_utils.c.e
import jp.co.soramitsu.fearless_utils.c.f.k
import jp.co.soramitsu.fearless_utils.c.g
import jp.co.soramitsu.fearless_utils.c.i

object Call : e<Call>() {
	/**
	 * The two-part call index comes before the BalanceTransfer arguments.
	 */
	val callIndex by g(k, k)
	val args by i(BalanceTransfer)
}
