/*
 * Converts between byte arrays and lowercase hex strings, and accepts input with or without a
 * leading 0x.
 */
package com.o3.o3wallet.utils

import java.security.SecureRandom

object HexCodec {
    private val random = SecureRandom()

    private fun isHexPrefixed(input: String): Boolean {
        // Only a lowercase 0x is recognised as a prefix.
        return input.length > 1 && input[0] == '0' && input[1] == 'x'
    }

    fun bytesToHex(input: ByteArray): String {
        val s = StringBuilder()
        if (input.isEmpty()) {
            return ""
        }
        for (token in input){
            // %02x prints a negative byte as its unsigned value, so -1 becomes "ff", and every
            // byte takes exactly two characters.
            s.append(String.format("%02x", token))
        }
        return s.toString()
    }

    fun stripHexPrefix(input: String): String {
        return if (isHexPrefixed(input)) {
            input.substring(2)
        } else {
            input
        }
    }

    fun hexToBytes(input: String): ByteArray {
        val cleaned = stripHexPrefix(input)
        val len = cleaned.length
        if (len == 0) {
            return byteArrayOf()
        }

        val data: ByteArray
        var startIdx = 0
        // An odd-length string gets its leading nibble as a byte of its own
        if (len % 2 != 0) {
            // For example, "abc" gives two bytes: 0x0a from the lone leading digit, then 0xbc.
            data = ByteArray(len / 2 + 1)
            data[0] = Character.digit(cleaned[0], 16).toByte()
            startIdx = 1
        } else {
            data = ByteArray(len / 2)
        }

        while (startIdx < len) {
            // (startIdx + 1) / 2 maps each digit pair to its slot. Even input reads pairs at 0 and
            // 2 into slots 0 and 1. Odd input starts at 1, so pairs at 1 and 3 fill slots 1 and 2
            // after the leading byte.
            data[(startIdx + 1) / 2] = ((Character.digit(cleaned[startIdx], 16) shl 4)
                    + Character.digit(cleaned[startIdx + 1], 16)).toByte()
            startIdx += 2
        }

        return data
    }

}
