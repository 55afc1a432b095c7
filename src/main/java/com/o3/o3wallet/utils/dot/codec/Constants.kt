/*
 * Defaults used by SignedExtrinsic: signedFlag as its version byte, zero as its tip.
 */
package com.o3.o3wallet.utils.dot.codec

import java.math.BigInteger

object Constants {
	val signedFlag = "84".toUByte(16)

	val zero = BigInteger.valueOf(0)
}
