/*
 * Signed extrinsic layout in declaration order: version, signer, signature, era, compact nonce and
 * tip, then the Call.
 */
package com.o3.o3wallet.utils.dot.codec

import jp.co.soramitsu.fearless_utils.scale.Schema
import jp.co.soramitsu.fearless_utils.scale.compactInt
import jp.co.soramitsu.fearless_utils.scale.custom
import jp.co.soramitsu.fearless_utils.scale.schema
import jp.co.soramitsu.fearless_utils.scale.uint8

object SignedExtrinsic : Schema<SignedExtrinsic>() {
	val version by uint8(Constants.signedFlag)
	val accountId by custom(MultiAddressEncoder)
	val signature by custom(MultiSignatureEncoder)
	/**
	 * Era defaults to Immortal, tip to zero and version to Constants.signedFlag; the other fields
	 * have no default here.
	 */
	val era by custom(EraCoder, Era.Immortal)
	val nonce by compactInt()
	val tip by compactInt(Constants.zero)
	val call by schema(Call)
}
