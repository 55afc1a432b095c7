/*
 * Pairs a signature with a one-byte crypto type, which the second constructor takes from an
 * EncryptionType's signatureVersion.
 */
package com.o3.o3wallet.utils.dot.codec

import jp.co.soramitsu.fearless_utils.encrypt.EncryptionType

class MultiSignature(val cryptoType: UByte, val signature: ByteArray) {

    constructor(encryptionType: EncryptionType, value: ByteArray): this(encryptionType.signatureVersion.toUByte(), value)
}
