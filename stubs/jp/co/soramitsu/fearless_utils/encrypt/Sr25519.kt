// Part of the fearless-utils stand-in: sr25519 (schnorrkel) on Ristretto255 in BigInteger arithmetic, with a merlin
// (STROBE-128 over Keccak-f[1600]) transcript; mini secret expanded in "ed25519 mode" as substrate does.
package jp.co.soramitsu.fearless_utils.encrypt

import java.math.BigInteger
import java.math.BigInteger.ONE
import java.math.BigInteger.ZERO
import java.security.SecureRandom
import jp.co.soramitsu.fearless_utils.encrypt.model.Keypair
import org.bouncycastle.crypto.digests.SHA512Digest

/**
 * Only seed expansion and signing are here, in pure Kotlin BigInteger arithmetic; fearless-utils'
 * Sr25519 also verifies signatures and derives keys.
 */
internal object Sr25519 {
    private val P = ONE.shiftLeft(255) - BigInteger.valueOf(19)
    private val L = ONE.shiftLeft(252) + BigInteger("27742317777372353535851937790883648493")
    private val D = m(BigInteger.valueOf(-121665) * BigInteger.valueOf(121666).modInverse(P))
    private val SQRT_M1 = BigInteger.valueOf(2).modPow((P - ONE).shiftRight(2), P)
    private val INVSQRT_A_MINUS_D = sqrtRatio(ONE, m(-ONE - D))
    private val BASE = m(BigInteger.valueOf(4) * BigInteger.valueOf(5).modInverse(P))
        .let { y -> sqrtRatio(m(y * y - ONE), m(D * y * y + ONE)).let { x -> arrayOf(x, y, ONE, m(x * y)) } }

    private fun m(a: BigInteger) = a.mod(P)
    private fun isNeg(a: BigInteger) = m(a).testBit(0)
    private fun abs(a: BigInteger) = if (isNeg(a)) P - m(a) else m(a)
    private fun le(b: ByteArray) = BigInteger(1, b.reversedArray())
    private fun le32(a: BigInteger) = ByteArray(32) { a.shiftRight(8 * it).toByte() }
    private fun sha512(data: ByteArray) = ByteArray(64).also { SHA512Digest().run { update(data, 0, data.size); doFinal(it, 0) } }

    private fun sqrtRatio(u: BigInteger, v: BigInteger): BigInteger {
        val v3 = m(v * v * v)
        var r = m(u * v3 * (u * v3 * v3 * v).modPow((P - BigInteger.valueOf(5)).shiftRight(3), P))
        val check = m(v * r * r)
        if (check == m(-u) || check == m(-u * SQRT_M1)) r = m(r * SQRT_M1)
        return abs(r)
    }

    private fun add(p: Array<BigInteger>, q: Array<BigInteger>): Array<BigInteger> {
        val a = (p[1] - p[0]) * (q[1] - q[0])
        val b = (p[1] + p[0]) * (q[1] + q[0])
        val c = m(p[3] * q[3]).shiftLeft(1) * D
        val d = (p[2] * q[2]).shiftLeft(1)
        return arrayOf(m((b - a) * (d - c)), m((d + c) * (b + a)), m((d - c) * (d + c)), m((b - a) * (b + a)))
    }

    private fun encode(k: BigInteger): ByteArray {
        var pt = arrayOf(ZERO, ONE, ONE, ZERO)
        for (i in k.bitLength() - 1 downTo 0) {
            pt = add(pt, pt)
            if (k.testBit(i)) pt = add(pt, BASE)
        }
        val (x0, y0, z0, t0) = pt
        val u1 = m((z0 + y0) * (z0 - y0))
        val u2 = m(x0 * y0)
        val inv = sqrtRatio(ONE, m(u1 * u2 * u2))
        val den1 = m(inv * u1)
        val den2 = m(inv * u2)
        val zInv = m(den1 * den2 * t0)
        val rotate = isNeg(t0 * zInv)
        val x = if (rotate) y0 * SQRT_M1 else x0
        val y = (if (rotate) x0 * SQRT_M1 else y0).let { if (isNeg(x * zInv)) -it else it }
        return le32(abs((if (rotate) den1 * INVSQRT_A_MINUS_D else den2) * (z0 - y)))
    }

    fun keypairFromSeed(seed: ByteArray): Keypair {
        require(seed.size == 32) { "seed must be 32 bytes" }
        val h = sha512(seed)
        val key = h.copyOf(32)
        key[0] = (key[0].toInt() and 248).toByte()
        key[31] = (key[31].toInt() and 63 or 64).toByte()
        return Keypair(key, encode(le(key).shiftRight(3)), h.copyOfRange(32, 64))
    }

    fun sign(message: ByteArray, keypair: Keypair): ByteArray {
        val t = Transcript("SigningContext")
        t.append("", "substrate".toByteArray())
        t.append("sign-bytes", message)
        t.append("proto-name", "Schnorr-sig".toByteArray())
        t.append("sign:pk", keypair.publicKey)
        // The nonce scalar comes from SHA-512 over the key nonce, the message and 32 random bytes,
        // whereas schnorrkel draws it from a transcript witness; either way R is fresh on each
        // call, so signatures differ from run to run but verify the same way.
        val r = le(sha512(keypair.nonce + message + ByteArray(32).also { SecureRandom().nextBytes(it) })).mod(L)
        val bigR = encode(r)
        t.append("sign:R", bigR)
        val s = le32((le(t.challenge("sign:c", 64)) * le(keypair.privateKey).shiftRight(3) + r).mod(L))
        s[31] = (s[31].toInt() or 0x80).toByte()
        return bigR + s
    }

    private class Transcript(label: String) {
        private val st = ByteArray(200)
        private var pos = 0
        private var begin = 0

        init {
            byteArrayOf(1, 168.toByte(), 1, 0, 1, 96).copyInto(st)
            "STROBEv1.0.2".toByteArray().copyInto(st, 6)
            keccak(st)
            beginOp(0x12)
            absorb("Merlin v1.0".toByteArray())
            append("dom-sep", label.toByteArray())
        }

        private fun runF() {
            st[pos] = (st[pos].toInt() xor begin).toByte()
            st[pos + 1] = (st[pos + 1].toInt() xor 4).toByte()
            st[167] = (st[167].toInt() xor 0x80).toByte()
            keccak(st)
            pos = 0
            begin = 0
        }

        private fun absorb(data: ByteArray) = data.forEach {
            st[pos] = (st[pos].toInt() xor it.toInt()).toByte()
            if (++pos == 166) runF()
        }

        private fun beginOp(flags: Int) {
            val old = begin
            begin = pos + 1
            absorb(byteArrayOf(old.toByte(), flags.toByte()))
            if (flags and 0x24 != 0 && pos != 0) runF()
        }

        private fun meta(label: String, length: Int) {
            beginOp(0x12)
            absorb(label.toByteArray() + ByteArray(4) { (length shr (8 * it)).toByte() })
        }

        fun append(label: String, message: ByteArray) {
            meta(label, message.size)
            beginOp(2)
            absorb(message)
        }

        fun challenge(label: String, size: Int): ByteArray {
            meta(label, size)
            beginOp(7)
            return ByteArray(size) {
                val b = st[pos]
                st[pos] = 0
                if (++pos == 166) runF()
                b
            }
        }
    }

    private val RC = longArrayOf(
        0x1L, 0x8082L, -0x7fffffffffff7f76L, -0x7fffffff7fff8000L, 0x808bL, 0x80000001L, -0x7fffffff7fff7f7fL,
        -0x7fffffffffff7ff7L, 0x8aL, 0x88L, 0x80008009L, 0x8000000aL, 0x8000808bL, -0x7fffffffffffff75L,
        -0x7fffffffffff7f77L, -0x7fffffffffff7ffdL, -0x7fffffffffff7ffeL, -0x7fffffffffffff80L, 0x800aL,
        -0x7fffffff7ffffff6L, -0x7fffffff7fff7f7fL, -0x7fffffffffff7f80L, 0x80000001L, -0x7fffffff7fff7ff8L
    )
    private val ROT = intArrayOf(1, 3, 6, 10, 15, 21, 28, 36, 45, 55, 2, 14, 27, 41, 56, 8, 25, 43, 62, 18, 39, 61, 20, 44)
    private val PI = intArrayOf(10, 7, 11, 17, 18, 3, 5, 16, 8, 21, 24, 4, 15, 23, 19, 13, 12, 2, 20, 14, 22, 9, 6, 1)

    private fun keccak(state: ByteArray) {
        val a = LongArray(25) { i -> (7 downTo 0).fold(0L) { acc, j -> (acc shl 8) or (state[8 * i + j].toLong() and 0xff) } }
        for (round in 0 until 24) {
            val c = LongArray(5) { a[it] xor a[it + 5] xor a[it + 10] xor a[it + 15] xor a[it + 20] }
            for (x in 0 until 5) {
                val d = c[(x + 4) % 5] xor java.lang.Long.rotateLeft(c[(x + 1) % 5], 1)
                for (y in 0 until 25 step 5) a[y + x] = a[y + x] xor d
            }
            var cur = a[1]
            for (i in 0 until 24) {
                val tmp = a[PI[i]]
                a[PI[i]] = java.lang.Long.rotateLeft(cur, ROT[i])
                cur = tmp
            }
            for (y in 0 until 25 step 5) {
                val row = a.copyOfRange(y, y + 5)
                for (x in 0 until 5) a[y + x] = row[x] xor (row[(x + 1) % 5].inv() and row[(x + 2) % 5])
            }
            a[0] = a[0] xor RC[round]
        }
        for (i in 0 until 200) state[i] = (a[i / 8] ushr (8 * (i % 8))).toByte()
    }
}
