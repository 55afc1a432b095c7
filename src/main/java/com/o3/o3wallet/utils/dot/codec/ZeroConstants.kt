/*
 * Holds the same values as Constants: signedFlag parsed from hex "84" and BigInteger zero.
 */
package com.o3.o3wallet.utils.dot.codec

import java.math.BigInteger

object ZeroConstants {
	val signedFlag = "84".toUByte(16)

	val zero = BigInteger.valueOf(0)
}
