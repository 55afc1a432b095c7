/*
 * An extrinsic era: mortal with period and phase bytes, or immortal.
 */
package com.o3.o3wallet.utils.dot.codec

sealed class Era {
    class Mortal(val period: Byte, val phase: Byte): Era()
    object Immortal: Era()
}
