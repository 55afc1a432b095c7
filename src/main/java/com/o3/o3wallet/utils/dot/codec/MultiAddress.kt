/*
 * Variants of an account address; each one passes tag 0 to the base, and only AccountId takes its
 * bytes through a public constructor.
 */
package com.o3.o3wallet.utils.dot.codec

import java.math.BigInteger

sealed class MultiAddress(val tag: Int) {
    class Index protected constructor(): MultiAddress(0) {
        lateinit var index: BigInteger
            private set
    }

    class Raw protected constructor(): MultiAddress(0) {
        lateinit var data: ByteArray
            private set
    }

    class Address32 protected constructor(): MultiAddress(0) {
        lateinit var data: ByteArray
            private set
    }

    class Address20 protected constructor(): MultiAddress(0) {
        lateinit var data: ByteArray
            private set
    }

    /**
     * MultiAddressEncoder writes this value as exactly 32 bytes.
     */
    class AccountId(val value: ByteArray): MultiAddress(0)
}
