package com.o3.o3wallet.utils.dot.codec

import jp.co.soramitsu.fearless_utils.c.a
import jp.co.soramitsu.fearless_utils.c.b
import jp.co.soramitsu.fearless_utils.c.c
import jp.co.soramitsu.fearless_utils.c.d
import jp.co.soramitsu.fearless_utils.c.e
import jp.co.soramitsu.fearless_utils.c.i
import jp.co.soramitsu.fearless_utils.c.n

/**
 * Properties follow the Substrate signed-extrinsic order: version, address, signature, era, nonce,
 * tip, then call.
 */
object SignedExtrinsic : e<SignedExtrinsic>() {
	val version by n(Constants.signedFlag)
	val accountId by d(MultiAddressEncoder)
	val signature by d(MultiSignatureEncoder)
	val era by c(EraCoder, Era.Immortal)
	val nonce by b()
	val tip by a(Constants.zero)
	val call by i(Call)
}
