/*
 * Pins DotUtils' SS58 address codec, its mnemonic and seed imports, and the SCALE encoding of a
 * balance-transfer call to fixed expected values. alice is the 32-byte public key used by both the
 * address and transfer tests.
 */
package com.o3.o3wallet.utils.dot

import com.o3.o3wallet.AppTestRunner
import com.o3.o3wallet.utils.dot.codec.BalanceTransfer
import com.o3.o3wallet.utils.dot.codec.Call
import com.o3.o3wallet.utils.dot.codec.MultiAddress
import java.math.BigInteger
import jp.co.soramitsu.fearless_utils.scale.invoke
import jp.co.soramitsu.fearless_utils.scale.toHexString
import org.bouncycastle.util.encoders.Hex
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith

/** The Polkadot rules the DOT wallets rest on, pinned to published vectors (subkey, SS58 and SCALE docs). */
@RunWith(AppTestRunner::class)
class DotCodecTest {
    private val alice = Hex.decode("d43593c715fdd31c61141abd04a99fd6822c8558854ccde39a5684e7a56da27d")

    @Test
    fun ss58AddressesOfAlice() {
        // The same key under prefix 42 and prefix 0 gives two different addresses.
        assertEquals("5GrwvaEF5zXb26Fz9rcQpDWS57CtERHpNehXCPcNoHGKutQY", DotUtils.addressCodec.encode(alice, 42))
        assertEquals("15oF4uVJwmo4TdGW7VfQxNLavjCXviqxT9S1MgbjMNHr6Sp5", DotUtils.addressCodec.encode(alice, 0))
        // Changing only the last character makes the address invalid.
        assertFalse(DotUtils.isValid("15oF4uVJwmo4TdGW7VfQxNLavjCXviqxT9S1MgbjMNHr6Sp6", "address"))
    }

    @Test
    fun mnemonicAndSeedImportsGiveSubkeysAccount() {
        // subkey inspect "caution juice ... very": seed 0xc8fa…b849, public key 0xd6a3…8746 (5Gv8YYFu… on prefix 42)
        val expected = DotUtils.addressCodec.encode(Hex.decode("d6a3105d6768e956e9e5d41050ac29843f98561410d3a47f9dd5b3b227ab8746"), 0)
        // Mode 0 imports from words and mode 1 from a 0x seed. Both must reach the same account,
        // and the words' stored seed is that hex without the prefix.
        val byWords = DotUtils.importWallet("w", "Passw0rd!", "caution juice atom organ advance problem want pledge someone senior holiday very", 0).first!!
        val bySeed = DotUtils.importWallet("w", "Passw0rd!", "0xc57aa260c3941e38c1f982ab76c0bdd9ebb44cec9b9515b3e71b909f042800b6", 1).first!!
        assertEquals(listOf(expected, expected), listOf(byWords.address, bySeed.address))
        assertEquals("c8fa03532fb22ee1f7f6908b9c02b4e72483f0dbd66e4cd456b8f34c6230b849", byWords.seed)
    }

    @Test
    fun transferAmountsAreScaleCompactIntegers() {
        // SCALE compact encoding: values below 64 take one byte of value shifted left by 2, so 42
        // gives 168, which is 0xa8. 69 takes two bytes, (69 << 2) | 1 = 0x0115, stored
        // little-endian as "1501". 65535 takes four bytes, (65535 << 2) | 2 = 0x0003fffe, stored
        // as "feff0300". 10^14 uses big mode: a 0x0b prefix, meaning 2 + 4 = 6 bytes, then
        // 0x5af3107a4000 little-endian.
        val vectors = mapOf(0L to "00", 1L to "04", 42L to "a8", 69L to "1501", 65535L to "feff0300", 100000000000000L to "0b00407a10f35a")
        vectors.forEach { (amount, compact) ->
            val call = Call {
                it[Call.callIndex] = Pair(5.toUByte(), 0.toUByte())
                it[Call.callArgs] = BalanceTransfer {
                    it[BalanceTransfer.recipientId] = MultiAddress.AccountId(alice)
                    it[BalanceTransfer.amount] = BigInteger.valueOf(amount)
                }
            }
            // The expected bytes are call index 05 00, then 00 for the AccountId variant of
            // MultiAddress, then the 32-byte key, then the compact amount.
            assertEquals("0x050000" + Hex.toHexString(alice) + compact, Call.toHexString(call))
        }
    }
}
